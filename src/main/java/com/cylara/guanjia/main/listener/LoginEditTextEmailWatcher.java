/*
 * Toggles a delete button from the field's text after each edit; the protected constructor lets
 * the password watcher reuse it with its own button.
 */
package com.cylara.guanjia.main.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cylara.guanjia.main.Login;

/**
 * 输入邮箱时: the delete button shows while the field has text.
 */
public class LoginEditTextEmailWatcher implements TextWatcher {
	private View del;// 删除按钮

	public LoginEditTextEmailWatcher(Login mLogin) {
		this(mLogin.emailDel);
	}

	protected LoginEditTextEmailWatcher(View del) {
		this.del = del;
	}

	public void afterTextChanged(Editable s) {
		// Spaces count as text; only a completely empty field hides the button.
		del.setVisibility("".equals(s + "") ? View.GONE : View.VISIBLE);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
