/*
 * Posts a comment from an AiComment screen through the Task base class. getXML builds the request
 * from the target id, the text typed into the comment field and a fixed source tag. end shows a
 * short failure toast, or on success hides the soft keyboard, sets result code 3 and closes the
 * activity. progressbarShow opens a non-cancelable dialog that progressEnd dismisses.
 */
package com.cylara.guanjia.ai.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiComment;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import org.dom4j.Element;

public class SendCommentTask extends Task {
	private AiComment mComment;

	private ProgressDialog myDialog = null;

	public SendCommentTask(AiComment mContext) {
		super(mContext);
		mComment = mContext;
	}

	@Override
	public void start(Element root) {

	}

	@Override
	public String getXML() {
		String url = "http://api.recipes.example/pub_pl.php";
		url = MyUtils.setUrlParam(url, "id", mComment.id);
		// Appending "" turns the value returned by getText into a String.
		url = MyUtils.setUrlParam(url, "saytext", mComment.content.getText()
				+ "");
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@Override
	public void end(String result) {
		if (!SUCCESS.equals(result)) {
			Toast.makeText(mComment, "发送失败", Toast.LENGTH_SHORT).show();
		} else {
			if (mComment.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) mComment
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mComment.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

			mComment.setResult(3);
			mComment.finish();
		}

	}

	@Override
	public void progressbarShow() {
		myDialog = ProgressDialog.show(mComment, "提示", "正在发送中……", true, false);

	}

	@Override
	protected void progressEnd() {
		super.progressEnd();
		// myDialog is assigned only in progressbarShow, so this needs progressbarShow to have run
		// before progressEnd.
		myDialog.dismiss();
	}
}
