/*
 * Click handler on the comment list that opens the comment-entry screen, passing the item id and
 * the list's current title text.
 */
package com.cylara.guanjia.ai.listener.comment;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiComment;
import com.cylara.guanjia.ai.AiCommentList;

public class ToCommentListener implements View.OnClickListener {

	private AiCommentList mList;

	public ToCommentListener(AiCommentList mList) {
		super();
		this.mList = mList;
	}

	public void onClick(View v) {

		// 跳转到评论输入页面
		Intent intent = new Intent(mList, AiComment.class);
		intent.putExtra("id", mList.id);
		// Appending "" converts the CharSequence from the title view into a String extra.
		intent.putExtra("title", mList.bigTitle.getText() + "");
		// Request code 1 routes this screen's result back to the list's result callback under that
		// code.
		mList.startActivityForResult(intent, 1);
	}
}
