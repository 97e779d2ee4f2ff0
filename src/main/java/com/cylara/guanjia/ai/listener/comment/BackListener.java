/*
 * Click handler that closes the comment-list activity it was built with by calling its finish
 * method.
 */
package com.cylara.guanjia.ai.listener.comment;

import android.view.View;

import com.cylara.guanjia.ai.AiCommentList;

public class BackListener implements View.OnClickListener {
	private AiCommentList mList;

	public BackListener(AiCommentList mList) {
		super();
		this.mList = mList;
	}

	public void onClick(View v) {
		mList.finish();
	}

}
