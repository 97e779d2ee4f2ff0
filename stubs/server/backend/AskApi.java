/*
 * Part of the backend stand-in (see Backend): the conversation: the question's answer cards, scenes, the update check.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class AskApi {

	/** Recipes per page of a type-10 or type-4 list. */
	static final int PAGE = 4;
	static final String IMG = "http://img.cookbook.example/";
	static final String[] MEALS = { "早餐", "午餐", "下午茶", "晚餐", "宵夜" };
	/** The word each taste answer of LIKE_TEST keeps in a recipe's taste. */
	static final String[] TASTES = { "清淡", "辣", "甜", "咸" };
	static final String[] TIZHI = { "气虚质", "阳虚质", "阴虚质", "湿热质", "平和质" };
	/** The preference questionnaire (type 11): question, then its answers, each with the words it keeps. */
	static final String[][] LIKE_TEST = { { "您喜欢什么口味？", "清淡", "香辣", "酸甜", "咸鲜" },
			{ "做一顿饭您愿意花多少时间？", "半小时以内", "不限时间" }, { "您的厨艺怎么样？", "新手", "熟手" } };
	/** The constitution test (type 5): yes to question i points to TIZHI[i]. */
	static final String[] TIZHI_TEST = { "您是否常常感到疲倦乏力、说话没劲？", "您是否怕冷、手脚常常发凉？", "您是否常感到口干、手心脚心发热？",
			"您是否脸上爱出油、口苦？" };

	static void register() {
		Backend.route("/butler/search.php", AskApi::search);
		Backend.route("/butler/scene_desc.php", AskApi::sceneDesc);
		Backend.route("/version/android_version.php", AskApi::version);
		Backend.route("/download/" + latest().get("file"), AskApi::apk);
	}

	/**
	 * search.php: the card for the question sn, chosen from the words it holds; ans is a
	 * finished questionnaire, scene_id the scene the question answers, page the page of a list.
	 */
	static void search(Call call) throws IOException {
		String sn = call.param("sn").trim();
		int page = Math.max(1, call.intParam("page", 1));
		String ans = call.param("ans");
		if (!call.param("scene_id").isEmpty()) {
			call.xml(sceneAnswer(call, sn, page));
		} else if (sn.isEmpty()) {
			call.xml(ans.isEmpty() ? plain("主人，您想问什么？说说看") : answers(call, ans, page));
		} else if ("喜好选择".equals(sn)) {
			call.xml(questions(11, "xihao", "主人，回答几个问题，我按您的喜好来推荐", LIKE_TEST));
		} else if (sn.contains("测试") || "体质".equals(sn)) {
			String[][] test = new String[TIZHI_TEST.length][];
			for (int i = 0; i < test.length; i++) {
				test[i] = new String[] { TIZHI_TEST[i], "是", "否" };
			}
			call.xml(questions(5, "tizhi", "主人，做个小测试，看看您是什么体质", test));
		} else if (find(sn, TIZHI) != null) {
			String tizhi = find(sn, TIZHI);
			call.xml(tizhiList(tizhi, page, "主人，" + tizhi + "的人这样吃比较好"));
		} else if (sign(sn) != null) {
			call.xml(fortune(sign(sn)));
		} else if (sn.contains("星座") || sn.contains("运势")) {
			call.xml(Data.parent("root", Data.el("type", 12), Data.el("guanjia_a", "主人，请选择您的星座")));
		} else if (sn.contains("天气")) {
			call.xml(weather(call, sn));
		} else if (sn.contains("附近") || sn.contains("餐馆") || sn.contains("饭店") || sn.contains("餐厅")) {
			call.xml(eateries(call));
		} else if (sn.contains("健康") || sn.contains("养生") || sn.contains("贴士")) {
			call.xml(tip());
		} else if (sn.contains("情景") || sn.contains("场景") || sn.contains("出主意")) {
			call.xml(Data.parent("root", Data.el("type", 110), Data.el("guanjia_a", "主人，您遇到了哪种情况？点一下告诉我"),
					Data.parent("answers", sceneItems())));
		} else if (sn.contains("推荐") || sn.contains("随便") || sn.contains("不知道吃")) {
			call.xml(questions(111, "", "主人，我来帮您挑几道菜，还是先选选您的喜好？",
					new String[][] { { "主人，我来帮您挑几道菜，还是先选选您的喜好？", "今天吃什么", "喜好选择" } }));
		} else {
			call.xml(dishes(call, sn, page));
		}
	}

	/** Ingredients (1, 3), a taste or craft (2), recipes (10), or a plain answer. */
	static String dishes(Call call, String sn, int page) {
		List<String> ings = new ArrayList<>();
		for (Map<String, String> i : Data.rows("ingredients")) {
			if (sn.contains(i.get("name"))) {
				ings.add(i.get("name"));
			}
		}
		ings.sort(Comparator.comparingInt(sn::indexOf));
		if (ings.size() == 1) {
			Map<String, String> ing = row("ingredients", "name", ings.get(0));
			boolean choose = sn.contains("挑") || sn.contains("选") || sn.contains("买");
			if (choose || sn.contains("保存") || sn.contains("存放") || sn.contains("储存")) {
				return howTo(ing, choose);
			}
			if (sn.equals(ing.get("name")) || sn.equals(ing.get("name") + "是什么")) {
				return ingredient(ing);
			}
		}
		List<Map<String, String>> recipes = Data.rows("recipes");
		for (String field : new String[] { "kouwei", "gongyi" }) {
			for (Map<String, String> r : recipes) {
				if (sn.equals(r.get(field))) {
					return more(sn, field, recipes);
				}
			}
		}
		List<Map<String, String>> found = new ArrayList<>();
		String head = sn;
		String more = sn;
		String meal = find(sn, MEALS);
		if (sn.contains("吃什么")) {
			meal = meal != null ? meal : mealNow();
			head = "今天" + meal + "吃什么";
		}
		if (meal != null) {
			for (Map<String, String> r : recipes) {
				if (r.get("meal").contains(meal)) {
					found.add(r);
				}
			}
			if (found.isEmpty()) {
				found.addAll(recipes);
			}
			more = "家常菜";
			byTaste(found, liked(call));
		} else if (!ings.isEmpty()) {
			for (Map<String, String> r : recipes) {
				if (count(r.get("ingredients"), ings) > 0) {
					found.add(r);
				}
			}
			found.sort(Comparator.comparingInt(r -> -count(r.get("ingredients"), ings)));
			head = String.join("、", ings) + "的做法";
			more = ings.get(0);
		} else {
			for (Map<String, String> r : recipes) {
				if (sn.contains(r.get("category")) || sn.contains(r.get("title")) || r.get("title").contains(sn)) {
					found.add(r);
				}
			}
			if (!found.isEmpty() && !sn.contains(found.get(0).get("category"))) {
				more = found.get(0).get("title");
			} else if (!found.isEmpty()) {
				more = found.get(0).get("category");
			}
		}
		if (found.isEmpty()) {
			return plain("主人，“" + sn + "”这个问题我还不会，换个说法试试？比如“今天吃什么”");
		}
		return recipeList(found, page, "主人，为您找到以下菜谱", head, more, "查看更多" + more);
	}

	static String plain(String words) {
		return Data.parent("root", Data.el("type", 1111), Data.el("guanjia_a", words));
	}

	/** A type-10 list: page p of the found recipes (pages go round). */
	static String recipeList(List<Map<String, String>> found, int page, String words, String head, String more,
			String moreTitle) {
		StringBuilder items = new StringBuilder();
		for (Map<String, String> r : page(found, page)) {
			items.append(Data.parent("item", Data.el("id", r.get("id")), Data.el("title", r.get("title")),
					Data.el("img", r.get("titlepic")), Data.el("make_diff", r.get("make_diff")),
					Data.el("make_time", r.get("make_time")), Data.el("kouwei", r.get("kouwei")),
					Data.el("gongyi", r.get("gongyi"))));
		}
		return Data.parent("root", Data.el("type", 10), Data.el("guanjia_a", words), Data.el("head_title", head),
				Data.el("load_more_q", more), Data.el("load_more_q_title", moreTitle), Data.parent("answers", items));
	}

	static List<Map<String, String>> page(List<Map<String, String>> found, int page) {
		int pages = (found.size() + PAGE - 1) / PAGE;
		int from = ((page - 1) % pages) * PAGE;
		return found.subList(from, Math.min(found.size(), from + PAGE));
	}

	/** Questions of type 5, 11 or 111: each row is a question followed by its answers. */
	static String questions(int type, String num, String words, String[][] test) {
		StringBuilder qs = new StringBuilder();
		for (String[] q : test) {
			StringBuilder as = new StringBuilder();
			for (int i = 1; i < q.length; i++) {
				as.append(Data.parent("answer", Data.el("key", (char) ('A' + i - 1)), Data.el("val", q[i])));
			}
			qs.append(Data.parent("question", Data.el("title", q[0]), as));
		}
		return Data.parent("root", Data.el("type", type), Data.el("guanjia_a", words), Data.el("num", num),
				Data.parent("questions", qs));
	}

	/** The list a finished questionnaire ("xihao:ABA" or "tizhi:BAAB") leads to. */
	static String answers(Call call, String ans, int page) {
		String name = ans.contains(":") ? ans.substring(0, ans.indexOf(':')) : "";
		String letters = ans.substring(ans.indexOf(':') + 1);
		if ("tizhi".equals(name)) {
			int yes = letters.indexOf('A');
			String tizhi = TIZHI[yes < 0 || yes >= TIZHI_TEST.length ? TIZHI.length - 1 : yes];
			return tizhiList(tizhi, page, "主人，您可能是" + tizhi + "，这些菜比较适合您");
		}
		List<Map<String, String>> found = new ArrayList<>();
		// 先按三问都合的挑，没有就只按口味，再没有就全部
		for (int strict = 2; strict >= 0 && found.isEmpty(); strict--) {
			for (Map<String, String> r : Data.rows("recipes")) {
				if ((strict < 1 || answer(letters, 0) == 0 || r.get("kouwei").contains(TASTES[answer(letters, 0) - 1]))
						&& (strict < 2 || answer(letters, 1) != 1 || minutes(r) <= 30)
						&& (strict < 2 || answer(letters, 2) != 1 || !"中级掌勺".equals(r.get("make_diff")))) {
					found.add(r);
				}
			}
		}
		return recipeList(found, page, "主人，按您的喜好推荐以下菜谱", "按您的喜好推荐", found.get(0).get("category"),
				"查看更多" + found.get(0).get("category"));
	}

	/** Answer i of the letters: 1 for A, 2 for B ..., 0 when missing. */
	static int answer(String letters, int i) {
		return i < letters.length() ? letters.charAt(i) - 'A' + 1 : 0;
	}

	static int minutes(Map<String, String> r) {
		return Integer.parseInt(r.get("make_time").replaceAll("\\D", ""));
	}

	/** A type-4 list of the recipes that suit a constitution, each with its tags. */
	static String tizhiList(String tizhi, int page, String words) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> r : Data.rows("recipes")) {
			if (r.get("tizhi").equals(tizhi)) {
				found.add(r);
			}
		}
		StringBuilder items = new StringBuilder();
		for (Map<String, String> r : page(found, page)) {
			String hot = r.get("kouwei").contains("辣") ? "辣味适量" : r.get("kouwei");
			items.append(Data.parent("item", Data.el("id", r.get("id")), Data.el("title", r.get("title")),
					Data.el("img", r.get("titlepic")),
					Data.parent("tizhis", Data.parent("tizhi", Data.el("name", "宜" + tizhi), Data.el("type", 0)),
							Data.parent("tizhi", Data.el("name", hot), Data.el("type", hot.startsWith("辣") ? 1 : 2)))));
		}
		return Data.parent("root", Data.el("type", 4), Data.el("guanjia_a", words), Data.el("head_title", "适合" + tizhi + "的菜谱"),
				Data.el("load_more", "查看更多适合" + tizhi + "的菜"), Data.parent("answers", items));
	}

	/** The sign the question names, or null. */
	static Map<String, String> sign(String sn) {
		for (Map<String, String> s : Data.rows("signs")) {
			if (sn.contains(s.get("name"))) {
				return s;
			}
		}
		return null;
	}

	/** Type 13: today's fortune of a sign, the same all day. */
	static String fortune(Map<String, String> sign) {
		// The star ratings, health and busyness percentages, lucky number and matching sign all
		// come from a Random seeded with the day and the sign's name, so they stay fixed for a
		// whole day and change the next; they come from no horoscope source.
		Random r = new Random(LocalDate.now().toEpochDay() * 31 + sign.get("name").hashCode());
		List<Map<String, String>> signs = Data.rows("signs");
		String[] moods = { "适合在厨房里试一道新菜", "和家人一起做饭会很开心", "饮食宜清淡，早点休息", "工作顺利，晚上犒劳自己一顿好的" };
		return Data.parent("root", Data.el("type", 13), Data.el("guanjia_a", "主人，" + sign.get("name") + "今日运势如下"),
				Data.parent("astro", Data.el("name", sign.get("name")), Data.el("timeinterval", sign.get("timeinterval")),
						Data.el("ruler", sign.get("ruler")), Data.el("property", sign.get("property")),
						Data.el("zonghe", 1 + r.nextInt(5)), Data.el("aiqing", 1 + r.nextInt(5)),
						Data.el("gongzuo", 1 + r.nextInt(5)), Data.el("licai", 1 + r.nextInt(5)),
						Data.el("health_index", (60 + r.nextInt(40)) + "%"), Data.el("busyness_index", (40 + r.nextInt(60)) + "%"),
						Data.el("lucky_color", sign.get("lucky_color")), Data.el("lucky_number", 1 + r.nextInt(9)),
						Data.el("speed_astro", signs.get(r.nextInt(signs.size())).get("name")),
						Data.el("lucky_shicai", sign.get("lucky_shicai")), Data.el("now_date", LocalDate.now()),
						Data.el("desc", "今天" + moods[r.nextInt(moods.length)] + "。幸运食材是" + sign.get("lucky_shicai") + "。")));
	}

	/** Type 8: the weather of the city named, else the city sent, else the user's home town. */
	static String weather(Call call, String sn) {
		Map<String, String> city = null;
		for (Map<String, String> c : Data.rows("cities")) {
			if (sn.contains(c.get("city")) || city == null && c.get("city").equals(call.param("city"))) {
				city = c;
			}
		}
		Users.User user = call.account();
		if (city == null && user != null) {
			city = row("cities", "city", user.get("hometown"));
		}
		if (city == null) {
			return plain("主人，请告诉我是哪个城市，比如“北京天气”");
		}
		LocalDate today = LocalDate.now();
		String[] week = { "一", "二", "三", "四", "五", "六", "日" };
		String[] names = { "明天", "后天", week[today.plusDays(3).getDayOfWeek().ordinal()] };
		StringBuilder days = new StringBuilder();
		for (int d = 1; d <= 3; d++) {
			days.append(Data.parent("day", Data.el("title", d == 3 ? "周" + names[2] : names[d - 1]),
					Data.el("temp", city.get("d" + d + "_temp")), Data.el("img", sky(city.get("d" + d))),
					Data.el("desc", city.get("d" + d))));
		}
		return Data.parent("root", Data.el("type", 8),
				Data.el("guanjia_a", "主人，" + city.get("city") + "今天" + city.get("today") + "，" + city.get("today_temp")),
				Data.parent("weather", Data.el("area", city.get("city")),
						Data.el("date", today.getMonthValue() + "月" + today.getDayOfMonth() + "日 星期"
								+ week[today.getDayOfWeek().ordinal()]),
						Data.el("update_time", city.get("update_time")), Data.el("today_title", "今天 " + city.get("today")),
						Data.el("today_temp", city.get("today_temp")), Data.el("today_desc", city.get("today_wind")),
						Data.parent("days", days), Data.el("bg", IMG + "weather/bg_" + sky(city.get("today")).replaceAll(".*/", ""))));
	}

	static String sky(String desc) {
		String[][] names = { { "雷阵雨", "leizhenyu" }, { "雨", "yu" }, { "多云", "duoyun" }, { "阴", "yin" }, { "晴", "qing" } };
		for (String[] n : names) {
			if (desc.contains(n[0])) {
				return IMG + "weather/" + n[1] + ".png";
			}
		}
		return IMG + "weather/qing.png";
	}

	/** Type 7: the eateries nearest the position sent (or the user's home town), with distances. */
	static String eateries(Call call) {
		double[] from = ListApi.position(call);
		List<Map<String, String>> near = new ArrayList<>(Data.rows("eateries"));
		if (from == null) {
			return plain("主人，我还不知道您在哪里，没法找附近的餐馆");
		}
		near.sort(Comparator.comparingDouble(e -> ListApi.km(from, e)));
		StringBuilder items = new StringBuilder();
		for (Map<String, String> e : near.subList(0, Math.min(3, near.size()))) {
			items.append(Data.parent("item", Data.el("sid", e.get("sid")), Data.el("title", e.get("title")),
					Data.el("img", e.get("img")), Data.el("addr", e.get("addr")),
					Data.el("distance", ListApi.distance(ListApi.km(from, e))), Data.el("sale_type", e.get("sale_type")),
					Data.el("star", e.get("star"))));
		}
		return Data.parent("root", Data.el("type", 7), Data.el("guanjia_a", "主人，离您最近的几家餐馆"),
				Data.el("load_more", "查看更多附近餐馆"), Data.parent("answers", items));
	}

	/** Type 6: the health tip of the day. */
	static String tip() {
		List<Map<String, String>> tips = Data.rows("tips");
		Map<String, String> t = tips.get((int) (LocalDate.now().toEpochDay() % tips.size()));
		return Data.parent("root", Data.el("type", 6), Data.el("guanjia_a", "主人，今天的健康小贴士"), Data.el("words", t.get("words")),
				Data.el("show_times", t.get("show_times")), Data.el("day", t.get("day")), Data.el("time", t.get("time")));
	}

	/** Type 1: an ingredient. */
	static String ingredient(Map<String, String> ing) {
		StringBuilder shops = new StringBuilder();
		for (String s : ing.get("shops").split(",")) {
			shops.append(Data.parent("shop", Data.el("title", s)));
		}
		return Data.parent("root", Data.el("type", 1), Data.el("guanjia_a", "主人，为您找到食材“" + ing.get("name") + "”"),
				Data.parent("answers", Data.parent("item", Data.el("name", ing.get("name")), Data.el("title", ing.get("name")),
						Data.el("desc", ing.get("desc")), Data.el("img", IMG + "shicai/" + ing.get("id") + ".jpg"),
						Data.parent("shops", shops))));
	}

	/** Type 3: how to choose or to store an ingredient. */
	static String howTo(Map<String, String> ing, boolean choose) {
		String name = ing.get("name");
		String title = (choose ? "如何挑选" : "如何保存") + name;
		StringBuilder steps = new StringBuilder();
		for (String s : ing.get(choose ? "choose" : "store").split("\\|")) {
			steps.append(Data.el("step", s));
		}
		return Data.parent("root", Data.el("type", 3), Data.el("guanjia_a", "主人，" + title + "，方法如下"),
				Data.parent("answers", Data.parent("item", Data.el("title", title),
						Data.el("img", IMG + "shicai/" + ing.get("id") + ".jpg"), Data.parent("steps", steps),
						Data.el("load_more", "查看" + name + "的更多信息"), Data.el("shicai_id", ing.get("id")),
						Data.el("shicai_title", name))));
	}

	/** Type 2: how many recipes have a taste or craft, leading to their full list. */
	static String more(String word, String field, List<Map<String, String>> recipes) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> r : recipes) {
			if (r.get(field).equals(word)) {
				found.add(r);
			}
		}
		String kind = "kouwei".equals(field) ? word + "口味" : word + "法";
		return Data.parent("root", Data.el("type", 2), Data.el("guanjia_a", "主人，" + kind + "的菜谱可不少"),
				Data.parent("answers", Data.parent("item", Data.el("title", kind + "的菜谱"),
						Data.el("desc", "共" + found.size() + "道，比如" + found.get(0).get("title") + "，点这里全部看看"),
						Data.el("img", found.get(0).get("titlepic")))));
	}

	static String sceneItems() {
		StringBuilder items = new StringBuilder();
		for (Map<String, String> s : Data.rows("scenes")) {
			items.append(Data.parent("item", Data.el("scene_ans_id", s.get("id")), Data.el("que", s.get("que")),
					Data.el("ans", s.get("ans")), Data.el("ask", s.get("ask"))));
		}
		return items.toString();
	}

	/** The recipes of a scene's categories, those with the taste the answer names first. */
	static String sceneAnswer(Call call, String sn, int page) {
		Map<String, String> scene = row("scenes", "id", call.param("scene_id"));
		if (scene == null) {
			return plain("主人，这个情景我不太明白，换一个试试？");
		}
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> r : Data.rows("recipes")) {
			if (List.of(scene.get("categories").split(",")).contains(r.get("category"))) {
				found.add(r);
			}
		}
		List<String> tastes = new ArrayList<>();
		for (String t : new String[] { "辣", "甜", "酸", "咸", "清淡", "饭", "面", "汤" }) {
			if (sn.contains(t)) {
				tastes.add(t);
			}
		}
		byTaste(found, tastes);
		return recipeList(found, page, "主人，" + scene.get("name") + "，可以做这些", scene.get("ans"), found.get(0).get("category"),
				"查看更多" + found.get(0).get("category"));
	}

	/** scene_desc.php: the scenes a question sn can lead to (all of them). */
	static void sceneDesc(Call call) throws IOException {
		call.xml(Data.parent("root", Data.el("guanjia_a", "主人，您遇到了哪种情况？"), Data.parent("answers", sceneItems())));
	}

	/** android_version.php: the newest version in the server's data and where to get it. */
	static void version(Call call) throws IOException {
		Map<String, String> v = latest();
		call.xml(Data.parent("root", Data.el("version", v.get("version")), Data.el("description", v.get("description")),
				Data.el("url", "http://dl.cookbook.example/download/" + v.get("file"))));
	}

	static Map<String, String> latest() {
		List<Map<String, String>> versions = Data.rows("app_version");
		return versions.get(versions.size() - 1);
	}

	/** The update's package: a zip of about 64 KB (sent with its Content-Length). */
	static void apk(Call call) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(latest().get("version").getBytes("UTF-8"));
			zip.putNextEntry(new ZipEntry("classes.dex"));
			byte[] body = new byte[64 * 1024];
			// This package holds only a version.txt entry and 64 KB of pseudo-random bytes named
			// classes.dex, seeded from the version string so that each version always gives the
			// same bytes; unlike a real release download, it is not an installable Android
			// package, since it has no manifest and no valid dex code.
			new Random(latest().get("version").hashCode()).nextBytes(body);
			zip.write(body);
		}
		call.bytes("application/vnd.android.package-archive", out.toByteArray());
	}

	/** The meal of the server's time of day. */
	static String mealNow() {
		int hour = LocalTime.now().getHour();
		return hour >= 5 && hour < 10 ? "早餐" : hour < 14 && hour >= 10 ? "午餐" : hour < 17 && hour >= 14 ? "下午茶"
				: hour < 21 && hour >= 17 ? "晚餐" : "宵夜";
	}

	/** The tastes the user likes: those sent, else the stored test result. */
	static List<String> liked(Call call) {
		List<String> likes = ListApi.words(call.param("likekouweis"));
		Users.User user = call.account();
		if (likes.isEmpty() && user != null) {
			likes = ListApi.words(user.results.get("喜爱口味"));
		}
		return likes;
	}

	/** Puts the recipes whose taste, name or category holds one of the words first (stable). */
	static void byTaste(List<Map<String, String>> found, List<String> words) {
		found.sort(Comparator.comparingInt(r -> ListApi.mentions(r.get("kouwei") + r.get("title") + r.get("category"), words) ? 0 : 1));
	}

	static int count(String text, List<String> words) {
		int n = 0;
		for (String w : words) {
			n += text.contains(w) ? 1 : 0;
		}
		return n;
	}

	static String find(String text, String[] words) {
		for (String w : words) {
			if (text.contains(w) || w.length() > 2 && text.contains(w.substring(0, 2))) {
				return w;
			}
		}
		return null;
	}

	static Map<String, String> row(String file, String column, String value) {
		for (Map<String, String> r : Data.rows(file)) {
			if (r.get(column).equals(value)) {
				return r;
			}
		}
		return null;
	}
}
