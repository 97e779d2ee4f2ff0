/*
 * Closes a share page when its back button is pressed. The static close helper is also used by the
 * RenRen and Sina back buttons and by a successful Sina share.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylara.guanjia.ai.SharedQQ;

/**
 * 关闭腾讯微博分享页
 */
public class QQBackListener implements View.OnClickListener {

	private SharedQQ mQq;

	public QQBackListener(SharedQQ mQq) {
		this.mQq = mQq;
	}

	@Override
	public void onClick(View v) {
		close(mQq);
	}

	/**
	 * 先收起键盘，再关闭分享页（分享页关闭时都返回 1）。
	 */
	static void close(Activity shared) {
		// The window token comes from the focused view, so the keyboard is only hidden when some
		// view has focus.
		if (shared.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) shared.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(shared.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		shared.finish();
	}

}
