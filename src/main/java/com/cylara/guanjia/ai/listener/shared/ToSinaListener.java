/*
 * Opens the Sina Weibo share page for a result, using the common share intent from
 * ToQQListener.sharedIntent.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.view.View;

import com.cylara.guanjia.ai.AiContentSharedDialog;
import com.cylara.guanjia.ai.SharedSina;

/**
 * 分享到新浪微博
 */
public class ToSinaListener implements View.OnClickListener {

	private AiContentSharedDialog mDialog;

	public ToSinaListener(AiContentSharedDialog mDialog) {
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		mDialog.startActivityForResult(ToQQListener.sharedIntent(mDialog, SharedSina.class), 1);
	}

}
