/*
 * Sends the user's question from the conversation page to the butler search service and turns the
 * reply into conversation entries. The constructor fixes the URL once from the question text,
 * page, any pending answer or scene, the saved test results, city and location, and getXML only
 * returns it. start reads the reply's type and dispatches to a loader that appends BaseEntity
 * subclasses to results, usually after a head entry holding the butler's words. end appends
 * results, or an apology when there are none, to the shared AiSpeak.list and asks the page to
 * redraw.
 */
package com.cylara.guanjia.ai.task;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.Answer;
import com.cylara.guanjia.ai.entity.BaseEntity;
import com.cylara.guanjia.ai.entity.ByValueAnswer;
import com.cylara.guanjia.ai.entity.Constellation;
import com.cylara.guanjia.ai.entity.Eatery;
import com.cylara.guanjia.ai.entity.Habitu;
import com.cylara.guanjia.ai.entity.NearEatery;
import com.cylara.guanjia.ai.entity.Scene;
import com.cylara.guanjia.ai.entity.Shop;
import com.cylara.guanjia.ai.entity.Weather;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/*
 * 对话页的提问：把问题发给管家，回答按类型解析成卡片，加到 AiSpeak.list 的末尾
 */
public class SeachResultMain extends Task {

	// 打造管家测试保存的结果（AiSpeakElevenSubmitTask 写入的键），有值才传
	private static final String[] RESULT_KEYS = { "area", "haixians", "sus",
			"likekouweis", "gongyis", "nolikekouweis", "people", "soup", "like" };

	private AiSpeak mSpeak;
	private String url;
	/**
	 * Holds the entries from this reply only; end copies them to AiSpeak.list in one call, so the
	 * order in which start adds them becomes the display order.
	 */
	private List<BaseEntity> results = new ArrayList<BaseEntity>();

	public SeachResultMain(AiSpeak speak) {
		super(speak);
		this.mSpeak = speak;
		// 在界面线程里读取参数，getXML 在后台会被调用多次
		String url = "http://api.cookbook.example/butler/search.php";
		// search and eatPage are read at construction, so changing them later does not affect this
		// request.
		url = MyUtils.setUrlParam(url, "sn", speak.search);
		url = MyUtils.setUrlParam(url, "page", speak.eatPage + "");
		if (AiSpeak.answerParam != null && !"".equals(AiSpeak.answerParam)) {
			url = MyUtils.setUrlParam(url, "ans", AiSpeak.answerParam);
		}
		// 情景引导选中的情景只随下一次提问发送一次
		if (AiSpeak.haveScene) {
			// The flag is cleared when the task is built, not when the reply arrives, so the scene
			// is used up even if this request fails.
			url = MyUtils.setUrlParam(url, "scene_id", AiSpeak.sceneId);
			AiSpeak.haveScene = false;
		}
		// Each saved test result is sent under its own key; for example, a stored area value adds
		// an area parameter, and unset keys are left out.
		for (String key : RESULT_KEYS) {
			String value = helper.getValue(key);
			if (value != null && !"".equals(value)) {
				url = MyUtils.setUrlParam(url, key, value);
			}
		}
		String city = helper.getValue("usercity");
		if (city != null && !"".equals(city)) {
			url = MyUtils.setUrlParam(url, "city", city);
		}
		// Longitude and latitude follow the eatery task's rule: each is sent only when stored.
		url = AiSearchNearEateryTask.setLocation(url, helper);
		url = MyUtils.setUrlParam(url, "source", "android");
		this.url = url;
	}

	@Override
	public String getXML() {
		return url;
	}

	@Override
	public void progressbarShow() {
		// 等待气泡里已有进度条
	}

