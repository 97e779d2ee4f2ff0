/*
 * Checks uploading a photo of one's own dish from the recipe page. choose answers the picture
 * chooser as a camera or album app would. For the camera it writes a generated JPEG where the app
 * asked the camera to save; for the album it registers the JPEG under a content URI. It then
 * delivers RESULT_OK to the waiting activity. Native graphics mode lets Bitmap compress and decode
 * real pixel data.
 */
package com.cylara.guanjia.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiShowDishes;
import com.cylara.guanjia.ai.AiUploadMenus;
import com.cylara.guanjia.main.Login;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Uploading my dish, its picture from the camera or the album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadTest {

	/**
	 * Builds an 800 by 600 picture of one solid colour, JPEG-encoded at quality 90. The two
	 * colours used keep camera and album pictures apart.
	 */
	private static byte[] picture(int color) {
		Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** The user picks item of the picture chooser; the host answers as the camera or album app would. */
	private static void choose(Host host, int item) throws Exception {
		Activity menus = host.top();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		// The chooser starts its app through a wrapping intent whose EXTRA_INTENT holds the actual
		// camera or album request.
		IntentForResult asked = shadowOf(menus).getNextStartedActivityForResult();
		Intent app = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		Intent answer = null;
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(app.getAction())) {
			Uri out = app.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// The camera path returns no data intent, so the app must read the file at the
			// EXTRA_OUTPUT URI it chose itself.
			try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
				file.write(picture(Color.rgb(200, 80, 40)));
			}
		} else {
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, app.getData());
			// The album path must ask the external images store. The answer points at a content
			// URI whose stream the shadow content resolver serves.
			answer = new Intent().setData(Uri.parse("content://media/internal/images/media/7"));
			shadowOf(menus.getContentResolver()).registerInputStream(answer.getData(),
					new ByteArrayInputStream(picture(Color.rgb(90, 160, 60))));
		}
		shadowOf(menus).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, answer);
		host.settle();
	}

	@Test
	public void anUploadedDishWithItsPhotoJoinsTheOthers() throws Exception {
		Host host = Recipe.conversation();
		Recipe.open(host, "番茄炒蛋");
		host.click(R.id.upload);
		host.top(AiUploadMenus.class);
		choose(host, 0);
		host.type(R.id.description, "周末做的番茄炒蛋");
		host.click(R.id.send);
		AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
		// Uploads await review, yet the grid opened next must already start with this dish and the
		// signed-in user's name.
		assertEquals("上传成功\n请等待审核后会显示", shadowOf(done).getMessage().toString());
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();

		host.top(AiContent.class);
		host.click(R.id.img_content);
		AiShowDishes grid = host.top(AiShowDishes.class);
		assertEquals("周末做的番茄炒蛋", grid.list.get(0).getDescr());
		assertEquals("小厨", grid.list.get(0).getUserName());
	}

	@Test
	public void theAlbumIsTheUsersAndAnUnreadablePickKeepsAPictureThatCanBeDrawn() throws Exception {
		Host host = Recipe.conversation();
		Recipe.open(host, "番茄炒蛋");
		host.click(R.id.upload);
		choose(host, 1);
		host.click(R.id.pic);
		Activity menus = host.top();
		// Item 1 is the album. The picked file does not exist, so the decode cannot succeed, and
		// the image view must still hold a bitmap that is not recycled.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		shadowOf(menus).callOnActivityResult(shadowOf(menus).getNextStartedActivityForResult().requestCode,
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(menus.getCacheDir(), "gone.jpg"))));
		host.settle();
		ImageView pic = menus.findViewById(R.id.pic);
		assertFalse(((BitmapDrawable) pic.getDrawable()).getBitmap().isRecycled());
	}

	@Test
	public void uploadWantsTextAPictureAndASignedInUser() throws Exception {
		Host host = Recipe.conversation();
		Recipe.open(host, "番茄炒蛋");
		host.click(R.id.upload);
		// Item 2 of the chooser yields no picture. The send checks then run in order: text first,
		// then picture, then sign-in.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		host.click(R.id.send);
		assertEquals("内容不能为空", Host.toast());
		host.type(R.id.description, "第二次做");
		host.click(R.id.send);
		assertEquals("图片不能为空", Host.toast());

		host.click(R.id.pic);
		choose(host, 1);
		assertNotNull(((ImageView) host.top().findViewById(R.id.pic)).getDrawable());
		// Clearing the stored e-mail leaves the user signed out, so the send must open Login.
		Host.prefs().putValue("useremail", "");
		host.click(R.id.send);
		assertEquals("您还未登录，请先登录", Host.toast());
		host.top(Login.class);
	}
}
