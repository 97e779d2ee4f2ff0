/*
 * Loads one ingredient's detail page. getXML builds the request from the page's id and name, start
 * parses the reply into lists held by this task, and end copies them into AiFooderContent and
 * builds the views. The four text sections become rows of a bold title plus text, the recipe and
 * pairing lists are stretched to full height inside the scroll view, and the title image loads
 * through AsyncBitmapLoader on this task's own thread pool. Any group missing from the reply is
 * just empty, and its section is hidden.
 */
package com.cylara.guanjia.ai.task;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiFooderContent;
import com.cylara.guanjia.ai.adapter.AiFooderCollocationAdapter;
import com.cylara.guanjia.ai.adapter.AiFooderContentMenuAdapter;
import com.cylara.guanjia.ai.entity.Fooder;
import com.cylara.guanjia.ai.entity.TagDesc;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.diet.entity.Collocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dom4j.Element;

/**
 * 食材详情：选购、保存、功效、食用方法，用到它的菜谱和宜忌搭配。
 * 语音卡片只给食材名，没有 id，所以按 id 和名字一起查。
 */
public class AiFooderContentTask extends Task {
	private AiFooderContent mContent;
	/**
	 * Defaults of "" let end tell a missing reply field from a real value.
	 */
	private String name = "";
	private String img = "";
	private String loadMore = "";
	private List<TagDesc> chooses = new ArrayList<TagDesc>();
	private List<TagDesc> stores = new ArrayList<TagDesc>();
	private List<TagDesc> healths = new ArrayList<TagDesc>();
	private List<TagDesc> eats = new ArrayList<TagDesc>();
	private List<Fooder> fooders = new ArrayList<Fooder>();
	private List<Collocation> collocations = new ArrayList<Collocation>();
	/**
	 * A cached pool owned by this task and used only for image loads.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;

	public AiFooderContentTask(AiFooderContent mContent) {
		super(mContent);
		this.mContent = mContent;
		loader = new AsyncBitmapLoader(mContent, exec);
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/guanjia/shicai_content.php";
		url = MyUtils.setUrlParam(url, "id", mContent.id);
		url = MyUtils.setUrlParam(url, "name", mContent.name);
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@Override
	public void start(Element root) {
		// text returns "" for absent nodes, so missing fields never become null here.
		name = AiMenuListTask.text(root, "name");
		img = AiMenuListTask.text(root, "img");
		loadMore = AiMenuListTask.text(root, "load_more");
		readTags(root, "choose", chooses);
		readTags(root, "store", stores);
		readTags(root, "health", healths);
		readTags(root, "eat", eats);
		// Each menu/result node becomes one recipe row; a missing menu group gives no rows.
		for (Element e_result : children(root, "menu", "result")) {
			Fooder fooder = new Fooder();
			fooder.setName(AiMenuListTask.text(e_result, "name"));
			fooder.setImg(AiMenuListTask.text(e_result, "img"));
			fooder.setDiff(AiMenuListTask.text(e_result, "diff"));
			fooder.setMakeTime(AiMenuListTask.text(e_result, "time"));
			fooder.setKw(AiMenuListTask.text(e_result, "kw"));
			fooder.setMake(AiMenuListTask.text(e_result, "make"));
			fooders.add(fooder);
		}
		for (Element e_result : children(root, "collocation", "result")) {
			Collocation collocation = new Collocation();
			collocation.setImg1(AiMenuListTask.text(e_result, "img1"));
			collocation.setImg(AiMenuListTask.text(e_result, "img"));
			collocation.setTitle(AiMenuListTask.text(e_result, "title"));
			collocation.setDesc(AiMenuListTask.text(e_result, "desc"));
			collocation.setTag(AiMenuListTask.text(e_result, "tag"));
			collocations.add(collocation);
		}
	}

	/**
	 * Appends rather than replaces, so each list should be filled once per task.
	 */
	private void readTags(Element root, String group, List<TagDesc> list) {
		for (Element e_item : children(root, group, "item")) {
			TagDesc tagDesc = new TagDesc();
			tagDesc.setTag(AiMenuListTask.text(e_item, "tag"));
			tagDesc.setDesc(AiMenuListTask.text(e_item, "desc"));
			list.add(tagDesc);
		}
	}

