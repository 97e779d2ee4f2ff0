/*
 * Click handler for the boy option on the shared SettingInfo screen: it highlights the boy button
 * in blue with white text, turns the girl button grey, and stores "1" in the screen's sex field.
 */
package com.cylara.guanjia.setting.listener.info;

import android.graphics.Color;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.setting.SettingInfo;

/**
 * 选择男孩
 * 
 * @see SettingInfo
 */
public class SettingInfoBoyListener implements View.OnClickListener {

	private SettingInfo mInfo;
	
	public SettingInfoBoyListener(SettingInfo info){
		mInfo = info;
	}
	
	@Override
	public void onClick(View v) {
		mInfo.boy.setBackgroundResource(R.drawable.gender_left_blue);
		mInfo.boy.setTextColor(Color.WHITE);
		
		mInfo.girl.setBackgroundResource(R.drawable.gender_right);
		mInfo.girl.setTextColor(Color.argb(255, 153, 153, 153));
		
		mInfo.sex = "1";
	}

}
