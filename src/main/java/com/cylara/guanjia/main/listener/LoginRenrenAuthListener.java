package com.cylara.guanjia.main.listener;

import com.cylara.guanjia.main.Login;

/**
 * 人人网登录验证: the same as signing up with Renren: the user's name and head are looked up and the
 * account is bound through LoginBindingCallBackTask, from the login screen.
 */
public class LoginRenrenAuthListener extends RegisterRenrenAuthListener {

	public LoginRenrenAuthListener(Login mLogin) {
		super(mLogin, mLogin.renren);
	}
}
