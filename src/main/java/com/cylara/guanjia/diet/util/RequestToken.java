/*
 * Token built from an authorization result string, passed unchanged to the superclass constructor.
 */
package com.cylara.guanjia.diet.util;

public class RequestToken extends Token {

	public RequestToken(String authResult) {
		super(authResult);
	}

}
