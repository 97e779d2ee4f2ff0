package com.cylara.guanjia.main.listener;

import com.cylara.guanjia.main.Login;

/**
 * 输入密码时: the password's delete button shows while the field has text.
 */
public class LoginEditTextPwdWatcher extends LoginEditTextEmailWatcher {

	public LoginEditTextPwdWatcher(Login mLogin) {
		super(mLogin.pwdDel);
	}
}
