/*
 * Wheel listener for the SettingRing screen that copies the constellation at the wheel's new index
 * into currConstellation, where the OK handler reads it; the index must lie within CONSTELLATION.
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
public class SettingConListener implements OnWheelChangedListener {

	private SettingRing mRing;
	
	public SettingConListener(SettingRing ring){
		mRing = ring;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		mRing.currConstellation = mRing.CONSTELLATION[newValue];
	}

}
