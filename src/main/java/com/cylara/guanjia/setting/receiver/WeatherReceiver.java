/*
 * Posts a weather notification whenever its broadcast arrives. Tapping it opens Logo with the
 * fixed search term "天气", which is also stored under "search" in the "house" preferences.
 * initNotification prepares the notification and manager fields that onReceive then completes, so
 * it must run first.
 */
package com.cylara.guanjia.setting.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.main.Logo;

/**
 * 天气接收器
 * 
 * 
 */
public class WeatherReceiver extends BroadcastReceiver {
	private SharedPreferencesHelper helper;

	private static final String TAG = "Receiver";

	private Notification notification;
	private NotificationManager manager;

	private void initNotification(Context context) {
		// 定义Notification的各种属性
		notification = new Notification(R.drawable.icon_alarm, "伊特通知-天气",
				System.currentTimeMillis());
		// 设置声音和震动
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Auto-cancel removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 加载notificationrow.xml通知栏布局
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.notificationrow);

		PendingIntent contentItent = PendingIntent.getActivity(context, 0,
				new Intent(), 0);
		notification.contentIntent = contentItent;
		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

	}

	@Override
	public void onReceive(Context context, Intent arg1) {
		Log.i(TAG, "执行通知");
		helper = new SharedPreferencesHelper(context, "house");
		initNotification(context);
		Intent intentTo = new Intent(context, Logo.class);

		helper.putValue("search", "天气");
		helper.putValue("search", "天气");
		// The timestamp action keeps each intent distinct for PendingIntent matching, and
		// FLAG_UPDATE_CURRENT would in any case refresh the extras of a matching one.
		intentTo.setAction(String.valueOf(System.currentTimeMillis()));
		intentTo.putExtra("search", "天气");
		// 点击通知时打开Logo并带上搜索内容
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intentTo, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.icon = R.drawable.icon_launcher;
		notification.setLatestEventInfo(context, "伊特通知-天气",
				"查看今天的天气", pendingIntent);
		// A fixed tag and id, so each new weather notification replaces the one still showing
		// instead of stacking.
		manager.notify("天气", R.string.app_name_wea, notification);
	}

}
