package com.cylara.guanjia.lists;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.base.SharedPreferencesHelper;

import java.util.concurrent.ThreadPoolExecutor;


/** The way into the lists: a logged-in user on the conversation screen, asking for the card that opens them. */
final class Butler {
	private Butler() {
	}

	/** lists@example.com (北京; likes 辣 and 白菜, dislikes 甜), past the first-use tips, launched from the launcher. */
	static Host launch() {
		SharedPreferencesHelper prefs = new SharedPreferencesHelper(Host.app(), "house");
		prefs.putValue("useremail", "lists@example.com");
		prefs.putValue("userpwd", "secret");
		for (String tip : new String[] { "tip1", "tip2", "tip3", "tip4", "menu" }) {
			prefs.putValue(tip, "嘻嘻");
		}
		Host host = idle(new Host().launch());
		host.top(AiSpeak.class);
		return host;
	}

	/** Types a question into the conversation and sends it. */
	static Host ask(Host host, String question) {
		return click(host.type(R.id.ai_main_seach_edittext, question), R.id.ai_sub);
	}

	/** Taps a view of the top screen and waits for what it asked of the server. */
	static Host click(Host host, int id) {
		return idle(host.click(id));
	}

	/** Settles until no task is still talking to the server (on a busy machine that takes longer than a settle). */
	static Host idle(Host host) {
		for (int i = 0; i < 20 && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0; i++) {
			host.settle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return host;
	}

	/** Taps the newest card's text (or the part of the card holding it that answers taps), once it shows. */
	static Host tapText(Host host, String text) {
		View view = last(host.top().getWindow().getDecorView(), text);
		// answers come after timers of a second or two: wait for them as a user does
		for (int i = 0; view == null && i < 6; i++) {
			view = last(host.settle().top().getWindow().getDecorView(), text);
		}
		assertNotNull("no " + text + ": " + host.texts(), view);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		return idle(host.settle());
	}

	private static View last(View view, String text) {
		View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View inner = last(((ViewGroup) view).getChildAt(i), text);
				found = inner != null ? inner : found;
			}
		}
		return found;
	}

	/** Taps the row (or the footer) at the list position, as a finger on it would. */
	static Host tapRow(Host host, ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		return idle(host.settle());
	}
}
