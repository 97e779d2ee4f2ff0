/*
 * Runs a typed search on the AiSpeak screen: once "tip1" holds a non-empty value, it cancels the
 * player, sets "tip2", hides the tip, hint and delete-button views, and reloads results for the
 * search box text before calling JianPanClear.
 */
package com.cylara.guanjia.ai.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;

public class AI_TextSearch_Listener implements OnClickListener {
	private AiSpeak mSpeak;

	public AI_TextSearch_Listener(AiSpeak speak) {
		mSpeak = speak;
	}

	@Override
	public void onClick(View v) {
		if (mSpeak.helper.getValue("tip1") == null || "".equals(mSpeak.helper.getValue("tip1"))) {
			return;
		} else {
			if (mSpeak.player != null) {
				mSpeak.player.cancel();
			}
			mSpeak.helper.putValue("tip2", "嘻嘻");
			mSpeak.findViewById(R.id.edit_tip).setVisibility(View.GONE);
			mSpeak.IsShowSearchEditTextHint = false;
			if (mSpeak.xueFeiLayout != null) {
				mSpeak.xueFeiLayout.setVisibility(View.GONE);
			}
			String Seach = mSpeak.editTextSearch.getText() + "";
			mSpeak.editTextSearch.setCursorVisible(false);
			mSpeak.editTextDel.setVisibility(View.INVISIBLE);
			// Paging restarts at page 1 and the static answerParam is emptied before the new query
			// is loaded.
			mSpeak.eatPage = 1;
			AiSpeak.answerParam = "";
			// Blank or whitespace-only input becomes a fixed default query; otherwise the trimmed
			// text is used, so "  tofu " loads "tofu".
			mSpeak.LoadDefault("".equals((Seach + "").trim()) ? "今天吃什么" : Seach.trim());
			mSpeak.JianPanClear();

		}

	}

}
