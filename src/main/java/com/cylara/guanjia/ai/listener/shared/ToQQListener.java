/*
 * Opens the Tencent Weibo share page for a result. sharedIntent builds the intent that all three
 * share buttons use.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiContentSharedDialog;
import com.cylara.guanjia.ai.SharedQQ;

/**
 * 分享到腾讯微博
 */
public class ToQQListener implements View.OnClickListener {

	private AiContentSharedDialog mDialog;

	public ToQQListener(AiContentSharedDialog mDialog) {
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		mDialog.startActivityForResult(sharedIntent(mDialog, SharedQQ.class), 1);
	}

	/**
	 * 三个分享页读同样的附加值；链接带上菜谱 id。分享页关闭时返回 1，分享对话框随之关闭。
	 */
	static Intent sharedIntent(AiContentSharedDialog mDialog, Class<?> cls) {
		Intent intent = new Intent(mDialog, cls);
		intent.putExtra("title", mDialog.title);
		intent.putExtra("photo", mDialog.titlepic);
		intent.putExtra("newphoto", mDialog.newphoto);
		// Example: an href ending in /show with meishi_id 42 becomes /show?id=42.
		intent.putExtra("href", mDialog.href + "?id=" + mDialog.meishi_id);
		return intent;
	}

}
