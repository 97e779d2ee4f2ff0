/*
 * Shares the edited text and photo from SharedSina to Sina Weibo. A click either restores the
 * saved token into the Weibo singleton or runs the authorize dialog. Both paths end in share,
 * which starts ShareSinaTask with this object as its request listener. The task reports back
 * through onComplete, onIOException or onError, which switch to the UI thread to show a toast and,
 * on success, close the page.
 */
package com.cylara.guanjia.ai.listener.shared;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.ai.SharedSina;
import com.cylara.guanjia.ai.task.ShareSinaTask;
import com.cylara.guanjia.diet.util.AccessToken;
import com.cylara.guanjia.diet.util.AsyncWeiboRunner;
import com.cylara.guanjia.diet.util.DialogError;
import com.cylara.guanjia.diet.util.Weibo;
import com.cylara.guanjia.diet.util.WeiboDialogListener;
import com.cylara.guanjia.diet.util.WeiboException;

import java.io.IOException;

/**
 * 分享到新浪微博。令牌存在 "token" 里；没有就先授权（和绑定页一样），授权后再分享。
 * 分享结果在 ShareSinaTask 的后台线程里回调，提示和关闭页面要回到界面线程。
 */
public class SinaSharedListener implements View.OnClickListener, AsyncWeiboRunner.RequestListener {
	private static final String TAG = "Listener";
	private static final String APP_SECRET = "YOUR_SINA_APP_SECRET";

	private SharedSina mSina;

	public SinaSharedListener(SharedSina mSina) {
		this.mSina = mSina;
	}

	@Override
	public void onClick(View v) {
		String token = mSina.helper.getValue("token");
		// A null or empty token means there was no earlier authorization, so the dialog is shown
		// instead of sharing.
		if (token == null || "".equals(token)) {
			Weibo weibo = Weibo.getInstance();
			weibo.setupConsumerConfig("YOUR_SINA_APP_KEY", APP_SECRET);
			weibo.setRedirectUrl("guanjia://cylara.com");
			weibo.authorize(mSina, new WeiboDialogListener() {

				@Override
				public void onComplete(Bundle values) {
					String token = values.getString("access_token");
					// The token is saved before sharing, so later clicks take the else branch; its
					// expiry is set only on this fresh token.
					mSina.helper.putValue("token", token);
					AccessToken accessToken = new AccessToken(token, APP_SECRET);
					accessToken.setExpiresIn(values.getString("expires_in"));
					Weibo.getInstance().setAccessToken(accessToken);
					share();
				}

				@Override
				public void onWeiboException(WeiboException e) {
					Log.i(TAG, "e.getMessage()=" + e.getMessage());
					// Auth failures only show a toast. Nothing is stored, so the next click tries
					// authorization again.
					Toast.makeText(mSina, "授权失败", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(DialogError e) {
					Log.i(TAG, "e.getMessage()=" + e.getMessage());
					Toast.makeText(mSina, "授权失败", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancel() {
					Toast.makeText(mSina, "取消授权", Toast.LENGTH_LONG).show();
				}
			});
		} else {
			// 进程重启后 Weibo 里没有令牌，从 "token" 恢复
			Weibo.getInstance().setAccessToken(new AccessToken(token, APP_SECRET));
			share();
		}
	}

	private void share() {
		// The text is read at share time, so the user's latest edits are posted.
		new ShareSinaTask(mSina, this, "" + mSina.sharedText.getText(), mSina.photo).execute();
	}

	@Override
	public void onComplete(String response) {
		Log.i(TAG, "response=" + response);
		mSina.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mSina, "分享成功", Toast.LENGTH_SHORT).show();
				// Only success closes the page. A failure leaves it open with the text kept for a
				// retry.
				QQBackListener.close(mSina);
			}
		});
	}

	@Override
	public void onIOException(IOException e) {
		failed(e.getMessage());
	}

	@Override
	public void onError(WeiboException e) {
		failed(e.getMessage());
	}

	private void failed(final String message) {
		Log.i(TAG, "message=" + message);
		mSina.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mSina, "分享失败,请稍候重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
