/*
 * Opens the AiSpeak screen on click, passing the main screen's isUpdate value as the "isUpdate"
 * extra.
 */
package com.cylara.guanjia.main.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.main.Main;

public class ToAiListener implements View.OnClickListener {

	private Main mMain;

	public ToAiListener(Main mMain) {
		this.mMain = mMain;
	}

	public void onClick(View v) {
		Intent intent = new Intent(mMain, AiSpeak.class);
		intent.putExtra("isUpdate", mMain.isUpdate);
		mMain.startActivity(intent);
	}

}