	@Override
	public void start(Element root) {
		int type;
		try {
			// A missing or non-numeric type becomes 1111, which falls to the default branch and
			// shows only the butler's words.
			type = Integer.parseInt(AiMenuListTask.text(root, "type").trim());
		} catch (NumberFormatException e) {
			type = 1111;
		}
		String guanjia = AiMenuListTask.text(root, "guanjia_a");
		// A say element, even an empty one, decides what is spoken; without it the displayed
		// guanjia_a text is spoken too.
		String say = root.element("say") != null ? root.elementText("say") : guanjia;

		switch (type) {
		case 1:// 食材
			addHead(guanjia, say);
			loadType1(root);
			break;
		case 2:// 动态菜谱更多
			addHead(guanjia, say);
			loadType2(root);
			break;
		case 3:// 选购/步骤
			addHead(guanjia, say);
			loadType3(root);
			break;
		case 4:// 体质饮食
			addHead(guanjia, say);
			loadType4(root);
			break;
		case 5:// 测试题
		case 11:// 问卷
		case 111:// 选择
			// 这几类卡片自己画管家头像，不加管家的话，只朗读
			loadAnswers(root, type);
			// setSay runs after the card is added, so the first entry of this reply carries the
			// speech.
			setSay(say);
			break;
		case 6:// 健康宝典
			addHead(guanjia, say);
			loadType6(root);
			break;
		case 7:// 周边餐馆，管家的话显示在第一行上方
			// Here the butler's words go into each row's desc instead of a head entry, so addHead
			// is not called.
			loadType7(root, guanjia);
			setSay(say);
			break;
		case 8:// 天气
			addHead(guanjia, say);
			loadType8(root);
			break;
		case 10:// 菜谱列表
			addHead(guanjia, say);
			loadType10(root);
			break;
		case 12:// 星座宫格
			addHead(guanjia, say);
			// The grid entry carries only its type; nothing is read from the reply for it.
			BaseEntity grid = new BaseEntity();
			grid.setType(12);
			results.add(grid);
			break;
		case 13:// 星座运势
			addHead(guanjia, say);
			loadType13(root);
			break;
		case 110:// 情景引导
			addHead(guanjia, say);
			loadType110(root);
			break;
		default:// 1111 及未知类型：只有管家的话
			addHead(guanjia, say);
			break;
		}
	}

	@Override
	public void end(String params) {
		// 没有结果（包括网络失败）时由管家致歉，等待气泡总要换掉
		if (results.size() == 0) {
			// The apology also covers replies whose loader added nothing, such as type 8 without a
			// weather element; an empty nickname falls back to 主人.
			String nick = helper.getValue("aiaimenick");
			BaseEntity sorry = new BaseEntity();
			sorry.setType(1111);
			sorry.setAnswer(("".equals(nick) ? "主人" : nick) + "，没有找到相关的结果，换个说法试试吧");
			sorry.setPb(false);
			results.add(sorry);
		}
		// Appends after the entries already in the shared list; earlier conversation entries stay.
		AiSpeak.list.addAll(results);
		// 1..99：先去掉“正在为您寻找结果中…”，再显示新加的条目
		mSpeak.initViews(1);
	}

	/**
	 * 管家的话（类型1111），放在卡片前面并朗读
	 */
	private void addHead(String guanjia, String say) {
		// With empty guanjia text no head is added, so the say text for that reply is dropped as
		// well.
		if ("".equals(guanjia)) {
			return;
		}
		BaseEntity head = new BaseEntity();
		head.setType(1111);
		head.setAnswer(guanjia);
		head.setPb(false);
		head.setSayStr(say);
		results.add(head);
	}

	/**
	 * 没有管家的话的类型，由第一张卡片朗读
	 */
	private void setSay(String say) {
		// Index 0 is the first entry of this reply only, since results belongs to this task; with
		// no entries nothing is spoken.
		if (results.size() > 0) {
			results.get(0).setSayStr(say);
		}
	}

	private List<Element> items(Element root) {
		Element answers = root.element("answers");
		// A reply without answers yields an empty list, so each list loader simply adds nothing.
		return answers != null ? answers.elements("item") : new ArrayList<Element>();
	}

	/**
	 * 第一行带头部标题，最后一行带底栏
	 */
	private void setTopBottom(BaseEntity entity, int i, int size) {
		// For 3 rows, row 0 gets top and row 2 gets bottom; a single row gets both.
		entity.setTop(i == 0);
		entity.setBootom(i == size - 1);
	}

