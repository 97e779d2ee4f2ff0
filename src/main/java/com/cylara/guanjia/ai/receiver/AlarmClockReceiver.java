/*
 * Handles an alarm broadcast. It marks the stored alarm as no longer set, plays a bundled sound
 * once, and posts a status-bar notification whose tap opens the Logo activity with a "search"
 * extra. onReceive calls initNotification first. That call builds the Notification and fetches the
 * NotificationManager into fields that onReceive then fills in and uses.
 */
package com.cylara.guanjia.ai.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.main.Logo;

/**
 * This class works as Receiver.
 * When the alarmclock trigger the method will run.
 * 
 * Here just play a piece of music as notify
 * 
 * @see android.app.AlarmManager
 * 
 */
public class AlarmClockReceiver extends BroadcastReceiver {

	private final static String TAG = "Receiver";
	/**
	 * Both are set by initNotification on each broadcast and read by onReceive right after, so
	 * they only hold valid values once that call has run.
	 */
	private Notification notification;
	private NotificationManager manager;
	private SharedPreferencesHelper helper = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "alarm clock received!");
		helper = new SharedPreferencesHelper(context, "house");
		// Clears the "alarmsetted" flag in the "house" preferences as soon as the alarm fires, so
		// it reads "false" even if playback or the notification step fails later.
		helper.putValue("alarmsetted", "false");

		MediaPlayer player = MediaPlayer.create(context, R.raw.life);
		// MediaPlayer.create returns null when the resource cannot be prepared; the alarm then
		// goes on silently and only the notification is posted.
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Frees the player after one full playback; no other reference to it is kept,
					// so this listener is what releases it.
					mp.release();
				}
			});
			player.start();
		}

		initNotification(context);
		// 设定一个PendingIntent对象
		Intent it = new Intent(context, Logo.class);
		it.putExtra("search", "时间");
		PendingIntent pi = PendingIntent.getActivity(context, 0, it, 0);
		notification.icon = R.drawable.icon_launcher;
		notification.setLatestEventInfo(context, "伊特提示",
				"时间到了，快去看看咱的菜吧！", pi);
		// 把Notification传递给NotificationManager
		manager.notify(R.string.app_name, notification);
	}

	/**
	 * 初始化Notification
	 */
	private void initNotification(Context context) {
		notification = new Notification(R.drawable.icon_alarm, "管家AI通知", // 这里的第二个参数是在通知栏显示的内容
				System.currentTimeMillis());
		// 通知的默认参数 DEFAULT_SOUND, DEFAULT_VIBRATE, DEFAULT_LIGHTS.
		// 如果要全部采用默认值, 用 DEFAULT_ALL.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// FLAG_AUTO_CANCEL removes the notification from the status bar once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 设置通知的事件消息
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.notificationrow);
		notification.contentView = contentView;
		View layout = LayoutInflater.from(context).inflate(
				R.layout.notificationrow, null);
		TextView t = (TextView) layout
				.findViewById(R.id.notiprogressstate);
		t.setText("管家AI的星座！");
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(), 0);
		notification.contentIntent = contentIntent;
		// 获取NotificationManager实例
		manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
