/*
 * Closes the RenRen share page through the same keyboard-hiding close helper the QQ page uses.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.view.View;

import com.cylara.guanjia.ai.SharedRenRen;

/**
 * 关闭人人网分享页
 */
public class RenRenBackListener implements View.OnClickListener {

	private SharedRenRen mRenRen;

	public RenRenBackListener(SharedRenRen mRenRen) {
		this.mRenRen = mRenRen;
	}

	@Override
	public void onClick(View v) {
		QQBackListener.close(mRenRen);
	}

}
