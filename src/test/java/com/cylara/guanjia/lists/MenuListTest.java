/*
 * Tests the recipe category list reached from the "菜谱大全" card: paging through its load-more
 * footer, switching category tabs, and opening a recipe. It also covers narrowing by the filter
 * dialog's time and difficulty wheels, and the like-only toggle. Each test opens the list through
 * openHomeCooking, then reads the list activity's public fields (list, page, md, mt, sp) after
 * each tap settles.
 */
package com.cylara.guanjia.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiFilterDialog;
import com.cylara.guanjia.ai.AiMenuList;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.diet.pickview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category card's list, its tabs, filter, "only what I like", pages and recipes. */
@RunWith(RobolectricTestRunner.class)
public class MenuListTest {

	/**
	 * Asks the conversation for the category card and taps its "家常菜谱" entry; the list activity
	 * must then be on top or host.top fails.
	 */
	private static AiMenuList openHomeCooking(Host host) {
		Butler.ask(host, "菜谱大全");
		host.tap("家常菜谱");
		return host.top(AiMenuList.class);
	}

	@Test
	public void categoryCardOpensTabsPagesAndARecipe() {
		Host host = Butler.launch();
		AiMenuList menu = openHomeCooking(host);
		ListView lv = menu.getListView();
		assertEquals("家常菜谱", menu.title.getText().toString());
		LinearLayout tabs = (LinearLayout) menu.findViewById(R.id.title_list);
		assertEquals("全部", ((Button) tabs.getChildAt(0)).getText().toString());
		assertTrue(host.texts().contains("热菜 | 凉菜 | 汤粥 | 主食"));
		// A page holds 10 recipes, and the footer is the ListView's last position, so tapping
		// getCount() - 1 asks for the next page.
		assertEquals(10, menu.list.size());
		assertEquals(1, lv.getFooterViewsCount());
		assertTrue(host.texts().contains(menu.list.get(0).getTitle()));

		// "load more" until the last page, which takes the footer away
		while (lv.getFooterViewsCount() > 0 && menu.page < 10) {
			int before = menu.list.size();
			Butler.tapRow(host, lv, lv.getCount() - 1);
			assertTrue(menu.list.size() > before);
		}
		assertTrue(menu.page > 1);
		assertEquals(0, lv.getFooterViewsCount());
		// With 10 rows per page, the last page may be partial or full: page 3 allows 21 to 30
		// rows.
		assertTrue(menu.list.size() > (menu.page - 1) * 10 && menu.list.size() <= menu.page * 10);

		// Child 2 of the tab strip, after "全部" at 0, must be "凉菜"; switching tabs resets page to 1
		// and replaces the rows.
		tabs.getChildAt(2).performClick();
		host.settle();
		assertEquals("凉菜", menu.title.getText().toString());
		assertEquals(1, menu.page);
		assertTrue(host.texts().contains("拍黄瓜"));
		assertFalse(host.texts().contains("番茄炒蛋"));

		NewsTitle first = menu.list.get(0);
		// Position 1 is tapped while list.get(0) is compared, so the ListView is expected to hold
		// one row before the first recipe.
		Butler.tapRow(host, lv, 1);
		AiContent content = host.top(AiContent.class);
		assertEquals(first.getId(), content.getIntent().getStringExtra("meishi_id"));
	}

	@Test
	public void filterChosenNarrowsTheListAndCancelledKeepsIt() {
		Host host = Butler.launch();
		AiMenuList menu = openHomeCooking(host);
		host.click(R.id.filter);
		AiFilterDialog dialog = host.top(AiFilterDialog.class);
		((WheelView) dialog.findViewById(R.id.time)).setCurrentItem(2); // <10分钟
		((WheelView) dialog.findViewById(R.id.diff)).setCurrentItem(1); // 新手尝试
		// Confirming closes the dialog and reloads the list; md and mt keep the wheel indexes, 1
		// for difficulty and 2 for time.
		host.click(R.id.confirm);
		host.top(AiMenuList.class);
		assertEquals(1, menu.md);
		assertEquals(2, menu.mt);
		assertFalse(menu.list.isEmpty());
		for (NewsTitle recipe : menu.list) {
			assertEquals("新手尝试", recipe.getMakeDiff());
			// makeTime must be minutes with a "分钟" suffix that parses as an integer; the raw value
			// is the failure message.
			assertTrue(recipe.getMakeTime(), Integer.parseInt(recipe.getMakeTime().replace("分钟", "")) <= 10);
		}
		int shown = menu.list.size();

		// Reopens the filter and moves the time wheel, then leaves with back instead of confirm,
		// so mt stays 2 and the row count is unchanged.
		host.click(R.id.filter);
		((WheelView) host.top(AiFilterDialog.class).findViewById(R.id.time)).setCurrentItem(5);
		host.click(R.id.back);
		assertEquals(2, menu.mt);
		assertEquals(shown, menu.list.size());
	}

	@Test
	public void onlyWhatILikeReloadsFromTheFirstPage() {
		Host host = Butler.launch();
		AiMenuList menu = openHomeCooking(host);
		ListView lv = menu.getListView();
		// One footer tap brings page 2, so the reset to page 1 by the like toggle below can be
		// seen.
		Butler.tapRow(host, lv, lv.getCount() - 1);
		assertEquals(2, menu.page);

		// The toggle sets sp to "1", swaps the icon to liked_icon and reloads from the first page.
		host.click(R.id.filterByLike);
		assertEquals("1", menu.sp);
		assertEquals(R.drawable.liked_icon, shadowOf(menu.filterByLike.getDrawable()).getCreatedFromResId());
		assertEquals(1, menu.page);
		assertFalse(menu.list.isEmpty());
		for (NewsTitle recipe : menu.list) {
			// lists@example.com likes 辣 and 白菜 and dislikes 甜
			String about = recipe.getTitle() + recipe.getKouwei();
			assertTrue(about, (about.contains("辣") || about.contains("白菜")) && !about.contains("甜"));
		}
		assertTrue(host.texts().contains(menu.list.get(0).getTitle()));
	}
}
