/*
 * On click, records the "Ptest" analytics event through MobclickAgent, then opens AiSpeakEleven
 * for a result under request code 1 with an empty "data" extra.
 */
package com.cylara.guanjia.main.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeakEleven;
import com.cylara.guanjia.ai.AiStartTest;
import com.umeng.analytics.MobclickAgent;

public class ToTestListener implements View.OnClickListener {
	private com.cylara.guanjia.ai.AiStartTest mMain;

	public ToTestListener(AiStartTest mMain) {
		this.mMain = mMain;
	}

	public void onClick(View v) {
		MobclickAgent.onEvent(mMain, "Ptest");
		Intent intent = new Intent(mMain, AiSpeakEleven.class);
		intent.putExtra("data", "");
		mMain.startActivityForResult(intent, 1);
	}

}
