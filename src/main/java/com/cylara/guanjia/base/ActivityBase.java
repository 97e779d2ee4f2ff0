/*
 * Base activity for shared screen setup: it opens the "house" preferences in onCreate and reports
 * resume and pause to the analytics agent. It also offers helpers for screen size, density scaling
 * and network state.
 */
package com.cylara.guanjia.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.umeng.analytics.MobclickAgent;

/**
 * 所有界面的基类：偏好设置 helper、屏幕尺寸、网络状态、友盟统计
 */
public class ActivityBase extends Activity {
	/** "house" 偏好设置，在子类的 onCreate 代码之前创建 */
	public SharedPreferencesHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, so a subclass must call super.onCreate before it touches
		// helper.
		helper = new SharedPreferencesHelper(this, "house");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 获取手机宽度
	public int getwidth() {
		return metrics(this).widthPixels;
	}

	// 获取手机高度
	public int gethigh() {
		return metrics(this).heightPixels;
	}

	/** 整个屏幕的像素尺寸，ListActivityBase 也用它 */
	static DisplayMetrics metrics(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Metrics come from the default display, so the result is the whole screen's size.
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics;
	}

	/**
	 * 按屏幕密度换算，四舍五入
	 */
	public int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Multiplies by density and adds 0.5 before truncating; for example, 11 at density 1.5
		// gives 16.5 + 0.5 = 17.
		return (int) (pxValue * scale + 0.5f);
	}

	/**
	 * 判断wifi是否可用
	 */
	public boolean isWifiActive(Context icontext) {
		return DBTask.isWifiActive(icontext);
	}

	/**
	 * 判断网络是否可用
	 */
	public boolean isNetWork(Context mContext) {
		ConnectivityManager cwjManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager or no active network counts as unavailable.
		return cwjManager != null && cwjManager.getActiveNetworkInfo() != null
				&& cwjManager.getActiveNetworkInfo().isAvailable();
	}
}
