/*
 * Click handler for uploading a user's photo and description. The checks run in order: non-blank
 * description, a loaded bitmap, then a stored login email. Only when all three pass does it build
 * a NewsContent and hand it to SubmitTask. A failed check shows a toast, and a missing login also
 * opens Login.
 */
package com.cylara.guanjia.ai.listener.content;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiUploadMenus;
import com.cylara.guanjia.ai.entity.NewsContent;
import com.cylara.guanjia.ai.task.SubmitTask;
import com.cylara.guanjia.base.DraftManager;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.main.Login;

public class SubmitListener implements View.OnClickListener {

	private static final String TAG = "Listener";

	private AiUploadMenus mMenu;

	private SharedPreferencesHelper helper = null;

	public SubmitListener(AiUploadMenus mMenu) {
		this.mMenu = mMenu;
		helper = new SharedPreferencesHelper(mMenu, "house");
	}

	@Override
	public void onClick(View v) {
		// Appending "" turns the Editable into a String for the blank check.
		String desc = mMenu.edtDesc.getText() + "";

		if (NotEmpty(desc, "内容不能为空")) {
			if(mMenu.mBitmap!=null)
			{
			NewsContent mContent = new NewsContent();
			// mMenu.id must be a decimal integer string, or parseInt throws NumberFormatException
			// before anything is submitted.
			mContent.setId(Integer.parseInt(mMenu.id));
			mContent.setSmallText(desc);
			// The picture is sent by its draft file path, not by the bitmap in memory; the bitmap
			// only gates whether submission is allowed.
			mContent.setTitlePic(DraftManager.getNameOfDraftPicWithAbsolutePath());

			Log.i(TAG, "titlePic" + "=" + mContent.getTitlePic());

			mContent.setTitle(mMenu.title);
			if (helper.getValue("useremail") == null || "".equals(helper.getValue("useremail"))) {

				Toast.makeText(mMenu, "您还未登录，请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(mMenu, Login.class);
				mMenu.startActivity(intent);

			} else {

				// The assembled content goes to the task as its execute argument, while the
				// activity is passed to the constructor.
				new SubmitTask(mMenu).execute(mContent);

			}
		}
			else
			{
				Toast.makeText(mMenu, "图片不能为空", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The check returns true for text with non-whitespace characters. Otherwise it shows the given
	 * message as a toast and returns false, so callers need no toast of their own.
	 */
	private boolean NotEmpty(String params, String text) {
		boolean flag = false;
		if (params != null && !"".equals(params.trim())) {
			flag = true;
		} else {
			Toast.makeText(mMenu, text, Toast.LENGTH_SHORT).show();
		}
		return flag;
	}

}
