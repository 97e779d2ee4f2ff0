/*
 * Opens the RenRen share page for a result, with the same extras the QQ and Sina pages receive,
 * built by ToQQListener.sharedIntent.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.view.View;

import com.cylara.guanjia.ai.AiContentSharedDialog;
import com.cylara.guanjia.ai.SharedRenRen;

/**
 * 分享到人人网
 */
public class ToRenRenListener implements View.OnClickListener {

	private AiContentSharedDialog mDialog;

	public ToRenRenListener(AiContentSharedDialog mDialog) {
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		mDialog.startActivityForResult(ToQQListener.sharedIntent(mDialog, SharedRenRen.class), 1);
	}

}
