/*
 * Part of the backend stand-in (see Backend): category lists, recipe search, eateries.
 */
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ListApi {
	static final int PAGE_SIZE = 10;
	/** The difficulty choices of the filter (md 1..6), easiest first. */
	static final List<String> DIFFS = List.of("新手尝试", "初级入门", "初中水平", "中级掌勺", "高级厨师", "厨神级");
	/** The longest time in minutes of each time choice of the filter (mt 1..10). */
	static final int[] TIMES = { 5, 10, 15, 30, 60, 90, 120, 360, 1440, Integer.MAX_VALUE };

	static void register() {
		Backend.route("/guanjia/news_list.php", ListApi::newsList);
		Backend.route("/guanjia/news_search.php", ListApi::newsSearch);
		Backend.route("/guanjia/canguan_near.php", ListApi::near);
		Backend.route("/guanjia/canguan_info.php", ListApi::info);
	}

	/** news_list.php: a section's (bcid) sub-categories and one page of the recipes of one (cid) or all of them. */
	static void newsList(Call call) throws IOException {
		StringBuilder classes = new StringBuilder();
		List<String> cids = new ArrayList<>();
		for (Map<String, String> c : Data.rows("categories")) {
			if (c.get("bcid").equals(call.param("bcid"))) {
				classes.append(Data.parent("item", Data.el("cid", c.get("cid")), Data.el("name", c.get("name"))));
				cids.add(c.get("cid"));
			}
		}
		if (!call.param("cid").isEmpty()) {
			cids.retainAll(List.of(call.param("cid")));
		}
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> r : Data.rows("recipes")) {
			if (!Collections.disjoint(cids, List.of(r.get("cids").split(",")))) {
				found.add(r);
			}
		}
		call.xml(page(call, found, Data.parent("classes", classes)));
	}

	/** news_search.php: one page of the recipes whose title, ingredients, taste, craft or category holds the word. */
	static void newsSearch(Call call) throws IOException {
		String word = call.param("search").trim();
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> r : Data.rows("recipes")) {
			if (!word.isEmpty() && String.join(" ", r.get("title"), r.get("ingredients"), r.get("kouwei"), r.get("gongyi"),
					r.get("category")).contains(word)) {
				found.add(r);
			}
		}
		call.xml(page(call, found, ""));
	}

	/** The recipes that pass the filters md, mt and sp, as the page asked for, with their total. */
	static String page(Call call, List<Map<String, String>> recipes, String extra) {
		int md = call.intParam("md", 0);
		int mt = call.intParam("mt", 0);
		List<String> likes = new ArrayList<>();
		List<String> dislikes = new ArrayList<>();
		Users.User user = call.account();
		if (user != null) {
			for (String key : List.of("喜爱口味", "蔬菜", "生鲜", "工艺")) {
				likes.addAll(words(user.results.get(key)));
			}
			dislikes.addAll(words(user.results.get("不喜欢吃的")));
		}
		List<Map<String, String>> kept = new ArrayList<>();
		for (Map<String, String> r : recipes) {
			String about = String.join(" ", r.get("title"), r.get("kouwei"), r.get("gongyi"), r.get("ingredients"));
			if ((md > 0 && md <= DIFFS.size() && DIFFS.indexOf(r.get("make_diff")) + 1 > md)
					|| (mt > 0 && mt <= TIMES.length && minutes(r.get("make_time")) > TIMES[mt - 1])
					|| ("1".equals(call.param("sp")) && (!mentions(about, likes) || mentions(about, dislikes)))) {
				continue;
			}
			kept.add(r);
		}
		int from = Math.max(0, (call.intParam("page", 1) - 1) * PAGE_SIZE);
		StringBuilder newses = new StringBuilder();
		for (Map<String, String> r : kept.subList(Math.min(from, kept.size()), Math.min(from + PAGE_SIZE, kept.size()))) {
			newses.append(Data.parent("item", Data.el("id", r.get("id")), Data.el("title", r.get("title")),
					Data.el("titlepic", r.get("titlepic")), Data.el("md", r.get("make_diff")),
					Data.el("mt", r.get("make_time")), Data.el("kouwei", r.get("kouwei")), Data.el("gongyi", r.get("gongyi"))));
		}
		return Data.parent("list", Data.el("total", kept.size()), extra, Data.parent("newses", newses));
	}

	/** The words of a stored test result ("辣,甜" or "白菜、菠菜"). */
	static List<String> words(String value) {
		List<String> words = new ArrayList<>();
		for (String w : String.valueOf(value == null ? "" : value).split("[,，、;；\\s]+")) {
			if (!w.isEmpty()) {
				words.add(w);
			}
		}
		return words;
	}

	static boolean mentions(String text, List<String> words) {
		for (String w : words) {
			if (text.contains(w)) {
				return true;
			}
		}
		return false;
	}

	/** "25分钟", "2小时", "1天" in minutes. */
	static int minutes(String time) {
		Matcher m = Pattern.compile("(\\d+)\\s*(分钟|小时|天)").matcher(String.valueOf(time));
		if (!m.find()) {
			return 0;
		}
		int n = Integer.parseInt(m.group(1));
		return "天".equals(m.group(2)) ? n * 1440 : "小时".equals(m.group(2)) ? n * 60 : n;
	}

	/**
	 * canguan_near.php: the eateries (those whose name, kind or dishes hold the word search, when
	 * given) nearest first from lon/lat, or else from the middle of the user's city's eateries.
	 */
	static void near(Call call) throws IOException {
		List<Map<String, String>> dishes = Data.rows("eatery_dishes");
		List<Map<String, String>> eateries = new ArrayList<>();
		for (Map<String, String> e : Data.rows("eateries")) {
			StringBuilder about = new StringBuilder(e.get("title") + " " + e.get("sale_type"));
			for (Map<String, String> d : dishes) {
				about.append(d.get("sid").equals(e.get("sid")) ? " " + d.get("title") : "");
			}
			if (about.toString().contains(call.param("search"))) {
				eateries.add(e);
			}
		}
		double[] from = position(call);
		if (from != null) {
			eateries.sort(Comparator.comparingDouble(e -> km(from, e)));
		}
		StringBuilder items = new StringBuilder();
		for (Map<String, String> e : eateries) {
			StringBuilder specialties = new StringBuilder();
			for (Map<String, String> d : dishes) {
				if (d.get("sid").equals(e.get("sid"))) {
					specialties.append(Data.parent("item", Data.el("title", d.get("title")), Data.el("img", d.get("img"))));
				}
			}
			items.append(Data.parent("item", Data.el("sid", e.get("sid")), Data.el("title", e.get("title")),
					Data.el("sale_type", e.get("sale_type")), Data.el("addr", e.get("addr")),
					Data.el("distance", from == null ? "" : distance(km(from, e))), Data.el("img", e.get("img")),
					Data.el("star", e.get("star")), Data.parent("specialties", specialties)));
		}
		call.xml(Data.parent("list", items));
	}

	/** lon/lat of the request, or the middle of the eateries of the user's home town; null when neither is known. */
	static double[] position(Call call) {
		try {
			return new double[] { Double.parseDouble(call.param("lon")), Double.parseDouble(call.param("lat")) };
		} catch (NumberFormatException e) {
			// no position sent: the user's city
		}
		Users.User user = call.account();
		String city = user == null ? "" : user.get("hometown");
		double lon = 0;
		double lat = 0;
		int n = 0;
		for (Map<String, String> e : Data.rows("eateries")) {
			if (!city.isEmpty() && e.get("city").equals(city)) {
				lon += Double.parseDouble(e.get("lon"));
				lat += Double.parseDouble(e.get("lat"));
				n++;
			}
		}
		return n == 0 ? null : new double[] { lon / n, lat / n };
	}

	/** Great-circle distance in km from a lon/lat to an eatery. */
	static double km(double[] from, Map<String, String> e) {
		double lat1 = Math.toRadians(from[1]);
		double lat2 = Math.toRadians(Double.parseDouble(e.get("lat")));
		double dLon = Math.toRadians(Double.parseDouble(e.get("lon")) - from[0]);
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	static String distance(double km) {
		return km < 1 ? Math.round(km * 1000) + "米" : String.format("%.1f公里", km);
	}

	/** canguan_info.php: one eatery (sid) with its dishes and their constitution tags; 404 for an unknown sid. */
	static void info(Call call) throws IOException {
		for (Map<String, String> e : Data.rows("eateries")) {
			if (!e.get("sid").equals(call.param("sid"))) {
				continue;
			}
			StringBuilder dishes = new StringBuilder();
			for (Map<String, String> d : Data.rows("eatery_dishes")) {
				if (!d.get("sid").equals(e.get("sid"))) {
					continue;
				}
				StringBuilder tizhis = new StringBuilder();
				for (String tag : words(d.get("tizhi"))) {
					String[] pair = tag.split(":");
					tizhis.append(Data.parent("item", Data.el("tizhi", pair[0]), Data.el("type", pair.length > 1 ? pair[1] : "0")));
				}
				dishes.append(Data.parent("item", Data.el("title", d.get("title")), Data.el("img", d.get("img")),
						Data.parent("tizhis", tizhis)));
			}
			call.xml(Data.parent("canguan", Data.el("title", e.get("title")), Data.el("tel", e.get("tel")),
					Data.el("sale_type", e.get("sale_type")), Data.el("addr", e.get("addr")), Data.el("star", e.get("star")),
					Data.parent("dishes", dishes)));
			return;
		}
		call.fail(404, "no such eatery");
	}
}
