/*
 * Logs a PlaySound analytics event and then calls synthetizeInSilence on the more-options dialog,
 * which stays open.
 */
package com.cylara.guanjia.ai.listener.more;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiContentMoreDialog;
import com.umeng.analytics.MobclickAgent;

public class PlayTextListener implements OnClickListener{
	private AiContentMoreDialog mDialog;
	
	
	



	public PlayTextListener(AiContentMoreDialog mDialog) {
		this.mDialog = mDialog;
	}






	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mDialog, "ContentPage", "PlaySound");
		mDialog.synthetizeInSilence();
		
	}

}
