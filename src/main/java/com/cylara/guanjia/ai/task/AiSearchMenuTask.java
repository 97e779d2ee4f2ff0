/*
 * Loads one page of keyword search results into AiSearchMenuList, using the parsing, filtering and
 * paging helpers from AiMenuListTask. Unlike the category list, it builds no category buttons.
 */
package com.cylara.guanjia.ai.task;

import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.adapter.SearchMenuListAdapter;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * 按关键字搜菜谱，带难度、时间、喜好和页码；回复与分类列表同样的 newses。
 */
public class AiSearchMenuTask extends Task {
	private AiSearchMenuList mList;
	private List<NewsTitle> list = new ArrayList<NewsTitle>();
	private int total = 0;

	public AiSearchMenuTask(AiSearchMenuList mList) {
		super(mList);
		this.mList = mList;
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/guanjia/news_search.php";
		url = MyUtils.setUrlParam(url, "search", mList.search);
		// For a load-more, AiSearchMenuListItemListener advances page before this runs.
		return AiMenuListTask.filterParams(url, mList.md, mList.mt, mList.sp, mList.page);
	}

	@Override
	public void start(Element root) {
		total = AiMenuListTask.parseTotal(root);
		AiMenuListTask.parseNewses(root, list);
	}

	@Override
	public void end(String result) {
		// 页面已销毁或没取到：保留已有内容，下次“加载更多”重取这一页
		if (mList.list == null || !SUCCESS.equals(result)) {
			// This undoes that advance, so the next footer tap asks for the same page again; a
			// fresh search leaves page unchanged.
			mList.page -= mList.isLoadMore ? 1 : 0;
			mList.isLoadMore = false;
			return;
		}
		// 适配器按位置缓存行，重新加载必须换新的
		if (AiMenuListTask.showPage(mList.getListView(), mList.footView, mList.list, list, mList.isFirstLoad, total)) {
			mList.mAdapter = new SearchMenuListAdapter(mList, mList.list);
			mList.setListAdapter(mList.mAdapter);
		} else {
			mList.mAdapter.notifyDataSetChanged();
		}
		// Reset after success, so later pages are appended to the list rather than clearing it.
		mList.isFirstLoad = false;
		mList.isLoadMore = false;
	}

	@Override
	public void progressbarShow() {

	}
}
