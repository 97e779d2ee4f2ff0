/*
 * Click handler that opens the share dialog activity with the current recipe's title, pictures,
 * id, link and share text, only while sharedCan is true.
 */
package com.cylara.guanjia.ai.listener.content;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiContentSharedDialog;
import com.umeng.analytics.MobclickAgent;

public class ToSharedListener implements View.OnClickListener {

	private AiContent mContent;

	public ToSharedListener(AiContent mContent) {
		this.mContent = mContent;
	}

	@Override
	public void onClick(View v) {

		// 分享功能
		if (mContent.sharedCan) {

			MobclickAgent.onEvent(mContent, "ContentPage", "Share");

			Intent intent = new Intent(mContent, AiContentSharedDialog.class);
			intent.putExtra("title", mContent.content.getTitle());
			intent.putExtra("titlepic", mContent.content.getTitlePic());
			intent.putExtra("newphoto", mContent.content.getNewsPhoto());
			intent.putExtra("meishi_id", AiContent.meishi_id);
			intent.putExtra("href", mContent.content.getHref());

			// sendContent is converted with toString, so the dialog receives a plain String
			// snapshot of the text at tap time.
			intent.putExtra("sendContent", mContent.sendContent.toString());

			mContent.startActivity(intent);
			// The flag is cleared so repeated taps cannot open several share dialogs before
			// sharedCan is restored.
			mContent.sharedCan = false;

		}

	}

}
