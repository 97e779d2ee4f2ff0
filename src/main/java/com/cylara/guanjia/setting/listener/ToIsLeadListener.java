/*
 * Returns a clicked view's tag as a choice to the enclosing SettingOgame activity and then closes
 * that activity.
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.SettingOgame;
import com.cylara.guanjia.setting.SettingOgameNews;

public class ToIsLeadListener implements OnClickListener{
	private SettingOgameNews mNews = null;
	public ToIsLeadListener(SettingOgameNews news){
		mNews = news;
	}
	
	public void onClick(View v) {
		SettingOgame setting = (SettingOgame) mNews.getParent();
		// The tag is converted to a string (a null tag gives "null") and placed under extra
		// "param" with result code 6.
		setting.setResult(6, setting.getIntent().putExtra("param", v.getTag()+""));
		setting.finish();
	}

}
