/*
 * Click handler for the text-comment submit button. It rejects a null or whitespace-only comment
 * with a toast. It then reads the login email through the activity's own helper. Without an email,
 * it asks whether to open Login. Otherwise it starts SendCommentTask on the activity.
 */
package com.cylara.guanjia.ai.listener.comment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiComment;
import com.cylara.guanjia.ai.task.SendCommentTask;
import com.cylara.guanjia.main.Login;

public class SubmitCommentListener implements View.OnClickListener {

	private AiComment mComment;

	public SubmitCommentListener(AiComment mComment) {
		this.mComment = mComment;
	}

	@Override
	public void onClick(View v) {

		// 触发评论Api
		if (mComment.content.getText() == null || "".equals(("" + mComment.content.getText()).trim())) {
			Toast.makeText(mComment, "评论内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// Login state is read from mComment.helper, the activity's own preferences helper,
			// rather than one built here. A null or empty "useremail" means not logged in.
			if (mComment.helper.getValue("useremail") == null || "".equals(mComment.helper.getValue("useremail"))) {
				// 不能评论,没有登录
				new AlertDialog.Builder(mComment).setTitle("提示").setMessage("未登录，是否登录？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(mComment, Login.class);
						mComment.startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Cancel is a no-op; the dialog simply closes and the typed comment stays in
					// place.
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
			} else {
				// 可以评论,已经登录
				new SendCommentTask(mComment).execute();
			}
		}
	}
}
