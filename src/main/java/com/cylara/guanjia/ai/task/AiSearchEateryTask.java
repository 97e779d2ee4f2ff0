/*
 * Loads one restaurant's details and dish list for AiSearchEatery. start parses the header fields,
 * the star rating and each dish with its constitution tags into an EateryInfo. end then adds it to
 * the page, sets the title, builds the header and binds the dishes to the list.
 */
package com.cylara.guanjia.ai.task;

import com.cylara.guanjia.ai.AiSearchEatery;
import com.cylara.guanjia.ai.adapter.AiSearchEnteryAdapter;
import com.cylara.guanjia.ai.entity.Eatery;
import com.cylara.guanjia.ai.entity.EateryInfo;
import com.cylara.guanjia.ai.entity.Habitu;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import java.util.Iterator;

import org.dom4j.Element;

/**
 * 餐馆详情：名称、电话、类型、地址、星级和菜品（带体质标签）。
 */
public class AiSearchEateryTask extends Task {
	private AiSearchEatery mEatery;
	private EateryInfo info;

	public AiSearchEateryTask(AiSearchEatery mEatery) {
		super(mEatery);
		this.mEatery = mEatery;
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/guanjia/canguan_info.php";
		url = MyUtils.setUrlParam(url, "sid", mEatery.sid);
		// Location parameters come from the stored values, through the shared helper in
		// AiSearchNearEateryTask.
		url = AiSearchNearEateryTask.setLocation(url, helper);
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void start(Element root) {
		info = new EateryInfo();
		info.setCanguan_title(AiMenuListTask.text(root, "title"));
		info.setTel(AiMenuListTask.text(root, "tel"));
		info.setSaleType(AiMenuListTask.text(root, "sale_type"));
		info.setAddr(AiMenuListTask.text(root, "addr"));
		info.setStar(AiSearchNearEateryTask.parseStar(root));
		Element dishes = root.element("dishes");
		// Without a dishes group, the header fields are still kept and shown, with an empty dish
		// list.
		if (dishes == null) {
			return;
		}
		Iterator<Element> items = dishes.elementIterator("item");
		while (items.hasNext()) {
			Element e = items.next();
			Eatery dish = new Eatery();
			dish.setTitle_title(AiMenuListTask.text(e, "title"));
			dish.setTitle_img(AiMenuListTask.text(e, "img"));
			Element tizhis = e.element("tizhis");
			// Dishes without tizhis keep an empty tag list.
			if (tizhis != null) {
				Iterator<Element> i_tizhi = tizhis.elementIterator("item");
				while (i_tizhi.hasNext()) {
					Element t = i_tizhi.next();
					Habitu habitu = new Habitu();
					habitu.setTizhi(AiMenuListTask.text(t, "tizhi"));
					try {
						habitu.setType(Integer.parseInt(AiMenuListTask.text(t, "type")));
					} catch (NumberFormatException ex) {
						habitu.setType(0);
					}
					dish.getTizhi().add(habitu);
				}
			}
			info.getDishes().add(dish);
		}
	}

	@Override
	public void end(String result) {
		// info is null only if start never ran.
		if (info == null) {
			return;
		}
		mEatery.list.add(info);
		mEatery.bigTitle.setText(info.getCanguan_title());
		mEatery.initHeader();
		mEatery.mAdapter = new AiSearchEnteryAdapter(mEatery, info.getDishes());
		mEatery.listDefault.setAdapter(mEatery.mAdapter);
	}

	@Override
	public void progressbarShow() {

	}
}
