/*
 * Stand-in for the Umeng feedback service: opens the stand-in's own feedback screen
 * (FeedbackActivity), with a back button once setGoBackButtonVisible was called.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UMFeedbackService {

	private static boolean goBackButtonVisible = false;

	public static void setGoBackButtonVisible() {
		goBackButtonVisible = true;
	}

	public static void openUmengFeedbackSDK(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		intent.putExtra(FeedbackActivity.EXTRA_GO_BACK, goBackButtonVisible);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
