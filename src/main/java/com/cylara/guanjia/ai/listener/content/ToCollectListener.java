/*
 * Click handler that opens the collection-type chooser for the current recipe, passing its id and
 * descriptive fields, guarded by the activity's collectCan flag.
 */
package com.cylara.guanjia.ai.listener.content;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.collect.AiCollectType;
import com.umeng.analytics.MobclickAgent;

public class ToCollectListener implements View.OnClickListener {

	private AiContent mContent;

	public ToCollectListener(AiContent mContent) {
		this.mContent = mContent;
	}

	@Override
	public void onClick(View v) {

		// 加入收藏功能
		if (mContent.collectCan) {

			MobclickAgent.onEvent(mContent, "ContentPage", "ToFavMenu");

			Intent intent = new Intent(mContent, AiCollectType.class);
			// The id comes from the static AiContent.meishi_id, not from the content object.
			intent.putExtra("id", AiContent.meishi_id);
			intent.putExtra("title", mContent.content.getTitle());
			intent.putExtra("titlepic", mContent.content.getTitlePic());

			// The recipe attributes use the short keys gy, kw, md and mt, which the receiving
			// screen must read by the same names.
			intent.putExtra("gy", mContent.content.getGongyi());
			intent.putExtra("kw", mContent.content.getKouwei());
			intent.putExtra("md", mContent.content.getMakeDiff());
			intent.putExtra("mt", mContent.content.getMakeTime());

			// Request code 1 routes the chooser's outcome back to the content activity's result
			// callback.
			mContent.startActivityForResult(intent, 1);
			// The flag is cleared after launching, so further taps do nothing until collectCan is
			// set true again.
			mContent.collectCan = false;

		}

	}

}