	// 食材：每项一张卡片，点击进入食材详情
	private void loadType1(Element root) {
		for (Element e : items(root)) {
			BaseEntity entity = new BaseEntity();
			entity.setType(1);
			entity.setItem_one_name(AiMenuListTask.text(e, "name"));
			entity.setItem_one_title(AiMenuListTask.text(e, "title"));
			entity.setItem_one_title_dis(AiMenuListTask.text(e, "desc"));
			entity.setPhoto_pic(AiMenuListTask.text(e, "img"));
			// The shop list is always set, and it stays empty when the item has no shops element.
			List<Shop> shops = new ArrayList<Shop>();
			Element e_shops = e.element("shops");
			if (e_shops != null) {
				for (Element s : e_shops.elements("shop")) {
					Shop shop = new Shop();
					shop.setTitle(AiMenuListTask.text(s, "title"));
					shops.add(shop);
				}
			}
			entity.setShops(shops);
			results.add(entity);
		}
	}

	// 动态菜谱更多：标题和说明
	private void loadType2(Element root) {
		for (Element e : items(root)) {
			BaseEntity entity = new BaseEntity();
			entity.setType(2);
			entity.setItem_two_title(AiMenuListTask.text(e, "title"));
			entity.setItem_two_dis(AiMenuListTask.text(e, "desc"));
			entity.setPhoto_pic(AiMenuListTask.text(e, "img"));
			results.add(entity);
		}
	}

	// 选购/步骤：标题、步骤列表，以及食材详情的入口
	private void loadType3(Element root) {
		for (Element e : items(root)) {
			BaseEntity entity = new BaseEntity();
			entity.setType(3);
			entity.setThreeTitle(AiMenuListTask.text(e, "title"));
			entity.setPhoto_pic(AiMenuListTask.text(e, "img"));
			List<String> steps = new ArrayList<String>();
			Element e_steps = e.element("steps");
			if (e_steps != null) {
				for (Element s : e_steps.elements("step")) {
					// Step text is taken directly with getText rather than through the helper used
					// for the other fields.
					steps.add(s.getText());
				}
			}
			entity.setThreeItem(steps);
			entity.setThreeLoadMore(AiMenuListTask.text(e, "load_more"));
			entity.setThreeTypeId(AiMenuListTask.text(e, "shicai_id"));
			entity.setShicaiTitle(AiMenuListTask.text(e, "shicai_title"));
			results.add(entity);
		}
	}

	// 体质饮食：菜谱列表，每道菜带体质标签
	private void loadType4(Element root) {
		// head_title and load_more are read once from the root and copied into every row, so the
		// row that draws the header or footer has them.
		String headTitle = AiMenuListTask.text(root, "head_title");
		String loadMore = AiMenuListTask.text(root, "load_more");
		List<Element> items = items(root);
		for (int i = 0; i < items.size(); i++) {
			Element e = items.get(i);
			BaseEntity entity = new BaseEntity();
			entity.setType(4);
			setTopBottom(entity, i, items.size());
			entity.setHeadTitle(headTitle);
			entity.setLoadMore(loadMore);
			entity.setCommid(AiMenuListTask.text(e, "id"));
			entity.setTitle(AiMenuListTask.text(e, "title"));
			entity.setPhoto_pic(AiMenuListTask.text(e, "img"));
			List<Habitu> tizhi = new ArrayList<Habitu>();
			Element e_tizhis = e.element("tizhis");
			if (e_tizhis != null) {
				for (Element t : e_tizhis.elements("tizhi")) {
					Habitu habitu = new Habitu();
					habitu.setTizhi(AiMenuListTask.text(t, "name"));
					// Non-numeric tizhi types become 0 through toInt.
					habitu.setType(toInt(AiMenuListTask.text(t, "type")));
					tizhi.add(habitu);
				}
			}
			Eatery eatery = new Eatery();
			eatery.setTizhi(tizhi);
			entity.setEatery(eatery);
			results.add(entity);
		}
	}

