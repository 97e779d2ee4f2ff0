/*
 * Stand-in for the iflytek MSC SDK's app descriptor: adds the package name and version.
 */
package com.iflytek.msc.sys;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.iflytek.params.ParamMap;

public class AppInfo {

	public static void collect(ParamMap params, Context context) {
		params.put("app.pkg", context.getPackageName());
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			params.put("app.ver", info.versionName);
		} catch (Exception e) {
			Logger.log("app version unknown");
		}
	}
}
