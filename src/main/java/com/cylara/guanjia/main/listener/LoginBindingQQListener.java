package com.cylara.guanjia.main.listener;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.main.Login;
import com.tencent.tauth.TAuthView;

/**
 * QQ登录: marks QQ as the chosen sign-in and opens the QQ authorisation page. Its answer comes back
 * as a broadcast to Login's LoginAuthReceiver, which binds the account.
 */
public class LoginBindingQQListener implements View.OnClickListener {
	private Login mLogin;

	public LoginBindingQQListener(Login mLogin) {
		this.mLogin = mLogin;
	}

	public void onClick(View v) {
		mLogin.settingIconTextColor(R.drawable.qq_blue, R.color.transparent, R.color.transparent,
				R.drawable.qq_icon_down, R.drawable.sina_icon, R.drawable.renren_icon,
				Color.WHITE, Color.GRAY, Color.GRAY);
		Intent intent = new Intent(mLogin, TAuthView.class);
		intent.putExtra("client_id", "YOUR_QQ_APP_ID");
		intent.putExtra("scope", "add_share");
		intent.putExtra("target", "_self");
		intent.putExtra("callback", "tencentauth://auth.qq.com");
		mLogin.startActivity(intent);
	}
}
