/*
 * Load-more button handler: logs an analytics event, scrolls to the last loaded item, sets the
 * load-more flag, advances the page counter and starts a fetch task.
 */
package com.cylara.guanjia.ai.listener.dishes;

import android.view.View;

import com.cylara.guanjia.ai.AiShowDishes;
import com.cylara.guanjia.ai.task.ShowDishesTask;
import com.umeng.analytics.MobclickAgent;

public class LoadMoreListener  implements View.OnClickListener {
	
	private AiShowDishes mDishes;
	
	public LoadMoreListener(AiShowDishes dishes) {
		this.mDishes = dishes;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mDishes, "ViewUploadPage", "LoadMore");
		mDishes.gridView.setSelection(mDishes.list.size()-1);
		// Flag and page are set before the task starts, since the task gets the screen object
		// itself.
		mDishes.IsLoadMore = true;
		mDishes.curPage++;
		new ShowDishesTask(mDishes).execute();
	}
	
}
