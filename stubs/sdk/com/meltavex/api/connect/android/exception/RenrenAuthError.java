/*
 * Stand-in for the Renren SDK's log-in error: an error name and its description.
 */
package com.meltavex.api.connect.android.exception;

public class RenrenAuthError extends Exception {

	private String error;
	private String errorDescription;

	public RenrenAuthError(String error, String errorDescription) {
		super(error + ": " + errorDescription);
		this.error = error;
		this.errorDescription = errorDescription;
	}

	public String getError() {
		return error;
	}

	public String getErrorDescription() {
		return errorDescription;
	}
}
