/*
 * Shares a link to QQ through TencentOpenAPI.addShare while a progress dialog is shown. The access
 * token and open id are read from the "house" preferences, and the title, url, comment and image
 * are packed into a Bundle for the request. Both callbacks switch to the activity's UI thread. On
 * success the dialog is dismissed, the keyboard hidden and the activity finished; on failure the
 * return code picks a toast. The dialog and helper are static, so each call replaces the ones set
 * by the previous call.
 */
package com.cylara.guanjia.ai.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cylara.guanjia.ai.SharedQQ;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.tencent.tauth.TencentOpenAPI;
import com.tencent.tauth.http.Callback;

public class UploadPicUtil {

	private static final String TAG = "Receiver";
	private static SharedPreferencesHelper helper = null;
	static ProgressDialog dialog = null;

	/**
	 * QQ分享
	 * 
	 * @param mQq
	 * @param title
	 * @param titleName
	 * @param Image
	 * @param href
	 */
	public static void uploadPic(final SharedQQ mQq, String title,
			String titleName, String Image, final String href) {
		Log.i(TAG, "href=" + href);

		// Shown before the request is sent; both callbacks dismiss it.
		dialog = ProgressDialog.show(mQq, "提示", "正在分享……");

		helper = new SharedPreferencesHelper(mQq, "house");
		Bundle bundle = new Bundle();
		bundle.putString("title", titleName);
		bundle.putString("url", href);
		bundle.putString("comment", title);
		bundle.putString("images", Image);
		Log.i(TAG, "openid="
				+ helper.getValue("qqOpenId") + "comment=" + title + "title"
				+ titleName + "url" + href + "images" + Image);
		TencentOpenAPI.addShare(helper.getValue("qqAccessToken"), "YOUR_QQ_APP_ID",
				helper.getValue("qqOpenId"), bundle, new Callback() {
					@Override
					public void onSuccess(final Object obj) {
						// The dialog, the toast and finish all touch the UI, so this work is
						// posted to the activity's UI thread.
						mQq.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								Toast.makeText(mQq, "分享成功", Toast.LENGTH_SHORT)
										.show();
								// getCurrentFocus is null when no view has focus, so the keyboard
								// is hidden only when there is a focused window to take the token
								// from.
								if (null != mQq.getCurrentFocus()) {
									InputMethodManager imm = (InputMethodManager) mQq
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(mQq
											.getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
								}
								mQq.finish();

								Log.i(TAG, "obj.toString()=" + obj.toString());
							}
						});
					}

					@Override
					public void onFail(final int ret, final String msg) {
						mQq.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dialog.dismiss();
								// Codes 3021 and 3028 get their own messages; any other code shows
								// the generic failure toast.
								switch (ret) {
								case 3021:
									Toast.makeText(mQq, "请勿连续分享同一个第三方连接",
											Toast.LENGTH_SHORT).show();// 请勿连续分享同一个第三方连接
									break;
								case 3028:
									Toast.makeText(mQq, "分享的频率太高超过系统设定正常值",
											Toast.LENGTH_SHORT).show();// 分享的频率太高超过系统设定正常值
									break;
								default:
									Toast.makeText(mQq, "分享失败",
											Toast.LENGTH_SHORT).show();// 分享失败
									break;

								}
								dialog.dismiss();
								Log.i(TAG, ret + ": " + msg);
							}
						});

					}
				});

	}
}
