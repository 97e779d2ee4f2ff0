/*
 * Uploads a user's recipe entry as a multipart request in the background while a non-cancelable
 * progress dialog is shown. Credentials come from the "house" preferences file. The form carries
 * the entry's id, short text and a source tag, and its title picture is attached as a JPEG under
 * the field "photos". doInBackground returns the HTTP status as a string, with "0" meaning no
 * status was obtained. onPostExecute maps "200" to a confirmation dialog that closes the screen,
 * "0" to a network warning and anything else to a failure toast.
 */
package com.cylara.guanjia.ai.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiUploadMenus;
import com.cylara.guanjia.ai.entity.NewsContent;
import com.cylara.guanjia.base.HttpRequestWraper;
import com.cylara.guanjia.base.SharedPreferencesHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitTask extends AsyncTask<NewsContent, String, String> {
	private static final String TAG = "Task";
	private AiUploadMenus mMenu;

	SharedPreferencesHelper helper = null;

	private ProgressDialog myDialog = null;

	public SubmitTask(AiUploadMenus mContext) {
		super();
		mMenu = mContext;
		helper = new SharedPreferencesHelper(mMenu, "house");

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		myDialog = ProgressDialog.show(mMenu, "提示", "正在上传中……", true, false);

	}

	@Override
	protected String doInBackground(NewsContent... params) {

		int statusCode = 0;
		// Only the first NewsContent passed to execute is used.
		NewsContent mContent = params[0];
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", mContent.getId() + "");
		param.put("content", mContent.getSmallText());
		param.put("source", "android");

		try {

			List<HttpRequestWraper.FormFile> files = new ArrayList<HttpRequestWraper.FormFile>();

			// FormFile is an inner class, so the wrapper must exist before the picture part can be
			// created and added to the same files list.
			HttpRequestWraper wraper = new HttpRequestWraper(helper
					.getValue("useremail"), helper.getValue("userpwd"),
					"http://api.recipes.example/news_my.php", param, files);
			// If creating the file part throws, the error is logged and upload is still called.
			try {
				files.add(wraper.new FormFile(mContent.getTitlePic(),
						"image/jpeg", "photos"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			statusCode = wraper.upload();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// statusCode stays 0 when an IOException occurs before upload returns, which onPostExecute
		// reports as a network problem.
		Log.i(TAG, "statusCode=" + statusCode);
		return statusCode + "";
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		myDialog.dismiss();

		if ("200".equals(result)) {

			new AlertDialog.Builder(mMenu)
					.setTitle("提示")
					.setMessage("上传成功\n请等待审核后会显示")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (mMenu.getCurrentFocus() != null) {

										InputMethodManager imm = (InputMethodManager) mMenu
												.getSystemService(Context.INPUT_METHOD_SERVICE);

										imm
												.hideSoftInputFromWindow(
														mMenu
																.getCurrentFocus()
																.getWindowToken(),
														InputMethodManager.HIDE_NOT_ALWAYS);
									}

									// Returns result code 1 with the activity's own intent,
									// carrying the screen's id as the extra "id".
									mMenu.setResult(1, mMenu.getIntent()
											.putExtra("id", mMenu.id));
									mMenu.finish();
								}
							}).show();
		} else if ("0".equals(result)) {
			Toast.makeText(mMenu, "您的网络似乎不太通畅,请检查您的网络连接.",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mMenu, "上传失败,请稍后重试.",
					Toast.LENGTH_SHORT).show();
		}
	}

}
