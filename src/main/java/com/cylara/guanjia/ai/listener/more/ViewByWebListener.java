/*
 * Logs a ViewIE event and opens the recipe page through an ACTION_VIEW intent, letting the system
 * pick a viewer. It then closes the more-options dialog.
 */
package com.cylara.guanjia.ai.listener.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiContentMoreDialog;
import com.umeng.analytics.MobclickAgent;

public class ViewByWebListener implements OnClickListener{
	private AiContentMoreDialog mDialog;
	
	

	public ViewByWebListener(AiContentMoreDialog mDialog) {
		this.mDialog = mDialog;
	}



	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mDialog, "ContentPage", "ViewIE");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The URL is href with ?id= appended; for example, an href ending in /show with id 42
		// gives .../show?id=42, and an href that already has a query would get a second ?.
		intent.setData(Uri.parse(mDialog.href + "?id=" + mDialog.meishi_id));
		mDialog.startActivity(intent);
		mDialog.finish();
		
	}

}
