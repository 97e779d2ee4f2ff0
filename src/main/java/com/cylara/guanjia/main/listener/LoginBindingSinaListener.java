package com.cylara.guanjia.main.listener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.diet.util.AccessToken;
import com.cylara.guanjia.diet.util.DialogError;
import com.cylara.guanjia.diet.util.Weibo;
import com.cylara.guanjia.diet.util.WeiboDialogListener;
import com.cylara.guanjia.diet.util.WeiboException;
import com.cylara.guanjia.main.Login;
import com.cylara.guanjia.main.task.LoginBindingCallBackTask;

/**
 * 新浪微博登录: marks Sina as the chosen sign-in and authorises with Weibo. The token is kept as the
 * Sina binding (so sharing to Sina works afterwards) and the account is bound through
 * LoginBindingCallBackTask.
 */
public class LoginBindingSinaListener implements View.OnClickListener {
	private Login mLogin;

	public LoginBindingSinaListener(Login mLogin) {
		this.mLogin = mLogin;
	}

	public void onClick(View v) {
		mLogin.settingIconTextColor(R.color.transparent, R.drawable.weibo_blue, R.color.transparent,
				R.drawable.qq_icon, R.drawable.sina_icon_down, R.drawable.renren_icon,
				Color.GRAY, Color.WHITE, Color.GRAY);
		Weibo weibo = Weibo.getInstance();
		weibo.setupConsumerConfig("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
		weibo.setRedirectUrl("guanjia://cylara.com");
		weibo.authorize(mLogin, new WeiboDialogListener() {

			public void onComplete(Bundle values) {
				String token = values.getString("access_token");
				mLogin.helper.putValue("token", token);
				AccessToken accessToken = new AccessToken(token, "YOUR_SINA_APP_SECRET");
				accessToken.setExpiresIn(values.getString("expires_in"));
				Weibo.getInstance().setAccessToken(accessToken);
				// 微博用户id comes with the token; the server fills in the nickname and photo
				new LoginBindingCallBackTask(mLogin, token, values.getString("uid"), "", "sina", "")
						.execute();
			}

			public void onError(DialogError e) {
				Toast.makeText(mLogin, "授权失败", Toast.LENGTH_SHORT).show();
			}

			public void onCancel() {
				Toast.makeText(mLogin, "取消授权", Toast.LENGTH_SHORT).show();
			}

			public void onWeiboException(WeiboException e) {
				Toast.makeText(mLogin, "授权失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
