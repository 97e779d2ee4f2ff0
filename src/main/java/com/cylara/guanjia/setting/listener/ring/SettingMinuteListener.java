/*
 * Wheel listener that copies the MINUTE entry at the wheel's new index into SettingRing's
 * currMinute, which the OK handler later parses and saves.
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
public class SettingMinuteListener implements OnWheelChangedListener {

	private SettingRing mRing;
	
	public SettingMinuteListener(SettingRing ring){
		mRing = ring;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		mRing.currMinute = mRing.MINUTE[newValue];
	}

}
