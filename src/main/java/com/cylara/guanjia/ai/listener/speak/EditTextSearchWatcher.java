/*
 * Keeps the clear button on the AiSpeak input in step with whether the input holds any text.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeak;

/**
 * 输入框内容变化：有文字时显示清空按钮，没有文字时隐藏
 *
 */
public class EditTextSearchWatcher implements TextWatcher {
	private AiSpeak mSpeak;

	public EditTextSearchWatcher(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	/**
	 * Required by TextWatcher. Only afterTextChanged acts, since it sees the final text.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			mSpeak.editTextDel.setVisibility(View.VISIBLE);
		} else {
			mSpeak.editTextDel.setVisibility(View.GONE);
		}
	}

}
