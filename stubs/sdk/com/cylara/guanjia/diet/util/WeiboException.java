/*
 * Stand-in for the Sina Weibo SDK's checked exception for failed requests.
 */
package com.cylara.guanjia.diet.util;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
