/*
 * Opens SettingAbout from Setting after recording an "AboutUs" analytics event under the "Setting"
 * category; no extras are passed.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingAbout;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们,查看详情
 * 
 * 
 */
public class ToAboutListener implements View.OnClickListener {

	private Setting mSetting;

	public ToAboutListener(Setting setting) {
		mSetting = setting;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(mSetting, "Setting", "AboutUs");

		Intent intent = new Intent(mSetting, SettingAbout.class);
		mSetting.startActivity(intent);
	}
}
