/*
 * Receives RenRen login results for SharedRenRen. Success posts the share, while an error or
 * either kind of cancel sets flag back to true so the share button works again.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.ai.SharedRenRen;
import com.meltavex.api.connect.android.exception.RenrenAuthError;

/**
 * 人人网授权结果：成功就发新鲜事，失败或取消就允许再点分享。
 */
public class RenrenAuthListener implements com.meltavex.api.connect.android.view.RenrenAuthListener {
	private static final String TAG = "Listener";

	private SharedRenRen mRenRen;

	public RenrenAuthListener(SharedRenRen mRenRen) {
		this.mRenRen = mRenRen;
	}

	public void onComplete(Bundle values) {
		// The text is read when authorization completes, so the user's latest edits are posted;
		// the same text fills two argument slots.
		String text = "" + mRenRen.sharedText.getText();
		mRenRen.SharedRenren(mRenRen.titleName, text, mRenRen.href, mRenRen.photo,
				"我的美食机器人管家", "查看菜谱", mRenRen.href, text);
	}

	public void onRenrenAuthError(RenrenAuthError renrenAuthError) {
		// Only errors show a toast; both cancel paths reset the flag silently.
		Log.i(TAG, "renrenAuthError=" + renrenAuthError.getError() + renrenAuthError.getErrorDescription());
		mRenRen.flag = true;
		Toast.makeText(mRenRen, "验证失败," + renrenAuthError.getErrorDescription(), Toast.LENGTH_SHORT).show();
	}

	public void onCancelLogin() {
		mRenRen.flag = true;
	}

	public void onCancelAuth(Bundle values) {
		mRenRen.flag = true;
	}

}
