/*
 * Opens SettingVoice from Setting on click, passing no extras and using a plain startActivity, so
 * Setting gets no result back.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingVoice;

public class ToSettingVoiceListener implements OnClickListener{
	private Setting mSetting = null;
	public ToSettingVoiceListener(Setting setting){
		mSetting = setting;
	}
	
	public void onClick(View v) {
		Intent voice = new Intent(mSetting, SettingVoice.class);
		mSetting.startActivity(voice);
	}

}
