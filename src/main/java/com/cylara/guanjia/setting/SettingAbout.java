/*
 * About screen showing a static layout with a back button, whose background is reapplied from the
 * chosen skin each time it resumes.
 */
package com.cylara.guanjia.setting;

import android.os.Bundle;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;

/**
 * 设置-关于我们
 *
 */
public class SettingAbout extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.setting_about);

		// Back only closes the screen; no result is set.
		this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SettingAbout.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 背景换肤，没有设置过时用默认背景
		findViewById(R.id.setting_about).setBackgroundDrawable(
				new SettingActivityBg().settingBg(this, getwidth(), gethigh()));
	}
}
