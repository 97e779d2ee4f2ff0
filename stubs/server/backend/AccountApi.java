/*
 * Part of the backend stand-in (see Backend): log-in, registration and sign-in binding.
 */
package backend;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class AccountApi {

	/** The accounts bound to a third-party user (data/bindings.txt and bind.php's), by "type:uid". */
	private static final Map<String, String> bound = new ConcurrentHashMap<>();
	private static final SecureRandom random = new SecureRandom();

	static {
		for (Map<String, String> row : Data.rows("bindings")) {
			bound.put(row.get("type") + ":" + row.get("uid"), row.get("email"));
		}
	}

	static void register() {
		Backend.route("/login.php", AccountApi::login);
		Backend.route("/register.php", AccountApi::registerUser);
		Backend.route("/bind.php", AccountApi::bind);
	}

	/** login.php: the Basic-auth account's profile and test results, or 401. */
	static void login(Call call) throws IOException {
		Users.User user = call.account();
		if (user == null) {
			call.fail(401, "登录失败,请检查用户名或密码.");
			return;
		}
		call.xml(profile(user, ""));
	}

	/**
	 * register.php?email=&nickname=, the password in the Basic auth: creates the account and answers
	 * like login.php; 400 when a value is missing, 409 when the e-mail is taken.
	 */
	static void registerUser(Call call) throws IOException {
		String email = call.param("email").trim();
		String pwd = call.password;
		String nickname = call.param("nickname").trim();
		if (email.isEmpty() || pwd.isEmpty() || nickname.isEmpty()) {
			call.fail(400, "email, pwd and nickname are required");
			return;
		}
		Users.User user = Users.create(email, pwd, nickname);
		if (user == null) {
			call.fail(409, "该邮箱已被注册");
			return;
		}
		call.xml(profile(user, ""));
	}

	/**
	 * bind.php?type=&uid=&token=&nickname=&photo=: the account bound to that QQ (qzone), Renren or
	 * Sina user, made on its first sign-in with the given nickname and photo. Answers like login.php plus
	 * the account's e-mail and password in &lt;password&gt;, for the app's Basic auth. 400 when type, uid
	 * or token is missing.
	 */
	static void bind(Call call) throws IOException {
		String type = call.param("type");
		String uid = call.param("uid");
		if (type.isEmpty() || uid.isEmpty() || call.param("token").isEmpty()) {
			call.fail(400, "type, uid and token are required");
			return;
		}
		Users.User user;
		synchronized (bound) {
			String email = bound.get(type + ":" + uid);
			if (email == null) {
				email = type + "_" + uid + "@bind.cookbook.example";
				// a Sina sign-in sends no nickname: the server names the user after the Weibo uid
				String nickname = call.param("nickname").isEmpty() && "sina".equals(type) ? "微博用户" + uid
						: call.param("nickname");
				user = Users.create(email, Long.toHexString(random.nextLong()), nickname);
				if (user == null) {
					call.fail(409, "该邮箱已被注册");
					return;
				}
				if (!call.param("photo").isEmpty()) {
					user.profile.put("photo", call.param("photo"));
				}
				bound.put(type + ":" + uid, email);
			} else {
				user = Users.find(email);
			}
		}
		call.xml(profile(user, Data.el("password", user.get("password"))));
	}

	/** The login reply, with extra elements inside the root. */
	static String profile(Users.User user, String extra) {
		StringBuilder property = new StringBuilder();
		for (Map.Entry<String, String> result : user.results.entrySet()) {
			property.append(Data.parent("user", Data.el("key", result.getKey()), Data.el("val", result.getValue())));
		}
		return Data.parent("login", Data.el("user_id", user.get("user_id")), Data.el("email", user.get("email")),
				Data.el("user_name", user.get("user_name")), Data.el("nick_name", user.get("nick_name")),
				Data.el("appellation", user.get("appellation")), Data.el("photo", user.get("photo")),
				Data.el("sex", user.get("sex")), Data.el("birthday", user.get("birthday")),
				Data.el("hometown", user.get("hometown")), Data.parent("meishi_property", property), extra);
	}
}
