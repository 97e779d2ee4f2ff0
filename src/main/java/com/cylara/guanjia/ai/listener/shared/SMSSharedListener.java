/*
 * Opens the device messaging app with the recipe content pre-filled as the message body.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cylara.guanjia.ai.AiContentSharedDialog;

/**
 * 用短信发送菜谱
 */
public class SMSSharedListener implements View.OnClickListener {

	private AiContentSharedDialog mDialog;

	public SMSSharedListener(AiContentSharedDialog mDialog) {
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		// 打开短信编辑，收件人由用户填
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", mDialog.sendContent);
		mDialog.startActivity(intent);
	}

}
