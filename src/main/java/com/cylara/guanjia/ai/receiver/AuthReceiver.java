/*
 * Receives the result of a QQ authorization. On success it stores the access token, asks the QQ
 * open API for the user's open id, and saves that id. It then uploads the picture described by the
 * SharedQQ activity's title, titleName, photo and href fields. The SharedQQ passed to the
 * constructor supplies the preferences context and runs each callback result on its UI thread.
 */
package com.cylara.guanjia.ai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cylara.guanjia.ai.SharedQQ;
import com.cylara.guanjia.ai.util.UploadPicUtil;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.tencent.tauth.TencentOpenAPI;
import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.http.Callback;
import com.tencent.tauth.http.TDebug;

/**
 * This class works as Receiver.
 * When the auth result is broadcast the method will run.
 * 
 * Here is just for auth to QQ platform
 * 
 */
public class AuthReceiver extends BroadcastReceiver {

	private SharedQQ mQq;
	private final static String TAG = "Receiver";
	private String mAccessToken;
	/**
	 * Static, so every instance shares the helper created by the most recent constructor call.
	 */
	private static SharedPreferencesHelper helper = null;

	public AuthReceiver(SharedQQ mQq) {
		this.mQq = mQq;

		helper = new SharedPreferencesHelper(mQq, "house");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle b = intent.getExtras();
		// 判断auth是否成功
		String access_token = b.getString("access_token");
		String expires_in = b.getString("expires_in");
		String ret = b.getString("error");
		String desc = b.getString("error_description");
		Log.i(TAG, String.format("expires_in:%s", expires_in));

		// access_token and error are checked independently; a bundle carrying neither only logs
		// expires_in.
		if (access_token != null) {
			mAccessToken = access_token;
			helper.putValue("qqAccessToken", mAccessToken);
			Log.i(TAG, "access_token received");

			// The open id arrives through a callback, and both outcomes are posted to the
			// activity's UI thread before they touch it.
			TencentOpenAPI.openid(access_token, new Callback() {
				@Override
				public void onSuccess(final Object obj) {
					mQq.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// 获取用户的open id
							String openid = ((OpenId) obj).getOpenId();
							Log.i(TAG, "openId=" + openid);
							// The open id is saved before the upload starts, so it stays stored
							// even if the upload fails.
							helper.putValue("qqOpenId", openid);

							// 上传图片分享
							UploadPicUtil.uploadPic(mQq, mQq.title,
									mQq.titleName, mQq.photo, mQq.href);
						}
					});
				}

				@Override
				public void onFail(int ret, final String msg) {
					mQq.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Shows the failure message; the error code ret is not used.
							TDebug.msg(msg, mQq.getApplicationContext());
						}
					});
				}
			});
		}
		if (ret != null) {
			Log.i(TAG, "获取access token失败" + "\n错误码: " + ret + "\n错误信息: " + desc);

		}

	}
}
