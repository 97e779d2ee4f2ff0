/*
 * Logs a filter analytics event and opens AiFilterDialog for a result with request code 1. It
 * passes the list's current md and mt values, and the reply is delivered back to the list
 * activity.
 */
package com.cylara.guanjia.ai.listener.menulist;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiFilterDialog;
import com.cylara.guanjia.ai.AiMenuList;
import com.umeng.analytics.MobclickAgent;

public class AiMenuListFilterListener implements OnClickListener {
	private AiMenuList mList;
	
	public AiMenuListFilterListener(AiMenuList list){
		this.mList=list;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mList, "ListPage", "filter");
		Intent intent = new Intent(mList, AiFilterDialog.class);
		intent.putExtra("md", mList.md);
		intent.putExtra("mt", mList.mt);
		mList.startActivityForResult(intent, 1);
		
	}

}
