/*
 * Stand-in for the iflytek MSC SDK's error: a code plus the id of its description in the skin
 * tables (LocaleStrings falls back to a generic text for unknown ids).
 */
package com.iflytek.speech;

import com.iflytek.skin.LocaleStrings;

public class SpeechError extends Exception {

	private int errorCode;
	private int descId;

	public SpeechError(int errorCode, int descId) {
		super("speech error " + errorCode);
		this.errorCode = errorCode;
		this.descId = descId;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return LocaleStrings.getDescription(descId);
	}
}
