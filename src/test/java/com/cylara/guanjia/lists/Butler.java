package com.cylara.guanjia.lists;

import android.widget.ListView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;

/** The way into the lists: a logged-in user on the conversation screen, asking for the card that opens them. */
final class Butler {
	private Butler() {
	}

	/** lists@example.com (北京; likes 辣 and 白菜, dislikes 甜), past the first-use tips, launched from the launcher. */
	static Host launch() {
		Host.signIn("lists@example.com", "secret");
		for (String tip : new String[] { "tip1", "tip2", "tip3", "tip4", "menu" }) {
			Host.prefs().putValue(tip, "嘻嘻");
		}
		Host host = new Host().launch();
		host.top(AiSpeak.class);
		return host;
	}

	/** Types a question into the conversation and sends it. */
	static Host ask(Host host, String question) {
		return host.type(R.id.ai_main_seach_edittext, question).click(R.id.ai_sub);
	}

	/** Taps the row (or the footer) at the list position, as a finger on it would. */
	static Host tapRow(Host host, ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		return host.settle();
	}
}
