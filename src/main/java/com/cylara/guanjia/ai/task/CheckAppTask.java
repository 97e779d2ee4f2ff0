/*
 * Checks whether a newer app version exists and offers to download it. start reads the url,
 * version and description elements of an XML root into a new CheckApp on mSpeak.app. On a SUCCESS
 * status, onPostExecute calls end, which reads that object and may show the update dialog. Any
 * other status ends the progress display, shows a toast chosen by status and calls failure.
 */
package com.cylara.guanjia.ai.task;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.CheckApp;
import com.cylara.guanjia.base.Task;

import org.dom4j.Element;

/**
 * 检查版本更新处理
 * 
 */
public class CheckAppTask extends Task {

	private AiSpeak mSpeak;

	public CheckAppTask(AiSpeak speak) {
		super(speak);
		mSpeak = speak;
	}

	@Override
	public String getXML() {
		return "http://api.app.example/version/android_version.php";
	}

	@Override
	protected void onPostExecute(final String params) {
		setMessage();
		if (SUCCESS.equals(params)) {
			success();
			end(params);
			progressEnd();
		} else {
			progressEnd();
			if (NETWORKBASY.equals(params)) {
				Toast.makeText(mSpeak, "服务器繁忙,请稍后再试", Toast.LENGTH_SHORT).show();
			} else if (FAIL.equals(params)) {
				// FAIL and any unmatched status both toast MESSAGE, which is read after
				// setMessage(); nothing is shown when it is null or empty.
				if (MESSAGE != null && !"".equals(MESSAGE)) {
					Toast.makeText(mSpeak, MESSAGE, Toast.LENGTH_SHORT).show();
				}
			} else if (NONET.equals(params)) {
				Toast.makeText(mSpeak, "您的网络似乎不太通畅,\n请检查您的网络连接.", Toast.LENGTH_SHORT).show();
			} else {
				if (MESSAGE != null && !"".equals(MESSAGE)) {
					Toast.makeText(mSpeak, MESSAGE, Toast.LENGTH_SHORT).show();
				}
			}
			failure();
		}
	}

	@Override
	public void end(final String params) {
		// Any version other than the literal "1.0" counts as newer, including the empty string
		// stored when the element is missing, so "1.1" and "" both pass.
		if (!"1.0".equals(mSpeak.app.getVersion())) {
			if (mSpeak.app.getDescription() != null && !"".equals(mSpeak.app.getDescription())) {
				// Each "||" becomes a line break, so "a||b" shows as two lines.
				String str = mSpeak.app.getDescription().replace("||", "\n");
				new AlertDialog.Builder(mSpeak).setTitle("发现版本更新，是否通过网络下载并安装更新？")
						.setMessage(str)
						.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// Without mounted external storage no download starts; the user is
								// told to check the SD card and the activity finishes.
								if (Environment.getExternalStorageState()
										.equals(Environment.MEDIA_MOUNTED)) {
									// 开始下载
									new DnldApkTask(mSpeak).execute();
								} else {
									Toast.makeText(mSpeak, "请检查sd卡是否存在", Toast.LENGTH_SHORT)
											.show();
									mSpeak.finish();
								}
							}
						})
						.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create().show();
			}
		}
	}

	@Override
	public void progressbarShow() {
	}

	@Override
	public void start(Element root) {

		// A new CheckApp replaces any earlier one, and each missing element is stored as "" rather
		// than null.
		mSpeak.app = new CheckApp();
		mSpeak.app.setUrl(root.element("url")!=null?root.elementText("url"):"");
		mSpeak.app.setVersion(root.element("version") != null ? root.elementText("version") : "");
		mSpeak.app.setDescription(root.element("description") != null ? root
				.elementText("description") : "");
	}
}
