package com.cylara.guanjia.ask;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;
import com.cylara.guanjia.base.SharedPreferencesHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What the conversation tests share: an account whose test is done, asking, finding and tapping cards. */
class Ask {

	/** Logs in cook@example.com from the launcher; with tip1, past the first-use lock. */
	static Host start(boolean tip1) {
		AiSpeak.list.clear();
		AiSpeak.answerParam = "";
		AiSpeak.haveScene = false;
		SharedPreferencesHelper prefs = prefs();
		prefs.putValue("useremail", "cook@example.com");
		prefs.putValue("userpwd", "secret");
		if (tip1) {
			prefs.putValue("tip1", "嘻嘻");
		}
		Host host = new Host().launch();
		host.top(AiSpeak.class);
		return host;
	}

	static SharedPreferencesHelper prefs() {
		return new SharedPreferencesHelper(Host.app(), "house");
	}

	/** Types a question, sends it and waits for the answer. */
	static AiSpeak ask(Host host, String question) {
		AiSpeak speak = host.top(AiSpeak.class);
		host.type(R.id.ai_main_seach_edittext, question);
		speak.findViewById(R.id.ai_sub).performClick();
		answered();
		return speak;
	}

	/** Waits until no entry waits for the server. */
	static void answered() {
		until("the answer", () -> {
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

	/** The last shown text view under root with exactly that text (the newest question's, in a test). */
	static TextView text(View root, String text) {
		TextView found = find(root, text);
		assertNotNull("no \"" + text + "\" in " + root, found);
		return found;
	}

	private static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		TextView found = null;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView child = find(((ViewGroup) view).getChildAt(i), text);
				found = child != null ? child : found;
			}
		}
		return found;
	}

	/** Clicks the view or the nearest clickable view holding it, as a finger would. */
	static void click(View view) {
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a card's part and returns the screen it asks for (not started: that is another issue's). */
	static Intent tap(View view) {
		click(view);
		IntentForResult started = shadowOf(Host.app()).getNextStartedActivityForResult();
		assertNotNull("nothing started", started);
		return started.intent;
	}

	/** Presses and releases the first-use box with that label (they act on touch). */
	static void box(AiSpeak speak, String label) {
		View box = (View) text(speak.mainLayout, label).getParent();
		long now = SystemClock.uptimeMillis();
		box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		box.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Runs the main looper (and the timers) until the condition holds. */
	static void until(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 9000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Waits for the app to ask for a screen and returns that intent (not started). */
	static Intent started() {
		IntentForResult[] next = new IntentForResult[1];
		until("a started screen", () -> (next[0] = shadowOf(Host.app()).getNextStartedActivityForResult()) != null);
		return next[0].intent;
	}
}
