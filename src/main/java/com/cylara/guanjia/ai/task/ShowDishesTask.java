/*
 * Loads one page of dishes for the AiShowDishes screen and lays them out in its two-column grid.
 * getXML builds the request from the screen's id and current page. start stores the response's
 * total on the screen and turns each result element into a Dishes object in a private list. end
 * merges that list into the screen's list and resizes the grid. The screen's IsFirstLoad and
 * IsLoadMore flags decide whether the list is cleared and whether the adapter is created or only
 * notified.
 */
package com.cylara.guanjia.ai.task;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiShowDishes;
import com.cylara.guanjia.ai.adapter.ShowDishesAdapter;
import com.cylara.guanjia.ai.entity.Dishes;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class ShowDishesTask extends Task {
	private AiShowDishes mDishes;

	private List<Dishes> list = new ArrayList<Dishes>();

	public ShowDishesTask(AiShowDishes mContext) {
		super(mContext);
		mDishes = mContext;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void start(Element root) {
		Element e_result;
		Element e_search;
		// Stays empty when there is no total element, so parseInt fails and the screen's previous
		// num is kept.
		String total = "";

		if (root.element("total") != null) {

			total = root.elementText("total");
		}

		Log.i("Task", "total" + total);

		try {
			mDishes.num = Integer.parseInt(total);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		for (Iterator i_result = root.elementIterator("result"); i_result
				.hasNext();) {
			e_result = (Element) i_result.next();
			Dishes dishes = new Dishes();
			e_search = e_result;
			// Each missing child becomes an empty string, except plnum, which defaults to "0".
			dishes.setId(e_search.element("id") != null ? e_search
					.elementText("id") : "");
			dishes.setDescr(e_search.element("descr") != null ? e_search
					.elementText("descr") : "");
			dishes.setPhoto(e_search.element("photo") != null ? e_search
					.elementText("photo") : "");
			dishes.setUserName(e_search.element("user_name") != null ? e_search
					.elementText("user_name") : "");
			dishes.setUserPhoto(e_search.element("user_photo") != null ? e_search
					.elementText("user_photo") : "");
			dishes.setCreateSource(e_search.element("create_source") != null ? e_search
					.elementText("create_source") : "");
			dishes.setCreateTime(e_search.element("create_time") != null ? e_search
					.elementText("create_time") : "");
			dishes.setPlnum(e_search.element("plnum") != null ? e_search
					.elementText("plnum") : "0");
			dishes.setPid(e_search.element("pid") != null ? e_search
					.elementText("pid") : "");
			list.add(dishes);
		}

	}

	@Override
	public String getXML() {
		String url = "http://api.recipes.example/news_cook_others.php";
		url = MyUtils.setUrlParam(url, "id", mDishes.id);
		url = MyUtils.setUrlParam(url, "source", "android");
		url = MyUtils.setUrlParam(url, "page", mDishes.curPage + "");
		return url;
	}

	@Override
	public void end(String result) {

		// A first load replaces the screen's list instead of appending to it.
		if (mDishes.IsFirstLoad) {

			mDishes.list.clear();
		}

		int v = 0;

		if (list != null && list.size() > 0) {
			mDishes.list.addAll(list);
			// v is subtracted from every row's height only when this page had items, making each
			// row half of getwidth() minus 7.
			v += 7;
			// The footer is shown while fewer items are loaded than the reported total.
			if (mDishes.list.size() < mDishes.num) {
				mDishes.footview.setVisibility(View.VISIBLE);
			}

		}
		int chang;
		// chang is the row count for two columns, rounded up: 5 items give 3 rows. With getwidth()
		// 720 and v 7, the grid height is (360 - 7) * 3 = 1059.
		if (mDishes.list.size() % 2 != 0) {
			chang = mDishes.list.size() / 2 + 1;
		} else {
			chang = mDishes.list.size() / 2;
		}

		mDishes.gridView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (mDishes.getwidth() / 2 - v)
						* chang));
		// The adapter is rebuilt only on a first load that is not a load-more; otherwise the
		// existing adapter is notified and IsLoadMore is reset.
		if (!mDishes.IsFirstLoad || mDishes.IsLoadMore) {
			mDishes.IsLoadMore = false;
			mDishes.adapter.notifyDataSetChanged();
		} else {
			mDishes.adapter = new ShowDishesAdapter(mDishes.list, mDishes);
			mDishes.gridView.setAdapter(mDishes.adapter);
			mDishes.IsFirstLoad = false;
		}

		// An empty page, or reaching num items, hides the footer so no further page is offered.
		if (list != null && list.size() > 0) {
			if (mDishes.list.size() >= mDishes.num) {
				mDishes.footview.setVisibility(View.GONE);
			}
		} else {
			mDishes.footview.setVisibility(View.GONE);
		}

	}

	@Override
	public void progressbarShow() {
		mDishes.findViewById(R.id.list_pb).setVisibility(View.VISIBLE);
	}

	@Override
	protected void progressEnd() {
		super.progressEnd();
		mDishes.findViewById(R.id.list_pb).setVisibility(View.GONE);
	}
}
