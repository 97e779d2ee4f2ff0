/*
 * Logs an UploadMy event and starts AiUploadMenus for request code 1. It then closes the
 * more-options dialog straight after launching.
 */
package com.cylara.guanjia.ai.listener.more;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiContentMoreDialog;
import com.cylara.guanjia.ai.AiUploadMenus;
import com.umeng.analytics.MobclickAgent;

public class UploadListener implements OnClickListener{
	private AiContentMoreDialog mDialog;
	
	
	
	public UploadListener(AiContentMoreDialog mDialog) {
		this.mDialog = mDialog;
	}



	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mDialog, "ContentPage", "UploadMy");
		Intent intent=new Intent(mDialog,AiUploadMenus.class);
		// The id comes from the dialog's meishi_id field, and the title comes from the dialog
		// activity's own title.
		intent.putExtra("id", mDialog.meishi_id);
		intent.putExtra("title", mDialog.getTitle());
		mDialog.startActivityForResult(intent, 1);
		mDialog.finish();		
	}

}
