/*
 * Blocks touches on the main screen until the stored "tip1" value is non-empty. Returning true
 * consumes the event, and returning false lets normal handling continue.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.view.MotionEvent;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeak;

/**
 * 主界面触摸事件，首次提示未完成前拦截触摸
 *
 */
public class AiSpeakMainScollListener implements View.OnTouchListener {
	private AiSpeak mSpeak;

	public AiSpeakMainScollListener(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mSpeak.helper.getValue("tip1") != null
				&& !"".equals(mSpeak.helper.getValue("tip1"))) {
			return false;
		} else {
			return true;
		}
	}

}
