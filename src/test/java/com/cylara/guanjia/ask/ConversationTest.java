/*
 * Follows typed questions end to end: the question and a waiting bubble are added to AiSpeak.list,
 * Ask.answered lets the reply replace the bubble, and the entries are checked against mainLayout's
 * children. The first-use test starts with the tip still showing and checks the input stays locked
 * until the tip is closed. last() and titles() read the static list and are shared with the other
 * test classes of this package.
 */
package com.cylara.guanjia.ask;

import static com.cylara.guanjia.Host.press;
import static com.cylara.guanjia.Host.shown;
import static com.cylara.guanjia.ask.Ask.ask;
import static com.cylara.guanjia.ask.Ask.card;
import static com.cylara.guanjia.ask.Ask.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking by typing, the first-use lock, paging, and the plain answers. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

	@Test
	public void typedQuestionShowsItsBubblesThenTheRecipeCards() {
		Host host = Ask.start(true);
		AiSpeak speak = host.top(AiSpeak.class);
		host.type(R.id.ai_main_seach_edittext, "土豆牛肉");
		speak.findViewById(R.id.ai_sub).performClick();
		BaseEntity waiting = AiSpeak.list.get(AiSpeak.list.size() - 1);
		assertEquals("土豆牛肉", AiSpeak.list.get(AiSpeak.list.size() - 2).getQuestion());
		// The waiting entry has its progress flag set and an answer ending in the searching text.
		assertTrue(waiting.isPb() && waiting.getAnswer().endsWith("正在为您寻找结果中…"));

		Ask.answered(host);
		// The reply removes the waiting bubble instead of leaving it above the cards.
		assertFalse(AiSpeak.list.contains(waiting));
		// One child more than entries, the same layout rule checked in CommandsTest.
		assertEquals(speak.mainLayout.getChildCount(), AiSpeak.list.size() + 1);
		assertEquals("土豆炖牛肉", titles().get(0));
		Intent recipe = tap(shown(speak.mainLayout, "土豆炖牛肉"));
		assertEquals(AiContent.class.getName(), recipe.getComponent().getClassName());
		assertEquals("1002", recipe.getStringExtra("meishi_id"));
		Intent more = tap(shown(card(host, 10), "查看更多"));
		assertEquals(AiSearchMenuList.class.getName(), more.getComponent().getClassName());
		assertEquals("土豆", more.getStringExtra(AiSpeak.SEARCHSTR));
	}

	@Test
	public void emptyQuestionAsksWhatToEatAndUnknownOnesGetAPlainAnswer() {
		Host host = Ask.start(true);
		// Two spaces are not ignored: they get a type-10 recipe list with 今天吃什么 on screen.
		ask(host, "  ");
		assertTrue(host.texts().contains("今天吃什么"));
		assertEquals(10, last().getType());

		ask(host, "太阳从哪边升起");
		// An unknown question ends in a type-1111 entry holding a fixed answer, which also resets
		// titles().
		assertEquals(1111, last().getType());
		assertTrue(last().getAnswer().contains("这个问题我还不会"));
	}

	@Test
	public void firstUseLocksTheInputUntilTheTipIsClosedThenPagesWithChange() {
		Host host = Ask.start(false);
		AiSpeak speak = host.top(AiSpeak.class);
		// Started with false, the type-10 card shows its tip and the input is disabled.
		View bottom = card(host, 10);
		assertEquals(View.VISIBLE, bottom.findViewById(R.id.tip).getVisibility());
		assertFalse(speak.editTextSearch.isEnabled());
		int before = AiSpeak.list.size();
		ask(host, "凉菜");
		// While locked, asking adds nothing to the list.
		assertEquals(before, AiSpeak.list.size());

		press(shown(bottom, "知道了"));
		// Closing the tip stores 嘻嘻 under tip1, the same value MenuTest finds under tip4 and
		// choose.
		assertEquals("嘻嘻", Host.prefs().getValue("tip1"));
		assertTrue(speak.editTextSearch.isEnabled());
		List<String> page1 = titles();
		press(shown(bottom, "换一批"));
		Ask.answered(host);
		// 换一批 moves eatPage to 2 and must bring different titles.
		assertEquals(2, speak.eatPage);
		assertNotEquals(page1, titles());
	}

	/**
	 * Fails with IndexOutOfBoundsException on an empty list; callers that can meet one check
	 * isEmpty first.
	 */
	static BaseEntity last() {
		return AiSpeak.list.get(AiSpeak.list.size() - 1);
	}

	/** The titles of the last type-10 list. */
	static List<String> titles() {
		List<String> titles = new ArrayList<>();
		// Each type-222 or type-1111 entry empties the collection, so only type-10 titles after
		// the last such boundary remain: types 10, 10, 1111, 10 give one title.
		for (BaseEntity e : AiSpeak.list) {
			if (e.getType() == 222 || e.getType() == 1111) {
				titles.clear();
			} else if (e.getType() == 10) {
				titles.add(e.getTitle());
			}
		}
		return titles;
	}
}
