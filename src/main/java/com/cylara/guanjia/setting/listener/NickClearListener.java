/*
 * Empties SettingNick's nickname field; the resulting text change makes NickEditTextListener hide
 * the clear and OK buttons.
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;

import com.cylara.guanjia.setting.SettingNick;

/**
 * 清空昵称 删除X
 * 
 * 
 */
public class NickClearListener implements View.OnClickListener {

	private SettingNick mNick;

	public NickClearListener(SettingNick nick) {
		mNick = nick;
	}

	@Override
	public void onClick(View v) {
		mNick.edtNick.setText("");
	}

}
