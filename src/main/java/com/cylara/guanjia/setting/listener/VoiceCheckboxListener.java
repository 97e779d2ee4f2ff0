/*
 * Saves the voice switch as the string "true" or "false" under "role_open", then shows or hides
 * the Setting rows tied to it: toSettingVoice and roleLine become VISIBLE when checked and GONE
 * when unchecked.
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.cylara.guanjia.setting.Setting;
import com.umeng.analytics.MobclickAgent;

public class VoiceCheckboxListener implements OnCheckedChangeListener{
	private Setting mSetting = null;
	public VoiceCheckboxListener(Setting setting){
		mSetting = setting;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MobclickAgent.onEvent(mSetting, "Setting", "Yuyin");
		mSetting.helper.putValue("role_open", isChecked+"");
		if(isChecked){
			mSetting.toSettingVoice.setVisibility(View.VISIBLE);
			mSetting.roleLine.setVisibility(View.VISIBLE);
		}
		else{
			// GONE rather than INVISIBLE takes the rows out of the layout, so no blank gap is
			// left.
			mSetting.toSettingVoice.setVisibility(View.GONE);
			mSetting.roleLine.setVisibility(View.GONE);
		}
	}

}
