/*
 * Part of the backend stand-in (see Backend): the accounts, read from data/users.txt and kept in
 * memory with those that register or sign in with QQ, Renren or Sina; each with its profile and
 * its preference-test results.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Users {

	public static class User {
		public final Map<String, String> profile = new LinkedHashMap<>();
		/** Test results, by the keys the app maps (家乡, 生鲜, 蔬菜, ...). */
		public final Map<String, String> results = new LinkedHashMap<>();

		public String get(String key) {
			String value = profile.get(key);
			return value == null ? "" : value;
		}
	}

	private static final Map<String, User> byEmail = new LinkedHashMap<>();

	static {
		for (Map<String, String> row : Data.rows("users")) {
			User user = new User();
			user.profile.putAll(row);
			user.profile.remove("results");
			for (String pair : row.get("results").split(";")) {
				if (pair.contains("=")) {
					user.results.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
				}
			}
			byEmail.put(user.get("email"), user);
		}
	}

	/** The account with that e-mail and password, or null. */
	public static synchronized User check(String email, String password) {
		User user = byEmail.get(email);
		return user != null && user.get("password").equals(password) ? user : null;
	}

	public static synchronized User find(String email) {
		return byEmail.get(email);
	}

	/** Creates an account; null when the e-mail is taken. */
	public static synchronized User create(String email, String password, String nickname) {
		if (byEmail.containsKey(email)) {
			return null;
		}
		User user = new User();
		user.profile.put("user_id", String.valueOf(1000 + byEmail.size()));
		user.profile.put("email", email);
		user.profile.put("password", password);
		user.profile.put("user_name", nickname);
		user.profile.put("nick_name", "");
		user.profile.put("photo", "http://img.cookbook.example/head/" + email.hashCode() + ".png");
		byEmail.put(email, user);
		return user;
	}
}
