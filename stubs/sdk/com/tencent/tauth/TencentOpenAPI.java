/*
 * Stand-in for the Tencent open API calls. No network: each call answers through its Callback on
 * a background thread. The openid is made from the token, the user info from the openid, and a
 * share succeeds whenever there is a token.
 */
package com.tencent.tauth;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.bean.UserInfo;
import com.tencent.tauth.http.Callback;

public class TencentOpenAPI {

	private static final String ICON_HOST = "http://img.cookbook.example/head/";

	public static void openid(final String accessToken, final Callback callback) {
		answer(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(accessToken)) {
					callback.onFail(-1, "access token is empty");
					return;
				}
				callback.onSuccess(new OpenId(String.format("%08X", accessToken.hashCode())));
			}
		});
	}

	public static void userInfo(String accessToken, String appId, final String openId, final Callback callback) {
		answer(new Runnable() {
			public void run() {
				callback.onSuccess(new UserInfo("QQ用户" + openId, ICON_HOST + openId + ".png"));
			}
		});
	}

	public static void addShare(final String accessToken, String appId, String openId, final Bundle params,
			final Callback callback) {
		answer(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(accessToken)) {
					callback.onFail(-1, "access token is empty");
					return;
				}
				callback.onSuccess("{\"ret\":0,\"title\":\"" + params.getString("title") + "\"}");
			}
		});
	}

	private static void answer(Runnable work) {
		new Thread(work).start();
	}
}
