/*
 * Click handler for the image-comment screen that hides the soft keyboard when a view has focus
 * and then finishes that activity.
 */
package com.cylara.guanjia.ai.listener.comment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylara.guanjia.ai.AiCommentImg;

public class CommentImgBackListener implements View.OnClickListener {

	private AiCommentImg mComment;

	public CommentImgBackListener(AiCommentImg mComment) {
		this.mComment = mComment;
	}

	@Override
	public void onClick(View v) {

		// The keyboard is hidden through the focused view's window token, so this check avoids a
		// null dereference when nothing is focused.
		if (mComment.getCurrentFocus() != null) {

			InputMethodManager imm = (InputMethodManager) mComment.getSystemService(AiCommentImg.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mComment.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		mComment.finish();
	}
}
