/*
 * Click handler for the Renren sign-in icon: it changes Login's icons and text colours, then
 * starts Renren sign-in.
 */
package com.cylara.guanjia.main.listener;

import android.graphics.Color;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.main.Login;

/**
 * 人人网登录: marks Renren as the chosen sign-in and starts the Renren authorisation.
 */
public class LoginBindingRenRenListener implements View.OnClickListener {
	private Login mLogin;

	public LoginBindingRenRenListener(Login mLogin) {
		this.mLogin = mLogin;
	}

	public void onClick(View v) {
		mLogin.settingIconTextColor(R.color.transparent, R.color.transparent, R.drawable.renren_blue,
				R.drawable.qq_icon, R.drawable.sina_icon, R.drawable.renren_icon_down,
				Color.GRAY, Color.GRAY, Color.WHITE);
		// The highlight is set first, so it is already shown when LoginRenren is called.
		mLogin.LoginRenren();
	}
}
