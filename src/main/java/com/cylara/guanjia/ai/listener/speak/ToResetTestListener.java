/*
 * Restarts the test from the property-info screen. It records an analytics event, stores a
 * non-empty "aijoke" value, and starts the test activity for a result with a "reset" extra and
 * request code 1.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeakEleven;
import com.cylara.guanjia.ai.AiSpeakPropertyInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * 重新测试点击事件
 *
 */
public class ToResetTestListener implements View.OnClickListener {
	private AiSpeakPropertyInfo mInfo;

	public ToResetTestListener(AiSpeakPropertyInfo mInfo) {
		this.mInfo = mInfo;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mInfo, "MyMeishiPro", "ReTest");
		mInfo.helper.putValue("aijoke", "嘻嘻");
		Intent intent = new Intent(mInfo, AiSpeakEleven.class);
		intent.putExtra("reset", "reset");
		mInfo.startActivityForResult(intent, 1);
	}

}
