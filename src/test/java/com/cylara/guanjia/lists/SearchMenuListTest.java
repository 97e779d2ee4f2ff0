/*
 * Tests the keyword recipe list opened from a recipe card's "查看更多" link. It covers the list's rows
 * and title, opening a recipe and closing both screens, scrolling back to the top through the
 * title, and a filter that leaves no rows. Each test starts with Butler.launch and asks the
 * conversation a keyword before tapping the link.
 */
package com.cylara.guanjia.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiFilterDialog;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.diet.pickview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recipes of a keyword, from a recipe card's "查看更多". */
@RunWith(RobolectricTestRunner.class)
public class SearchMenuListTest {

	/**
	 * Asks "川菜" and taps the answer card's link; the keyword list must then be on top.
	 */
	private static AiSearchMenuList openSichuan(Host host) {
		Butler.ask(host, "川菜");
		host.tap("查看更多");
		return host.top(AiSearchMenuList.class);
	}

	@Test
	public void moreOfACardListsTheKeywordsRecipesAndOpensOne() {
		Host host = Butler.launch();
		AiSearchMenuList search = openSichuan(host);
		ListView lv = search.getListView();
		assertEquals("川菜", search.bigTitle.getText().toString());
		assertTrue(host.texts().contains("宫保鸡丁"));
		assertTrue(host.texts().contains("麻婆豆腐"));
		assertFalse(host.texts().contains("番茄炒蛋"));
		// one page holds them all: no "load more"
		assertEquals(0, lv.getFooterViewsCount());

		NewsTitle first = search.list.get(0);
		// As in the category list, position 1 maps to list.get(0), so the ListView keeps one row
		// before the first recipe.
		Butler.tapRow(host, lv, 1);
		assertEquals(first.getId(), host.top(AiContent.class).getIntent().getStringExtra("meishi_id"));
		// the recipe's "close" closes the search with it
		host.click(R.id.close);
		host.top(AiSpeak.class);
	}

	@Test
	public void theTitleTakesALongListBackToItsFirstRow() {
		Host host = Butler.launch();
		Butler.ask(host, "家常菜");
		host.tap("查看更多");
		ListView lv = host.top(AiSearchMenuList.class).getListView();
		// Selecting the last row and settling scrolls the list down; without that, the title click
		// below would prove nothing.
		lv.setSelection(lv.getCount() - 1);
		host.settle();
		assertTrue(lv.getFirstVisiblePosition() > 0);
		host.click(R.id.big_title);
		// A click on the big title brings the list back to its first row.
		assertEquals(0, lv.getFirstVisiblePosition());
	}

	@Test
	public void aFilterThatNoRecipeMatchesEmptiesTheList() {
		Host host = Butler.launch();
		AiSearchMenuList search = openSichuan(host);
		assertFalse(search.list.isEmpty());

		host.click(R.id.filter);
		((WheelView) host.top(AiFilterDialog.class).findViewById(R.id.diff)).setCurrentItem(1); // 新手尝试
		// Only the difficulty wheel moves, to index 1, and md records it. No keyword recipe has
		// that difficulty, so the list ends empty and its rows leave the screen.
		host.click(R.id.confirm);
		host.top(AiSearchMenuList.class);
		assertEquals(1, search.md);
		assertTrue(search.list.isEmpty());
		assertFalse(host.texts().contains("宫保鸡丁"));
	}
}
