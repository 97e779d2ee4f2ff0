/*
 * Sends comment text for an item id and reports the outcome on the AiCommentImg screen. getXML
 * puts the id and the content field's text into the URL. progressbarShow opens a blocking dialog
 * and progressEnd closes it. end shows a failure toast, or a success dialog whose button hides the
 * keyboard, sets result 2 and finishes the screen.
 */
package com.cylara.guanjia.ai.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiCommentImg;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import org.dom4j.Element;

public class SendCommentImgTask extends Task {

	private AiCommentImg mComment;

	public SendCommentImgTask(AiCommentImg comment) {
		super(comment);
		mComment = comment;
	}

	@Override
	public void end(String parameter) {
		if (!SUCCESS.equals(parameter)) {
			Toast.makeText(mComment, "发送失败", Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(mComment)
		.setTitle("提示").setMessage("发送成功")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mComment.getCurrentFocus() != null) {
					((InputMethodManager) mComment.getSystemService(mComment.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(mComment.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				mComment.setResult(2);
				mComment.finish();
			}
		}).show();
	}

	/**
	 * Only progressbarShow sets this, so progressEnd expects that call to have come first.
	 */
	private ProgressDialog myDialog = null;

	@Override
	protected void progressEnd() {
		super.progressEnd();
		myDialog.dismiss();
	}
	
	/**
	 * The reply body is not parsed; only the result code passed to end matters.
	 */
	@Override
	public void start(Element arg0) {

	}

	@Override
	public String getXML() {
		String url = "http://api.cookapp.example/pub_cook_pl.php";
		url = MyUtils.setUrlParam(url, "pid", mComment.id);
		url = MyUtils.setUrlParam(url, "content", mComment.content.getText()+"");
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@Override
	public void progressbarShow() {
		// The dialog is indeterminate and not cancelable, so the user cannot dismiss it while the
		// comment is sending.
		myDialog = ProgressDialog.show(mComment, "提示",
				"正在发送中……", true, false);
	}
}
