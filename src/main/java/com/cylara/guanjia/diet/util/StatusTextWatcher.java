/*
 * Collects the text from before and after each edit, and passes it to a
 * TextViewTextWatcher.ITextChangedCallback.
 */
package com.cylara.guanjia.diet.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class StatusTextWatcher implements TextWatcher {

	public static int totalWords = 0;

	private CharSequence charsBefore = "";
	private CharSequence charsAfter = "";
	
	private int start;
	private int count;
	
	TextViewTextWatcher.ITextChangedCallback callback;
	
	public StatusTextWatcher(TextView tv, TextViewTextWatcher.ITextChangedCallback callback) {
		this.callback = callback;
	}

	public void afterTextChanged(Editable s) {
		// Android calls beforeTextChanged, then onTextChanged, then this method, so the fields
		// already hold the current edit. For example, typing "c" after "ab" reports "ab", "abc",
		// start 2, count 1.
		callback.OnTextChanged(charsBefore, charsAfter, start, count);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		charsBefore = s.toString();
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		charsAfter = s;
		this.start = start;
		this.count = count;
	}
}