	// 测试题/问卷/选择：一张卡片，里面每题 2 或 4 个选项
	private void loadAnswers(Element root, int type) {
		// All questions go into one entity whose type stays 5, 11 or 111 as received.
		BaseEntity entity = new BaseEntity();
		entity.setType(type);
		entity.setType5_Result_Num(AiMenuListTask.text(root, "num"));
		List<ByValueAnswer> questions = new ArrayList<ByValueAnswer>();
		Element e_questions = root.element("questions");
		if (e_questions != null) {
			for (Element q : e_questions.elements("question")) {
				ByValueAnswer question = new ByValueAnswer();
				question.setTitle(AiMenuListTask.text(q, "title"));
				List<Answer> answers = new ArrayList<Answer>();
				for (Element a : q.elements("answer")) {
					Answer answer = new Answer();
					answer.setKey(AiMenuListTask.text(a, "key"));
					answer.setVal(AiMenuListTask.text(a, "val"));
					answers.add(answer);
				}
				question.setAnswerList(answers);
				questions.add(question);
			}
		}
		entity.setAnswers(questions);
		results.add(entity);
	}

	// 健康宝典：一条提示和提醒时间
	private void loadType6(Element root) {
		BaseEntity entity = new BaseEntity();
		entity.setType(6);
		entity.setWords(AiMenuListTask.text(root, "words"));
		entity.setShow_times(AiMenuListTask.text(root, "show_times"));
		entity.setthishi_day(AiMenuListTask.text(root, "day"));
		entity.settishi_time(AiMenuListTask.text(root, "time"));
		results.add(entity);
	}

	// 周边餐馆：每行一家，条目同 canguan_near.php
	private void loadType7(Element root, String guanjia) {
		// load_more is shared by every row, and rows come from parseEatery, so they match the
		// nearby eatery list.
		String loadMore = AiMenuListTask.text(root, "load_more");
		List<Element> items = items(root);
		for (int i = 0; i < items.size(); i++) {
			NearEatery eatery = AiSearchNearEateryTask.parseEatery(items.get(i));
			eatery.setType(7);
			setTopBottom(eatery, i, items.size());
			eatery.setDesc(guanjia);
			eatery.setLoadMore(loadMore);
			results.add(eatery);
		}
	}

	// 天气：今天和之后三天
	private void loadType8(Element root) {
		Element e = root.element("weather");
		if (e == null) {
			return;
		}
		Weather weather = new Weather();
		weather.setType(8);
		weather.setArea(AiMenuListTask.text(e, "area"));
		weather.setDate(AiMenuListTask.text(e, "date"));
		weather.setUpdate_Time(AiMenuListTask.text(e, "update_time"));
		weather.setToday_Title(AiMenuListTask.text(e, "today_title"));
		weather.setToday_Tmp(AiMenuListTask.text(e, "today_temp"));
		weather.setToday_desc(AiMenuListTask.text(e, "today_desc"));
		weather.setWeatherBg(AiMenuListTask.text(e, "bg"));
		// A missing days element gives an empty list, and day() then fills the later fields with
		// empty strings; with two days, for example, the third day's four fields stay empty.
		List<Element> days = e.element("days") != null ? e.element("days").elements("day") : new ArrayList<Element>();
		// 第1天为明天，第2、3天依次后推
		weather.setTommory_Tile(day(days, 0, "title"));
		weather.setTommory_temp(day(days, 0, "temp"));
		weather.setTommory_img(day(days, 0, "img"));
		weather.setTommory_desc(day(days, 0, "desc"));
		weather.setTommory_Tile2(day(days, 1, "title"));
		weather.setTommory_temp2(day(days, 1, "temp"));
		weather.setTommory_img2(day(days, 1, "img"));
		weather.setTommory_desc2(day(days, 1, "desc"));
		weather.setTommory_Tile3(day(days, 2, "title"));
		weather.setTommory_temp3(day(days, 2, "temp"));
		weather.setTommory_img3(day(days, 2, "img"));
		weather.setTommory_desc3(day(days, 2, "desc"));
		results.add(weather);
	}

