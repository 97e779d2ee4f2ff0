/*
 * Handles the back button on AiSpeak: when "tip1" is non-empty and isBack is true, it starts Main
 * for a result with a right-slide transition and then clears isBack, so further taps do nothing
 * until isBack is set again elsewhere.
 */
package com.cylara.guanjia.ai.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.main.Main;

public class AiSpeakBackListener implements OnClickListener {
	private AiSpeak mSpeak;

	public AiSpeakBackListener(AiSpeak speak) {
		mSpeak = speak;
	}

	@Override
	public void onClick(View v) {

		if (mSpeak.helper.getValue("tip1") == null || "".equals(mSpeak.helper.getValue("tip1"))) {
			return;
		} else {
			if (mSpeak.isBack) {
				Intent intent = new Intent(mSpeak, Main.class);
				mSpeak.startActivityForResult(intent, 1);
				mSpeak.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				mSpeak.isBack = false;
			}
		}

	}

}
