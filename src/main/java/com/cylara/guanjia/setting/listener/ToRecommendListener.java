/*
 * Logs an analytics event for the Setting screen and then opens SoftWareRecommend with a plain
 * startActivity, so no result flows back to Setting from that screen.
 */
package com.cylara.guanjia.setting.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.Setting;
import com.cylara.guanjia.software.SoftWareRecommend;
import com.umeng.analytics.MobclickAgent;

public class ToRecommendListener implements OnClickListener{
	private Setting mSetting = null;
	public ToRecommendListener(Setting setting){
		mSetting = setting;
	}
	
	public void onClick(View v) {
		MobclickAgent.onEvent(mSetting, "Setting", "SoftTj");
		Intent toLike = new Intent(mSetting, SoftWareRecommend.class);
		mSetting.startActivity(toLike);
	}

}
