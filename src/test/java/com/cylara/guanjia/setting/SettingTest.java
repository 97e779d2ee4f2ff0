/*
 * Covers the settings screen's switches, log-out and the notice-time screen, and what the daily
 * alarms do when they fire. Each check reads the alarms through the shadow AlarmManager; alarm
 * finds the single repeating alarm aimed at a receiver and checks its local hour and minute. The
 * notice times start from the weather_notice and con_notice values that Reach.launchAs stores, so
 * both notices first ring at 10:00. Firing the alarms posts notifications whose tap intent opens
 * the conversation with a search word.
 */
package com.cylara.guanjia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.diet.pickview.widget.WheelView;
import com.cylara.guanjia.main.Loading;
import com.cylara.guanjia.setting.receiver.ConstellationReceiver;
import com.cylara.guanjia.setting.receiver.WeatherReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Settings screen, its switches and log-out; the notice times and daily notifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
	}

	/** The daily alarm set for that receiver (the only one for it), checked to ring at that time. */
	private static ScheduledAlarm alarm(Class<?> receiver, int hour, int minute) {
		// Stays null if no alarm targets the receiver, and reading its time then fails the test.
		ScheduledAlarm found = null;
		for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
				// A second alarm for the same receiver fails here.
				assertTrue(found == null);
				found = alarm;
			}
		}
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(found.triggerAtTime);
		// The hour and minute are joined without padding, so ten o'clock reads "10:0" and half
		// past seven "7:30".
		assertEquals(hour + ":" + minute, at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
		// The alarm repeats once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, found.interval);
		return found;
	}

	@Test
	public void switchesSetTheDailyAlarmsAndLogOutClearsTheAccount() {
		Host host = Reach.launchAs("setter@example.com");
		Setting setting = Reach.settingFromMain(host);

		Reach.tap(host, R.id.open_role);
		// The first tap turns the role off, stored as "false", and hides the voice row; the second
		// brings the row back.
		assertEquals("false", Host.prefs().getValue("role_open"));
		assertEquals(View.GONE, setting.toSettingVoice.getVisibility());
		Reach.tap(host, R.id.open_role);
		assertEquals(View.VISIBLE, setting.toSettingVoice.getVisibility());

		Reach.tap(host, R.id.weather);
		// The time in the toast comes from the stored weather_notice.
		assertEquals("天气通知已开启，每天10:00提醒您", ShadowToast.getTextOfLatestToast());
		alarm(WeatherReceiver.class, 10, 0);
		assertEquals(View.VISIBLE, setting.subscribeWea.getVisibility());
		Reach.tap(host, R.id.weather);
		assertEquals("天气通知已关闭", ShadowToast.getTextOfLatestToast());
		// Turning weather off cancels its alarm, and no other alarm is left.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals(View.GONE, setting.subscribeWea.getVisibility());

		Reach.tap(host, R.id.open_constellation);
		assertEquals("星座通知已开启，每天10:00提醒您", ShadowToast.getTextOfLatestToast());
		alarm(ConstellationReceiver.class, 10, 0);
		// The constellation row shows the stored sign and time.
		assertTrue(host.texts().contains("金牛座 | 10:00"));

		host.click(R.id.logout);
		assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", Host.prefs().getValue("useremail"));
		// Log-out clears the stored email and ends on Loading; at waits for that screen, which can
		// open after a delay.
		host.at(Loading.class);
	}

	@Test
	public void theNoticeTimesReachTheAlarmsWhoseNotificationsAskTheQuestion() {
		Host host = Reach.launchAs("setter@example.com");
		Reach.menu(host, "设置", Setting.class);
		Reach.tap(host, R.id.weather);
		host.click(R.id.subscribe_wea);
		SettingRing ring = host.top(SettingRing.class);
		// Opened from the weather row, the screen hides the constellation wheel.
		assertEquals(View.GONE, ring.findViewById(R.id.constellation).getVisibility());
		((WheelView) ring.findViewById(R.id.hour)).setCurrentItem(7);
		((WheelView) ring.findViewById(R.id.minutes)).setCurrentItem(30);
		host.click(R.id.ok);
		assertEquals("设置的通知时间为：7:30", ShadowToast.getTextOfLatestToast());
		host.top(Setting.class);
		// The settings row pads the hour to two digits, 07:30, unlike the toast.
		assertTrue(host.texts().contains("07:30"));

		Reach.tap(host, R.id.open_constellation);
		host.click(R.id.subscribe_con);
		ring = host.top(SettingRing.class);
		((WheelView) ring.findViewById(R.id.constellation)).setCurrentItem(2);
		((WheelView) ring.findViewById(R.id.hour)).setCurrentItem(21);
		host.click(R.id.ok);
		host.top(Setting.class);
		// Item 2 of the sign wheel is 双子座; the minute wheel was not moved and gives 00.
		assertTrue(host.texts().contains("双子座 | 21:00"));

		// The constellation alarm rings at 21:00 and the weather alarm at 7:30, matching the
		// picked times.
		alarms().fireAlarm(alarm(ConstellationReceiver.class, 21, 0));
		alarms().fireAlarm(alarm(WeatherReceiver.class, 7, 30));
		host.settle();
		// Notifications are looked up by tag and id: the sign or 天气 as the tag, and the app-name
		// string resource as the id.
		Notification notice = notifications().getNotification("双子座", R.string.app_name_con);
		assertEquals("双子座", shadowOf(notice.contentIntent).getSavedIntent().getStringExtra("search"));
		notice = notifications().getNotification("天气", R.string.app_name_wea);
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals("天气", tap.getStringExtra("search"));
		// Opening the weather notification's intent shows 天气 in the conversation.
		host.open(tap);
		host.top(AiSpeak.class);
		assertTrue(host.texts().contains("天气"));
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE));
	}
}
