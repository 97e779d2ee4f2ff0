/*
 * Opens the AiCollect screen from the more-options dialog with a plain startActivity. It logs no
 * analytics event and leaves the dialog open.
 */
package com.cylara.guanjia.ai.listener.more;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiContentMoreDialog;
import com.cylara.guanjia.collect.AiCollect;

public class ToCollectListener implements OnClickListener{
	private AiContentMoreDialog mDialog;
	
	

	public ToCollectListener(AiContentMoreDialog mDialog) {
		this.mDialog = mDialog;
	}



	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mDialog,AiCollect.class);
		mDialog.startActivity(intent);
		
	}

}
