/*
 * Loads scene question data for the speak screen from the scene description service, keyed by the
 * screen's search text. start turns the root element into header entries plus one Scene per
 * answers/item and collects them in titles. end then appends titles to the static AiSpeak.list and
 * calls initViews(0). progressbarShow and progressEnd toggle the list progress bar around the
 * request.
 */
package com.cylara.guanjia.ai.task;

import android.util.Log;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;
import com.cylara.guanjia.ai.entity.Scene;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/*
 * 进入界面初始化加载场景问句数据类
 */

public class AiSpeakSceneTask extends Task {

	private AiSpeak mSpeak;
	/**
	 * Filled by start and loadType4; end copies it into AiSpeak.list only when it is non-empty.
	 */
	private List<BaseEntity> titles = new ArrayList<BaseEntity>();

	public AiSpeakSceneTask(AiSpeak mSpeak) {
		super(mSpeak);
		this.mSpeak = mSpeak;
	}

	@Override
	public void end(String params) {
		if (titles != null && titles.size() > 0) {

			AiSpeak.list.addAll(titles);
		}
		// initViews(0) runs even when nothing was added.
		mSpeak.initViews(0);
	}

	String Sence;

	/**
	 * Checks the inherited root field, not the e_item argument, before reading. Each header entry
	 * carries the guanjia_a text, or the empty string when it is absent, and the headers are added
	 * before loadType4 appends the scenes.
	 */
	@Override
	public void start(Element e_item) {

		if (root != null) {

			Log.i("Task", "items");

			BaseEntity title = new BaseEntity();

			title.setType(0x6e);
			title.setAnswer((e_item.element("guanjia_a") != null) ? e_item
					.elementText("guanjia_a") : "");

			BaseEntity AI_Head = new BaseEntity();

			AI_Head.setAnswer((e_item.element("guanjia_a") != null) ? e_item
					.elementText("guanjia_a") : "");
			AI_Head.setType(222);
			titles.add(AI_Head);
			if (title.getType() != 0x05) {
				BaseEntity User_Head = new BaseEntity();
				User_Head.setType(1111);
				User_Head
						.setAnswer((e_item.element("guanjia_a") != null) ? e_item
								.elementText("guanjia_a") : "");
				titles.add(User_Head);
			}

			loadType4(title, e_item);
		}

	}

	/**
	 * Requires an answers child; without one, element returns null and the next call throws
	 * NullPointerException. The first item is flagged top and the last bottom, so a single item
	 * gets both flags. Each Scene takes the header's type and answer text.
	 */
	@SuppressWarnings("unchecked")
	public void loadType4(BaseEntity titlebase, Element root) {
		Iterator i_item = root.element("answers").elementIterator("item");
		Element e_item;
		int i = 0;
		while (i_item.hasNext()) {
			e_item = (Element) i_item.next();
			Scene title = new Scene();
			title.setType(titlebase.getType());

			if (i == 0) {
				title.setTop(true);
			}
			i++;
			if (!i_item.hasNext()) {
				title.setBootom(true);
			}
			title.setSceneId((e_item.element("scene_ans_id") != null) ? e_item
					.elementText("scene_ans_id") : "");
			title.setQue((e_item.element("que") != null) ? e_item
					.elementText("que") : "");
			title.setAns((e_item.element("ans") != null) ? e_item
					.elementText("ans") : "");
			title.setAsk((e_item.element("ask") != null) ? e_item
					.elementText("ask") : "");
			title.setSayStr(titlebase.getAnswer());
			titles.add(title);

		}
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/butler/scene_desc.php";
		url = MyUtils.setUrlParam(url, "sn", mSpeak.search);

		return url;
	}

	@Override
	public void progressbarShow() {
		mSpeak.findViewById(R.id.list_pb).setVisibility(View.VISIBLE);

	}

	@Override
	protected void progressEnd() {
		super.progressEnd();
		mSpeak.findViewById(R.id.list_pb).setVisibility(View.GONE);
	}

}
