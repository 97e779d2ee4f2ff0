/*
 * Closes the Sina Weibo share page through the shared keyboard-hiding close helper.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.view.View;

import com.cylara.guanjia.ai.SharedSina;

/**
 * 关闭新浪微博分享页
 */
public class SinaBackListener implements View.OnClickListener {

	private SharedSina mSina;

	public SinaBackListener(SharedSina mSina) {
		this.mSina = mSina;
	}

	@Override
	public void onClick(View v) {
		QQBackListener.close(mSina);
	}

}
