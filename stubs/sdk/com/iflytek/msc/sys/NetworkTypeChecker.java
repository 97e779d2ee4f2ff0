/*
 * Stand-in for the iflytek MSC SDK's network check: 0 = no connection, 1 = Wi-Fi, 2 = mobile.
 */
package com.iflytek.msc.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeChecker {

	private Context context;

	public NetworkTypeChecker(Context context) {
		this.context = context;
	}

	public int getNetworkState() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return 0;
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
