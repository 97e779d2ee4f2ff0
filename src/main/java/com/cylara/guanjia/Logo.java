/*
 * Shows the logo layout as a plain activity and opens a SharedPreferencesHelper over the "house"
 * store when created.
 */
package com.cylara.guanjia;

import android.app.Activity;
import android.os.Bundle;

import com.cylara.guanjia.base.SharedPreferencesHelper;

public class Logo extends Activity {
	private SharedPreferencesHelper helper ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		helper = new SharedPreferencesHelper(Logo.this,"house");
	}
}
