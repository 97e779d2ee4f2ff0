/*
 * Resets the speaking screen to its header alone and clears the shared list. It then acts on the
 * clicked view's tag: one tag loads a fixed query directly and three tags start background tasks.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.view.View;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.task.BuyLeadUseTask;
import com.cylara.guanjia.ai.task.ChooseLeadUseTask;
import com.cylara.guanjia.ai.task.MenuLeadUseTask;

/**
 * 开始使用点击事件，按标签执行对应功能
 *
 */
public class AiSpeakStartUseListener implements View.OnClickListener {
	private AiSpeak mSpeak;

	public AiSpeakStartUseListener(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	@Override
	public void onClick(View v) {
		mSpeak.desc.setText(("".equals(mSpeak.aiNick) ? "主人" : mSpeak.aiNick)
				+ "," + "我能解决烹饪的任何问题，请吩咐…");
		// Concatenating with "" turns a null tag into the string "null". That matches no branch
		// and leaves only the cleared screen.
		String param = v.getTag() + "";
		mSpeak.mainLayout.removeAllViews();
		mSpeak.mainLayout.addView(mSpeak.header);
		AiSpeak.list.clear();
		if ("todayeat".equals(param)) {
			mSpeak.LoadDefault("今天吃什么");
		} else if ("choose".equals(param)) {
			new ChooseLeadUseTask(mSpeak).execute();
		} else if ("buy".equals(param)) {
			new BuyLeadUseTask(mSpeak).execute();
		} else if ("menu".equals(param)) {
			new MenuLeadUseTask(mSpeak).execute();
		}

	}

}
