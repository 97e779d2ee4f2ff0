package com.cylara.guanjia.ask;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What the conversation tests share: an account whose test is done, asking, finding and tapping cards. */
class Ask {

	/** Logs in cook@example.com from the launcher; with tip1, past the first-use lock. */
	static Host start(boolean tip1) {
		Host.signIn("cook@example.com", "secret");
		if (tip1) {
			Host.prefs().putValue("tip1", "嘻嘻");
		}
		Host host = new Host().launch();
		host.top(AiSpeak.class);
		return host;
	}

	/** Types a question, sends it and waits for the answer. */
	static AiSpeak ask(Host host, String question) {
		AiSpeak speak = host.top(AiSpeak.class);
		host.type(R.id.ai_main_seach_edittext, question);
		speak.findViewById(R.id.ai_sub).performClick();
		answered(host);
		return speak;
	}

	/** Waits until no entry waits for the server. */
	static void answered(Host host) {
		host.until(() -> {
			for (BaseEntity e : AiSpeak.list) {
				if (e.isPb()) {
					return false;
				}
			}
			return true;
		});
	}

	/** The view of the last list entry of that type (entry i is child i + 1). */
	static View card(Host host, int type) {
		AiSpeak speak = host.top(AiSpeak.class);
		for (int i = AiSpeak.list.size() - 1; i >= 0; i--) {
			if (AiSpeak.list.get(i).getType() == type) {
				return speak.mainLayout.getChildAt(i + 1);
			}
		}
		throw new AssertionError("no card of type " + type + ": " + host.texts());
	}

	/** Taps a card's part and returns the screen it asks for (not started: that is another issue's). */
	static Intent tap(View view) {
		Host.press(view);
		IntentForResult started = shadowOf(Host.app()).getNextStartedActivityForResult();
		assertNotNull("nothing started", started);
		return started.intent;
	}

	/** Presses and releases the first-use box with that label (they act on touch). */
	static void box(AiSpeak speak, String label) {
		View box = (View) Host.shown(speak.mainLayout, label).getParent();
		long now = SystemClock.uptimeMillis();
		box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		box.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}
}
