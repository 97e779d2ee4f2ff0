/*
 * Opens the Setting screen from the main screen on click, started for a result under request code
 * 1.
 */
package com.cylara.guanjia.main.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.main.Main;
import com.cylara.guanjia.setting.Setting;

public class ToSettingListener implements View.OnClickListener {
	private Main mMain;

	public ToSettingListener(Main mMain) {
		this.mMain = mMain;
	}

	public void onClick(View v) {
		Intent intent = new Intent(mMain, Setting.class);
		mMain.startActivityForResult(intent, 1);
	}

}
