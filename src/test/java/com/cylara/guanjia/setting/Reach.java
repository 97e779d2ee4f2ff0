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
import com.cylara.guanjia.main.Main;

/** How the settings tests get where a user starts: the conversation or Main, from the launcher. */
class Reach {

	/** Launches the app for an account of stubs/server/data/users.txt; it opens the conversation. */
	static Host launchAs(String email) {
		Host.signIn(email, "secret");
		Host.prefs().putValue("tip1", "嘻嘻");
		// what Loading writes on a phone's first start
		Host.prefs().putValue("weather_notice", "有铃声;10;00");
		Host.prefs().putValue("con_notice", "有铃声;金牛座;10;00");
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
				// some open after a delay
				return host.at(opens);
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** A tap that opens no screen: runs the main looper without waiting for quiet. */
	static void tap(Host host, int id) {
		Host.press(host.top().findViewById(id));
	}

	/** Presses a dialog's button (its click comes through the main looper). */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Settings from Main ("Me"), reached by the conversation's back button. */
	static Setting settingFromMain(Host host) {
		host.click(R.id.back);
		host.top(Main.class);
		host.click(R.id.setting);
		return host.top(Setting.class);
	}
}
