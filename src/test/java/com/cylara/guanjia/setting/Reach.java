package com.cylara.guanjia.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.main.Main;

/** How the settings tests get where a user starts: the conversation or Main, from the launcher. */
class Reach {

	static SharedPreferencesHelper prefs() {
		return new SharedPreferencesHelper(Host.app(), "house");
	}

	/** Launches the app for an account of stubs/server/data/users.txt; it opens the conversation. */
	static Host launchAs(String email) {
		prefs().putValue("useremail", email);
		prefs().putValue("userpwd", "secret");
		prefs().putValue("tip1", "嘻嘻");
		// what Loading writes on a phone's first start
		prefs().putValue("weather_notice", "有铃声;10;00");
		prefs().putValue("con_notice", "有铃声;金牛座;10;00");
		Host host = new Host().launch();
		host.top(AiSpeak.class);
		return host;
	}

	/** Taps the conversation's menu item with that title and waits for the screen it opens. */
	static <T extends Activity> T menu(Host host, String title, Class<T> opens) {
		host.click(R.id.ai_open_menu);
		ListView menu = (ListView) host.top().findViewById(R.id.list_menu);
		for (int i = 0; i < menu.getCount(); i++) {
			View item = menu.getAdapter().getView(i, null, menu);
			if (title.equals(((TextView) item.findViewById(R.id.title)).getTag() + "")) {
				menu.performItemClick(item, i, i);
				return until(host, opens);
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** A tap that opens no screen: runs the main looper without waiting for quiet. */
	static void tap(Host host, int id) {
		host.top().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a dialog's button (its click comes through the main looper). */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Settles until the top screen shows that text (a walk-through runs on timers). */
	static void untilText(Host host, String text) {
		for (int i = 0; i < 10 && !host.texts().contains(text); i++) {
			host.settle();
		}
		if (!host.texts().contains(text)) {
			throw new AssertionError("no " + text + " in " + host.texts());
		}
	}

	/** Settles until that screen is on top (the menu opens some after a delay). */
	static <T extends Activity> T until(Host host, Class<T> type) {
		for (int i = 0; i < 10 && !type.isInstance(host.top()); i++) {
			host.settle();
		}
		return host.top(type);
	}

	/** Settings from Main ("Me"), reached by the conversation's back button. */
	static Setting settingFromMain(Host host) {
		host.click(R.id.back);
		host.top(Main.class);
		host.click(R.id.setting);
		return host.top(Setting.class);
	}
}
