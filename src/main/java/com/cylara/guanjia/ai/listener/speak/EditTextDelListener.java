/*
 * Clears the search box and hides the clear button only once the stored "tip1" value is non-empty;
 * before that, clicks do nothing.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.view.View;

import com.cylara.guanjia.ai.AiSpeak;

/**
 * 输入框清空点击事件
 *
 */
public class EditTextDelListener implements View.OnClickListener  {
	private AiSpeak mSpeak;
	public EditTextDelListener(AiSpeak mSpeak){
		this.mSpeak = mSpeak;
	}
	@Override
	public void onClick(View v) {
		if (mSpeak.helper.getValue("tip1") != null
				&& !"".equals(mSpeak.helper.getValue("tip1"))) {
			mSpeak.editTextSearch.setText("");
			mSpeak.editTextDel.setVisibility(View.GONE);
		}
	}

}
