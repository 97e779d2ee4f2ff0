/*
 * Edits the user's profile: nickname, gender, birthday, city and head picture. onCreate fills the
 * form from the helper's stored values through refresh(), shows a cached or downloaded head image,
 * and hands clicks to listener classes, which are given this activity. Picked or captured photos
 * come back through onActivityResult. They are cropped by savePic into the draft picture file and
 * then decoded again from that file for display. The public fields (nick, sex, city tag, path,
 * imgName, mBitmap) hold the edited state, and the back button starts ModifyUserInfoTask with it.
 */
package com.cylara.guanjia.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.DraftManager;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.PicManager;
import com.cylara.guanjia.setting.listener.info.SettingInfoBoyListener;
import com.cylara.guanjia.setting.listener.info.SettingInfoGirlListener;
import com.cylara.guanjia.setting.listener.info.SettingInfoHeadListener;
import com.cylara.guanjia.setting.listener.info.SettingInfoOkListener;
import com.cylara.guanjia.setting.listener.info.SettingInfoToBirthdayListener;
import com.cylara.guanjia.setting.listener.info.SettingInfoToCityListener;
import com.cylara.guanjia.setting.task.ModifyUserInfoTask;
import com.cylara.guanjia.setting.util.SettingActivityBg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 设置-管家资料
 * 
 */
public class SettingInfo extends ActivityBase {

	public EditText edtNick;
	/**
	 * Thread pool shared with the AsyncBitmapLoader so the head picture can download off the UI
	 * thread.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool();
	public TextView boy;
	public TextView girl;
	public TextView tvBirthday;
	private LinearLayout choBirthday;
	public TextView tvCity;
	private AsyncBitmapLoader loader;
	public ImageView head;
	/**
	 * The currently chosen head picture; it is recycled before being replaced and again in
	 * onDestroy.
	 */
	public Bitmap mBitmap = null;
	/**
	 * Set back to true whenever the city picker (request code 3) returns.
	 */
	public boolean flag = true;
	/**
	 * "1" or "2", set by refresh(); any stored value other than "1", including an empty one, gives
	 * "2".
	 */
	public String sex = "";

	/**
	 * Target size of the cropped head picture in pixels, read from dimension resources in
	 * onCreate; savePic depends on both being set.
	 */
	private int mDstWidth;

	private int mDstHeight;

	/** 档案名称 */
	public String imgName;
	/** 解析后的地址 */
	public String path;

