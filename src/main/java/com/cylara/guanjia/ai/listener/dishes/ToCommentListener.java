/*
 * Logs an analytics event and opens the comment image screen, passing the current content's pid
 * under the extra named id.
 */
package com.cylara.guanjia.ai.listener.dishes;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiCommentImg;
import com.cylara.guanjia.ai.AiDishesContent;
import com.umeng.analytics.MobclickAgent;

public class ToCommentListener implements View.OnClickListener {
	private AiDishesContent mList;
	
	public ToCommentListener(AiDishesContent list) {
		this.mList = list;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mList, "ViewUploadOnePage", "Pinglun");
		Intent myIntent = new Intent(mList, AiCommentImg.class);
		// The extra is named id but carries pid, so the receiving screen reads it under id.
		myIntent.putExtra("id", mList.pid);
		mList.startActivity(myIntent);
	}

}
