/*
 * Logs a Feedback analytics event and opens the Umeng feedback screen with its go-back button made
 * visible. It then finishes the more-options dialog.
 */
package com.cylara.guanjia.ai.listener.more;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiContentMoreDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;

public class ToFeedBackListener implements OnClickListener{
	private AiContentMoreDialog mDialog;
	
	

	public ToFeedBackListener(AiContentMoreDialog mDialog) {
		this.mDialog = mDialog;
	}



	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mDialog, "ContentPage", "Feedback");
		// The button setting is applied before the feedback screen is opened, so that screen
		// starts with it.
		UMFeedbackService.setGoBackButtonVisible();
		UMFeedbackService.openUmengFeedbackSDK(mDialog);
		mDialog.finish();
	}

}
