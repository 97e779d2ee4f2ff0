/*
 * Wheel listener that copies the HOUR entry at the wheel's new index into SettingRing's currHour,
 * which the OK handler later parses as an integer.
 */
package com.cylara.guanjia.setting.listener.ring;

import com.cylara.guanjia.diet.pickview.widget.OnWheelChangedListener;
import com.cylara.guanjia.diet.pickview.widget.WheelView;
import com.cylara.guanjia.setting.SettingRing;

/**
 * 设置
 * 
 * @see SettingRing
 */
public class SettingHourListener implements OnWheelChangedListener {

	private SettingRing mRing;
	
	public SettingHourListener(SettingRing ring){
		mRing = ring;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		mRing.currHour = mRing.HOUR[newValue];
	}

}
