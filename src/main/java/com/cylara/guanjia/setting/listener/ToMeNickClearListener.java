/*
 * Empties the nickname edit field of the SettingAiToMeNick screen on click by setting its text to
 * the empty string.
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.SettingAiToMeNick;

public class ToMeNickClearListener implements OnClickListener{
	private SettingAiToMeNick mNick = null;
	public ToMeNickClearListener(SettingAiToMeNick nick){
		mNick = nick;
	}
	
	public void onClick(View v) {
		mNick.edtNick.setText("");
	}

}
