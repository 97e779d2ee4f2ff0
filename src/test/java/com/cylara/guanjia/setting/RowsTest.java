/*
 * Walks the rows of the settings screens for a signed-in account: binding and unbinding three
 * social accounts, the guide that leads back to the conversation, about and feedback, and the
 * paged list of recommended apps with its download and install. unbind taps a row and confirms its
 * question dialog. started steps the main looper one task at a time until a screen with a given
 * action starts, noting along the way whether a given notification was posted. The download test
 * deletes the apk file first, because its second round depends on that file existing.
 */
package com.cylara.guanjia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.software.SoftWareRecommend;
import com.umeng.fb.FeedbackActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Binding the accounts, the guide, about, feedback and the recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {

	/** Taps a row and confirms the dialog it asks. */
	private static void unbind(Host host, int row, String question) {
		// tap does not wait for the app to settle, so the confirmation dialog is still the latest
		// alert dialog when it is read.
		Reach.tap(host, row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, shadowOf(dialog).getMessage());
		// press idles the main looper afterwards, so the unbinding has taken effect before the
		// next row is tapped.
		Reach.press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void accountsAreBoundAndUnbound() {
		Host host = Reach.launchAs("setter@example.com");
		Reach.settingFromMain(host);
		host.click(R.id.to_binding);
		host.top(SettingBinding.class);
		assertTrue(host.texts().contains("腾讯QQ | 未绑定 | 新浪微博 | 未绑定 | 人人网 | 未绑定"));

		host.click(R.id.binding_qq);
		host.click(R.id.binding_sina);
		host.click(R.id.binding_renren);
		assertTrue(host.texts().contains("腾讯QQ | 已绑定 | 新浪微博 | 已绑定 | 人人网 | 已绑定"));
		assertFalse("".equals(Host.prefs().getValue("qqOpenId")));

		unbind(host, R.id.binding_qq, "是否解除腾讯微博绑定状态？");
		unbind(host, R.id.binding_sina, "解除新浪微博绑定状态？");
		unbind(host, R.id.binding_renren, "是否解除人人绑定状态？");
		assertTrue(host.texts().contains("腾讯QQ | 未绑定 | 新浪微博 | 未绑定 | 人人网 | 未绑定"));
		// Joining the two values checks both at once: only two empty strings give "".
		assertEquals("", Host.prefs().getValue("qqAccessToken") + Host.prefs().getValue("token"));
	}

	@Test
	public void theGuideStartsAWalkThroughInTheConversation() {
		Host host = Reach.launchAs("setter@example.com");
		Reach.menu(host, "设置", Setting.class);
		host.click(R.id.to_ogame);
		host.top(SettingOgame.class);
		Reach.tap(host, R.id.radio_help);
		assertTrue(host.texts().contains("在“功能引导”里选一项"));
		Reach.tap(host, R.id.radio_news);
		// SettingOgame shows its tabs as child activities. After the news tab is tapped, its
		// current one is SettingOgameNews, whose button is clicked directly.
		SettingOgameNews news = (SettingOgameNews) host.top(SettingOgame.class).getCurrentActivity();
		news.findViewById(R.id.today_eat).performClick();
		host.settle();
		host.top(AiSpeak.class);
		// a walk-through runs on timers
		host.until(() -> host.texts().contains("我想知道今天吃什么"));
	}

	/**
	 * Runs the main looper one message at a time until the app starts that system screen (the
	 * host's list of started screens keeps them latest first).
	 */
	private static Intent started(String action, int notice, boolean[] noticed) throws InterruptedException {
		// Drains the record of started screens first, so only a screen started after this call can
		// match and an earlier view intent is not returned.
		while (shadowOf(Host.app()).getNextStartedActivity() != null) {
		}
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Gives up after eight seconds of wall-clock time and fails with the action named.
		for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end;) {
			if (looper.isIdle()) {
				// When nothing is queued, a short sleep leaves time for work on other threads to
				// post to the main looper.
				Thread.sleep(5);
			} else {
				looper.runOneTask();
				// This is ORed in after every task, so the flag stays set even if the notification
				// is gone by the time the screen starts.
				noticed[0] |= shadowOf(manager).getNotification(notice) != null;
			}
			Intent next = shadowOf(Host.app()).getNextStartedActivity();
			if (next != null && action.equals(next.getAction())) {
				return next;
			}
		}
		throw new AssertionError("nothing started " + action);
	}

	@Test
	public void aboutFeedbackAndTheRecommendedAppsPageByPage() throws Exception {
		// Removed first so the first tap really downloads; the second round relies on the file
		// then being present.
		File apk = new File("/sdcard/guanjia/905.apk");
		apk.delete();
		Host host = Reach.launchAs("setter@example.com");
		Reach.settingFromMain(host);
		host.click(R.id.about);
		assertTrue(host.top(SettingAbout.class).findViewById(R.id.setting_about).isShown());
		host.click(R.id.back);
		host.click(R.id.feedback);
		host.top(FeedbackActivity.class);
		host.back();

		host.click(R.id.recommend);
		SoftWareRecommend soft = host.top(SoftWareRecommend.class);
		ListView list = soft.getListView();
		// getCount includes the footer view, so the first page holds 11 apps and the footer sits
		// at position 11.
		assertEquals(12, list.getCount());
		assertTrue(host.texts().contains("天天食谱 | 每天一道家常菜，步骤图文并茂。"));
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Tapping the first app opens no new dialog, unlike the app at position 5 below.
		assertSame(before, ShadowDialog.getLatestDialog());
		list.performItemClick(soft.footview, 11, 11);
		host.settle();
		// The next page brings the list to 12 apps, which with the footer gives 13.
		assertEquals(13, list.getCount());
		assertEquals(12, soft.list.size());

		list.performItemClick(null, 5, 5);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("给您的拿手菜拍出好照片。", shadowOf(ask).getMessage());
		boolean[] noticed = { false };
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = started(Intent.ACTION_VIEW, 905, noticed);
		// The install screen is a view intent for the downloaded file with the package-archive
		// type, and the download's notification must have shown before it.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(noticed[0]);
		assertEquals("正在下载请稍候……", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// settle lets the download finish writing, after which the file holds 150 × 1024 = 153600
		// bytes.
		host.settle();
		assertEquals(150 * 1024, apk.length());

		list.performItemClick(null, 5, 5);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		started(Intent.ACTION_VIEW, 905, noticed);
		// The file now exists, so the app toasts that it was downloaded already and still starts
		// the install view.
		assertEquals("您已下载过该应用", ShadowToast.getTextOfLatestToast());
	}
}
