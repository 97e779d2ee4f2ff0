/*
 * Checks the register form on click. Email, password and nickname are trimmed, and each empty one
 * shows its own toast. Only when all three are filled is the keyboard hidden and a RegisterTask
 * started for the screen.
 */
package com.cylara.guanjia.main.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cylara.guanjia.main.Register;
import com.cylara.guanjia.main.task.RegisterTask;

public class RegisterListener implements View.OnClickListener {
	private Register mRegister;

	public RegisterListener(Register mRegister) {
		this.mRegister = mRegister;
	}

	public void onClick(View v) {
		String emailtext = (mRegister.email.getText() + "").trim();
		String pwdtext = (mRegister.pwd.getText() + "").trim();
		String username = (mRegister.name.getText() + "").trim();
		if ("".equals(emailtext)) {
			Toast.makeText(mRegister, "邮箱不能为空", Toast.LENGTH_SHORT).show();
		}
		if ("".equals(pwdtext)) {
			Toast.makeText(mRegister, "密码不能为空", Toast.LENGTH_SHORT).show();
		}
		if ("".equals(username)) {
			Toast.makeText(mRegister, "昵称不能为空", Toast.LENGTH_SHORT).show();
		}
		if (!"".equals(emailtext) && !"".equals(pwdtext)
				&& !"".equals(username)) {
			// With no focused view there is no window token to pass, so hiding the keyboard is
			// skipped but the task still runs.
			if (mRegister.getCurrentFocus() != null) {
				((InputMethodManager) mRegister
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(mRegister.getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
			new RegisterTask(mRegister).execute();
		}
	}
}
