package com.cylara.guanjia.main.listener;

import android.view.View;
import android.widget.EditText;

import com.cylara.guanjia.main.Login;

/**
 * 邮箱获得焦点时: the delete button shows only on the focused field, and only when it has text.
 */
public class LoginEditTextEmailFocusListener implements View.OnFocusChangeListener {
	private EditText edit;
	private View del;// 删除按钮

	public LoginEditTextEmailFocusListener(Login mLogin) {
		this(mLogin.email, mLogin.emailDel);
	}

	protected LoginEditTextEmailFocusListener(EditText edit, View del) {
		this.edit = edit;
		this.del = del;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		boolean show = hasFocus && !"".equals(edit.getText() + "");
		del.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
