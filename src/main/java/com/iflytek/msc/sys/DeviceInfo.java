/*
 * Gathers device, telephony, Wi-Fi and system-property values into one ParamMap that is built once
 * and then served from a static cache. getDeviceParams runs loadDeviceInfo under the class lock
 * until a load succeeds. loadDeviceInfo fills the map step by step and finally merges in values
 * that readSystemProps parses from getprop output using the propertyKeys table.
 */
package com.iflytek.msc.sys;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.iflytek.params.ParamMap;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
	/**
	 * Each pair is {key written to the result, Android system property read from getprop}. A value
	 * is copied only when that property appears in the output.
	 */
	private static String[][] propertyKeys = { { "os.manufact", "ro.product.manufacturer" },
			{ "os.model", "ro.product.model" },
			{ "os.product", "ro.product.name" },
			{ "os.version", "ro.build.version.release" }, // android版本号
			{ "os.rom", "ro.product.version" }, // android ROM版本号
			{ "os.cpu", "ro.product.cpu.abi" },
			{ "os.cpu2", "ro.product.cpu.abi2" },
			{ "os.processor", "ro.product.processor" }, // cpu信息
			{ "os.ram", "ro.product.ram" }, // 内存
			{ "os.display", "ro.product.display_resolution" },
			{ "os.serialno", "ro.serialno" },
			{ "os.imei", "ro.gsm.imei" },
			// phone properties
			{ "net.type", "gsm.network.type" }, // 网络类型
			{ "net.operator", "gsm.operator.alpha" }, // 运营商
			{ "net.simtype", "gsm.sim.types" }, // SIM卡类型
			{ "net.roaming", "gsm.operator.isroaming" }, // 漫游
			{ "net.apn", "ril.pdn.profile" },
			{ "net.dns1", "net.dns1" }, // DNS
			{ "net.dns2", "net.dns2" }, // DNS
			{ "net.gprs", "net.gprs.data.connected" }, // GPRS
			{ "net.wifi", "wlan.driver.status" }, // WiFi
	};

	private static ParamMap cachedParams = new ParamMap();
	/**
	 * Set true only after loadDeviceInfo finishes every step; a failed load leaves it false, so
	 * the next getDeviceParams call retries.
	 */
	private static boolean loaded = false;

	/**
	 * Synchronized so concurrent first callers load only once. Callers receive the shared cached
	 * map itself, which after a failed load may hold only the entries added before the failure.
	 */
	public synchronized static ParamMap getDeviceParams(Context mContext) {
		if (!loaded)
			loadDeviceInfo(mContext);
		return cachedParams;
	}

	public static ParamMap readSystemProps(Context mContext, String[][] keys) {
		ParamMap params = new ParamMap();
		try {
			Process process = Runtime.getRuntime().exec("getprop");
			InputStream inputStream = process.getInputStream();
			// Only the first read of up to 20 KB is parsed; output that this single read does not
			// return is ignored.
			int max = 20 * 1024;
			byte[] buffer = new byte[max];
			int count = inputStream.read(buffer, 0, max);
			String output = new String(buffer, 0, count, "utf-8");
			String[] lines = output.split("\n");
			Map<String, String> props = new HashMap<String, String>();

			for (int i = 0; i < lines.length; ++i) {
				// Strips spaces and square brackets, so "[gsm.operator.alpha]: [A B]" becomes
				// "gsm.operator.alpha:AB", splitting into that key and "AB". Text after a second
				// colon in a value is dropped, and lines without a colon are skipped.
				String line = lines[i].replaceAll("[ \\u005B\\u005D]", "");
				String[] cells = line.split(":");
				if ((cells == null) || (cells.length < 2)) {
					continue;
				}
				props.put(cells[0], cells[1]);
			}

			for (int i = 0; i < keys.length; ++i)
				if (props.containsKey(keys[i][1]))
					params.put(keys[i][0], props.get(keys[i][1]));

			inputStream.close();
			process.destroy();
		} catch (Exception e) {
			// Any exception here, such as exec failing or the read returning -1, is printed, and
			// the map is returned empty because the key mapping had not run.
			e.printStackTrace();
		}

		return params;
	}

	private static void loadDeviceInfo(Context mContext) {
		try {
			long sp = 0L;
			sp = System.currentTimeMillis();
			// Cleared first so a retry after a failed load starts without stale entries.
			cachedParams.clear();

			cachedParams.put("os.system", "Android");
			// AppInfo.collect runs only when the SDK level parses as above 3.
			if (Integer.parseInt(Build.VERSION.SDK) > 3) {
				AppInfo.collect(cachedParams, mContext);
				Logger.log("get app time = " + (System.currentTimeMillis() - sp));
			}

			sp = System.currentTimeMillis();
			DisplayMetrics mDisplay = mContext.getResources().getDisplayMetrics();
			cachedParams.put("os.resolution", mDisplay.widthPixels + "*" + mDisplay.heightPixels);
			Logger.log("get dms time = " + (System.currentTimeMillis() - sp));

			sp = System.currentTimeMillis();
			// "phone" and "wifi" are the service names behind Context.TELEPHONY_SERVICE and
			// Context.WIFI_SERVICE.
			TelephonyManager tManager = (TelephonyManager) mContext.getSystemService("phone");
			cachedParams.put("os.imei", tManager.getDeviceId());
			cachedParams.put("os.imsi", tManager.getSubscriberId());
			Logger.log("get dvc time = " + (System.currentTimeMillis() - sp));

			sp = System.currentTimeMillis();
			WifiManager wManager = (WifiManager) mContext.getSystemService("wifi");
			WifiInfo wInfo = wManager.getConnectionInfo();

			String mac = wInfo.getMacAddress();
			cachedParams.put("net.mac", mac);
			Logger.log("get mac time = " + (System.currentTimeMillis() - sp));

			sp = System.currentTimeMillis();
			// Merged last, so an ro.gsm.imei property overwrites the os.imei value taken from
			// TelephonyManager above.
			cachedParams.putAll(readSystemProps(mContext, propertyKeys));
			Logger.log("get prop time = " + (System.currentTimeMillis() - sp));

			loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("Failed to get prop Info");
			loaded = false;
		}
	}
}
