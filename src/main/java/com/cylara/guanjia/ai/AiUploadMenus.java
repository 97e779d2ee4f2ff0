/*
 * Lets the user attach a photo, from the camera or the gallery, plus a description to an upload
 * form whose id and title come from the launching intent. Both sources work through one draft file
 * from DraftManager. The camera writes to it directly. A gallery result is decoded from its URI,
 * rescaled by ModifyPic and written over the draft file. After every result the draft file is
 * decoded again at half size and shown in the preview. The draft is cleared on create and deleted
 * on finish, and the Bitmaps held are recycled on destroy.
 */
package com.cylara.guanjia.ai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.content.PicListener;
import com.cylara.guanjia.ai.listener.content.SubmitListener;
import com.cylara.guanjia.ai.listener.content.UploadMenuBackListener;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.DraftManager;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.PicManager;
import com.cylara.guanjia.setting.util.SettingActivityBg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AiUploadMenus extends ActivityBase {
	public static final String PARAM = "title";
	public static final String PARAM_ID = "id";
	public EditText edtDesc;
	public Bitmap mBitmap = null;
	private ImageView pic = null;
	public String id = "";
	public String title = "";
	private Bitmap bg = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_upload_menus);
		// Starts from an empty draft so an image left from an earlier session is not shown or
		// sent.
		DraftManager.clearDraftPic();
		edtDesc = (EditText) findViewById(R.id.description);
		id = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		Log.i("Activity", "id=" + id);
		pic = (ImageView) findViewById(R.id.pic);
		pic.setOnClickListener(new PicListener(this));
		findViewById(R.id.back).setOnClickListener(
				new UploadMenuBackListener(this));
		findViewById(R.id.send).setOnClickListener(new SubmitListener(this));
		// 弹出选择框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("操作选项");
		final CharSequence[] items = { "拍照", "用户相册", "取消" };

		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0:
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera app needs the target directory to exist before it can write to
					// EXTRA_OUTPUT.
					File path = new File(DraftManager
							.getDraftDirAbsolutePathOnSDCard());
					if (!path.exists())
						path.mkdirs();
					intent.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(DraftManager
									.getDraftDirAbsolutePathOnSDCard(),
									DraftManager.getNameOfDraftPic())));
					startActivityForResult(Intent.createChooser(intent, "拍照"),
							1);
					break;
				case 1:
					startActivityForResult(
							Intent.createChooser(
									getCropImageIntent(MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
									"选择图片"),
							2);
					break;
				default:

				}
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// An OutOfMemoryError while building the background is caught, and bg then stays null,
			// so the layout keeps its default background.
			bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(),
					true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		if (bg != null) {
			findViewById(R.id.ai_upload_menus).setBackgroundDrawable(
					new BitmapDrawable(bg));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both bitmaps are checked for null and for earlier recycling, because either may never
		// have been decoded.
		if (bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
	}

	/**
	 * Builds a gallery pick intent that also carries the draft file as EXTRA_OUTPUT, so the same
	 * decode-from-draft path works when no URI comes back.
	 */
	public Intent getCropImageIntent(Uri picUri) {
		Intent intent = new Intent(Intent.ACTION_PICK, picUri);
		File path = new File(DraftManager.getDraftDirAbsolutePathOnSDCard());
		if (!path.exists())
			path.mkdirs();
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(DraftManager
						.getDraftDirAbsolutePathOnSDCard(), DraftManager
						.getNameOfDraftPic())));
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Uri uri = null;
		Log.i("Activity", "resultCode=" + resultCode + "result_ok=" + RESULT_OK
				+ "requestCode=" + requestCode);
		// Request code 1 is the camera. Every other code, including 2 for the gallery, goes to the
		// else branch.
		if (1 == requestCode) {

			if (data != null) {
				uri = data.getData();
			}
			// The view is detached before recycling so it never draws a recycled bitmap.
			if (mBitmap != null && !mBitmap.isRecycled()) {
				pic.setImageDrawable(null);
				mBitmap.recycle();
			}
			mBitmap = null;

			BitmapFactory.Options opt = new BitmapFactory.Options();
			// inSampleSize 2 halves each dimension, e.g. a 1200×1600 file decodes to 600×800. The
			// URI path decodes without these options, at full size.
			opt.inSampleSize = 2;
			if (uri != null) {
				InputStream in = null;
				try {
					in = getContentResolver().openInputStream(uri);
					mBitmap = BitmapFactory.decodeStream(in);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} finally {
					MyUtils.closeQuietly(in);
				}
				if (mBitmap != null) {
					ModifyPic();
				}
			} else {
				try {
					mBitmap = BitmapFactory.decodeFile(
							DraftManager.getNameOfDraftPicWithAbsolutePath(),
							opt);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}

				if (mBitmap != null) {
					ModifyPic();
				}
			}

			// Reloads whatever the draft file holds now, i.e. the image ModifyPic just wrote, so
			// the preview matches the file that will be sent. If the file is missing the decode
			// returns null and the preview is left as it was.
			try {
				mBitmap = BitmapFactory.decodeFile(
						DraftManager.getNameOfDraftPicWithAbsolutePath(), opt);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			if (mBitmap != null) {
				pic.setImageBitmap(mBitmap);
			}

		} else {
			// Mirrors the camera branch with the order reversed: with no URI the draft file is
			// read, otherwise the picked content is streamed.
			if (data != null) {
				uri = data.getData();
			}
			if (mBitmap != null && !mBitmap.isRecycled()) {
				pic.setImageDrawable(null);
				mBitmap.recycle();
			}
			mBitmap = null;
			Log.i("Activity", "uri=" + uri);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 2;
			if (uri == null) {
				try {
					mBitmap = BitmapFactory.decodeFile(
							DraftManager.getNameOfDraftPicWithAbsolutePath(),
							opt);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				if (mBitmap != null) {
					ModifyPic();
				}
			} else {
				InputStream in = null;
				try {
					in = getContentResolver().openInputStream(uri);
					mBitmap = BitmapFactory.decodeStream(in);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} finally {
					MyUtils.closeQuietly(in);
				}
				if (mBitmap != null) {
					ModifyPic();
				}
			}
			try {
				mBitmap = BitmapFactory.decodeFile(
						DraftManager.getNameOfDraftPicWithAbsolutePath(), opt);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			if (mBitmap != null) {
				pic.setImageBitmap(mBitmap);
			}
		}
	}

	/**
	 * 修改图片
	 */
	private void ModifyPic() {
		// Scales the current bitmap with PicManager.zoomBitmap, using 600 and the value from
		// gethigh(), then replaces the draft file with the encoded result.
		Bitmap newBit = PicManager.zoomBitmap(mBitmap, 600, gethigh());
		File pth = new File(DraftManager.getDraftDirAbsolutePathOnSDCard());
		if (!pth.exists()) {
			pth.mkdirs();
		}
		
		File file = new File(pth, DraftManager.getNameOfDraftPic());
		// Deleted first so the new bytes are not appended to an older image.
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(PicManager.bitmapToByteArray(newBit
					));
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			// Closes the stream a second time in case the write threw before the close above.
			MyUtils.closeQuietly(fos);
		}

	}

	@Override
	public void finish() {
		// Removes the draft image when the screen closes, so the next session starts without it.
		super.finish();
		File file = new File(DraftManager.getDraftDirAbsolutePathOnSDCard(),
				DraftManager.getNameOfDraftPic());
		if (file.exists()) {
			file.delete();
		}
	}

}
