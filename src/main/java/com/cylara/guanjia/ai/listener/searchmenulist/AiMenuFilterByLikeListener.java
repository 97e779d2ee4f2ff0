/*
 * Toggles the "liked only" search filter on the search list. It flips sp and its icon, resets
 * paging, and starts a new search task.
 */
package com.cylara.guanjia.ai.listener.searchmenulist;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.task.AiSearchMenuTask;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索结果“只看喜欢的”开关：切换 sp 和图标，从第一页重新搜索。
 */
public class AiMenuFilterByLikeListener implements OnClickListener {
	private AiSearchMenuList mList;

	public AiMenuFilterByLikeListener(AiSearchMenuList list) {
		this.mList = list;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mList, "SearchPage", "like");
		// A null sp takes the else branch too and ends up as "" with the plain icon.
		if ("".equals(mList.sp)) {
			mList.sp = "1";
			mList.filterByLike.setImageResource(R.drawable.liked_icon);
		} else {
			mList.sp = "";
			mList.filterByLike.setImageResource(R.drawable.like_icon);
		}
		// Resetting page and isFirstLoad makes the task load page 1 as a new result.
		mList.page = 1;
		mList.isFirstLoad = true;
		new AiSearchMenuTask(mList).execute();
	}

}
