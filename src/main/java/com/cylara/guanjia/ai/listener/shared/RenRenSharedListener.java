/*
 * Starts the RenRen share by logging in. The flag field on SharedRenRen stops a second tap from
 * starting another login while one is pending.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.view.View;

import com.cylara.guanjia.ai.SharedRenRen;

/**
 * 分享到人人网：先登录授权，RenrenAuthListener 授权成功后发新鲜事。
 */
public class RenRenSharedListener implements View.OnClickListener {

	private SharedRenRen mRenRen;

	public RenRenSharedListener(SharedRenRen mRenRen) {
		this.mRenRen = mRenRen;
	}

	@Override
	public void onClick(View v) {
		// flag 为 false 时正在分享，不重复提交；失败或取消后会恢复为 true
		if (mRenRen.flag) {
			mRenRen.flag = false;
			mRenRen.LoginRenren();
		}
	}

}
