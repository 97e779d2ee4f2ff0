/*
 * Reads a user-info response and shows the results. start takes the user_id, user_name, photo,
 * sex, province, city and birthday child elements and stores each non-empty value in the inherited
 * helper. Apart from the id, it also copies each value into the task's User. end refreshes the
 * settings screen and loads the head image through AsyncBitmapLoader. When a file named after the
 * user name exists, end also writes a decoded temp image into a new draft file. end reads the
 * photo and userid that start stored, so start must run first for them to be set.
 */
package com.cylara.guanjia.setting.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.DraftManager;
import com.cylara.guanjia.base.PicManager;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.setting.SettingInfo;
import com.cylara.guanjia.setting.entity.User;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dom4j.Element;

public class UserInfoTask extends Task {
	
	private SettingInfo mInfo;
	private User user = new User();
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;

	public UserInfoTask(SettingInfo mInfo) {
		super(mInfo);
		this.mInfo = mInfo;
		// The loader shares this task's cached thread pool, so its downloads run on pooled threads
		// that are reused when idle.
		loader = new AsyncBitmapLoader(mInfo, exec);
	}
	
	@Override
	public void end(String json) {
		mInfo.refresh();

		// The user id stored by start is used both as the cached head's name and as the temp image
		// file name decoded below.
		final String picId = helper.getValue("userid");
		// A bitmap returned at once is applied straight away; otherwise the callback applies it
		// later and skips null, so a failed load keeps the current head.
		Bitmap bm = loader
				.loadBitmap(user.getPhoto(),
						picId,
						CacheUtil.DIR_CHCHED_HEAD,
						new AsyncBitmapLoader.ILoadImageCallback() {
					
							@Override
							public void onImageLoaded(Bitmap bm, String imageUrl) {
								if (bm != null) {
									mInfo.head.setImageBitmap(bm);
								}
							}
						});
		if (bm != null) {
			mInfo.head.setImageBitmap(bm);
		}
		File mTargetFile = new File(Consts.ROOT_DIR+"Temp/head", user.getUser_name());
		if (mTargetFile.exists()) {
			try {
				File mCroppedImage = new File(DraftManager.getDraftDirAbsolutePathOnSDCard(), DraftManager.getNameOfDraftPic());
				FileOutputStream mSaveOutput = new FileOutputStream(mCroppedImage);
				Bitmap mCroppedBitmap = BitmapFactory.decodeFile(Consts.ROOT_DIR+"Temp/imgs/"+picId);
				try {
					mSaveOutput.write(PicManager.bitmapToByteArray(mCroppedBitmap));
				} finally {
					// Closing in finally releases the stream even when encoding or writing throws.
					mSaveOutput.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void start(Element ele) {
		if (ele != null) {
			// A missing child gives an empty string, and each field below is stored only when
			// non-empty, so absent fields keep their earlier values.
			String user_id = ele.element("user_id") != null ? ele.elementText("user_id") : "";

			if (user_id != null && !"".equals(user_id)) {
				helper.putValue("userid", user_id);
			}
			String user_name = ele.element("user_name") != null ? ele
					.elementText("user_name") : "";

			if (user_name != null && !"".equals(user_name)) {
				helper.putValue("username", user_name);
				user.setUser_name(user_name);
			}
			Log.i("Task", "username="+user_name);
			String photo = ele.element("photo") != null ? ele
					.elementText("photo") : "";

			if (photo != null && !"".equals(photo)) {
				helper.putValue("userphoto", photo);
				user.setPhoto(photo);
			}
			String sex = ele.element("sex") != null ? ele.elementText("sex")
					: "";

			if (sex != null && !"".equals(sex)) {
				// Code "1" maps to the first label; any other non-empty code, such as "0" or "2",
				// maps to the second.
				helper.putValue("usersex", "1".equals(sex)?"男":"女");
				user.setSex("1".equals(sex)?"男":"女");
			}
			String province = ele.element("province") != null ? ele
					.elementText("province") : "";

			if (province != null && !"".equals(province)) {
				helper.putValue("userpro", province);
				user.setProvince(province);
			}
			String city = ele.element("city") != null ? ele
					.elementText("city") : "";

			if (city != null && !"".equals(city)) {
				helper.putValue("usercity", city);
				user.setCity(city);
			}
			String birthday = ele.element("birthday") != null ? ele
					.elementText("birthday") : "";

			if (birthday != null && !"".equals(birthday)) {
				helper.putValue("userbir", birthday);
				user.setBirthday(birthday);
			}
		}
	}

	@Override
	public String getXML() {
		return "http://api.cookbook.example/kitchen/modi_user_info.php";
	}

	/**
	 * Intentionally empty: no progress indicator is shown for this task.
	 */
	@Override
	public void progressbarShow() {
	}

}
