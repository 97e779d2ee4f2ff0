/*
 * Stand-in for the Sina Weibo SDK's entry point (one per process). No network: authorize always
 * succeeds and answers on the main thread with a token made from the app key and the time, and
 * the uid of the Weibo user (the same one for every log-in of this app);
 * request "posts" and answers with a small JSON text made from the status. Before
 * authorisation the access token is an empty one.
 */
package com.cylara.guanjia.diet.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Weibo {

	public static String SERVER = "http://api.weibo.example/2/";

	private static final String TAG = "Weibo";
	private static final String EXPIRES_IN = "86400";

	private static Weibo instance;

	private String appKey = "";
	private String redirectUrl;
	private AccessToken accessToken = new AccessToken("", "");

	private Weibo() {
	}

	public static synchronized Weibo getInstance() {
		if (instance == null)
			instance = new Weibo();
		return instance;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		this.appKey = appKey;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void authorize(final Activity activity, final WeiboDialogListener listener) {
		final String token = "2." + Integer.toHexString(appKey.hashCode()) + Long.toHexString(System.currentTimeMillis());
		Log.i(TAG, "authorised, redirect to " + redirectUrl);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Bundle values = new Bundle();
				values.putString("access_token", token);
				values.putString("expires_in", EXPIRES_IN);
				values.putString("uid", String.valueOf((appKey + activity.getPackageName()).hashCode() & 0x7fffffffL));
				listener.onComplete(values);
			}
		});
	}

	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public String request(Context context, String url, WeiboParameters params, String httpMethod, Token token)
			throws WeiboException {
		if (token == null || token.getToken() == null || token.getToken().length() == 0)
			throw new WeiboException("未授权");
		String status = params.getValue("status");
		String text = status == null ? "" : status.replace("\\", "\\\\").replace("\"", "\\\"");
		Log.i(TAG, httpMethod + " " + url);
		return "{\"id\":" + System.currentTimeMillis() + ",\"text\":\"" + text + "\"}";
	}

	public void clearValues(Context context) {
		accessToken = new AccessToken("", "");
	}
}
