/*
 * Records each edit of a text view through the three TextWatcher calls. It then passes the text
 * before the edit, the text after it, and where and how much changed, to one callback.
 */
package com.cylara.guanjia.diet.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextViewTextWatcher implements TextWatcher {

	private CharSequence charsBefore = "";
	private CharSequence charsAfter = "";
	private ITextChangedCallback callback;
	private int start;
	private int count;
	
	public TextViewTextWatcher(TextView tv, ITextChangedCallback callback) {
		this.callback = callback;
	}

	public void afterTextChanged(Editable s) {
		// Runs last in Android's before, on, after order, so charsBefore, charsAfter, start and
		// count all belong to the same edit when the callback fires.
		callback.OnTextChanged(charsBefore, charsAfter, start, count);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Kept as a String so the text from before the edit is fixed. charsAfter instead keeps the
		// CharSequence that onTextChanged receives.
		charsBefore = s.toString();
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		charsAfter = s;
		this.start = start;
		this.count = count;
	}

	/**
	 * Also used by StatusTextWatcher. Here, count is the number of new characters inserted at
	 * start, not the number removed.
	 */
	public interface ITextChangedCallback{
		void OnTextChanged(CharSequence before, CharSequence after, int start, int count);
	}
}
