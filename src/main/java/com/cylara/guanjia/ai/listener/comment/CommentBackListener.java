/*
 * Click handler for the comment-entry screen that first hides the soft keyboard, if a view holds
 * focus, and then finishes the activity.
 */
package com.cylara.guanjia.ai.listener.comment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylara.guanjia.ai.AiComment;

/**
 * 回到评论列表页
 * 
 * 
 */
public class CommentBackListener implements View.OnClickListener {

	private AiComment mList;

	public CommentBackListener(AiComment mList) {
		this.mList = mList;
	}

	@Override
	public void onClick(View v) {

		// The window token comes from the focused view, so with no focus there is nothing to hide,
		// and calling getWindowToken on null would throw.
		if (mList.getCurrentFocus() != null) {

			InputMethodManager imm = (InputMethodManager) mList.getSystemService(AiComment.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mList.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		mList.finish();
	}
}
