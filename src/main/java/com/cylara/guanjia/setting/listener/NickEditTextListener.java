/*
 * Keeps SettingNick's clear and OK buttons visible only while the nickname field holds non-blank
 * text, checking again after every edit.
 */
package com.cylara.guanjia.setting.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cylara.guanjia.setting.SettingNick;

/**
 * 昵称输入变化监听事件
 * 
 * 
 */
public class NickEditTextListener implements TextWatcher {

	private SettingNick mNick;

	public NickEditTextListener(SettingNick nick) {
		mNick = nick;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field rather than s and trims it, so text made only of spaces counts as empty
		// and hides both buttons.
		String txt = (mNick.edtNick.getText() + "").trim();
		if (!"".equals(txt)) {
			mNick.del.setVisibility(View.VISIBLE);
			mNick.ok.setVisibility(View.VISIBLE);
		} else {
			mNick.del.setVisibility(View.GONE);
			mNick.ok.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
