/*
 * Opens the AiCollect screen from the main screen on click, with no extras and without waiting for
 * a result.
 */
package com.cylara.guanjia.main.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.collect.AiCollect;
import com.cylara.guanjia.main.Main;

public class ToCollectListener implements View.OnClickListener {
	private Main mMain;

	public ToCollectListener(Main mMain) {
		this.mMain = mMain;
	}

	public void onClick(View v) {
		Intent intent = new Intent(mMain, AiCollect.class);
		mMain.startActivity(intent);
	}

}
