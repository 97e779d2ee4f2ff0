/*
 * Shares to Tencent Weibo from the SharedQQ page. If QQ credentials are stored, the upload starts
 * at once; otherwise the auth page opens, and the share continues elsewhere after authorization.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.SharedQQ;
import com.cylara.guanjia.ai.util.UploadPicUtil;
import com.tencent.tauth.TAuthView;

/**
 * 分享到腾讯微博：已授权就直接分享，否则先授权，AuthReceiver 收到授权结果后再分享。
 */
public class QQSharedListener implements View.OnClickListener {

	/**
	 * Redirect address handed to the auth page as its callback.
	 */
	private static final String CALLBACK = "tencentauth://auth.qq.com";

	private SharedQQ mQq;

	public QQSharedListener(SharedQQ mQq) {
		this.mQq = mQq;
	}

	@Override
	public void onClick(View v) {
		// AuthReceiver 分享的是 title，先换成用户改过的文字
		mQq.title = "" + mQq.sharedText.getText();
		String token = mQq.helper.getValue("qqAccessToken");
		String openId = mQq.helper.getValue("qqOpenId");
		// Both the token and the openId must be non-empty. If either is missing, the user goes
		// through authorization again.
		if (token != null && !"".equals(token) && openId != null && !"".equals(openId)) {
			UploadPicUtil.uploadPic(mQq, mQq.title, mQq.titleName, mQq.photo, mQq.href);
		} else {
			Intent intent = new Intent(mQq, TAuthView.class);
			intent.putExtra("client_id", "YOUR_QQ_APP_ID");
			intent.putExtra("scope", "add_share");
			intent.putExtra("target", "_self");
			intent.putExtra("callback", CALLBACK);
			mQq.startActivity(intent);
		}
	}

}
