/*
 * Wraps one private SharedPreferences file for string reads, writes and a full clear.
 */
package com.cylara.guanjia.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置的读写
 */
public class SharedPreferencesHelper {
	private SharedPreferences sp;

	public SharedPreferencesHelper(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** 取值，没有该键时返回 "" */
	public String getValue(String key) {
		return sp.getString(key, "");
	}

	public void putValue(String key, String value) {
		// commit writes synchronously, so the value is stored when putValue returns, and the
		// calling thread waits for it.
		sp.edit().putString(key, value).commit();
	}

	/** 清空整个文件 */
	public void deleteValue() {
		sp.edit().clear().commit();
	}
}
