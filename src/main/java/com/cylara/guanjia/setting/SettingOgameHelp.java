/*
 * Static help page for the My Games section; it only sets its layout and wires no buttons.
 */
package com.cylara.guanjia.setting;

import android.os.Bundle;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;

/**
 * 设置-我的游戏 - 帮助（静态页面）
 *
 */
public class SettingOgameHelp extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.setting_ogame_help);
	}
}
