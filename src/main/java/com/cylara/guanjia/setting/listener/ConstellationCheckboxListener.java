/*
 * Reacts to the constellation-service check box on Setting. It records an analytics event,
 * increments Setting's cflag counter and stores the new state as "true" or "false" under
 * "con_open". It then turns the "con" alarm on or off and shows or hides the subscription row and
 * its divider to match.
 */
package com.cylara.guanjia.setting.listener;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.cylara.guanjia.setting.Setting;
import com.umeng.analytics.MobclickAgent;

/**
 * 开通星座服务CheckBox事件监听
 * 
 * 
 */
public class ConstellationCheckboxListener implements CompoundButton.OnCheckedChangeListener {

	private static final String TAG = "Listener";

	private Setting mSetting;

	public ConstellationCheckboxListener(Setting setting) {
		mSetting = setting;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		MobclickAgent.onEvent(mSetting, "Setting", "Xingzuo");

		mSetting.cflag++;

		mSetting.helper.putValue("con_open", isChecked + "");
		// The alarm is started or cancelled only when "con_notice" is not exactly the empty
		// string.
		String txt = mSetting.helper.getValue("con_notice");

		Log.i(TAG, "txt" + txt);

		if (isChecked) {
			if (!"".equals(txt)) {
				mSetting.startAlarmClock("con", true);
			}
			mSetting.subscribeCon.setVisibility(View.VISIBLE);
			mSetting.conLine.setVisibility(View.VISIBLE);
		} else {
			if (!"".equals(txt)) {

				mSetting.cancelAlamClock(true, "con");

			}
			mSetting.subscribeCon.setVisibility(View.GONE);
			mSetting.conLine.setVisibility(View.GONE);
		}

	}

}
