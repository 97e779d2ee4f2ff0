/*
 * Stand-in for the Renren SDK's entry point. No network: authorize always succeeds, and the
 * session (token and uid) is kept in the SDK's own preferences, so every Renren object of the app
 * sees an earlier log-in until clearValues. The uid is the same for every log-in of this app,
 * the token changes with the time.
 */
package com.meltavex.api.connect.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.api.connect.android.exception.RenrenException;
import com.meltavex.api.connect.android.users.UserInfo;
import com.meltavex.api.connect.android.users.UsersGetInfoRequestParam;
import com.meltavex.api.connect.android.users.UsersGetInfoResponseBean;
import com.meltavex.api.connect.android.view.RenrenAuthListener;

import java.util.ArrayList;

public class Renren {

	private static final String PREFS = "renren_sdk_session";
	private static final String KEY_TOKEN = "access_token";
	private static final String KEY_UID = "uid";
	private static final String HEAD_HOST = "http://img.cookbook.example/head/renren_";

	private String apiKey;
	private String appId;
	private SharedPreferences session;

	public Renren(String apiKey, String secret, String appId, Context context) {
		this.apiKey = apiKey;
		this.appId = appId;
		init(context);
	}

	public void init(Context context) {
		session = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void authorize(Activity activity, final RenrenAuthListener listener) {
		final String token = appId + "." + Long.toHexString(System.currentTimeMillis());
		long uid = ((apiKey + activity.getPackageName()).hashCode() & 0x7fffffffL) + 100000000L;
		session.edit().putString(KEY_TOKEN, token).putLong(KEY_UID, uid).commit();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Bundle values = new Bundle();
				values.putString(KEY_TOKEN, token);
				listener.onComplete(values);
			}
		});
	}

	public boolean isSessionKeyValid() {
		return getAccessToken() != null;
	}

	public String getAccessToken() {
		return session.getString(KEY_TOKEN, null);
	}

	public long getCurrentUid() {
		return session.getLong(KEY_UID, 0);
	}

	public void clearValues(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * Answers from the session: each uid gets a name and head image made from it.
	 */
	public UsersGetInfoResponseBean getUsersInfo(UsersGetInfoRequestParam param) throws RenrenException {
		if (!isSessionKeyValid())
			throw new RenrenException("会话已失效，请重新登录");
		ArrayList<UserInfo> users = new ArrayList<UserInfo>();
		for (String uid : param.getUids())
			users.add(new UserInfo("人人用户" + uid, HEAD_HOST + uid + ".png"));
		return new UsersGetInfoResponseBean(users);
	}
}
