/*
 * Opens the app's own email page, filled with the recipe title and content from the share dialog
 * that owns this listener.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiContentSharedDialog;
import com.cylara.guanjia.ai.AiEmail;

/**
 * 用邮件发送菜谱
 */
public class EmailSharedListener implements View.OnClickListener {

	private AiContentSharedDialog mDialog;

	public EmailSharedListener(AiContentSharedDialog mDialog) {
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mDialog, AiEmail.class);
		// 标题作邮件主题，正文是菜谱内容
		intent.putExtra("title", mDialog.title);
		intent.putExtra("text", mDialog.sendContent);
		mDialog.startActivity(intent);
	}

}
