/*
 * Stand-in for the Renren SDK's checked exception for failed calls.
 */
package com.meltavex.api.connect.android.exception;

public class RenrenException extends Exception {

	public RenrenException(String message) {
		super(message);
	}
}
