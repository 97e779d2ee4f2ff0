/*
 * Opens SettingOgame from Setting after logging an analytics event, using request code 1 so that
 * Setting receives whatever SettingOgame sets before finishing, such as the result code 6 set by
 * ToIsLeadListener.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingOgame;
import com.umeng.analytics.MobclickAgent;

public class ToOgameListener implements OnClickListener{
	private Setting mSetting = null;
	public ToOgameListener(Setting setting){
		mSetting = setting;
	}
	
	public void onClick(View v) {
		MobclickAgent.onEvent(mSetting, "Setting", "NewHelp");
		Intent toOgame = new Intent(mSetting, SettingOgame.class);
		mSetting.startActivityForResult(toOgame,1);
	}
}
