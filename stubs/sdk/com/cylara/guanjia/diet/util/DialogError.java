/*
 * Stand-in for the Sina Weibo SDK's error of the authorisation dialog.
 */
package com.cylara.guanjia.diet.util;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
