/*
 * Fetches one page of recommended software and merges it into the activity's list view. getXML
 * builds the request from the activity's curPage, and start turns the dom4j response into Software
 * objects in a private list. end copies that list into the activity's shared list and updates the
 * adapter and footer, so it depends on start having filled the list. The load spinner is shown by
 * progressbarShow and hidden in progressEnd.
 */
package com.cylara.guanjia.software.task;

import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.software.SoftWareRecommend;
import com.cylara.guanjia.software.adapter.SoftWareRecommendAdapter;
import com.cylara.guanjia.software.entity.Software;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class SoftWareRecommendTask extends Task {

	private List<Software>list=new ArrayList<Software>();
	private SoftWareRecommend mRecommend;

	public SoftWareRecommendTask(SoftWareRecommend mRecommend) {
		super(mRecommend);
		this.mRecommend=mRecommend;
	}

	@Override
	public void progressbarShow() {
		mRecommend.findViewById(R.id.list_pb).setVisibility(View.VISIBLE); // 显示读栏图标
	
	}

	@Override
	public void end(String params) {
		
		// 判断是否初次加载
		if (mRecommend.IsFirstLoad)
			mRecommend.list.clear();
		
		// A page of 10 or more rows is taken to mean more may follow, so the footer is kept.
		// Removing it before adding stops it from being attached twice over repeated loads.
		if (list != null && list.size() > 0) {
			// 判断应该是否增加底栏
			if (list.size() >= 10) {
				mRecommend.getListView().removeFooterView(mRecommend.footview);
				mRecommend.getListView().addFooterView(mRecommend.footview);
			}
			mRecommend.list.addAll(list);
		}
		// 非加载更多信息时
		if (mRecommend.IsFirstLoad && !mRecommend.IsLoadMore) {
			// The first load creates the adapter over the shared list, and other loads only notify
			// it because it already views that same list.
			mRecommend.mAdapter = new SoftWareRecommendAdapter(mRecommend, mRecommend.list);
			mRecommend.getListView().setAdapter(mRecommend.mAdapter);
			mRecommend.IsFirstLoad = false;
		} else {
			mRecommend.IsLoadMore = false;
			mRecommend.mAdapter.notifyDataSetChanged();
		}
		
		// Fewer than 10 rows, or none, is treated as the last page. For example, a page of 4 rows
		// removes the footer so no further page can be requested.
		if (list != null && list.size() > 0) {
			// 判断应该是否移除底栏
			if (list.size() < 10) {
				mRecommend.getListView().removeFooterView(mRecommend.footview);
			}
		} else {
			mRecommend.getListView().removeFooterView(mRecommend.footview);
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void start(Element root) {
		list.clear();
		for (Iterator i_data = root.elementIterator("datas"); i_data.hasNext();) {
			Element e_data = (Element) i_data.next();
			for (Iterator i_result = e_data.elementIterator("result"); i_result.hasNext();) {
				Element e_result = (Element) i_result.next();
				Software software = new Software();
				// A missing child element becomes an empty string rather than null.
				software.setId((e_result.element("id") != null ? e_result.elementText("id") : ""));
				software.setName((e_result.element("name") != null ? e_result.elementText("name") : ""));
				software.setIcon((e_result.element("icon") != null ? e_result.elementText("icon") : ""));
				software.setDesc((e_result.element("desc") != null ? e_result.elementText("desc") : ""));
				software.setApk((e_result.element("apk") != null ? e_result.elementText("apk") : ""));
				software.setSize((e_result.element("size") != null ? e_result.elementText("size") : ""));
				list.add(software);
			}
		}
	}

	@Override
	protected void progressEnd() {
		super.progressEnd();
		mRecommend.findViewById(R.id.list_pb).setVisibility(View.INVISIBLE); // 隐藏读栏图标
	}

	@Override
	public String getXML() {
		String content;
		String url = "http://api.recipes.example/app/softs.php";
		content = url;
		// page carries the current curPage, which a footer tap increments before running this
		// task.
		content = MyUtils.setUrlParam(content, "page", mRecommend.curPage + "");
		content = MyUtils.setUrlParam(content, "source", "android");
		return content;
	}

}
