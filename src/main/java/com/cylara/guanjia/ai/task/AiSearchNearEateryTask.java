/*
 * Fetches nearby eateries for the user's position and fills the eatery list screen. getXML builds
 * the request URL from the stored longitude and latitude plus whichever of search, time and diff
 * are set. start turns each reply item into a NearEatery in a private buffer, and end copies that
 * buffer into the screen's list and attaches a fresh adapter. parseEatery and setLocation are
 * static so that the conversation page's question task builds its type 7 rows and location
 * parameters the same way.
 */
package com.cylara.guanjia.ai.task;

import com.cylara.guanjia.ai.AiSearchNearEateryInfo;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.adapter.AiSearchNearEateryAdapter;
import com.cylara.guanjia.ai.entity.NearEatery;
import com.cylara.guanjia.ai.entity.Specialtie;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.base.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * 周边餐馆：按用户位置（和可选的搜索词）取餐馆列表。
 */
public class AiSearchNearEateryTask extends Task {
	private AiSearchNearEateryInfo mNear;
	private List<NearEatery> list = new ArrayList<NearEatery>();

	public AiSearchNearEateryTask(AiSearchNearEateryInfo mNear) {
		super(mNear);
		this.mNear = mNear;
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/guanjia/canguan_near.php";
		url = setLocation(url, helper);
		// Each optional filter is sent only when it is non-null and non-empty, so a blank field
		// leaves the parameter out instead of sending it empty.
		if (mNear.search != null && !"".equals(mNear.search)) {
			url = MyUtils.setUrlParam(url, "search", mNear.search);
		}
		if (mNear.time != null && !"".equals(mNear.time)) {
			url = MyUtils.setUrlParam(url, "time", mNear.time);
		}
		if (mNear.diff != null && !"".equals(mNear.diff)) {
			url = MyUtils.setUrlParam(url, "diff", mNear.diff);
		}
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void start(Element root) {
		Iterator<Element> items = root.elementIterator("item");
		while (items.hasNext()) {
			// Items collect in this task's own list and reach the screen's list only in end.
			list.add(parseEatery(items.next()));
		}
	}

	/**
	 * 一家餐馆的行: the reply's item, as this list and the conversation's eatery card (type 7) read it.
	 */
	static NearEatery parseEatery(Element e) {
		NearEatery eatery = new NearEatery();
		eatery.setSid(AiMenuListTask.text(e, "sid"));
		eatery.setCanguan_title(AiMenuListTask.text(e, "title"));
		eatery.setSaleType(AiMenuListTask.text(e, "sale_type"));
		eatery.setAddr(AiMenuListTask.text(e, "addr"));
		eatery.setDistance(AiMenuListTask.text(e, "distance"));
		eatery.setImg(AiMenuListTask.text(e, "img"));
		eatery.setStar(parseStar(e));
		// The specialties list is always set, and it stays empty when the item has no specialties
		// element, so a card never gets null here.
		List<Specialtie> specialties = new ArrayList<Specialtie>();
		Element e_specialties = e.element("specialties");
		if (e_specialties != null) {
			Iterator<Element> i_sp = e_specialties.elementIterator("item");
			while (i_sp.hasNext()) {
				Element s = i_sp.next();
				Specialtie specialtie = new Specialtie();
				specialtie.setTitle(AiMenuListTask.text(s, "title"));
				specialtie.setImg(AiMenuListTask.text(s, "img"));
				specialties.add(specialtie);
			}
		}
		eatery.setResult_Type7_specialtie(specialties);
		return eatery;
	}

	@Override
	public void end(String result) {
		// Clearing before adding replaces the list the adapter shows instead of appending to it;
		// if start added nothing, the screen ends up with an empty list.
		mNear.list.clear();
		mNear.list.addAll(list);
		mNear.mAdapter = new AiSearchNearEateryAdapter(mNear, mNear.list);
		mNear.listDefault.setAdapter(mNear.mAdapter);
	}

	@Override
	public void progressbarShow() {

	}

	/**
	 * 用户位置（经度 lon、纬度 lat），有值才传
	 */
	static String setLocation(String url, SharedPreferencesHelper helper) {
		String lon = helper.getValue(AiSpeak.Longitude);
		String lat = helper.getValue(AiSpeak.Latitude);
		if (lon != null && !"".equals(lon)) {
			url = MyUtils.setUrlParam(url, "lon", lon);
		}
		if (lat != null && !"".equals(lat)) {
			url = MyUtils.setUrlParam(url, "lat", lat);
		}
		return url;
	}

	/**
	 * star 为 0-5 的小数，缺省 0
	 */
	static float parseStar(Element e) {
		try {
			// For example "4.5" gives 4.5, while an empty or non-numeric star makes parseFloat
			// throw and 0 is returned.
			return Float.parseFloat(AiMenuListTask.text(e, "star"));
		} catch (NumberFormatException ex) {
			return 0;
		}
	}
}
