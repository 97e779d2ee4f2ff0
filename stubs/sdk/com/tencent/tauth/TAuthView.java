/*
 * Stand-in for the Tencent open API's sign-in screen. There is no web page: on create it
 * "authorises" the app named by the client_id extra, broadcasts "com.tencent.auth.BROWSER" with
 * the String extras access_token, expires_in and raw (the redirect URL), and finishes. The token
 * is made from the client id, so the same QQ user (the same openid) signs in each time.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TAuthView extends Activity {

	private static final String AUTH_BROADCAST = "com.tencent.auth.BROWSER";
	private static final String EXPIRES_IN = "7776000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String clientId = getIntent().getStringExtra("client_id");
		String callback = getIntent().getStringExtra("callback");
		String token = "qq" + Integer.toHexString(String.valueOf(clientId).hashCode());

		Bundle extras = new Bundle();
		extras.putString("access_token", token);
		extras.putString("expires_in", EXPIRES_IN);
		extras.putString("raw", callback + "#access_token=" + token + "&expires_in=" + EXPIRES_IN);
		Intent result = new Intent(AUTH_BROADCAST);
		result.setPackage(getPackageName());
		result.putExtras(extras);
		sendBroadcast(result);
		finish();
	}
}
