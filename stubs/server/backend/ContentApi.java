/*
 * Part of the backend stand-in (see Backend): the recipe page, comments, others' dishes, uploads, ingredients,
 * and the mail server the e-mail share sends through.
 */
package backend;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.IOException;
import java.net.InetAddress;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContentApi {
	/** Comments per page: the app takes a shorter page for the last one. */
	static final int COMMENTS = 10;
	/** Dishes per page of the grid. */
	static final int DISHES = 6;
	static final String IMG = "http://img.cookbook.example/";
	/** The recipe's web page; the app adds "?id=". */
	static final String HREF = "http://www.cookbook.example/show.php";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** The data files' rows, with what users post added (in memory, oldest first). */
	private static final List<Map<String, String>> comments = new ArrayList<>(Data.rows("comments"));
	private static final List<Map<String, String>> dishes = new ArrayList<>(Data.rows("dishes"));
	private static final List<Map<String, String>> dishComments = new ArrayList<>(Data.rows("dish_comments"));

	/**
	 * The SMTP server of smtp.qq.com (GreenMail, port 25 of the address the hosts file gives), with the
	 * sender's account the app logs in with; tests read what it received.
	 */
	public static GreenMail mail;

	static void register() {
		Backend.route("/news_one.php", ContentApi::recipe);
		Backend.route("/guanjia/news_info.php", ContentApi::info);
		Backend.route("/get_pl.php", ContentApi::comments);
		Backend.route("/pub_pl.php", ContentApi::comment);
		Backend.route("/news_cook_others.php", ContentApi::dishes);
		Backend.route("/news_cook_one.php", ContentApi::dish);
		Backend.route("/get_cook_pl.php", ContentApi::dishComments);
		Backend.route("/pub_cook_pl.php", ContentApi::dishComment);
		Backend.route("/news_my.php", ContentApi::upload);
		Backend.route("/guanjia/shicai_content.php", ContentApi::ingredient);
		Backend.route("/butler/shicai_info.php", ContentApi::ingredientInfo);
		try {
			mail = new GreenMail(new ServerSetup(25, InetAddress.getByName("smtp.qq.com").getHostAddress(), "smtp"));
		} catch (IOException e) {
			throw new IllegalStateException("smtp.qq.com", e);
		}
		mail.setUser("sender@mail.example", "sender@mail.example", "YOUR_MAIL_PASSWORD");
		try {
			mail.start();
		} catch (IllegalStateException e) {
			// port 25 taken: only the e-mail share goes without its server
			e.printStackTrace();
		}
	}

	/** news_one.php: the recipe id's page; a recipe has main ingredients, an article none. */
	static void recipe(Call call) throws IOException {
		Map<String, String> r = find(Data.rows("recipes"), "id", call.param("id"));
		if (r == null) {
			call.fail(404, "没有这道菜");
			return;
		}
		StringBuilder steps = new StringBuilder();
		String[] step = r.get("steps").split("\\|");
		for (int i = 0; i < step.length && !step[i].isEmpty(); i++) {
			steps.append(i == 0 ? "" : "\n").append(i + 1).append(". ").append(step[i]);
		}
		call.xml(Data.parent("root", Data.el("id", r.get("id")), Data.el("title", r.get("title")),
				Data.el("zhuliao", r.get("ingredients").replace(",", "、")), Data.el("fuliao", r.get("fuliao")),
				Data.el("tiaoliao", r.get("tiaoliao")), Data.el("make_diff", r.get("make_diff")),
				Data.el("make_time", r.get("make_time")), Data.el("make_amount", r.get("amount")),
				Data.el("content", steps), Data.el("kouwei", r.get("kouwei")), Data.el("gongyi", r.get("gongyi")),
				Data.el("titlepic", r.get("titlepic")), Data.el("newsphoto", r.get("titlepic")), Data.el("href", HREF),
				Data.el("tips", r.get("tips"))));
	}

	/** news_info.php: the recipe's counts, its three newest dishes and its newest comment. */
	static void info(Call call) throws IOException {
		List<Map<String, String>> said = newest(comments, "recipe_id", call.param("id"));
		List<Map<String, String>> made = newest(dishes, "recipe_id", call.param("id"));
		StringBuilder cook = new StringBuilder();
		for (Map<String, String> d : made.subList(0, Math.min(3, made.size()))) {
			cook.append(Data.parent("result", Data.el("id", d.get("id")), Data.el("descr", d.get("descr")),
					Data.el("photo", photo(d)), Data.el("user_name", d.get("user_name"))));
		}
		String pl = said.isEmpty() ? "" : Data.parent("pl", Data.el("content", said.get(0).get("content")),
				Data.el("user_id", said.get(0).get("user_id")), Data.el("user_name", said.get(0).get("user_name")),
				Data.el("photo", head(said.get(0))));
		call.xml(Data.parent("root", Data.el("pl_num", said.size()), Data.el("up_cook_num", made.size()),
				Data.parent("cook_mys", cook), pl));
	}

	/** get_pl.php: a page of the recipe's comments, newest first; floor 1 is the oldest. */
	static void comments(Call call) throws IOException {
		List<Map<String, String>> said = newest(comments, "recipe_id", call.param("id"));
		StringBuilder page = new StringBuilder();
		for (int i : page(call, said.size(), COMMENTS)) {
			Map<String, String> c = said.get(i);
			page.append(Data.parent("comment", Data.el("content", c.get("content")),
					Data.el("create_time", c.get("create_time")), Data.el("floor", said.size() - i),
					Data.el("user_id", c.get("user_id")), Data.el("user_name", c.get("user_name")),
					Data.el("photo", head(c))));
		}
		call.xml(Data.parent("root", Data.el("total", said.size()), page));
	}

	/** pub_pl.php: the signed-in user's comment saytext on the recipe id. */
	static void comment(Call call) throws IOException {
		post(call, comments, "recipe_id", call.param("id"), call.param("saytext"));
	}

	/** news_cook_others.php: a page of the dishes users made of the recipe id, newest first. */
	static void dishes(Call call) throws IOException {
		List<Map<String, String>> made = newest(dishes, "recipe_id", call.param("id"));
		StringBuilder page = new StringBuilder();
		for (int i : page(call, made.size(), DISHES)) {
			Map<String, String> d = made.get(i);
			page.append(Data.parent("result", Data.el("id", d.get("id")), Data.el("descr", d.get("descr")),
					Data.el("photo", photo(d)), Data.el("user_name", d.get("user_name")),
					Data.el("user_photo", head(d)), Data.el("create_source", "android"),
					Data.el("create_time", d.get("create_time")),
					Data.el("plnum", newest(dishComments, "dish_id", d.get("id")).size()), Data.el("pid", d.get("id"))));
		}
		call.xml(Data.parent("root", Data.el("total", made.size()), page));
	}

	/** news_cook_one.php: the dish cmid. */
	static void dish(Call call) throws IOException {
		Map<String, String> d;
		synchronized (dishes) {
			d = find(dishes, "id", call.param("cmid"));
		}
		if (d == null) {
			call.fail(404, "没有这个作品");
			return;
		}
		call.xml(Data.parent("root", Data.el("id", d.get("id")), Data.el("descr", d.get("descr")),
				Data.el("photo", photo(d)), Data.el("user_name", d.get("user_name")), Data.el("user_photo", head(d)),
				Data.el("create_time", d.get("create_time")), Data.el("create_source", "android")));
	}

	/** get_cook_pl.php: a page of the comments on the dish pid, newest first. */
	static void dishComments(Call call) throws IOException {
		List<Map<String, String>> said = newest(dishComments, "dish_id", call.param("pid"));
		StringBuilder page = new StringBuilder();
		for (int i : page(call, said.size(), COMMENTS)) {
			Map<String, String> c = said.get(i);
			page.append(Data.parent("result", Data.el("cid", said.size() - i), Data.el("content", c.get("content")),
					Data.el("create_time", c.get("create_time")), Data.el("name", c.get("user_name")),
					Data.el("avatar", head(c)), Data.el("floor", said.size() - i)));
		}
		call.xml(Data.parent("root", page));
	}

	/** pub_cook_pl.php: the signed-in user's comment content on the dish pid. */
	static void dishComment(Call call) throws IOException {
		post(call, dishComments, "dish_id", call.param("pid"), call.param("content"));
	}

	/** Keeps the signed-in user's comment text on the thing column = id. */
	private static void post(Call call, List<Map<String, String>> rows, String column, String id, String text)
			throws IOException {
		Users.User user = call.account();
		if (user == null || text.trim().isEmpty()) {
			call.fail(user == null ? 401 : 400, user == null ? "请先登录" : "评论内容不能为空");
			return;
		}
		synchronized (rows) {
			rows.add(Map.of(column, id, "user_id", user.get("user_id"), "user_name", user.get("user_name"), "content",
					text, "create_time", now()));
		}
		call.xml("<root/>");
	}

	/**
	 * news_my.php: the signed-in user's dish of the recipe id (multipart: content and the picture photos); the
	 * picture is served at the dish's photo address from then on.
	 */
	static void upload(Call call) throws IOException {
		Users.User user = call.account();
		byte[] picture = call.files.get("photos");
		if (user == null || picture == null || picture.length == 0 || call.param("content").trim().isEmpty()) {
			call.fail(user == null ? 401 : 400, user == null ? "请先登录" : "内容和图片不能为空");
			return;
		}
		Map<String, String> d;
		synchronized (dishes) {
			int id = 0;
			for (Map<String, String> old : dishes) {
				id = Math.max(id, Integer.parseInt(old.get("id")));
			}
			d = Map.of("id", "" + (id + 1), "recipe_id", call.param("id"), "user_id", user.get("user_id"), "user_name",
					user.get("user_name"), "descr", call.param("content"), "create_time", now());
			dishes.add(d);
		}
		Backend.route(photo(d).substring(photo(d).indexOf("/", 7)), c -> c.bytes("image/jpeg", picture));
		call.xml("<root/>");
	}

	/**
	 * shicai_content.php: the ingredient id or name: how to choose, store and eat it, what it does, the recipes
	 * with it and what goes well or badly with it.
	 */
	static void ingredient(Call call) throws IOException {
		List<Map<String, String>> all = Data.rows("ingredients");
		Map<String, String> ing = find(all, "id", call.param("id"));
		ing = ing != null ? ing : find(all, "name", call.param("name"));
		if (ing == null) {
			call.fail(404, "没有这种食材");
			return;
		}
		String name = ing.get("name");
		StringBuilder menu = new StringBuilder();
		for (Map<String, String> r : Data.rows("recipes")) {
			if (List.of(r.get("ingredients").split(",")).contains(name)) {
				menu.append(Data.parent("result", Data.el("id", r.get("id")), Data.el("name", r.get("title")),
						Data.el("img", r.get("titlepic")), Data.el("diff", r.get("make_diff")),
						Data.el("time", r.get("make_time")), Data.el("kw", r.get("kouwei")), Data.el("make", r.get("gongyi"))));
			}
		}
		StringBuilder pairs = new StringBuilder();
		for (String tag : new String[] { "1", "0" }) {
			for (String pair : ing.get("1".equals(tag) ? "good" : "bad").split("\\|")) {
				if (pair.contains(":")) {
					String other = pair.substring(0, pair.indexOf(':'));
					Map<String, String> o = find(all, "name", other);
					pairs.append(Data.parent("result", Data.el("img1", picture(ing)),
							Data.el("img", o != null ? picture(o) : IMG + "shicai/" + Math.abs(other.hashCode()) + ".jpg"),
							Data.el("title", other), Data.el("desc", pair.substring(pair.indexOf(':') + 1)), Data.el("tag", tag)));
				}
			}
		}
		call.xml(Data.parent("root", Data.el("id", ing.get("id")), Data.el("name", name), Data.el("img", picture(ing)),
				Data.el("load_more", "更多" + name + "的菜谱"), tags("choose", ing.get("choose")),
				tags("store", ing.get("store")), tags("health", ing.get("desc")), tags("eat", ing.get("eat")),
				Data.parent("menu", menu), Data.parent("collocation", pairs)));
	}

	/** shicai_info.php: the ingredient sn's constitution note, introduction and how to buy and keep it. */
	static void ingredientInfo(Call call) throws IOException {
		Map<String, String> ing = find(Data.rows("ingredients"), "name", call.param("sn").trim());
		if (ing == null) {
			call.fail(404, "没有这种食材");
			return;
		}
		String desc = ing.get("desc");
		call.xml(Data.parent("root", Data.el("type", 1),
				Data.el("tizhi_title", desc.substring(desc.lastIndexOf('，') + 1)), Data.el("tizhi_info", desc),
				Data.el("base_info", ing.get("base")),
				Data.el("xuangou_baocun", (ing.get("choose") + "|" + ing.get("store")).replace("|", "\n")),
				Data.el("title_pic", picture(ing))));
	}

	/** A group of items, each "tag：desc" or a bare desc, from a "|"-separated text. */
	private static String tags(String group, String text) {
		StringBuilder items = new StringBuilder();
		for (String item : text.split("\\|")) {
			int colon = item.indexOf('：');
			if (!item.isEmpty()) {
				items.append(Data.parent("item", Data.el("tag", colon < 0 ? "" : item.substring(0, colon)),
						Data.el("desc", item.substring(colon + 1))));
			}
		}
		return Data.parent(group, items);
	}

	private static String picture(Map<String, String> ingredient) {
		return IMG + "shicai/" + ingredient.get("id") + ".jpg";
	}

	/** A dish's picture: an uploaded one is served from memory under this address. */
	private static String photo(Map<String, String> dish) {
		return IMG + "cook/" + dish.get("id") + ".jpg";
	}

	/** The poster's picture. */
	private static String head(Map<String, String> row) {
		String id = row.get("user_id");
		return IMG + "head/" + (id != null ? id : "u" + Math.abs(row.get("user_name").hashCode())) + ".png";
	}

	/** The rows whose column is value, newest (last added) first. */
	private static List<Map<String, String>> newest(List<Map<String, String>> rows, String column, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		synchronized (rows) {
			for (Map<String, String> row : rows) {
				if (row.get(column).equals(value)) {
					found.add(0, row);
				}
			}
		}
		return found;
	}

	private static Map<String, String> find(List<Map<String, String>> rows, String column, String value) {
		for (Map<String, String> row : rows) {
			if (row.get(column).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** The indexes of the page the request asks for (page from 1) among size rows. */
	private static List<Integer> page(Call call, int size, int per) {
		List<Integer> page = new ArrayList<>();
		int from = (Math.max(1, call.intParam("page", 1)) - 1) * per;
		for (int i = from; i < Math.min(size, from + per); i++) {
			page.add(i);
		}
		return page;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}
}
