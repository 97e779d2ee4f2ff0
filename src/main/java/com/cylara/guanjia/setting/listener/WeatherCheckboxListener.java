/*
 * Handles the weather switch in Setting by logging an analytics event, counting the change in
 * mSetting.wflag, storing the state under "weather_open" and toggling subscribeWea and weaLine. It
 * also starts or cancels the "wea" alarm, but only when the stored "weather_notice" value is not
 * empty.
 */
package com.cylara.guanjia.setting.listener;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.cylara.guanjia.setting.Setting;
import com.umeng.analytics.MobclickAgent;

public class WeatherCheckboxListener implements OnCheckedChangeListener{
	private Setting mSetting = null;
	private static final String TAG = "Listener";

	public WeatherCheckboxListener(Setting setting){
		mSetting = setting;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MobclickAgent.onEvent(mSetting, "Setting", "Tianqi");
		mSetting.wflag++;
		mSetting.helper.putValue("weather_open", isChecked+"");
		String txt = mSetting.helper.getValue("weather_notice");
		Log.i(TAG,"txt"+txt);
		if(isChecked){
			// An empty notice skips the alarm; a null value is not equal to "" and so still starts
			// it.
			if(!"".equals(txt))
				mSetting.startAlarmClock("wea",true);
			mSetting.subscribeWea.setVisibility(View.VISIBLE);
			mSetting.weaLine.setVisibility(View.VISIBLE);

		}else{
			if(!"".equals(txt))
				mSetting.cancelAlamClock(true,"wea");
			mSetting.subscribeWea.setVisibility(View.GONE);
			mSetting.weaLine.setVisibility(View.GONE);
		}
	}

}
