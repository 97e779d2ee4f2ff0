/*
 * Opens the Umeng feedback screen from Setting after logging a "Feedback" analytics event.
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;

import com.cylara.guanjia.setting.Setting;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;

/**
 * 意见反馈事件监听
 * 
 * 
 */
public class ToFeedBackListener implements View.OnClickListener {

	private Setting mSetting;
	
	public ToFeedBackListener(Setting setting){
		mSetting = setting;
	}
	
	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(mSetting, "Setting", "Feedback");

		// The back-button setting is applied before the feedback screen opens, so that screen
		// shows the button.
		UMFeedbackService.setGoBackButtonVisible();
		UMFeedbackService.openUmengFeedbackSDK(mSetting);
	}

}
