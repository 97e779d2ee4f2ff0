/*
 * Stand-in for the iflytek MSC SDK's recognition result: the text heard.
 */
package com.iflytek.speech;

public class RecognizerResult {

	public String text;

	public RecognizerResult(String text) {
		this.text = text;
	}
}
