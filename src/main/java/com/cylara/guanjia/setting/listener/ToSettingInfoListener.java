/*
 * Logs an analytics event and then puts SettingInfo behind login: when the stored "useremail"
 * value is null or empty the user goes to Login instead, otherwise SettingInfo opens with request
 * code 1 so Setting can handle its result.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.main.Login;
import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingInfo;
import com.umeng.analytics.MobclickAgent;

public class ToSettingInfoListener implements OnClickListener{
	private Setting mSetting = null;
	public ToSettingInfoListener(Setting setting){
		mSetting = setting;
	}
	
	public void onClick(View v) {
		MobclickAgent.onEvent(mSetting, "Setting", "Pro");
		if(mSetting.helper.getValue("useremail") == null || "".equals(mSetting.helper.getValue("useremail"))){
			Intent toLogin = new Intent(mSetting, Login.class);
			mSetting.startActivity(toLogin);
		}else{
			Intent toInfo = new Intent(mSetting, SettingInfo.class);
			mSetting.startActivityForResult(toInfo,1);
		}
		
	}

}
