/*
 * Checks the grid of other users' dishes reached from the recipe page. The tests cover paging with
 * the more button, opening one dish's page and commenting on it, and the layout of a grid with at
 * most two cells. Each test builds its Host through Recipe, so it starts signed in on wifi at the
 * conversation screen.
 */
package com.cylara.guanjia.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiCommentImg;
import com.cylara.guanjia.ai.AiDishesContent;
import com.cylara.guanjia.ai.AiShowDishes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Others' dishes, one with its comments, commenting on it. */
@RunWith(RobolectricTestRunner.class)
public class DishesTest {

	@Test
	public void othersDishesPageOnAndTakeComments() {
		Host host = Recipe.page(R.id.img_content, AiShowDishes.class);
		AiShowDishes grid = host.top(AiShowDishes.class);
		// There are six cells at first. More adds at least one and hides the footer, so nothing
		// further is offered.
		assertEquals(6, grid.list.size());
		host.click(R.id.more);
		assertTrue(grid.list.size() >= 7);
		assertEquals(View.GONE, grid.footview.getVisibility());

		GridView cells = grid.gridView;
		String first = grid.list.get(0).getDescr();
		// The detail page must show the description of the tapped cell, which is read from the
		// list before the tap.
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		host.settle();
		AiDishesContent dish = host.top(AiDishesContent.class);
		assertEquals(first, dish.content.getText().toString());
		host.click(R.id.to_comment);
		host.top(AiCommentImg.class);
		host.type(R.id.content, "颜色真漂亮");
		// The send is tried first with a wrong password and must fail with a toast. With the right
		// password a dialog confirms, and closing it returns to the dish page, whose comment list
		// now starts with the new text.
		Host.prefs().putValue("userpwd", "wrong");
		host.click(R.id.send);
		assertEquals("发送失败", Host.toast());
		Host.prefs().putValue("userpwd", "secret");
		host.click(R.id.send);
		AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("发送成功", shadowOf(sent).getMessage().toString());
		sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals("颜色真漂亮", host.top(AiDishesContent.class).list.get(0).getContent());
	}

	/** Each cell fits the row the code gives it: names and comment counts lie over the photos, none cut off. */
	@Test
	public void aOneRowGridShowsItsNamesWithinItsBounds() {
		Host host = Recipe.conversation();
		Recipe.open(host, "番茄炒蛋");
		host.click(R.id.img_content);
		GridView cells = host.top(AiShowDishes.class).gridView;
		assertTrue(cells.getChildCount() > 0 && cells.getChildCount() <= 2);
		for (int i = 0; i < cells.getChildCount(); i++) {
			for (int id : new int[] { R.id.desc, R.id.count }) {
				View text = cells.getChildAt(i).findViewById(id);
				Rect shown = new Rect();
				text.getGlobalVisibleRect(shown);
				// A fully shown view has a visible rect as tall as the view. A shorter rect means
				// the cell or the grid clips the text.
				assertEquals(text.getHeight(), shown.height());
			}
		}
	}
}