	/**
	 * Background bitmap rebuilt on every resume and recycled in onDestroy.
	 */
	private Bitmap bg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.setting_info);
		// Clears any draft picture left over, so an old draft file is not taken as a new pick.
		DraftManager.clearDraftPic();

		loader = new AsyncBitmapLoader(this, exec);

		boy = (TextView) this.findViewById(R.id.boy);
		girl = (TextView) this.findViewById(R.id.girl);
		tvBirthday = (TextView) this.findViewById(R.id.birthday);
		choBirthday = (LinearLayout) this.findViewById(R.id.cho_birthday);
		tvCity = (TextView) this.findViewById(R.id.home);
		head = (ImageView) this.findViewById(R.id.head);
		edtNick = (EditText) this.findViewById(R.id.nick);

		this.findViewById(R.id.to_head).setOnClickListener(
				new SettingInfoHeadListener(this));
		this.findViewById(R.id.ok).setOnClickListener(
				new SettingInfoOkListener(this));
		tvCity.setOnClickListener(new SettingInfoToCityListener(this));
		choBirthday.setOnClickListener(new SettingInfoToBirthdayListener(this));
		
		boy.setOnClickListener(new SettingInfoBoyListener(this));
		girl.setOnClickListener(new SettingInfoGirlListener(this));

		this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Appending "" turns the Editable into a String; trim means a nickname made only
				// of spaces counts as empty and only shows the "nickname cannot be empty" toast.
				if (!"".equals((edtNick.getText() + "").trim())) {
					new ModifyUserInfoTask(SettingInfo.this).execute();
					if (SettingInfo.this.getCurrentFocus() != null) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(SettingInfo.this
										.getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} else {
					Toast.makeText(SettingInfo.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Until a new picture is chosen, the head image path defaults to Temp/head/<userid>.jpg
		// under the app root; onActivityResult redirects path and imgName to the draft file.
		imgName = helper.getValue("userid");
		path = Consts.ROOT_DIR + "Temp/head/" + imgName + ".jpg";

		final String imageUrl = helper.getValue("userphoto");
		// loadBitmap returns a cached bitmap at once, or null, and may later call back with the
		// downloaded image; both paths fall back to the default header drawable when no bitmap is
		// available.
		Bitmap cacheBit = loader.loadBitmap(imageUrl, helper
				.getValue("userid")
				+ ".jpg", CacheUtil.DIR_CHCHED_HEAD,
				new AsyncBitmapLoader.ILoadImageCallback() {
					
					@Override
					public void onImageLoaded(Bitmap bm, String imageUrl) {
						if (bm != null) {
							head.setImageBitmap(bm);
						} else {
							head
									.setImageResource(R.drawable.header);
						}
					}
				});
		if (cacheBit != null) {
			head.setImageBitmap(cacheBit);
		} else {
			head.setImageResource(R.drawable.header);
		}

		this.mDstWidth = this.getResources().getDimensionPixelSize(
				R.dimen.destination_head_width);
		mDstHeight = this.getResources().getDimensionPixelSize(
				R.dimen.destination_head_height);

		// Runs last so the gender buttons, city, nickname and birthday views, all looked up above,
		// exist before they are filled.
		refresh();
	}

	/**
	 * 关闭
	 */
	public void exit() {
		SettingInfo.this.finish();
	}

	/**
	 * 刷新数据
	 */
	public void refresh() {
		// The selected gender gets the blue background and white text, and the other gets grey
		// (153,153,153).
		if ("1".equals(helper.getValue("usersex"))) {
			boy.setBackgroundResource(R.drawable.gender_left_blue);
			boy.setTextColor(Color.WHITE);
			girl.setBackgroundResource(R.drawable.gender_right);
			girl.setTextColor(Color.argb(255, 153, 153, 153));
			sex = "1";
		} else {
			boy.setBackgroundResource(R.drawable.gender_left);
			boy.setTextColor(Color.argb(255, 153, 153, 153));
			girl.setBackgroundResource(R.drawable.gender_right_blue);
			girl.setTextColor(Color.WHITE);
			sex = "2";
		}
		tvCity.setText(helper.getValue("usercity"));
		// The city view's tag carries the province alongside the displayed city; onActivityResult
		// updates both.
		tvCity.setTag(helper.getValue("userpro"));
		edtNick.setText(helper.getValue("username"));
		tvBirthday.setText(helper.getValue("userbir"));
	}

	public Intent getCropImageIntent(Uri picUri) {
		// Builds a pick intent for picUri whose EXTRA_OUTPUT points at the draft picture file,
		// creating the draft directory first so a picker that writes there has somewhere to write.
		Intent picIntent = new Intent(Intent.ACTION_PICK, picUri);

		File file = new File(DraftManager.getDraftDirAbsolutePathOnSDCard());
		if (!file.exists()) {
			file.mkdirs();
		}
		picIntent
				.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(DraftManager
								.getDraftDirAbsolutePathOnSDCard(),
								DraftManager.getNameOfDraftPic())));
		return picIntent;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// A failed background build because of OutOfMemoryError is only logged, and the view
			// keeps whatever background it had.
			bg = new SettingActivityBg().settingBg(this, getwidth(),gethigh(),true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		if (bg != null) {
			findViewById(R.id.setting_info).setBackgroundDrawable(new BitmapDrawable(bg));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
		if(mBitmap!=null &&!mBitmap.isRecycled()){
			mBitmap.recycle();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("Activity", "resultCode=" + resultCode + "result_ok="
				+ Activity.RESULT_OK + "requestCode=" + requestCode);
		// Request code 3 resets flag whatever the result code is.
		if (requestCode == 3) {
			flag = true;
		}
		// Result code 7 returns a city and a province; an empty or missing value leaves the
		// current text or tag unchanged.
		if (resultCode == 7) {
			String c = data.getStringExtra("city");
			String p = data.getStringExtra("province");
			if (c != null && !"".equals(c)) {
				tvCity.setText(c);
			}
			if (p != null && !"".equals(p)) {
				tvCity.setTag(p);
			}
		} else {
			if (requestCode == 1) {
				Uri uri = null;
				if (data != null) {
					uri = data.getData();
				}
				// The ImageView is switched to the placeholder before recycling, so it never draws
				// a recycled bitmap.
				if (mBitmap != null && !mBitmap.isRecycled()) {
					head.setImageResource(R.drawable.header);
					mBitmap.recycle();
				}
				mBitmap = null;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Used only for decodes from the draft file: halves each dimension, e.g. a 200×200
				// file decodes to 100×100.
				options.inSampleSize = 2;
				// A returned URI is decoded at full size; without one the picture is taken from
				// the draft file the picker was told to write.
				if (uri != null) {
					try {
						mBitmap = decodeUri(uri);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch(OutOfMemoryError e){
						e.printStackTrace();
					}
					if (mBitmap != null) {
						// savePic overwrites the draft file with the cropped version of mBitmap.
						savePic();
					}
				} else {
				
					try {
						mBitmap = BitmapFactory.decodeFile(DraftManager
								.getNameOfDraftPicWithAbsolutePath(), options);
					} catch(OutOfMemoryError e){
						e.printStackTrace();
					}
					if (mBitmap != null) {
                        savePic();
					}
				
					
				}
				
			
				// Decodes the draft file again so the view shows the cropped, saved picture rather
				// than the raw pick; if saving failed and no file exists, this yields null and the
				// head stays on the placeholder.
				try {
					mBitmap = BitmapFactory.decodeFile(DraftManager
							.getNameOfDraftPicWithAbsolutePath(), options);
				} catch(OutOfMemoryError e){
					e.printStackTrace();
				}
					
				
				// path and imgName are pointed at the draft file only once it decoded
				// successfully.
				if (mBitmap != null) {
					path = DraftManager.getNameOfDraftPicWithAbsolutePath();
					imgName = DraftManager.getNameOfDraftPic();
					head.setImageBitmap(mBitmap);
				}
				
			}
			// Same flow as request code 1, with the branches in the other order, and decodeFile
			// failures of any Exception type are also caught.
			if (requestCode == 2) {
				Uri uri = null;
				if (data != null) {
					uri = data.getData();
				}
				if (mBitmap != null && !mBitmap.isRecycled()) {
					head.setImageResource(R.drawable.header);
					mBitmap.recycle();
				}
				mBitmap = null;
				Log.i("Activity", "uri=" + uri);

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				if (uri == null) {
					try {
						mBitmap = BitmapFactory.decodeFile(DraftManager
								.getNameOfDraftPicWithAbsolutePath(), options);
					} catch (Exception e){
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					if (mBitmap != null) {
						savePic();
					}
				} else {
					
						try {
							mBitmap = decodeUri(uri);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}
						if (mBitmap != null) {
							savePic();
						}
					
				}
				
					try {
						mBitmap = BitmapFactory.decodeFile(DraftManager
								.getNameOfDraftPicWithAbsolutePath(), options);
					} catch (Exception e){
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					
				
				if (mBitmap != null) {
					path = DraftManager.getNameOfDraftPicWithAbsolutePath();
					imgName = DraftManager.getNameOfDraftPic();
					head.setImageBitmap(mBitmap);
				}
							
				
			}
		}
	}

	/**
	 * Opens the URI through the content resolver and decodes it at full size; the stream is closed
	 * even when decoding throws, and FileNotFoundException reaches the caller.
	 */
	private Bitmap decodeUri(Uri uri) throws FileNotFoundException {
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			MyUtils.closeQuietly(in);
		}
	}

	/**
	 * Crops mBitmap to mDstWidth×mDstHeight and writes it to the draft picture file, replacing any
	 * earlier one; I/O failures are only logged.
	 */
	private void savePic() {
		Bitmap newBit = PicManager.cropBitmap(mBitmap,
				mDstWidth, mDstHeight);
		File file = new File(DraftManager
				.getDraftDirAbsolutePathOnSDCard());
		if (!file.exists()) {
			file.mkdirs();
		}
		File picFile = new File(file, DraftManager.getNameOfDraftPic());
		if (picFile.exists()) {
			picFile.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(picFile);
			try {
				fos.write(PicManager.bitmapToByteArray(newBit));
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
}
