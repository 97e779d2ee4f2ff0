/*
 * Exercises each action of the recipe page's more dialog, reached through Recipe.page: reading the
 * recipe aloud, a countdown timer backed by AlarmManager and a notification, the browser,
 * feedback, upload and favourites. The timer state lives in the stored preference alarmsetted,
 * which the timer tests read and preset.
 */
package com.cylara.guanjia.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiContentMoreDialog;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.AiUploadMenus;
import com.cylara.guanjia.collect.AiCollect;
import com.iflytek.ui.SynthesizerDialog;
import com.umeng.fb.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The recipe page's "more" dialog. */
@RunWith(RobolectricTestRunner.class)
public class MoreDialogTest {

	/**
	 * Each test starts here, with the dialog on top of a fresh Host over the recipe page.
	 */
	private static Host more() {
		return Recipe.page(R.id.more, AiContentMoreDialog.class);
	}

	@Test
	public void readAloudShowsTheRecipeUntilPlayedThenCloses() {
		Host host = more();
		host.top().findViewById(R.id.play_text).performClick();

		Dialog tts = ShadowDialog.getLatestDialog();
		assertTrue(tts instanceof SynthesizerDialog && tts.isShowing());
		// The synthesizer dialog shows the recipe text being read. Once the host settles, playback
		// ends, the dialog closes and the recipe page is on top again.
		assertTrue(Host.texts(tts.getWindow().getDecorView()).contains("红烧肉。主料：猪肉。"));
		host.settle();
		assertFalse(tts.isShowing());
		host.top(AiContent.class);
	}

	@Test
	public void timerSetsAnAlarmWhoseNotificationOpensTheApp() {
		Host host = more();
		host.click(R.id.timer);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime(0, 30) picks zero hours and thirty minutes, which the toast reports as thirty
		// minutes from now.
		picker.updateTime(0, 30);
		picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("时间设定在30分钟之后", Host.toast());
		assertEquals("true", Host.prefs().getValue("alarmsetted"));
		host.top(AiContent.class);

		AlarmManager alarms = (AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE);
		try {
			// Sending the scheduled alarm's PendingIntent plays the time running out. It must
			// reset alarmsetted to false and post a notification under the app-name string id, and
			// that notification's tap intent carries the search extra and opens the conversation.
			shadowOf(alarms).getNextScheduledAlarm().operation.send();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		host.settle();
		assertEquals("false", Host.prefs().getValue("alarmsetted"));
		NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(R.string.app_name);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("时间", tap.getStringExtra("search"));
		host.open(tap);
		host.top(AiSpeak.class);
	}

	@Test
	public void timerAlreadySetOffersToCancelIt() {
		// Preset so the timer button finds a countdown already running and offers to cancel it
		// instead of showing the picker.
		Host.prefs().putValue("alarmsetted", "true");
		Host host = more();
		host.click(R.id.timer);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("已设定倒计时"));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("倒计时已取消", Host.toast());
		assertEquals("false", Host.prefs().getValue("alarmsetted"));
	}

	@Test
	public void browserAndFeedbackOpenTheirScreens() {
		Host host = more();
		host.click(R.id.viewbyweb);
		Intent web = host.started();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.cookbook.example/show.php?id=" + Recipe.ID, web.getDataString());
		host.top(AiContent.class);

		host.click(R.id.more);
		host.click(R.id.feedback);
		host.top(FeedbackActivity.class);
	}

	@Test
	public void uploadAndFavouritesOpenTheirScreens() {
		Host host = more();
		host.click(R.id.upload);
		assertEquals(Recipe.ID, host.top(AiUploadMenus.class).id);
		// Going back returns to the recipe page, so more can be opened again for the favourites.
		host.back();

		host.click(R.id.more);
		host.click(R.id.to_collect);
		host.top(AiCollect.class);
	}
}
