/*
 * News tab of the "My games" screen: each of its four entry views opens the same ToIsLeadListener,
 * each with its own instance.
 */
package com.cylara.guanjia.setting;

import android.os.Bundle;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.listener.ToIsLeadListener;

/**
 * 设置-我的游戏 - 留读资讯
 *
 */
public class SettingOgameNews extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.setting_ogame_news);
		
		this.findViewById(R.id.today_eat).setOnClickListener(new ToIsLeadListener(this));
		this.findViewById(R.id.choose).setOnClickListener(new ToIsLeadListener(this));
		this.findViewById(R.id.buy).setOnClickListener(new ToIsLeadListener(this));
		this.findViewById(R.id.menu).setOnClickListener(new ToIsLeadListener(this));
	}
}
