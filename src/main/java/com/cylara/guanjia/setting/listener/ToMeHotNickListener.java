/*
 * Fills the nickname field of SettingAiToMeNick with the clicked view's tag as text, replacing
 * what was typed; a null tag yields "null".
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.SettingAiToMeNick;

public class ToMeHotNickListener implements OnClickListener{
	private SettingAiToMeNick mNick = null;
	public ToMeHotNickListener(SettingAiToMeNick nick){
		mNick = nick;
	}
	
	public void onClick(View v) {
		mNick.edtNick.setText(v.getTag()+"");
	}

}
