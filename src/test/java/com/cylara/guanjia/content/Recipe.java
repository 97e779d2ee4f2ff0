package com.cylara.guanjia.content;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.SharedPreferencesHelper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The recipe page as its user reaches it, and the host's parts the content jobs need. */
final class Recipe {
	/** 红烧肉's id: eleven comments and seven dishes in the stand-in's data. */
	static final String ID = "1006";

	private Recipe() {
	}

	static SharedPreferencesHelper prefs() {
		return new SharedPreferencesHelper(Host.app(), "house");
	}

	/** A phone on wifi whose user cook@example.com is signed in. */
	static Host signedIn() {
		prefs().putValue("useremail", "cook@example.com");
		prefs().putValue("userpwd", "secret");
		// the host's networks have no type names, which a phone's have and the app reads
		ConnectivityManager networks = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			boolean wifi = type == ConnectivityManager.TYPE_WIFI;
			NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
					type, 0, true, wifi ? State.CONNECTED : State.DISCONNECTED);
			ReflectionHelpers.setField(info, "mTypeName", wifi ? "WIFI" : "MOBILE");
			shadowOf(networks).setNetworkInfo(type, info);
			if (wifi) {
				shadowOf(networks).setActiveNetworkInfo(info);
			}
		}
		return new Host();
	}

	/** The conversation the launcher leads the signed-in user to, past its first-use lock. */
	static Host conversation() {
		// a new start of the app: its static conversation and picture cache are empty
		AiSpeak.list.clear();
		ReflectionHelpers.<Map<?, ?>>getStaticField(AsyncBitmapLoader.class, "bmCache").clear();
		prefs().putValue("tip1", "嘻嘻");
		Host host = signedIn().launch();
		host.top(AiSpeak.class);
		return host;
	}

	/** Asks the conversation for the dish and taps its card in the answer: the recipe page. */
	static AiContent open(Host host, String dish) {
		tapAnswer(host, dish, dish);
		return host.top(AiContent.class);
	}

	/** 红烧肉's page from the launcher, then the screen its button opens. */
	static Host page(int button, Class<? extends Activity> screen) {
		Host host = conversation();
		open(host, "红烧肉");
		host.click(button);
		host.top(screen);
		return host;
	}

	/** Asks the conversation the question and taps the answer's part showing that text. */
	static void tapAnswer(Host host, String question, String text) {
		AiSpeak speak = host.top(AiSpeak.class);
		host.type(R.id.ai_main_seach_edittext, question);
		speak.findViewById(R.id.ai_sub).performClick();
		View part = null;
		for (int i = 0; i < 20 && (part = find(speak.mainLayout, text, null)) == null; i++) {
			host.settle();
		}
		part.performClick();
		host.settle();
	}

	/** The clickable view holding the last text view that shows exactly text (a card's, not the question's). */
	private static View find(View view, String text, View clickable) {
		clickable = view.isClickable() ? view : clickable;
		View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? clickable : null;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View child = find(((ViewGroup) view).getChildAt(i), text, clickable);
			found = child != null ? child : found;
		}
		return found;
	}

	/** The last activity the app asked for, including those only another app would show. */
	static Intent started() {
		Intent last = shadowOf(Host.app()).getNextStartedActivity();
		shadowOf(Host.app()).clearNextStartedActivities();
		return last;
	}

	/** Runs the app until the condition holds (pictures load on threads of their own). */
	static void until(Host host, BooleanSupplier condition) {
		for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
			host.settle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts shown in a window, such as a dialog's. */
	static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view instanceof TextView) {
			texts.append(((TextView) view).getText()).append(" | ");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	/** A finger's press and release on the view. */
	static void touch(Host host, int id) {
		View view = host.top().findViewById(id);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 5, 5, 0));
		host.settle();
	}
}
