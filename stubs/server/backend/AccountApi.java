/*
 * Part of the backend stand-in (see Backend): log-in, registration and sign-in binding.
 */
package backend;

import java.io.IOException;
import java.util.Map;

class AccountApi {

	static void register() {
		Backend.route("/login.php", AccountApi::login);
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

	/** The login reply (gaps A §4 E1), with extra elements inside the root. */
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
