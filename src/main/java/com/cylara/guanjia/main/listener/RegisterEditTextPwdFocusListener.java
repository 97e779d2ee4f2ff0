/*
 * Shows the password clear button when the password field gains focus while it holds text, and
 * hides that button whenever focus leaves, whatever the content.
 */
package com.cylara.guanjia.main.listener;

import android.view.View;

import com.cylara.guanjia.main.Register;

public class RegisterEditTextPwdFocusListener implements View.OnFocusChangeListener {
	private Register mRegister;

	public RegisterEditTextPwdFocusListener(Register mRegister) {
		this.mRegister = mRegister;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			String txt = mRegister.pwd.getText() + "";
			if (!"".equals(txt)) {
				mRegister.pwdDel.setVisibility(View.VISIBLE);
			}
		} else {
			mRegister.pwdDel.setVisibility(View.GONE);
		}
	}
}
