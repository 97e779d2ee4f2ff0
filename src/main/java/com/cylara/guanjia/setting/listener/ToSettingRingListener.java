/*
 * Opens SettingRing and passes the clicked view's tag, converted to a string, as extra "param";
 * the screen is started without a request code, so nothing returns to Setting.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.setting.SettingRing;

public class ToSettingRingListener implements OnClickListener{
	private Setting mSetting = null;
	public ToSettingRingListener(Setting setting){
		mSetting = setting;
	}
	
	public void onClick(View v) {
		Intent ring = new Intent(mSetting, SettingRing.class);
		ring.putExtra("param", v.getTag()+"");
		mSetting.startActivity(ring);
	}

}
