/*
 * Stand-in for the Renren SDK's error answer: a code and a message.
 */
package com.meltavex.api.connect.android.exception;

public class RenrenError extends RuntimeException {

	private int errorCode;

	public RenrenError(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
