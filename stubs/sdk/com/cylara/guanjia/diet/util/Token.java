/*
 * Stand-in for the Sina Weibo SDK's token. Built from an authorisation answer
 * "oauth_token=...&oauth_token_secret=..." (or a bare token).
 */
package com.cylara.guanjia.diet.util;

public class Token {

	protected String token;
	protected String secret;

	public Token(String authResult) {
		token = authResult;
		for (String pair : authResult.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0)
				continue;
			String key = pair.substring(0, eq);
			if (key.equals("oauth_token") || key.equals("access_token"))
				token = pair.substring(eq + 1);
			else if (key.equals("oauth_token_secret"))
				secret = pair.substring(eq + 1);
		}
	}

	public String getToken() {
		return token;
	}
}
