/*
 * Opens the guide chooser from the 命令 command, runs the buying walk-through and starts the task
 * from its closing card. The steps must come about a second apart without blocking the main
 * thread, which the loop measures by idling the looper in short slices. After the walk-through,
 * start_use must replace the list with a new first question.
 */
package com.cylara.guanjia.ask;

import static com.cylara.guanjia.ask.Ask.ask;
import static com.cylara.guanjia.ask.ConversationTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiLeadDialog;
import com.cylara.guanjia.ai.AiSpeak;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide chooser, a walk-through, its "开始使用" card and the use-now task it starts. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

	@Test
	public void guideChooserPlaysTheBuyingWalkThroughThenStartsIt() {
		Host host = Ask.start(true);
		AiSpeak speak = ask(host, "命令");
		Ask.box(speak, "新手指导");
		host.settle();
		host.top(AiLeadDialog.class);
		host.click(R.id.buy);
		assertTrue(host.top() == speak);

		// the steps come a second apart without holding the main thread
		long longest = 0;
		// Idles the main looper in 50 ms slices for at most 15 s, until the last entry is type
		// 122, and keeps the longest slice; one near a second means a step blocked the thread
		// instead of being scheduled.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
				&& (AiSpeak.list.isEmpty() || last().getType() != 122);) {
			long start = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			longest = Math.max(longest, System.currentTimeMillis() - start);
		}
		assertTrue("the main thread was held " + longest + " ms", longest < 1000);
		// Settles after the final step so the closing card is laid out before its children are
		// counted.
		host.until(() -> !AiSpeak.list.isEmpty() && last().getType() == 122).settle();
		assertEquals("如何挑选优质的牛肉呢", AiSpeak.list.get(0).getQuestion());
		assertEquals(AiSpeak.list.size() + 1, speak.mainLayout.getChildCount());
		// The child after the entries is the closing card holding start_use.
		speak.mainLayout.getChildAt(AiSpeak.list.size()).findViewById(R.id.start_use).performClick();
		host.until(() -> !AiSpeak.list.isEmpty() && "食材保存与选购".equals(AiSpeak.list.get(0).getQuestion()));
	}
}
