/*
 * Exercises the sliding menu of the conversation screen: opening it shows its tip, closing the tip
 * stores tip4, and items are chosen through pick. First use of an item shows its guide before the
 * item works, and an intent with the SCENE extra opens the screen with the menu already out.
 */
package com.cylara.guanjia.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiMakeAiStart;
import com.cylara.guanjia.ai.AiSpeak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The right-hand menu, its first-use prompts, and the menu a scene extra opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuOpensWithItsTipAndItsItemsOpenTheirScreens() {
		Host host = Ask.start(true);
		AiSpeak speak = host.top(AiSpeak.class);
		host.click(R.id.ai_open_menu);
		assertEquals(View.VISIBLE, speak.slidingDrawer.getVisibility());
		assertEquals(View.VISIBLE, speak.findViewById(R.id.tip_ai).getVisibility());
		host.click(R.id.ai_close);
		assertEquals("嘻嘻", Host.prefs().getValue("tip4"));
		// The menu lists eight items.
		assertEquals(8, speak.menuList.getAdapter().getCount());

		pick(speak, "打造管家");
		// 打造管家 is started for a result, and picking it also closes the drawer.
		Intent make = shadowOf(Host.app()).getNextStartedActivityForResult().intent;
		assertEquals(AiMakeAiStart.class.getName(), make.getComponent().getClassName());
		assertEquals(View.GONE, speak.slidingDrawer.getVisibility());
	}

	@Test
	public void firstUseOfAnItemOffersItsGuideThenUsesIt() {
		Host host = Ask.start(true);
		AiSpeak speak = host.top(AiSpeak.class);
		host.click(R.id.ai_open_menu);
		pick(speak, "智能组菜");
		// First use shows the guide text in desc; taking 直接使用 runs the item and records choose.
		assertTrue(speak.desc.getText().toString().contains("您首次使用“智能组菜”功能"));
		Ask.box(speak, "直接使用");
		host.until(() -> host.texts().contains("请输入您家里有的食材"));
		assertEquals("嘻嘻", Host.prefs().getValue("choose"));
	}

	@Test
	public void sceneExtraOpensTheFilledMenu() {
		Host host = Ask.start(true);
		// The SCENE extra alone makes the screen open with its drawer out and filled.
		host.open(new Intent(Host.app(), AiSpeak.class).putExtra(AiSpeak.SCENE, "sence"));
		AiSpeak speak = host.top(AiSpeak.class);
		assertEquals(View.VISIBLE, speak.slidingDrawer.getVisibility());
		assertEquals(8, speak.menuList.getAdapter().getCount());
	}

	/** Taps the menu item with that title. */
	static void pick(AiSpeak speak, String title) {
		ListAdapter adapter = speak.menuList.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Builds a fresh row for each position instead of reading laid-out children, so items
			// out of sight can be picked too; the match is on the title view's tag, not its text.
			View row = adapter.getView(i, null, speak.menuList);
			if (title.equals(row.findViewById(R.id.title).getTag())) {
				speak.menuList.performItemClick(row, i, i);
				return;
			}
		}
		// Fails the calling test when no row carries that tag.
		throw new AssertionError("no menu item " + title);
	}
}
