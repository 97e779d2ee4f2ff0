/*
 * Base for list adapters that supplies fixed item lookups and two network checks. Subclasses can
 * call the checks to choose between network and local images.
 */
package com.cylara.guanjia.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.BaseAdapter;

import com.cylara.guanjia.Consts;

/**
 * 列表适配器基类：判断网络状态，决定是否加载网络图片
 */
public abstract class AdapterBase extends BaseAdapter {

	/** 默认不按位置取数据（GridViewAdapter 用 super.getItem） */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * 判断wifi是否可用
	 */
	public boolean isWifiActive(Context icontext) {
		return DBTask.isWifiActive(icontext);
	}

	/**
	 * 判断3G或者2g网络状态，Consts.CHECK2OR3 为 true 时手机网络不算
	 */
	public boolean Check3Gor2GState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// getNetworkInfo gives null on a device with no mobile network type, and that case counts
		// as no mobile connection.
		if (mobileInfo == null) {
			return false;
		}
		NetworkInfo.State mobile = mobileInfo.getState();
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			// A connecting network counts like a connected one. When CHECK2OR3 is true this
			// returns false here too, the same as having no connection.
			return !Consts.CHECK2OR3;
		}
		return false;
	}
}
