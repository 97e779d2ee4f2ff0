/*
 * Edits the signed-in user's profile on SettingInfo, saves it through the server, then relaunches
 * so a fresh log-in brings the saved values back into the preferences. The picture helper plays
 * the camera or the photo album. It picks the head row's dialog item and reads the chooser the
 * screen starts for a result. It then writes a PNG where the screen expects it, delivers the
 * answer and returns the bitmap the head ImageView shows. Nickname, sex, birthday, city and head
 * are changed in turn before the save.
 */
package com.cylara.guanjia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.DraftManager;
import com.cylara.guanjia.diet.DietChooseCity;
import com.cylara.guanjia.diet.pickview.widget.WheelView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile: nickname, sex, birthday, city, head picture, saved through the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingInfoTest {

	/**
	 * The head row's dialog item, then what the camera (into the asked file) or the album (a file
	 * URI) answers; returns the head shown.
	 */
	private static Bitmap picture(Host host, int item, boolean camera) throws Exception {
		SettingInfo info = host.top(SettingInfo.class);
		Reach.tap(host, R.id.to_head);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// The screen starts a chooser; the camera or album intent sits inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(info).peekNextStartedActivityForResult().intent;
		Intent asked = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, asked.getAction());
		// The album intent has no output extra; out is only used on the camera path.
		Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = camera ? new File(out.getPath()) : new File(info.getCacheDir(), "album.png");
		try (FileOutputStream stream = new FileOutputStream(file)) {
			// A 300 × 200 PNG is written to the file the answer will point at.
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		shadowOf(info).receiveResult(chooser, Activity.RESULT_OK,
				camera ? null : new Intent().setData(Uri.fromFile(file)));
		// Either way, the screen keeps its picture at the draft picture path.
		assertEquals(DraftManager.getNameOfDraftPicWithAbsolutePath(), info.path);
		return ((BitmapDrawable) ((ImageView) info.findViewById(R.id.head)).getDrawable()).getBitmap();
	}

	@Test
	public void theProfileIsEditedAndSavedThroughTheServer() throws Exception {
		Host host = Reach.launchAs("setter@example.com");
		Reach.settingFromMain(host);
		host.click(R.id.to_setting_info);
		SettingInfo info = host.top(SettingInfo.class);
		assertTrue(host.texts().contains("阿设 | 性别 | 男 | 女 | 生日 | 1992-05-20 | 城市 | 成都"));

		host.type(R.id.nick, " ");
		Reach.tap(host, R.id.ok);
		// A nickname of one space is refused as empty.
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		host.type(R.id.nick, "阿设设");
		Reach.tap(host, R.id.boy);

		// the stored birthday is written with dashes
		Reach.tap(host, R.id.cho_birthday);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The dialog opens on the stored birthday's year, 1992.
		assertEquals(1992, date.getDatePicker().getYear());
		// Months are zero-based here: 3 is April, so the label reads 1990年04月13日 with a two-digit
		// month.
		date.updateDate(1990, 3, 13);
		Reach.press(date, DialogInterface.BUTTON_POSITIVE);
		assertEquals("1990年04月13日", info.tvBirthday.getText() + "");

		// a closed city picker changes nothing, and the row opens it again
		host.click(R.id.home);
		host.click(R.id.close);
		// Closing the picker returns to the same SettingInfo and leaves the city unchanged.
		assertSame(info, host.top());
		assertEquals("成都", info.tvCity.getText() + "");
		host.click(R.id.home);
		DietChooseCity city = host.top(DietChooseCity.class);
		((WheelView) city.findViewById(R.id.country)).setCurrentItem(1);
		((WheelView) city.findViewById(R.id.city)).setCurrentItem(1);
		host.click(R.id.confirm);
		// The second country and the second city give 深圳, and with it the province 广东 that is
		// stored on save.
		assertEquals("深圳", info.tvCity.getText() + "");

		Bitmap photo = picture(host, 0, true);
		// The camera head is the very bitmap the screen holds in mBitmap; the album gives a new
		// one.
		assertSame(info.mBitmap, photo);
		assertNotSame(photo, picture(host, 1, false));
		// an album file that cannot be read leaves a head that can still be drawn
		Reach.tap(host, R.id.to_head);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(info).receiveResult(shadowOf(info).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(info.getCacheDir(), "gone.png"))));
		// A file that does not exist still leaves a drawable head whose bitmap is not recycled.
		assertFalse(((BitmapDrawable) ((ImageView) info.findViewById(R.id.head)).getDrawable()).getBitmap().isRecycled());

		host.click(R.id.ok);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		host.top(Setting.class);
		assertEquals("广东", Host.prefs().getValue("userpro"));
		// saved again unchanged, the province stays
		host.click(R.id.to_setting_info);
		host.click(R.id.ok);
		// Saving without changes keeps the stored province.
		assertEquals("广东", Host.prefs().getValue("userpro"));

		// the next start logs in again: the server gives back what was saved
		host.launch();
		// After the new launch, the server's answer fills the preferences: the sex picked with the
		// boy button comes back as "1", and the birthday is written with dashes, 1990-04-13.
		assertEquals("阿设设 1 1990-04-13 深圳", Host.prefs().getValue("username") + " "
				+ Host.prefs().getValue("usersex") + " " + Host.prefs().getValue("userbir") + " "
				+ Host.prefs().getValue("usercity"));
		// The uploaded head now has a URL on the image host.
		assertTrue(Host.prefs().getValue("userphoto").startsWith("http://img.cookbook.example/head/31-"));
	}
}
