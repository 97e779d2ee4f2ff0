/*
 * Part of the backend stand-in (see Backend): profile, names, log-out upload, recommended apps.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SettingApi {

	/** The salt the app signs its log-out upload with. */
	private static final String SALT = "YOUR_VERIFY_SALT";
	private static final int PAGE = 10;

	/** The butler's name each account chose (modi_setting.php), by e-mail. */
	private static final Map<String, String> chosen = new LinkedHashMap<>();
	/** The test results uploaded at log-out (save_tzinfos.php), by e-mail, one line per upload. */
	private static final Map<String, List<String>> savedTests = new LinkedHashMap<>();
	private static int photos = 0;

	static void register() {
		Backend.route("/guanjia/modi_user_info.php", SettingApi::modifyUserInfo);
		Backend.route("/guanjia/modi_setting.php", SettingApi::modifySetting);
		Backend.route("/guanjia/guanjia_names.php", SettingApi::names);
		Backend.route("/guanjia/save_tzinfos.php", SettingApi::saveTests);
		Backend.route("/app/softs.php", SettingApi::softs);
		for (Map<String, String> soft : Data.rows("softs")) {
			byte[] apk = apk(soft);
			Backend.route("/app/" + soft.get("id") + ".apk", call -> call.bytes("application/vnd.android.package-archive", apk));
		}
	}

	/**
	 * modi_user_info.php (multipart): the account's name, sex, birthday, province and city, and its
	 * head picture when a "photo" file comes; login.php returns them from then on.
	 */
	static void modifyUserInfo(Call call) throws IOException {
		Users.User user = call.account();
		if (user == null) {
			call.fail(401, "请先登录");
			return;
		}
		synchronized (Users.class) {
			if (!call.param("user_name").trim().isEmpty()) {
				user.profile.put("user_name", call.param("user_name").trim());
			}
			user.profile.put("sex", call.param("sex"));
			user.profile.put("birthday", call.param("birthday"));
			user.profile.put("province", call.param("province"));
			user.profile.put("hometown", call.param("city"));
			byte[] photo = call.files.get("photo");
			if (photo != null && photo.length > 0) {
				String path = "/head/" + user.get("user_id") + "-" + (++photos) + ".jpg";
				Backend.route(path, picture -> picture.bytes("image/jpeg", photo));
				user.profile.put("photo", "http://img.cookbook.example" + path);
			}
		}
		call.xml("<root code=\"200\"/>");
	}

	/** modi_setting.php?gname=: the name the butler calls the account by (login's nick_name). */
	static void modifySetting(Call call) throws IOException {
		Users.User user = call.account();
		String name = call.param("gname").trim();
		if (user == null) {
			call.fail(401, "请先登录");
			return;
		}
		if (name.isEmpty()) {
			call.fail(400, "称呼不能为空");
			return;
		}
		synchronized (Users.class) {
			user.profile.put("nick_name", name);
			chosen.put(user.get("email"), name);
		}
		call.xml("<root code=\"200\"/>");
	}

	/** guanjia_names.php: the popular names, most chosen first (data/guanjia_names.txt plus the accounts' choices). */
	static void names(Call call) throws IOException {
		Map<String, Integer> count = new LinkedHashMap<>();
		for (Map<String, String> row : Data.rows("guanjia_names")) {
			count.put(row.get("name"), Integer.parseInt(row.get("count")));
		}
		synchronized (Users.class) {
			for (String name : chosen.values()) {
				count.merge(name, 1, Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> names = new ArrayList<>(count.entrySet());
		names.sort((a, b) -> b.getValue() - a.getValue());
		StringBuilder hot = new StringBuilder();
		for (int i = 0; i < names.size() && i < 12; i++) {
			hot.append(Data.el("item", names.get(i).getKey()));
		}
		call.xml(Data.parent("root", Data.parent("hot", hot)));
	}

	/**
	 * save_tzinfos.php: the test results of the phone's users, uploaded at log-out; refused (403)
	 * unless verfiy_key is the MD5 of name+sex+habitus+city+birthday and the salt.
	 */
	static void saveTests(Call call) throws IOException {
		String signed = call.param("name") + call.param("sex") + call.param("habitus") + call.param("city")
				+ call.param("birthday") + SALT;
		if (!md5(signed).equalsIgnoreCase(call.param("verfiy_key"))) {
			call.fail(403, "verfiy_key");
			return;
		}
		String[] emails = call.param("useremail").split(",", -1);
		String[] fields = { "name", "sex", "habitus", "city", "birthday", "disease", "resultId", "testtime" };
		synchronized (savedTests) {
			for (int i = 0; i < emails.length - 1; i++) {
				StringBuilder line = new StringBuilder();
				for (String field : fields) {
					String[] values = call.param(field).split(",", -1);
					line.append(field).append('=').append(i < values.length ? values[i] : "").append(';');
				}
				savedTests.computeIfAbsent(emails[i], e -> new ArrayList<>()).add(line.toString());
			}
		}
		call.xml(Data.parent("root", Data.el("saved", emails.length - 1)));
	}

	/** softs.php?page=n: the recommended apps, ten a page, from data/softs.txt. */
	static void softs(Call call) throws IOException {
		List<Map<String, String>> softs = Data.rows("softs");
		int page = Math.max(1, call.intParam("page", 1));
		StringBuilder results = new StringBuilder();
		for (int i = (page - 1) * PAGE; i < softs.size() && i < page * PAGE; i++) {
			Map<String, String> soft = softs.get(i);
			results.append(Data.parent("result", Data.el("id", soft.get("id")), Data.el("name", soft.get("name")),
					Data.el("icon", "http://img.cookbook.example/app/" + soft.get("id") + ".png"),
					Data.el("desc", soft.get("desc")),
					Data.el("apk", "http://dl.cookbook.example/app/" + soft.get("id") + ".apk"),
					Data.el("size", apk(soft).length)));
		}
		call.xml(Data.parent("root", Data.parent("datas", results)));
	}

	/** An app's package: its size in kilobytes of bytes, made from its name. */
	private static byte[] apk(Map<String, String> soft) {
		byte[] data = new byte[Integer.parseInt(soft.get("kb")) * 1024];
		byte[] name = ("PK" + soft.get("name")).getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < data.length; i++) {
			data[i] = name[i % name.length];
		}
		return data;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
