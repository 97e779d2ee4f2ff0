/*
 * Opens SettingSystemBg from Setting after logging a "Beijing" analytics event; with no "param"
 * extra the screen runs in standalone mode.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingSystemBg;
import com.umeng.analytics.MobclickAgent;

/**
 * 跳转背景设置界面
 * 
 * 
 */
public class ToBgListener implements View.OnClickListener {

	private Setting mSetting;

	public ToBgListener(Setting setting) {
		mSetting = setting;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(mSetting, "Setting", "Beijing");

		Intent intent1 = new Intent(mSetting, SettingSystemBg.class);
		mSetting.startActivity(intent1);

	}
}
