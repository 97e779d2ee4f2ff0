package com.cylara.guanjia.main.listener;

import com.cylara.guanjia.main.Login;

/**
 * 密码获得焦点时: the password's delete button shows only while it is focused and has text.
 */
public class LoginEditTextPwdFocusListener extends LoginEditTextEmailFocusListener {

	public LoginEditTextPwdFocusListener(Login mLogin) {
		super(mLogin.pwd, mLogin.pwdDel);
	}
}
