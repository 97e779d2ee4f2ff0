/*
 * Opens the favourites list from the property-info screen. It records an analytics event, then
 * starts the collection activity for a result with id 1 and a fixed type label, using request code
 * 1.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeakPropertyInfo;
import com.cylara.guanjia.collect.AiCollectByType;
import com.umeng.analytics.MobclickAgent;

/**
 * 进入收藏列表界面
 *
 */
public class AiSpeakToCollectListener implements View.OnClickListener {
	private AiSpeakPropertyInfo mInfo;

	public AiSpeakToCollectListener(AiSpeakPropertyInfo mInfo) {
		this.mInfo = mInfo;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mInfo, "MyMeishiPro", "LookResult");
		Intent intent = new Intent(mInfo, AiCollectByType.class);
		intent.putExtra("id", 1);
		intent.putExtra("type", "最爱的菜");
		mInfo.startActivityForResult(intent, 1);
	}

}
