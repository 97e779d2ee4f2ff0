/*
 * Opens the filter dialog and passes the current time and difficulty filters so the dialog starts
 * from them.
 */
package com.cylara.guanjia.ai.listener.searchmenulist;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiFilterDialog;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索结果筛选：打开时间/难度选择框，结果 1 由 AiSearchMenuList 重新搜索。
 */
public class AiMenuListFilterListener implements OnClickListener {
	private AiSearchMenuList mList;

	public AiMenuListFilterListener(AiSearchMenuList list) {
		this.mList = list;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mList, "SearchPage", "filter");
		Intent intent = new Intent(mList, AiFilterDialog.class);
		intent.putExtra("md", mList.md);
		intent.putExtra("mt", mList.mt);
		// Request code 1 is the code the search list answers by searching again with the values
		// returned.
		mList.startActivityForResult(intent, 1);
	}

}
