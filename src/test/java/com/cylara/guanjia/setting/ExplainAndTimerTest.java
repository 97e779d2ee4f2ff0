/*
 * Drives two screens that an intent opens directly, with no launch or sign-in first. The
 * explanation screen is opened with a "param" extra and, once the user is through, must finish and
 * hand that same extra back, which answered checks. The countdown picker reads a stored
 * "alarmtimer" value when it opens. With none it only toasts and sets no alarm; with one it
 * schedules an alarm to AlarmClockReceiver at once. Its stop, start and close buttons then cancel,
 * reschedule and finish it.
 */
package com.cylara.guanjia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiIsJieShuo;
import com.cylara.guanjia.ai.AiNeedJieShuo;
import com.cylara.guanjia.ai.AiTimerPickerDialog;
import com.cylara.guanjia.ai.receiver.AlarmClockReceiver;
import com.cylara.guanjia.diet.pickview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The screens only an intent starts: the first-use explanations and the countdown picker. */
@RunWith(RobolectricTestRunner.class)
public class ExplainAndTimerTest {

	/**
	 * Checks that the screen has finished with result code 2 and that its result carries the same
	 * "param" it was opened with.
	 */
	private static void answered(Activity screen, String param) {
		assertTrue(screen.isFinishing());
		assertEquals(2, shadowOf(screen).getResultCode());
		assertEquals(param, shadowOf(screen).getResultIntent().getStringExtra("param"));
	}

	@Test
	public void theExplanationsAnswerWithTheirFeature() {
		Host host = new Host().open(new Intent(Host.app(), AiIsJieShuo.class).putExtra("param", "choose"));
		AiIsJieShuo ask = host.top(AiIsJieShuo.class);
		assertTrue(host.texts().contains("主人，您首次使用“智能选菜” 功能，是否需要我给您做解说呢？"));
		host.click(R.id.need);
		host.top(AiNeedJieShuo.class);
		assertTrue(host.texts().contains("主人，智能选菜能将多种食材任意搭配组合，您家中的各种食材就交给我吧！"));
		// Starting from the explanation also ends the asking screen below it, which is why
		// answered is checked on ask and not on the explanation screen.
		host.click(R.id.start_using);
		answered(ask, "choose");

		host.open(new Intent(Host.app(), AiIsJieShuo.class).putExtra("param", "buy"));
		ask = host.top(AiIsJieShuo.class);
		// With "buy", this button answers straight from the asking screen without opening the
		// explanation.
		host.click(R.id.debian_package);
		answered(ask, "buy");
	}

	@Test
	public void theCountdownPickerSetsAndCancelsItsAlarm() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
		Host host = new Host().open(new Intent(Host.app(), AiTimerPickerDialog.class));
		// With no stored time, the picker only toasts and leaves the alarm list empty.
		assertEquals("请选择倒计时时间", ShadowToast.getTextOfLatestToast());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		host.click(R.id.close);

		// "0:5:30" is read as 0 hours, 5 minutes and 30 seconds, as the next toast shows.
		Host.prefs().putValue("alarmtimer", "0:5:30");
		// This is taken before opening so the alarm can be compared with it: 5 × 60 + 30 = 330 s,
		// so 330000 ms later, within 5 s for the time the screen takes to open.
		long opened = System.currentTimeMillis();
		host.open(new Intent(Host.app(), AiTimerPickerDialog.class));
		host.top(AiTimerPickerDialog.class);
		assertEquals("时间设定在5分钟30秒之后", ShadowToast.getTextOfLatestToast());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmClockReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(Math.abs(alarm.triggerAtTime - opened - 330000) < 5000);
		assertEquals("正在计时", Host.prefs().getValue("starting"));

		host.click(R.id.stop);
		assertEquals("倒计时已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		((WheelView) host.top().findViewById(R.id.hour)).setCurrentItem(1);
		// Only the hour wheel moved to item 1, so the minute and second wheels still hold 5 and 30
		// from the stored value, giving 1 h 5 min 30 s.
		host.click(R.id.start);
		assertEquals("时间设定在1小时5分钟30秒之后", ShadowToast.getTextOfLatestToast());
		assertEquals("true", Host.prefs().getValue("alarmsetted"));
		// After stop emptied the list, starting again leaves just the one new alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());
		host.click(R.id.close);
		// Closing finishes the picker and leaves the host with no screen.
		assertTrue(host.top() == null);
	}
}
