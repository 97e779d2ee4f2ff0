/*
 * Confirm handler for the SettingRing screen. It parses the chosen hour and minute, works out the
 * next time that hour and minute occur, saves the chosen values through the screen's helper, shows
 * a toast and closes the screen. The saved key and value layout depend on param: "wea" and "con"
 * each have their own layout, and any other param saves nothing.
 */
package com.cylara.guanjia.setting.listener.ring;

import android.app.AlarmManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.setting.SettingRing;

import java.util.Calendar;

/**
 * 设置
 * 
 * @see SettingRing
 */
public class SettingRingOkListener implements View.OnClickListener {

	private static final String TAG = "Listener";
	
	private SettingRing mRing;
	
	private Calendar c = Calendar.getInstance();
	
	public SettingRingOkListener(SettingRing ring){
		mRing = ring;
	}
	
	@Override
	public void onClick(View v) {
		int currHour = Integer.parseInt(mRing.currHour);
		int currMinute = Integer.parseInt(mRing.currMinute);
		
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		int mHour = now.get(Calendar.HOUR_OF_DAY);
		int mMinute = now.get(Calendar.MINUTE);
		
		c.setTimeInMillis(System.currentTimeMillis());
		c.set(Calendar.HOUR_OF_DAY, currHour);
		c.set(Calendar.MINUTE, currMinute);
		c.set(Calendar.SECOND, 50);
		c.set(Calendar.MILLISECOND, 0);
		Log.i(TAG, "c="+c.getTimeInMillis());
		// If the chosen time is still ahead today, the calendar stays on today; otherwise one day
		// is added. For example, at 14:30 a choice of 14:20 adds INTERVAL_DAY, while 14:45 stays
		// on today.
		if(mHour < currHour){
			c.setTimeInMillis(c.getTimeInMillis());
		}else if(mHour == currHour){
			if(mMinute <= currMinute){
				c.setTimeInMillis(c.getTimeInMillis());
			}else{
				c.setTimeInMillis(c.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
				Log.i(TAG, "--"+AlarmManager.INTERVAL_DAY);
			}
		}else{
			c.setTimeInMillis(c.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
			Log.i(TAG, "--"+AlarmManager.INTERVAL_DAY);
		}
		
		if ("wea".equals(mRing.param)) {
			String value = mRing.currRing + ";" + mRing.currHour + ";"
					+ mRing.currMinute;
			Log.i(TAG, "value" + value + "wea");
			mRing.helper.putValue("weather_notice", value);
		} else if ("con".equals(mRing.param)) {
			String value = mRing.currRing + ";" + mRing.currConstellation + ";"
					+ mRing.currHour + ";" + mRing.currMinute;
			Log.i(TAG, "value" + value + "con");
			mRing.helper.putValue("con_notice", value);
		}
		
		// An hour of 0 is printed as nothing before the colon.
		String text = "设置的通知时间为："
			+ (currHour == 0 ? "" : currHour) + ":"
			+ mRing.currMinute;
		Toast.makeText(mRing, text, Toast.LENGTH_LONG).show();
		
		mRing.finish();
	}

}
