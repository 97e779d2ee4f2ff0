/*
 * Opens SettingAiToMeNick from Setting after logging an analytics event, marking the caller with
 * extra "param" set to "setting" and using request code 2, which lets Setting tell this result
 * apart from screens opened with request code 1.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingAiToMeNick;
import com.umeng.analytics.MobclickAgent;

public class ToSettingNickListener implements OnClickListener{
	private Setting mSetting = null;
	public ToSettingNickListener(Setting setting){
		mSetting = setting;
	}
	
	public void onClick(View v) {
		MobclickAgent.onEvent(mSetting, "Setting", "Chenhu");
		Intent toNick = new Intent(mSetting, SettingAiToMeNick.class);
		toNick.putExtra("param", "setting");
		mSetting.startActivityForResult(toNick,2);
	}

}
