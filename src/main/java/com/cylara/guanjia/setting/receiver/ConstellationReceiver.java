/*
 * Posts a horoscope notification when its broadcast fires, taking the search term from the stored
 * "con_notice" preference. initNotification builds the notification and looks up the
 * NotificationManager into fields. onReceive must call it first, because it then sets the icon,
 * text and click intent on that same object. Tapping the notification opens Logo with the term as
 * the "search" extra, and the term is also written to the "search" preference.
 */
package com.cylara.guanjia.setting.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.main.Logo;

public class ConstellationReceiver extends BroadcastReceiver {//星座通知
	private SharedPreferencesHelper helper;
	private static final String TAG = "Receiver";

	private Notification notification;
	private NotificationManager manager;

	private void initNotification(Context context) {
		// 定义Notification的各种属性
		notification = new Notification(R.drawable.icon_alarm, "伊特通知-星座",
				System.currentTimeMillis());
		// 设置声音和震动
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 加载notificationrow.xml通知栏布局
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.notificationrow);
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.notificationrow, null);
		TextView state = (TextView) layout
				.findViewById(R.id.notiprogressstate);
		state.setText("管家AI的星座！");
		PendingIntent contentItent = PendingIntent.getActivity(context, 0,
				new Intent(), 0);
		notification.contentIntent = contentItent;
		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

	}

	@Override
	public void onReceive(Context context, Intent arg1) {
		helper = new SharedPreferencesHelper(context, "house");
		initNotification(context);

		Intent intentTo = new Intent(context, Logo.class);
		String 	now = helper.getValue("con_notice");
		// con_notice holds semicolon-separated fields with the term second; "a;b" gives arr[1] =
		// "b", and a value with no ';' throws ArrayIndexOutOfBoundsException.
		String[] arr=now.split(";");
		helper.putValue("search", arr[1]);
		// A unique action per call stops PendingIntent.getActivity from matching an earlier
		// intent, which with flags 0 would hand back the old pending intent and its old extras.
		intentTo.setAction(String.valueOf(System.currentTimeMillis()));
		intentTo.putExtra("search", arr[1]);
		// 点击通知时打开Logo并带上搜索内容
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intentTo, 0);
		notification.icon = R.drawable.icon_launcher;
		notification.setLatestEventInfo(context, "伊特通知-星座",
				"查看星座", pendingIntent);

		// The tag is the term and the id is a fixed resource id, so a repeat for the same term
		// replaces the shown notification while different terms stack.
		manager.notify(arr[1], R.string.app_name_con, notification);
	}
}
