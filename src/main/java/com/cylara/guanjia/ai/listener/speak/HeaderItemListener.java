/*
 * Opens the menu-list activity and passes the clicked view's tag as the "bcid" extra in string
 * form, so a missing tag is sent as "null".
 */
package com.cylara.guanjia.ai.listener.speak;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiMenuList;
import com.cylara.guanjia.ai.AiSpeak;

/**
 * 命令帮助的子点击事件
 *
 */
public class HeaderItemListener implements View.OnClickListener {
	private AiSpeak mSpeak;

	public HeaderItemListener(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	@Override
	public void onClick(View v) {

			Intent intent = new Intent(mSpeak, AiMenuList.class);
			intent.putExtra("bcid", v.getTag() + "");
			mSpeak.startActivity(intent);
	}

}
