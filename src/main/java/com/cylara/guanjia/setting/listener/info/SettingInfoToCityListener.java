/*
 * Click handler that opens DietChooseCity with request code 3, passing the current city text under
 * the extra "city". It then clears the screen's shared flag, so further taps do nothing while that
 * flag stays false.
 */
package com.cylara.guanjia.setting.listener.info;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.diet.DietChooseCity;
import com.cylara.guanjia.setting.SettingInfo;

/**
 * 选择城市
 * 
 * @see SettingInfo
 */
public class SettingInfoToCityListener implements View.OnClickListener {

	private SettingInfo mInfo;
	
	public SettingInfoToCityListener(SettingInfo info){
		mInfo = info;
	}
	
	@Override
	public void onClick(View v) {
		// 选择城市
		if (mInfo.flag) {
			Intent intent = new Intent(mInfo, DietChooseCity.class);
			intent.putExtra("city",
					"" + mInfo.tvCity.getText());
			mInfo.startActivityForResult(intent, 3);
			mInfo.flag = false;
		}
	}

}
