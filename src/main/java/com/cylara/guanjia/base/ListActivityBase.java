/*
 * Base for list screens: it creates the "house" preferences helper on create, reports resume and
 * pause to the Umeng analytics agent, and gives the screen width and height through
 * ActivityBase.metrics.
 */
package com.cylara.guanjia.base;

import android.app.ListActivity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

/**
 * 列表界面的基类，与 ActivityBase 相同的 helper、屏幕尺寸和友盟统计
 */
public class ListActivityBase extends ListActivity {
	/** "house" 偏好设置，在子类的 onCreate 代码之前创建 */
	public SharedPreferencesHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses must call super.onCreate before they use helper, or it is still null.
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
		return ActivityBase.metrics(this).widthPixels;
	}

	// 获取手机高度
	public int gethigh() {
		return ActivityBase.metrics(this).heightPixels;
	}
}
