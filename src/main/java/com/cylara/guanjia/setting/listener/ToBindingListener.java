/*
 * Opens SettingBinding from Setting after recording a "VendorBind" analytics event; no extras are
 * passed and no result is awaited.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingBinding;
import com.umeng.analytics.MobclickAgent;

/**
 * 跳转绑定帐号界面
 * 
 * 
 */
public class ToBindingListener implements View.OnClickListener {

	private Setting mSetting;

	public ToBindingListener(Setting setting) {
		mSetting = setting;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mSetting, "Setting", "VendorBind");

		Intent intent = new Intent(mSetting, SettingBinding.class);
		mSetting.startActivity(intent);
	}

}
