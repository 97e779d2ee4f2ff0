/*
 * Tests the screens that shape the butler. From Setting, the name, voice, head and background rows
 * each store a choice in preferences. The build-your-butler flow visits the same four screens in
 * order through their go buttons and ends back in the conversation. Both tests start with
 * Reach.launchAs and Reach.menu, and end by checking the greeting built from the chosen name.
 */
package com.cylara.guanjia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiMakeAiEnd;
import com.cylara.guanjia.ai.AiMakeAiStart;
import com.cylara.guanjia.ai.AiSpeak;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The name the butler calls me, its voice, its head and background, "build your butler". */
@RunWith(RobolectricTestRunner.class)
public class ButlerTest {

	/** Taps the item of the top screen's grid or list. */
	private static void item(Host host, int list, int position) {
		// The row view is built fresh from the adapter and passed with the position, which is also
		// used as the id.
		AdapterView<?> view = (AdapterView<?>) host.top().findViewById(list);
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		host.settle();
	}

	/** Taps a popular name of SettingAiToMeNick. */
	private static void hotName(Host host, String name) {
		// Popular names sit in rows inside nick_linear, and each is matched by a view tag equal to
		// the name. When nothing matches, the error lists the screen's texts.
		ViewGroup rows = (ViewGroup) host.top().findViewById(R.id.nick_linear);
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int i = 0; i < row.getChildCount(); i++) {
				if (name.equals(row.getChildAt(i).getTag())) {
					row.getChildAt(i).performClick();
					return;
				}
			}
		}
		throw new AssertionError("no popular name " + name + ": " + host.texts());
	}

	@Test
	public void theSettingsRowsChooseNameVoiceHeadAndBackground() {
		Host host = Reach.launchAs("butler@example.com");
		Reach.menu(host, "设置", Setting.class);

		host.click(R.id.to_setting_nick);
		assertTrue(host.texts().contains("主人 | 老板 | 大王 | 少爷 | 小姐 | 亲"));
		// Clearing the name and confirming shows "称呼不能为空" and keeps the screen; a popular name
		// then saves as aiaimenick.
		Reach.tap(host, R.id.name_del);
		Reach.tap(host, R.id.ok);
		assertEquals("称呼不能为空", ShadowToast.getTextOfLatestToast());
		hotName(host, "少爷");
		host.click(R.id.ok);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		host.top(Setting.class);
		assertEquals("少爷", Host.prefs().getValue("aiaimenick"));

		host.click(R.id.to_setting_voice);
		// Voice item 5 stores "5" as VOICE_PEOPLE_VAL and Consts.people_Name_Val[5] as
		// VOICE_PEOPLE_TYPE.
		item(host, android.R.id.list, 5);
		assertEquals("5 " + Consts.people_Name_Val[5], Host.prefs().getValue(Consts.VOICE_PEOPLE_VAL) + " "
				+ Host.prefs().getValue(Consts.VOICE_PEOPLE_TYPE));
		host.click(R.id.back);

		host.click(R.id.to_head);
		// Picking head item 2 shows a toast, returns to Setting, stores curr_head "2" and writes
		// the head image under Temp/head.
		item(host, R.id.gridview, 2);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		host.top(Setting.class);
		assertEquals("2", Host.prefs().getValue("curr_head"));
		assertTrue(new File(Consts.ROOT_DIR + "Temp/head/ai_head.jpg").exists());

		host.click(R.id.to_bg);
		item(host, R.id.gridview, 3);
		host.top(Setting.class);
		assertEquals("3", Host.prefs().getValue("curr_bg"));
		assertTrue(new File(Consts.ROOT_DIR + "Temp/bg/curr_bg.jpg").exists());

		host.click(R.id.back);
		AiSpeak speak = host.top(AiSpeak.class);
		// The greeting is the chosen name followed by a fixed sentence.
		assertEquals("少爷,我能解决烹饪的任何问题，请吩咐…", speak.desc.getText() + "");
	}

	@Test
	public void buildYourButlerRunsHeadBackgroundNameVoiceToTheEnd() {
		Host host = Reach.launchAs("butler@example.com");
		Reach.menu(host, "打造管家", AiMakeAiStart.class);
		host.click(R.id.make);
		host.top(SettingSystemHead.class);
		// Go before any head is chosen shows a "请选择头像" dialog, which is dismissed before item 6 is
		// picked.
		Reach.tap(host, R.id.go);
		assertEquals("请选择头像", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		item(host, R.id.gridview, 6);
		host.click(R.id.go);
		host.top(SettingSystemBg.class);
		item(host, R.id.gridview, 1);
		host.click(R.id.go);
		host.top(SettingAiToMeNick.class);
		hotName(host, "大王");
		host.click(R.id.go);
		host.top(SettingVoice.class);
		item(host, android.R.id.list, 2);
		host.click(R.id.go);
		host.top(AiMakeAiEnd.class);
		host.click(R.id.end);

		AiSpeak speak = host.top(AiSpeak.class);
		// Reaching the end stores makeai, together with the head, background and voice indexes
		// picked on the way: 6, 1 and 2.
		assertEquals("嘻嘻", Host.prefs().getValue("makeai"));
		assertEquals("大王,我能解决烹饪的任何问题，请吩咐…", speak.desc.getText() + "");
		assertEquals("6 1 2", Host.prefs().getValue("curr_head") + " " + Host.prefs().getValue("curr_bg") + " "
				+ Host.prefs().getValue(Consts.VOICE_PEOPLE_VAL));
		assertTrue(new File(Consts.ROOT_DIR + "Temp/head/ai_head.jpg").exists());
	}
}
