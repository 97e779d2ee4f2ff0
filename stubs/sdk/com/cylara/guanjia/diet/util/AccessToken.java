/*
 * Stand-in for the Sina Weibo SDK's access token: the token, its secret and its lifetime.
 */
package com.cylara.guanjia.diet.util;

public class AccessToken extends Token {

	private String expiresIn;

	public AccessToken(String token, String secret) {
		super(token);
		this.secret = secret;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
}
