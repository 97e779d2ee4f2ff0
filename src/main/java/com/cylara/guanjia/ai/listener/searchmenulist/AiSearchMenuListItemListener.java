package com.cylara.guanjia.ai.listener.searchmenulist;

import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.listener.SeachResultTitleListItemListener;
import com.cylara.guanjia.ai.task.AiSearchMenuTask;

/**
 * 搜索结果点击：“加载更多”取下一页，头部不处理，菜谱行交给 SeachResultTitleListItemListener
 * 打开（位置减去头部）。
 */
public class AiSearchMenuListItemListener extends SeachResultTitleListItemListener {
	private AiSearchMenuList mList;

	public AiSearchMenuListItemListener(AiSearchMenuList list) {
		super(list);
		this.mList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view == mList.footView) {
			mList.page++;
			mList.isLoadMore = true;
			new AiSearchMenuTask(mList).execute();
		} else if (view != mList.headerView) {
			super.onItemClick(parent, view, position - 1, id);
		}
	}

}
