/*
 * Opens AiSearchMenuList for the name held by AiFooderContent, passing it under the "search" extra
 * and starting it for a result with request code 1, so any result returns to AiFooderContent.
 */
package com.cylara.guanjia.ai.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiFooderContent;
import com.cylara.guanjia.ai.AiSearchMenuList;

public class AiFooderContentLoadMoreListener implements OnClickListener {
	private AiFooderContent mContent;

	public AiFooderContentLoadMoreListener(AiFooderContent content) {
		mContent = content;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mContent, AiSearchMenuList.class);
		intent.putExtra("search", mContent.name);
		mContent.startActivityForResult(intent, 1);

	}

}
