/*
 * Item-click handler for the comment list that loads the next page only when the footer row is
 * tapped.
 */
package com.cylara.guanjia.ai.listener.comment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.ai.AiCommentList;
import com.cylara.guanjia.ai.task.CommentListTask;

public class CommentItemListener implements AdapterView.OnItemClickListener {

	private static final String TAG = "Listener";
	private AiCommentList mComment;

	public CommentItemListener(AiCommentList mComment) {
		this.mComment = mComment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i(TAG, "footview=" + mComment.footview + "view=" + view);
		// Only the footer view counts; other rows are ignored. Tapping it increments curPage, sets
		// IsMoreLoad, and then starts CommentListTask, which gets the activity and its updated
		// state, so the two fields must be set before execute.
		if (view == mComment.footview) {
			mComment.curPage++;
			mComment.IsMoreLoad = true;
			new CommentListTask(mComment).execute();
		}
	}

}
