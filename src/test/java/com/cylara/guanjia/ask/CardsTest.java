/*
 * Asks the conversation screen questions whose replies come as different cards, and checks where
 * each card's controls lead. The numbers passed to card match the entry types later read with
 * last().getType(), such as 10 after a recipe question and 13 after a star sign. tap hands back
 * the Intent a control started, press only clicks, and Ask.answered lets the reply to a click
 * arrive. Entries pile up in AiSpeak's static list within one test, so positions counted from its
 * end name the latest answer.
 */
package com.cylara.guanjia.ask;

import static com.cylara.guanjia.Host.press;
import static com.cylara.guanjia.Host.shown;
import static com.cylara.guanjia.ask.Ask.ask;
import static com.cylara.guanjia.ask.Ask.card;
import static com.cylara.guanjia.ask.Ask.tap;
import static com.cylara.guanjia.ask.ConversationTest.last;
import static com.cylara.guanjia.ask.ConversationTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiFooderContent;
import com.cylara.guanjia.ai.AiSearchEatery;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.AiSearchNearEateryInfo;
import com.cylara.guanjia.ai.AiSearchWeatherInfo;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.NearEatery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each card type the server answers with, and what its taps open. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	@Test
	public void ingredientTasteBuyingAndWeatherCards() {
		Host host = Ask.start(true);
		ask(host, "土豆");
		Intent ingredient = tap(shown(card(host, 1), "土豆"));
		assertEquals(AiFooderContent.class.getName(), ingredient.getComponent().getClassName());
		assertEquals("土豆", ingredient.getStringExtra("title"));

		ask(host, "酸甜");
		Intent more = tap(shown(card(host, 2), "酸甜口味的菜谱"));
		assertEquals(AiSearchMenuList.class.getName(), more.getComponent().getClassName());
		assertEquals("酸甜", more.getStringExtra(AiSpeak.SEARCHSTR));

		ask(host, "牛肉怎么挑");
		View buying = card(host, 3);
		shown(buying, "如何挑选牛肉");
		Intent info = tap(shown(buying, "查看牛肉的更多信息"));
		assertEquals(AiFooderContent.class.getName(), info.getComponent().getClassName());
		assertEquals("88", info.getStringExtra("id"));
		assertEquals("牛肉", info.getStringExtra("title"));

		ask(host, "上海天气");
		Intent weather = tap(shown(card(host, 8), "今天 多云"));
		assertEquals(AiSearchWeatherInfo.class.getName(), weather.getComponent().getClassName());
		// The weather extra is a position in AiSpeak.list, here the last entry's, so the detail
		// screen reads the forecast from the shared list rather than from the intent.
		assertEquals(AiSpeak.list.size() - 1, weather.getIntExtra(AiSpeak.WHEATHER_POS, -1));
	}

	@Test
	public void constitutionEateryAndTipCardsEachTapTheirOwnWay() {
		Host host = Ask.start(true);
		ask(host, "气虚质");
		// The card is fetched once and kept, as its second control is tapped after the first one
		// has started a screen.
		View diet = card(host, 4);
		// The recipe row shows the newest entry's title, and its intent carries that entry's
		// commid as meishi_id.
		Intent recipe = tap(shown(card(host, 4), AiSpeak.list.get(AiSpeak.list.size() - 1).getTitle()));
		assertEquals(AiContent.class.getName(), recipe.getComponent().getClassName());
		assertEquals(last().getCommid(), recipe.getStringExtra("meishi_id"));
		Intent list = tap(shown(diet, "查看更多适合气虚质的菜"));
		assertEquals(AiSearchMenuList.class.getName(), list.getComponent().getClassName());
		assertEquals("气虚质", list.getStringExtra(AiSpeak.SEARCHSTR));

		ask(host, "附近餐馆");
		// After this reply the eatery entry sits third from the end of the list, ahead of the
		// entries added after it.
		NearEatery nearest = (NearEatery) AiSpeak.list.get(AiSpeak.list.size() - 3);
		assertEquals("主人，离您最近的几家餐馆", nearest.getDesc());
		// The title is searched for in the whole content view rather than in one card.
		Intent eatery = tap(shown(host.top().findViewById(android.R.id.content), nearest.getCanguan_title()));
		assertEquals(AiSearchEatery.class.getName(), eatery.getComponent().getClassName());
		assertEquals(nearest.getSid(), eatery.getStringExtra(AiSpeak.CANGUAN_SID));
		Intent all = tap(shown(card(host, 7), "查看更多附近餐馆"));
		assertEquals(AiSearchNearEateryInfo.class.getName(), all.getComponent().getClassName());

		ask(host, "健康小贴士");
		press(shown(card(host, 6), "设为提醒"));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void questionnairesLeadToListsAndChangePagesTheAnswersList() {
		Host host = Ask.start(true);
		ask(host, "晚餐");
		press(shown(card(host, 10), "喜好选择"));
		Ask.answered(host);
		View questions = card(host, 11);
		press(shown(questions, "香辣"));
		press(shown(questions, "半小时以内"));
		press(shown(questions, "新手"));
		Ask.answered(host);
		// The choices go out as a prefix and one letter per question in answer order, here B, A, A
		// for 香辣, 半小时以内 and 新手.
		assertEquals("xihao:BAA", AiSpeak.answerParam);
		assertEquals(10, last().getType());
		for (String title : titles()) {
			assertFalse(title, title.isEmpty());
		}
		String first = titles().get(0);
		press(shown(card(host, 10), "换一批"));
		Ask.answered(host);
		assertEquals("xihao:BAA", AiSpeak.answerParam);
		// 换一批 keeps the same answerParam yet must bring a page that no longer holds the previous
		// first title.
		assertFalse(titles().contains(first));

		ask(host, "体质测试");
		View test = card(host, 5);
		// One 是 then three 否 give "tizhi:ABBB", one letter per question in the order pressed.
		press(shown(test, "A  是"));
		for (int i = 0; i < 3; i++) {
			press(shown(test, "B  否"));
		}
		Ask.answered(host);
		assertEquals("tizhi:ABBB", AiSpeak.answerParam);
		assertEquals(4, last().getType());
		// The test result turns into a type-4 card naming the body type it found.
		assertTrue(host.texts().contains("适合气虚质的菜谱"));

		ask(host, "推荐几道菜");
		press(shown(card(host, 111), "今天吃什么"));
		Ask.answered(host);
		assertEquals(10, last().getType());
	}

	@Test
	public void signsGridFortuneAndScenes() {
		Host host = Ask.start(true);
		ask(host, "星座");
		GridView grid = (GridView) card(host, 12).findViewById(R.id.gridview);
		// Clicks the cell at position 4 with id 4, which the reply below expects to be 狮子座.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Ask.answered(host);
		assertEquals(13, last().getType());
		assertTrue(host.texts().contains("狮子座"));

		ask(host, "情景");
		// A scene question does not finish at once: the reply asks a follow-up, and haveScene
		// stays set until it is answered.
		press(shown(card(host, 110), "天热没胃口吃什么？"));
		assertTrue(last().getAnswer().startsWith("主人，想吃凉菜还是喝汤"));
		ask(host, "凉菜");
		// Answering the follow-up with 凉菜 clears haveScene, so the next question is not read as
		// part of the scene.
		assertFalse(AiSpeak.haveScene);
		assertTrue(host.texts().contains("清爽开胃的凉菜和汤"));
	}
}
