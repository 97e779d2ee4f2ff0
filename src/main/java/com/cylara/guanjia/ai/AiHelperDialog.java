/*
 * Dialog-style activity without a title bar that shows the bundled help_dialog.html asset in a
 * WebView and closes when the close view is tapped.
 */
package com.cylara.guanjia.ai;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.cylara.guanjia.R;

public class AiHelperDialog extends Activity {
	
	private WebView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.ai_helper_dialog);
		view = (WebView) findViewById(R.id.webview);
		view.loadUrl("file:///android_asset/help_dialog.html");
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
