/*
 * Stand-in for the iflytek MSC SDK's logger: writes to logcat only.
 */
package com.iflytek.msc.sys;

import android.util.Log;

public class Logger {

	private static final String TAG = "MSC";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
