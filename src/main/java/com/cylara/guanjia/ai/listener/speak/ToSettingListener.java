/*
 * Toggles the sliding menu drawer once "tip1" is set and ignores the click otherwise. Opening the
 * drawer hides the top tip, shows a one-time hint until its close button stores "tip4", logs an
 * analytics event and loads menu data first.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.umeng.analytics.MobclickAgent;

/**
 * 菜单按钮点击事件，切换抽屉显示
 *
 */
public class ToSettingListener implements View.OnClickListener {
	private AiSpeak mSpeak;

	public ToSettingListener(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	@Override
	public void onClick(View v) {
		if (mSpeak.helper.getValue("tip1") != null
				&& !"".equals(mSpeak.helper.getValue("tip1"))) {
			// Setting "tip3" stops the edit-hint close handler from showing the top tip again.
			mSpeak.helper.putValue("tip3", "嘻嘻");
			mSpeak.findViewById(R.id.tip_top).setVisibility(View.GONE);
			// Visibility decides the direction: a visible drawer is hidden and then toggled, and a
			// hidden one is made visible and then toggled.
			if (mSpeak.slidingDrawer.getVisibility() == View.VISIBLE) {
				mSpeak.slidingDrawer.setVisibility(View.GONE);
				mSpeak.slidingDrawer.toggle();
			} else {
				if (mSpeak.helper.getValue("tip4") != null
						&& !"".equals(mSpeak.helper.getValue("tip4"))) {
					mSpeak.findViewById(R.id.tip_ai).setVisibility(View.GONE);
				} else {
					mSpeak.findViewById(R.id.tip_ai).setVisibility(
							View.VISIBLE);
				}
				mSpeak.findViewById(R.id.ai_close).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								mSpeak.findViewById(R.id.tip_ai).setVisibility(
										View.GONE);
								mSpeak.helper.putValue("tip4", "嘻嘻");
							}
						});
				MobclickAgent.onEvent(mSpeak, "AI_Menu");
				mSpeak.getMenuData();
				mSpeak.slidingDrawer.setVisibility(View.VISIBLE);
				mSpeak.slidingDrawer.toggle();
			}

		}
	}

}
