/*
 * Handles taps on the recipe search results list: the footer row fetches the next page, the header
 * row is ignored, and any other row opens that recipe. It reads and writes the paging state on
 * AiSearchMenuList that AiSearchMenuTask also uses.
 */
package com.cylara.guanjia.ai.listener.searchmenulist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.task.AiSearchMenuTask;

/**
 * 搜索结果点击：“加载更多”取下一页，头部不处理，菜谱行打开菜谱（位置减去头部）；
 * 菜谱页“关闭”返回的结果 2 由 AiSearchMenuList 连同本页一起关闭。
 */
public class AiSearchMenuListItemListener implements OnItemClickListener {
	private AiSearchMenuList mList;

	public AiSearchMenuListItemListener(AiSearchMenuList list) {
		this.mList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The page is bumped before the task runs, and AiSearchMenuTask.end steps it back if the
		// load fails.
		if (view == mList.footView) {
			mList.page++;
			mList.isLoadMore = true;
			new AiSearchMenuTask(mList).execute();
		} else if (view != mList.headerView) {
			Intent intent = new Intent(mList, AiContent.class);
			// Row positions count the header as 0, so position 3 maps to list index 2.
			intent.putExtra("meishi_id", mList.list.get(position - 1).getId());
			mList.startActivityForResult(intent, 1);
		}
	}

}