	/**
	 * group 下名为 child 的子节点；没有 group 时为空。
	 */
	private List<Element> children(Element root, String group, String child) {
		Element e_group = root.element(group);
		// The empty list lets the callers' loops run zero times instead of checking for null.
		return e_group != null ? e_group.elements(child) : new ArrayList<Element>();
	}

	@Override
	public void end(String result) {
		// An empty name in the reply keeps the name the page was opened with, such as the one from
		// a voice card.
		if (!"".equals(name)) {
			mContent.name = name;
		}
		mContent.title.setText(mContent.name);
		mContent.titleIMG = img;
		mContent.loadMoreTxt = loadMore;
		mContent.loadMore.setText(loadMore);
		showTitleImg();

		mContent.chooseList.addAll(chooses);
		mContent.stroeList.addAll(stores);
		mContent.healthList.addAll(healths);
		mContent.eatList.addAll(eats);
		showTags(R.id.choose, mContent.chooseList);
		showTags(R.id.store, mContent.stroeList);
		showTags(R.id.health, mContent.healthList);
		showTags(R.id.eat, mContent.eatList);

		mContent.fooders.addAll(fooders);
		// The adapter must be set before setListHeight, which measures rows through
		// listView.getAdapter().
		mContent.menuAdapter = new AiFooderContentMenuAdapter(mContent, mContent.fooders);
		mContent.menuList.setAdapter(mContent.menuAdapter);
		setListHeight(mContent.menuList);
		// Visibility follows this reply's count, so an empty section is hidden.
		mContent.findViewById(R.id.menu).setVisibility(fooders.size() > 0 ? View.VISIBLE : View.GONE);

		mContent.collocations.addAll(collocations);
		mContent.collocationAdapter = new AiFooderCollocationAdapter(mContent, mContent.collocations);
		mContent.collocationList.setAdapter(mContent.collocationAdapter);
		setListHeight(mContent.collocationList);
		mContent.findViewById(R.id.collocation).setVisibility(collocations.size() > 0 ? View.VISIBLE : View.GONE);

		// 列表撑高之后回到顶部
		mContent.scrollTo();
	}

	private void showTitleImg() {
		final ImageView pic = (ImageView) mContent.findViewById(R.id.pic);
		// With no image URL, the picture view is hidden and nothing is loaded.
		if ("".equals(img)) {
			pic.setVisibility(View.GONE);
			return;
		}
		// The cache file name is the URL's last path segment; with no slash, lastIndexOf gives -1
		// and the whole URL is used. A cached bitmap comes back at once; otherwise the callback
		// sets it later.
		Bitmap cacheBit = loader.loadBitmap(img, img.substring(img.lastIndexOf("/") + 1),
				CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
					@Override
					public void onImageLoaded(Bitmap bm, String imageUrl) {
						if (bm != null) {
							pic.setImageBitmap(bm);
						}
					}
				});
		if (cacheBit != null) {
			pic.setImageBitmap(cacheBit);
		}
	}

	/**
	 * 每条说明一个粗体小标题加一段内容；没有内容的段落整个隐藏。
	 */
	private void showTags(int groupId, List<TagDesc> list) {
		LinearLayout group = (LinearLayout) mContent.findViewById(groupId);
		for (TagDesc tagDesc : list) {
			// Items with an empty tag get only the description line.
			if (!"".equals(tagDesc.getTag())) {
				TextView tag = new TextView(mContent);
				tag.setTypeface(Typeface.DEFAULT_BOLD);
				tag.setText(tagDesc.getTag());
				group.addView(tag);
			}
			TextView desc = new TextView(mContent);
			desc.setText(tagDesc.getDesc());
			group.addView(desc);
		}
		// Hidden when the list is empty, so missing sections take no space.
		group.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 列表在 ScrollView 里，只显示一行，要按所有行的高度撑开。
	 */
	private void setListHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Width is capped at the page width and height is unbounded, so each row reports its
			// full wrapped height.
			item.measure(View.MeasureSpec.makeMeasureSpec(mContent.getwidth(), View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams lp = listView.getLayoutParams();
		// Dividers sit only between rows. For example, 3 rows of 100 px with 2 px dividers give
		// 300 + 2 * 2 = 304. With 0 rows, Math.max keeps the divider part at 0.
		lp.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(lp);
	}

	@Override
	public void progressbarShow() {
		// 食材页没有进度条
	}
}
