/*
 * Loads one page of recipes for a category, filtered by difficulty, time and preference. On the
 * first successful load it also builds the row of category buttons. start parses into this task's
 * own list and total, and end merges them into AiMenuList, either replacing or refreshing the
 * adapter. Its static helpers for filters, text, total, recipe parsing and paging are also used by
 * AiSearchMenuTask, AiFooderContentTask, AiResultInfoDisTask and AiSearchEateryTask.
 */
package com.cylara.guanjia.ai.task;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiMenuList;
import com.cylara.guanjia.ai.adapter.AiMenuListAdapter;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.ai.entity.Title;
import com.cylara.guanjia.ai.listener.menulist.AiMenuListBtnListener;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * 分类菜谱列表：第一次加载时建分类按钮，之后按分类、难度、时间、喜好和页码取菜谱。
 * start 只解析到本任务的列表，end 再写回页面。
 */
public class AiMenuListTask extends Task {
	private AiMenuList mList;
	private List<Title> titles = new ArrayList<Title>();
	private List<NewsTitle> list = new ArrayList<NewsTitle>();
	/**
	 * The recipe count the server reports for the whole query; it decides whether the load-more
	 * footer stays.
	 */
	private int total = 0;

	public AiMenuListTask(AiMenuList mList) {
		super(mList);
		this.mList = mList;
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/guanjia/news_list.php";
		url = MyUtils.setUrlParam(url, "bcid", mList.bcid);
		url = MyUtils.setUrlParam(url, "cid", mList.cid);
		// Search uses the same filter helper, so both lists send the same md, mt, sp, page and
		// source parameters.
		return filterParams(url, mList.md, mList.mt, mList.sp, mList.page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void start(Element root) {
		total = parseTotal(root);
		Element classes = root.element("classes");
		if (classes != null) {
			Iterator<Element> items = classes.elementIterator("item");
			while (items.hasNext()) {
				Element e = items.next();
				Title t = new Title();
				t.setCid(text(e, "cid"));
				t.setName(text(e, "name"));
				titles.add(t);
			}
		}
		parseNewses(root, list);
	}

	@Override
	public void end(String result) {
		// 页面已销毁或没取到：保留已有内容，下次“加载更多”重取这一页
		if (mList.list == null || !SUCCESS.equals(result)) {
			// Only a load-more bumped the page before the request, so only then is it stepped
			// back; for example, a failed page 3 returns to 2.
			mList.page -= mList.isLoadMore ? 1 : 0;
			mList.isLoadMore = false;
			return;
		}
		if (mList.isFirst) {
			mList.isFirst = false;
			// The all-categories entry, with an empty cid, goes first, ahead of the server's
			// categories.
			Title all = new Title();
			all.setCid("");
			all.setName("全部");
			mList.titles.clear();
			mList.titles.add(all);
			mList.titles.addAll(titles);
			initTitleButtons();
		}
		// 适配器按位置缓存行，重新加载必须换新的
		if (showPage(mList.getListView(), mList.footview, mList.list, list, mList.isFirstLoad, total)) {
			mList.adapter = new AiMenuListAdapter(mList, mList.list);
			mList.setListAdapter(mList.adapter);
		} else {
			mList.adapter.notifyDataSetChanged();
		}
		// Cleared after every success, so the next load appends instead of replacing.
		mList.isFirstLoad = false;
		mList.isLoadMore = false;
	}

	/**
	 * 分类按钮，当前分类高亮
	 */
	private void initTitleButtons() {
		LinearLayout ll = (LinearLayout) mList.findViewById(R.id.title_list);
		ll.removeAllViews();
		for (Title t : mList.titles) {
			Button btn = new Button(mList);
			btn.setText(t.getName());
			btn.setTag(t.getCid());
			// Compared with the current cid, so the all button is highlighted when cid is empty.
			if (t.getCid().equals(mList.cid)) {
				btn.setTextColor(Color.argb(255, 84, 174, 255));
				btn.setBackgroundResource(R.drawable.list_bottom_cur);
			} else {
				btn.setTextColor(Color.WHITE);
				btn.setBackgroundResource(R.drawable.list_bottom_item);
			}
			// Each button gets its own listener over the same page.
			btn.setOnClickListener(new AiMenuListBtnListener(mList));
			ll.addView(btn);
		}
	}

	@Override
	public void progressbarShow() {

	}

	/**
	 * 难度、时间、只看喜欢的和页码
	 */
	static String filterParams(String url, int md, int mt, String sp, int page) {
		url = MyUtils.setUrlParam(url, "md", md + "");
		url = MyUtils.setUrlParam(url, "mt", mt + "");
		url = MyUtils.setUrlParam(url, "sp", sp);
		url = MyUtils.setUrlParam(url, "page", page + "");
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	/**
	 * 子节点文字，没有时为 ""
	 */
	static String text(Element e, String name) {
		// Checking for the element first returns "" for a missing child, so callers can compare
		// with "" without null checks.
		return e.element(name) != null ? e.elementText(name) : "";
	}

	static int parseTotal(Element root) {
		try {
			// A missing or non-numeric total becomes 0, which means the load-more footer is
			// removed.
			return Integer.parseInt(text(root, "total"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 解析 newses/item 菜谱，id 同时填 commid
	 */
	@SuppressWarnings("unchecked")
	static void parseNewses(Element root, List<NewsTitle> list) {
		Element newses = root.element("newses");
		if (newses == null) {
			return;
		}
		Iterator<Element> items = newses.elementIterator("item");
		while (items.hasNext()) {
			Element e = items.next();
			NewsTitle news = new NewsTitle();
			news.setId(text(e, "id"));
			// commid is set as a copy of id.
			news.setCommid(news.getId());
			news.setTitle(text(e, "title"));
			news.setTitlePic(text(e, "titlepic"));
			news.setMakeDiff(text(e, "md"));
			news.setMakeTime(text(e, "mt"));
			news.setKouwei(text(e, "kouwei"));
			news.setGongyi(text(e, "gongyi"));
			list.add(news);
		}
	}

	/**
	 * 并入取到的一页（重新加载时先清空），还有下一页时挂上“加载更多”，否则去掉。
	 * 返回 true 表示重新加载，要换新适配器。
	 */
	static boolean showPage(ListView lv, View footer, List<NewsTitle> target, List<NewsTitle> page,
			boolean firstLoad, int total) {
		if (firstLoad) {
			target.clear();
		}
		target.addAll(page);
		// Removing first keeps a second footer from being added when one is already attached.
		lv.removeFooterView(footer);
		// Example: with a total of 25 and 20 rows loaded, the footer stays; at 25 rows it is
		// dropped.
		if (target.size() < total) {
			lv.addFooterView(footer);
		}
		return firstLoad;
	}
}
