/*
 * Starts the voice-result screens directly instead of through the microphone. The first test hands
 * the conversation a recogniser result through a reflective onActivityResult call. It then picks a
 * phrase in the chooser and checks that the conversation searched for it. The second opens the
 * time and difficulty screen with a keyword extra and checks the search list it starts.
 */
package com.cylara.guanjia.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.AiSpeechResult;
import com.cylara.guanjia.ai.AiSpeechResultScreen;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The recognised-phrase chooser and the time/difficulty screen, started with their callers' intents. */
@RunWith(RobolectricTestRunner.class)
public class SpeechResultTest {

	@Test
	public void aPickedPhraseIsAskedInTheConversation() {
		Host host = Butler.launch();
		// what the system recogniser hands back to the conversation (request 1234)
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("穿菜", "川菜")));
		// onActivityResult is protected, so it is called through ReflectionHelpers with the
		// conversation's own request code and RESULT_OK; the chooser then shows both phrases in
		// order.
		ReflectionHelpers.callInstanceMethod(host.top(), "onActivityResult", ClassParameter.from(int.class, AiSpeak.VOICE_RECOGNITION_REQUEST_CODE),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, heard));
		host.settle();
		AiSpeechResult chooser = host.top(AiSpeechResult.class);
		assertTrue(host.texts().contains("穿菜 | 川菜"));

		// Position 1 picks the second phrase. The chooser finishes with result code 3, and the
		// conversation back on top asks that phrase, so its card's "查看更多" searches for it.
		Butler.tapRow(host, (ListView) chooser.findViewById(R.id.listof), 1);
		assertEquals(3, shadowOf(chooser).getResultCode());
		host.top(AiSpeak.class);
		host.tap("查看更多");
		assertEquals("川菜", host.top(AiSearchMenuList.class).search);
	}

	@Test
	public void timeAndDifficultyChosenSearchTheKeyword() {
		// Host.open starts the screen from an explicit intent with SEARCHSTR as the keyword,
		// skipping the launcher and sign-in.
		Host host = new Host().open(new Intent(Host.app(), AiSpeechResultScreen.class).putExtra(AiSpeak.SEARCHSTR, "鸡蛋"));
		ViewGroup rows = (ViewGroup) host.top().findViewById(R.id.ai_search_result_screen_layout);
		// Rows are picked by child index within the layout, and the chosen row's first child turns
		// gray.
		rows.getChildAt(2).performClick(); // 30分钟
		rows.getChildAt(6).performClick(); // 初中水平
		assertEquals(Color.GRAY, ((ColorDrawable) ((ViewGroup) rows.getChildAt(2)).getChildAt(0).getBackground()).getColor());
		host.click(R.id.ai_search_result_main_screen_search);
		AiSearchMenuList search = host.top(AiSearchMenuList.class);
		assertEquals("鸡蛋", search.search);
		// Both picks reach the list as the string "4", in the SEARCH_TIME and SEARCH_DIFF extras.
		assertEquals("4", search.getIntent().getStringExtra(AiSpeak.SEARCH_TIME));
		assertEquals("4", search.getIntent().getStringExtra(AiSpeak.SEARCH_DIFF));
		assertTrue(host.texts().contains("番茄炒蛋"));
	}
}
