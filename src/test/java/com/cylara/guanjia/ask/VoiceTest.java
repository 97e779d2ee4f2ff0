/*
 * Fakes speech input through the guanjia.speech.heard system property and reads spoken output back
 * from logs tagged SynthesizerPlayer. The After hook clears the property so a phrase heard in one
 * test cannot reach another. The role_open pref decides whether answers are played.
 */
package com.cylara.guanjia.ask;

import static com.cylara.guanjia.ask.Ask.ask;
import static com.cylara.guanjia.ask.ConversationTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Asking by voice (the recogniser hears guanjia.speech.heard), answers spoken while role_open allows. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

	@After
	public void silence() {
		System.clearProperty("guanjia.speech.heard");
	}

	@Test
	public void heardQuestionIsAskedAndNothingHeardOffersToSpeakAgain() {
		Host host = Ask.start(true);
		AiSpeak speak = host.top(AiSpeak.class);
		System.setProperty("guanjia.speech.heard", "北京天气");
		speak.findViewById(R.id.ai_speak).performClick();
		// The recognition layout shows while listening and is hidden once the heard question goes
		// out.
		assertEquals(View.VISIBLE, speak.findViewById(R.id.ai_xufei_layout).getVisibility());
		host.until(() -> speak.xueFeiLayout.getVisibility() == View.GONE);
		Ask.answered(host);
		assertEquals(View.GONE, speak.findViewById(R.id.ai_xufei_layout).getVisibility());
		// The heard text is put into the input box and asked, answered as weather, type 8.
		assertEquals("北京天气", speak.editTextSearch.getText().toString());
		assertEquals(8, last().getType());

		// With nothing heard the layout stays up with the no-result text and the speak-again
		// button, and the list gains no entry.
		System.clearProperty("guanjia.speech.heard");
		int size = AiSpeak.list.size();
		host.click(R.id.ai_speak);
		assertEquals(View.VISIBLE, speak.findViewById(R.id.ai_xufei_layout).getVisibility());
		assertEquals(View.VISIBLE, speak.noResult.getVisibility());
		assertEquals("没有匹配的结果", speak.noResult.getText().toString());
		assertEquals(View.VISIBLE, speak.xunfei_SpeakAgain.getVisibility());
		assertEquals(size, AiSpeak.list.size());

		System.setProperty("guanjia.speech.heard", "土豆");
		host.click(R.id.ai_xunfei_speak_again);
		// Speaking again with 土豆 heard gives a type-1 reply, the ingredient card of CardsTest.
		assertEquals(1, last().getType());
	}

	@Test
	public void answersAreSpokenOnlyWhileTheVoiceSwitchIsOn() {
		Host host = Ask.start(true);
		ask(host, "白羊座");
		assertTrue(spoken().contains("play \"主人，白羊座今日运势如下\""));

		Host.prefs().putValue("role_open", "false");
		// Clears the earlier output so only the second answer is checked.
		ShadowLog.clear();
		ask(host, "金牛座");
		assertEquals(13, last().getType());
		// The reply still arrives as type 13, but nothing is played while role_open is false.
		assertFalse(spoken().contains("play"));
	}

	static String spoken() {
		StringBuilder all = new StringBuilder();
		// Puts each logged message on its own line, so a contains check can match any single play
		// entry.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SynthesizerPlayer")) {
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}
}
