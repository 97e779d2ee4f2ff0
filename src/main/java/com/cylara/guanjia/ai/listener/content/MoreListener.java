/*
 * Click handler that opens the "view more" dialog activity for the current content, but only while
 * the activity's moreCan flag allows it.
 */
package com.cylara.guanjia.ai.listener.content;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiContentMoreDialog;
import com.umeng.analytics.MobclickAgent;

public class MoreListener implements View.OnClickListener {

	private AiContent mContent;

	public MoreListener(AiContent mContent) {
		this.mContent = mContent;
	}

	@Override
	public void onClick(View v) {
		// 查看更多词条
		if (mContent.moreCan) {

			MobclickAgent.onEvent(mContent, "ContentPage", "ViewMore");

			Intent intent = new Intent(mContent, AiContentMoreDialog.class);
			intent.putExtra("href", mContent.content.getHref());
			intent.putExtra("meishi_id", AiContent.meishi_id);

			// isArticle is sent as the string "是" or "否", not as a boolean, so the receiver must
			// compare strings.
			if (mContent.isArticle) {
				intent.putExtra("isArticle", "是");
			} else {
				intent.putExtra("isArticle", "否");
			}
			intent.putExtra("title", mContent.content.getTitle());
			intent.putExtra("playText", mContent.source);
			mContent.startActivity(intent);

			// Clearing the flag blocks repeated taps from opening further dialogs until moreCan is
			// set true again.
			mContent.moreCan = false;
		}

	}

}
