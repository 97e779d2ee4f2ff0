/*
 * When the confirm view is tapped, it returns the chosen city to whoever started the
 * DietChooseCity screen. If no city was selected, it uses the first entry of currCity instead. It
 * then closes the screen.
 */
package com.cylara.guanjia.diet.listener.choosecity;

import android.util.Log;
import android.view.View;

import com.cylara.guanjia.diet.DietChooseCity;

/**
 * 选择城市事件监听器
 */
public class DietChooseCityConfirmListener implements View.OnClickListener {

	private static final String TAG = "Listener";
	
	private DietChooseCity mCity;
	public DietChooseCityConfirmListener(DietChooseCity city)
	{
		mCity = city;
	}
	@Override
	public void onClick(View v) {
		// 确定所选择的城市，未选择时使用当前城市
		if((mCity.selCity == null || "".equals(mCity.selCity)))
		{
			Log.i(TAG, "currCity" + mCity.currCity[0]);
			mCity.selCity = mCity.currCity[0];
		}
		// Result code 1 with the extra "city" is what the starting activity receives through
		// onActivityResult.
		mCity.setResult(1, mCity.getIntent().putExtra("city", mCity.selCity));
		mCity.finish();
	}

}