	private String day(List<Element> days, int i, String name) {
		// The bounds check keeps a short day list from throwing.
		return i < days.size() ? AiMenuListTask.text(days.get(i), name) : "";
	}

	// 菜谱列表：第一行有小标题，最后一行有“喜好选择/查看更多/换一批”
	private void loadType10(Element root) {
		String headTitle = AiMenuListTask.text(root, "head_title");
		// load_more_q and its title are copied into every row, like head_title.
		String loadMoreQ = AiMenuListTask.text(root, "load_more_q");
		String loadMoreQTitle = AiMenuListTask.text(root, "load_more_q_title");
		List<Element> items = items(root);
		for (int i = 0; i < items.size(); i++) {
			Element e = items.get(i);
			BaseEntity entity = new BaseEntity();
			entity.setType(10);
			setTopBottom(entity, i, items.size());
			entity.setHeadTitle(headTitle);
			entity.setLoadMoreQ(loadMoreQ);
			entity.setLoadMoreQTitle(loadMoreQTitle);
			entity.setCommid(AiMenuListTask.text(e, "id"));
			entity.setTitle(AiMenuListTask.text(e, "title"));
			entity.setPhoto_pic(AiMenuListTask.text(e, "img"));
			entity.setMakeDiff(AiMenuListTask.text(e, "make_diff"));
			entity.setMakeTime(AiMenuListTask.text(e, "make_time"));
			entity.setKouwei(AiMenuListTask.text(e, "kouwei"));
			entity.setGongyi(AiMenuListTask.text(e, "gongyi"));
			results.add(entity);
		}
	}

	// 星座运势
	private void loadType13(Element root) {
		Element e = root.element("astro");
		if (e == null) {
			return;
		}
		Constellation con = new Constellation();
		con.setType(13);
		con.setAstro(AiMenuListTask.text(e, "name"));
		con.setTimeinterval(AiMenuListTask.text(e, "timeinterval"));
		con.setRuler(AiMenuListTask.text(e, "ruler"));
		con.setProperty(AiMenuListTask.text(e, "property"));
		// 四项指数为空或 0-5 的整数
		con.setZonghe(AiMenuListTask.text(e, "zonghe").trim());
		con.setAiqing(AiMenuListTask.text(e, "aiqing").trim());
		con.setGongzuo(AiMenuListTask.text(e, "gongzuo").trim());
		con.setLicai(AiMenuListTask.text(e, "licai").trim());
		// The remaining fields are stored as received, without trimming.
		con.setHealthIndex(AiMenuListTask.text(e, "health_index"));
		con.setBusynessIndex(AiMenuListTask.text(e, "busyness_index"));
		con.setLuckyColor(AiMenuListTask.text(e, "lucky_color"));
		con.setLuckyNumber(AiMenuListTask.text(e, "lucky_number"));
		con.setSpeedAstro(AiMenuListTask.text(e, "speed_astro"));
		con.setLuckyShicai(AiMenuListTask.text(e, "lucky_shicai"));
		con.setNowDate(AiMenuListTask.text(e, "now_date"));
		con.setDesc(AiMenuListTask.text(e, "desc"));
		results.add(con);
	}

	// 情景引导：每行一个情景，条目同 scene_desc.php
	private void loadType110(Element root) {
		List<Element> items = items(root);
		for (int i = 0; i < items.size(); i++) {
			Element e = items.get(i);
			Scene scene = new Scene();
			scene.setType(110);
			setTopBottom(scene, i, items.size());
			scene.setSceneId(AiMenuListTask.text(e, "scene_ans_id"));
			scene.setQue(AiMenuListTask.text(e, "que"));
			scene.setAns(AiMenuListTask.text(e, "ans"));
			scene.setAsk(AiMenuListTask.text(e, "ask"));
			results.add(scene);
		}
	}

	private int toInt(String text) {
		try {
			// Trims first, so " 3 " gives 3; anything non-numeric gives 0.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

}
