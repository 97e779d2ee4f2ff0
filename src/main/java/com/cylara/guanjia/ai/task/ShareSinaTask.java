/*
 * Shares a title and a locally cached photo to Sina Weibo in the background while a progress
 * dialog is shown. doInBackground reduces the photo path to its file name and looks for it under
 * the Temp/imgs folder. It then passes that path, or null when the file cannot be decoded, to
 * LoginSinaUtil.upload with the text and the supplied listener. Messages for the user go through
 * publishProgress so onProgressUpdate can toast them on the UI thread. onPostExecute closes the
 * dialog and maps the returned code to a toast.
 */
package com.cylara.guanjia.ai.task;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.ai.SharedSina;
import com.cylara.guanjia.diet.util.AsyncWeiboRunner;
import com.cylara.guanjia.diet.util.LoginSinaUtil;
import com.cylara.guanjia.diet.util.Weibo;

public class ShareSinaTask extends AsyncTask<String, String, Integer> {
	private static final String TAG = "Task";

	private SharedSina mContext;
	ProgressDialog dialog = null;
	private String title;
	private String photo;
	private AsyncWeiboRunner.RequestListener listener;

	public ShareSinaTask(SharedSina mContext,
			AsyncWeiboRunner.RequestListener listener, String title, String photo) {
		super();
		this.mContext = mContext;
		this.title = title;
		this.photo = photo;
		this.listener = listener;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		dialog = ProgressDialog.show(mContext, "提示", "正在分享……");
	}

	@Override
	protected Integer doInBackground(String... params) {

		int responseCode = 0;

		// Keeps only the part after the last slash, so "a/b/c.jpg" becomes "c.jpg"; with no slash,
		// or a single slash at index 0, the string is kept whole.
		photo = photo.substring(photo.lastIndexOf("/") > 0 ? photo
				.lastIndexOf("/") + 1 : 0);
		// The decoded bitmap serves only as a check; a null result sends the post without an
		// image.
		Bitmap bm = BitmapFactory.decodeFile(Consts.ROOT_DIR + "Temp/imgs/"
				+ photo);

		String photoFile;
		Weibo weibo = Weibo.getInstance();

		// An empty access token means there is no Weibo login, so nothing is uploaded.
		if (!TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
			if (bm != null) {
				photoFile = Consts.ROOT_DIR + "Temp/imgs/" + photo;
			} else {
				photoFile = null;
			}
			Log.i(TAG, "photoFile=" + photoFile);
			try {
				String result = LoginSinaUtil.upload(
						mContext,
						weibo,
						"YOUR_SINA_APP_KEY",
						photoFile, // 图片路径
						title, // 微博内容
						"",
						"",
						listener);
				Log.i(TAG, "result=" + result);
			} catch (Exception e) {
				e.printStackTrace();
				publishProgress("分享失败,请稍候重试！");
			}
		} else {
			// Toasts must be shown on the UI thread
			publishProgress("未登录");
		}

		return responseCode;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		Toast.makeText(mContext, values[0], Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		dialog.dismiss();
		// Any code not listed, such as 0, produces no toast.
		switch (result) {
		case 200:
			Toast.makeText(mContext, "分享成功！", Toast.LENGTH_SHORT).show();
			break;
		case 403:
			Toast.makeText(mContext, "分享失败,请稍候重试！", Toast.LENGTH_SHORT).show();

			break;
		case 500:
			Toast.makeText(mContext, "分享失败,请稍候重试！", Toast.LENGTH_SHORT).show();

			break;
		case 503:
			Toast.makeText(mContext, "服务器繁忙,请稍侯重试!", Toast.LENGTH_SHORT).show();

			break;
		default:
			break;

		}

	}
}
