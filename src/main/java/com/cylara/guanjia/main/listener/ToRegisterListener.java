/*
 * Opens the Register screen from the loading screen on click, for a result under request code 1,
 * without checking any stored login.
 */
package com.cylara.guanjia.main.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.main.Loading;
import com.cylara.guanjia.main.Register;

public class ToRegisterListener implements View.OnClickListener {
	private Loading mLogos;

	public ToRegisterListener(Loading mLogos) {
		this.mLogos = mLogos;
	}

	public void onClick(View v) {
		Intent intent = new Intent(mLogos, Register.class);
		mLogos.startActivityForResult(intent, 1);
	}
}
