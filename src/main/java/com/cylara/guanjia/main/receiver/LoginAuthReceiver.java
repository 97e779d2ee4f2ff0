/*
 * Turns a broadcast carrying a QQ sign-in result into an account binding. With an access token, it
 * stores the token, asks Tencent for the openid and then for the user's info, and keeps openId,
 * nickName and pic in fields. The user-info callback sends message 1 to the handler, which starts
 * LoginBindingCallBackTask with those fields, so the fields must be set before that message is
 * sent. An error extra is only logged.
 */
package com.cylara.guanjia.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.main.task.LoginBindingCallBackTask;
import com.tencent.tauth.TencentOpenAPI;
import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.bean.UserInfo;
import com.tencent.tauth.http.Callback;
import com.tencent.tauth.http.TDebug;

public class LoginAuthReceiver extends BroadcastReceiver {
	private ActivityBase mLogin;
	private String mAccessToken;
	private static final String TAG = "Receiver";
	String nickName = "";
	String openId = "";
	String pic = "";
	/**
	 * The handler is created when the receiver is constructed, so it handles messages on that
	 * thread's looper; message 1 is the only case acted on.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// QQ user info is loaded: bind the account
				new LoginBindingCallBackTask(mLogin, mAccessToken, openId,
						nickName, "qzone", pic).execute();
				break;
			default:
				break;
			}
		}
	};

	public LoginAuthReceiver(ActivityBase mLogin) {
		this.mLogin = mLogin;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle exts = intent.getExtras();
		String access_token = exts.getString("access_token");
		String expires_in = exts.getString("expires_in");
		String error_ret = exts.getString("error");
		String error_des = exts.getString("error_description");

		Log.i(TAG, String.format(
				"expires_in:%s",
				new Object[] { expires_in }));

		if (access_token != null) {
			mAccessToken = access_token;
			mLogin.helper.putValue("qqAccessToken", mAccessToken);
			Log.i(TAG, "access_token received");

			// The openid result is applied on the UI thread, and only then is the user-info
			// request made, because that request needs openId.
			TencentOpenAPI.openid(access_token, new Callback() {
				public void onSuccess(final Object obj) {
					mLogin.runOnUiThread(new Runnable() {
						public void run() {
							openId = ((OpenId) obj).getOpenId();
							TencentOpenAPI.userInfo(
									mAccessToken,
									"YOUR_QQ_APP_ID",
									openId,
									new Callback() {

										public void onSuccess(Object obj) {
											nickName = ((UserInfo) obj)
													.getNickName();

											Message msg = new Message();
											msg.what = 1;
											pic = ((UserInfo) obj)
													.getIcon_100();

											handler.sendMessage(msg);

											Log.i(TAG, "openId=" + openId
													+ "url"
													+ ((UserInfo) obj)
															.getIcon_100());
										}

										public void onFail(int arg0,
												String arg1) {
											Log.i(TAG, "error  " + arg1
													+ "code" + arg0);

										}

									});
							// This runs right after the user-info request is issued, not after it
							// answers, so the openid is stored even if that request fails and no
							// binding starts.
							mLogin.helper.putValue("qqOpenId", openId);
						}

					});
				}

				public void onFail(int ret, final String msg) {
					mLogin.runOnUiThread(new Runnable() {
						public void run() {
							TDebug.msg(msg, mLogin.getApplicationContext());
						}
					});

				}
			});

		}

		if (error_ret != null) {
			Log.i(TAG, "获取access token失败\n" + "错误码: " + error_ret + "\n错误信息: "
					+ error_des);
		}
	}

}
