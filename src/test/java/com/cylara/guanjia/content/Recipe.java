package com.cylara.guanjia.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiSpeak;

import org.robolectric.shadows.ShadowNetworkInfo;

/** The recipe page as its user reaches it: signed in on wifi, through the conversation. */
final class Recipe {
	/** 红烧肉's id: eleven comments and seven dishes in the stand-in's data. */
	static final String ID = "1006";

	private Recipe() {
	}

	/** A phone on wifi whose user cook@example.com is signed in. */
	static Host signedIn() {
		Host.signIn("cook@example.com", "secret");
		ConnectivityManager networks = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			boolean wifi = type == ConnectivityManager.TYPE_WIFI;
			NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
					type, 0, true, wifi ? State.CONNECTED : State.DISCONNECTED);
			shadowOf(networks).setNetworkInfo(type, info);
			if (wifi) {
				shadowOf(networks).setActiveNetworkInfo(info);
			}
		}
		return new Host();
	}

	/** The conversation the launcher leads the signed-in user to, past its first-use lock. */
	static Host conversation() {
		Host.prefs().putValue("tip1", "嘻嘻");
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

	/** Asks the conversation the question and taps the answer's part showing that text (a card's, not the question's). */
	static void tapAnswer(Host host, String question, String text) {
		host.type(R.id.ai_main_seach_edittext, question);
		host.top(AiSpeak.class).findViewById(R.id.ai_sub).performClick();
		host.tap(text);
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
