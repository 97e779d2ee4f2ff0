/*
 * Handles a click on the Setting screen by logging an analytics event and then sending a user with
 * no stored "useremail" value (null or empty) to Login, while a user who has one goes to
 * SettingSystemHead with request code 1, so Setting's result handling can react when that screen
 * returns.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.main.Login;
import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingSystemHead;
import com.umeng.analytics.MobclickAgent;

public class ToHeadListener implements OnClickListener{
	private Setting mSetting = null;
	public ToHeadListener(Setting setting){
		mSetting = setting;
	}
	
	public void onClick(View v) {
		MobclickAgent.onEvent(mSetting, "Setting", "Touxiang");
		if(mSetting.helper.getValue("useremail") == null || "".equals(mSetting.helper.getValue("useremail"))){
			Intent toLogin = new Intent(mSetting, Login.class);
			mSetting.startActivity(toLogin);
		}else{
			Intent toHead = new Intent(mSetting, SettingSystemHead.class);
			mSetting.startActivityForResult(toHead,1);
		}
		
		
	}

}
