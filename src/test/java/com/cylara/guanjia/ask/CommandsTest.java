/*
 * Types commands into the conversation and checks the screens or cards they lead to. A command
 * that opens another screen answers in the list first and opens the target later, so the target is
 * fetched with host.at rather than host.top. Guide-style commands raise a choice box, and Ask.box
 * is given the label of the option to take.
 */
package com.cylara.guanjia.ask;

import static com.cylara.guanjia.Host.shown;
import static com.cylara.guanjia.ask.Ask.ask;
import static com.cylara.guanjia.ask.Ask.tap;
import static com.cylara.guanjia.ask.ConversationTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiHelperDialog;
import com.cylara.guanjia.ai.AiMenuList;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.collect.AiCollect;
import com.cylara.guanjia.setting.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typed commands, the category card they lead to. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {

	@Test
	public void collectAndSettingOpenTheirScreens() {
		Host host = Ask.start(true);
		host.type(R.id.ai_main_seach_edittext, "收藏").top().findViewById(R.id.ai_sub).performClick();
		assertEquals("伊特，正在打开“收藏”功能", last().getAnswer());
		// the screen opens a second later (a Timer)
		Intent collect = host.at(AiCollect.class).getIntent();
		assertEquals(AiCollect.class.getName(), collect.getComponent().getClassName());
		// Each screen opened from the conversation carries param 10.
		assertEquals(10, collect.getIntExtra("param", 0));
		// Leaves the favourites so the next command is typed on the conversation screen again.
		host.click(R.id.back);

		host.type(R.id.ai_main_seach_edittext, "系统设置").top().findViewById(R.id.ai_sub).performClick();
		Intent setting = host.at(Setting.class).getIntent();
		assertEquals(Setting.class.getName(), setting.getComponent().getClassName());
		assertEquals(10, setting.getIntExtra("param", 0));
	}

	@Test
	public void helpOffersTheGuideAndTheCommandSheet() {
		Host host = Ask.start(true);
		Ask.box(ask(host, "帮助"), "命令帮助");
		// Settles so the help dialog started by the box choice is on top before it is read.
		host.settle();
		AiHelperDialog help = host.top(AiHelperDialog.class);
		assertEquals("file:///android_asset/help_dialog.html",
				shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
		host.click(R.id.close);
		host.top(AiSpeak.class);
	}

	@Test
	public void recipeBookOffersItsGuideThenTheCategoryCard() {
		Host host = Ask.start(true);
		AiSpeak speak = ask(host, "菜谱");
		Ask.box(speak, "直接使用");
		// The category card arrives later as type 11111; the size check keeps last() off an empty
		// list.
		host.until(() -> AiSpeak.list.size() > 0 && last().getType() == 11111);
		// The first entry is then type 222, which titles() treats as a list boundary.
		assertEquals(222, AiSpeak.list.get(0).getType());
		// mainLayout holds one child more than the list has entries.
		assertEquals(AiSpeak.list.size() + 1, speak.mainLayout.getChildCount());
		Intent list = tap(shown(speak.mainLayout, "外国菜谱"));
		assertEquals(AiMenuList.class.getName(), list.getComponent().getClassName());
		assertEquals("10", list.getStringExtra("bcid"));
		// The categories are also kept in prefs under "menu".
		assertTrue(Host.prefs().getValue("menu").length() > 0);
	}
}
