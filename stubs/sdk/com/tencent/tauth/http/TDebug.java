/*
 * Stand-in for the Tencent open API's debug message: logs it and shows it as a toast (call it on
 * the main thread).
 */
package com.tencent.tauth.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class TDebug {

	public static void msg(String msg, Context context) {
		Log.i("TDebug", msg);
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
