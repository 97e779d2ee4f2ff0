/*
 * Toggles the list's like filter. An empty sp becomes "1" and shows the filled icon, and any other
 * value goes back to empty. The list then reloads from page 1 through a new AiMenuListTask.
 */
package com.cylara.guanjia.ai.listener.menulist;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiMenuList;
import com.cylara.guanjia.ai.task.AiMenuListTask;
import com.umeng.analytics.MobclickAgent;

public class AiMenuFilterByLikeListener implements OnClickListener {
	private AiMenuList mList;
	
	public AiMenuFilterByLikeListener(AiMenuList list){
		this.mList=list;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mList, "ListPage", "like");
		if ("".equals(mList.sp)) {
			mList.sp = "1";
			mList.filterByLike.setImageResource(R.drawable.liked_icon);
		} else {
			mList.sp = "";
			mList.filterByLike.setImageResource(R.drawable.like_icon);
		}
		// Page and isFirstLoad are reset before the task runs, so the new filter is fetched from
		// the first page.
		mList.page = 1;
		mList.isFirstLoad = true;
		new AiMenuListTask(mList).execute();
		
	}

}
