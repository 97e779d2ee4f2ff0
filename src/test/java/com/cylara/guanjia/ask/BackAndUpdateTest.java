/*
 * Drives the conversation screen through its back paths and its update offer, with Host clicking,
 * pressing back and reading the top screen, and Robolectric shadows reaching the dialogs and
 * toasts. The first test goes to Main and back, then confirms the exit dialog and checks the exit
 * flag, the emptied shared list and the finishing screen. The second accepts the update offer,
 * follows the download to the installer intent, then launches again to take the already-downloaded
 * path.
 */
package com.cylara.guanjia.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.main.Main;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Back to Main and the exit dialog, the update check, download and installer. */
@RunWith(RobolectricTestRunner.class)
public class BackAndUpdateTest {

	@Test
	public void backGoesToMainAndBackAgainAsksBeforeExiting() {
		Host host = Ask.start(true);
		AiSpeak speak = host.top(AiSpeak.class);
		host.click(R.id.back);
		host.top(Main.class);
		host.click(R.id.back);
		// Checks identity, not just class: the screen from before the trip to Main must come back,
		// not a new copy.
		assertTrue(host.top() == speak);
		assertTrue(speak.isBack);

		host.back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出程序？", ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(exit)).getMessage());
		// Pressing back only raises the dialog; the screen stays on top until the positive button
		// is pressed.
		assertTrue(host.top() == speak);
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertTrue(Consts.isProgramExit);
		assertTrue(AiSpeak.list.isEmpty());
		assertTrue(speak.isFinishing());
	}

	@Test
	public void newerVersionDownloadsWithProgressThenOpensTheInstaller() {
		File apk = new File("/sdcard/guanjia/guanjia1.1.apk");
		// Deleting first makes the download itself run; a leftover file would send the first
		// launch down the already-downloaded path.
		apk.delete();
		Host host = Ask.start(true);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = org.robolectric.shadow.api.Shadow.extract(offer);
		assertEquals("发现版本更新，是否通过网络下载并安装更新？", shadow.getTitle());
		assertEquals("新增“智能组菜”功能\n优化语音识别速度\n修复若干问题", shadow.getMessage());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = host.started();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		// The file must exceed 64 * 1024 = 65536 bytes, so an empty or cut-off download fails
		// here.
		assertTrue(apk.length() > 64 * 1024);

		// Second launch with the file still on disk: accepting the offer reopens the installer on
		// the same path and shows a toast instead of downloading.
		host.launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(apk.getPath(), host.started().getData().getPath());
		assertEquals("您已下载过该应用", ShadowToast.getTextOfLatestToast());
		// Removes the file so later runs start from the download path again.
		apk.delete();
	}
}
