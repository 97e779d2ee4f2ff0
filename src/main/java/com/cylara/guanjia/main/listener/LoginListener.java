package com.cylara.guanjia.main.listener;

import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.main.Login;
import com.cylara.guanjia.main.task.LoginTask;

/**
 * 登录按钮: checks that both fields are filled, then logs in. Login.finish hides the keyboard once
 * the login has gone through.
 */
public class LoginListener implements View.OnClickListener {
	private Login mLogin;

	public LoginListener(Login mLogin) {
		this.mLogin = mLogin;
	}

	public void onClick(View v) {
		String emailtext = (mLogin.email.getText() + "").trim();
		String pwdtext = (mLogin.pwd.getText() + "").trim();
		if ("".equals(emailtext)) {
			Toast.makeText(mLogin, "邮箱不能为空", Toast.LENGTH_SHORT).show();
		}
		if ("".equals(pwdtext)) {
			Toast.makeText(mLogin, "密码不能为空", Toast.LENGTH_SHORT).show();
		}
		if (!"".equals(emailtext) && !"".equals(pwdtext)) {
			new LoginTask(mLogin, emailtext, pwdtext).execute();
		}
	}
}
