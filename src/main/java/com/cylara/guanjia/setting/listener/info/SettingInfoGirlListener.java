/*
 * Click handler for the girl option on the shared SettingInfo screen: it is the mirror of the boy
 * handler, highlighting the girl button, greying the boy button and storing "2" in sex.
 */
package com.cylara.guanjia.setting.listener.info;

import android.graphics.Color;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.setting.SettingInfo;

/**
 * 选择女孩
 * 
 * @see SettingInfo
 */
public class SettingInfoGirlListener implements View.OnClickListener {

	private SettingInfo mInfo;
	
	public SettingInfoGirlListener(SettingInfo info){
		mInfo = info;
	}
	
	@Override
	public void onClick(View v) {
		mInfo.boy.setBackgroundResource(R.drawable.gender_left);
		mInfo.boy.setTextColor(Color.argb(255, 153, 153, 153));
		
		mInfo.girl.setBackgroundResource(R.drawable.gender_right_blue);
		mInfo.girl.setTextColor(Color.WHITE);
		
		mInfo.sex = "2";
	}

}
