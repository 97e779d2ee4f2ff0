/*
 * On click, opens Login for a result with request code 1, but only when the helper's stored
 * useremail is null or empty; otherwise the click does nothing.
 */
package com.cylara.guanjia.main.listener;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.main.Loading;
import com.cylara.guanjia.main.Login;

public class ToLoginListener implements View.OnClickListener {
	private Loading mMain;

	public ToLoginListener(Loading mMain) {
		this.mMain = mMain;
	}

	public void onClick(View v) {
		if (mMain.helper.getValue("useremail") == null || "".equals(mMain.helper.getValue("useremail"))) {
			Intent intent = new Intent(mMain, Login.class);
			mMain.startActivityForResult(intent, 1);
		}
	}

}
