/*
 * Handles the voice button on the AiSpeak screen. It asks the package manager whether any activity
 * answers the web-search recognizer intent, and starts voice recognition on AiSpeak when one does.
 * Otherwise it shows a prompt whose download button starts a DownLoadTask.
 */
package com.cylara.guanjia.ai.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.task.DownLoadTask;

import java.util.List;

//语音按钮事件
public class MainSayListener implements View.OnClickListener
{
	private AiSpeak ai_Speak;

	public MainSayListener(AiSpeak ai_Speak)
	{
		this.ai_Speak = ai_Speak;
	}

	@Override
	public void onClick(View v)
	{
		// 检查谷歌语音是否能用
		PackageManager pm = ai_Speak.getPackageManager();
		// With flags 0 no extra match filter is applied, so an empty list means no installed app
		// can take this intent and recognition would have nothing to launch.
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_WEB_SEARCH), 0);
		if (activities.size() != 0)
		{
			ai_Speak.startVoiceRecognitionActivity();
		}
		else
		{
			new AlertDialog.Builder(ai_Speak)
					.setTitle("提示")
					.setMessage("您需要下载googleVoice才能使用语音功能")
					.setPositiveButton("下载",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int which)
								{ // 下载
									// The task runs with an empty argument array, so it gets no
									// URL or path from here.
									new DownLoadTask(ai_Speak)
											.execute(new String[0]);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int whichButton)
								{ // 取消
								}
							}).show();
		}
	}
}
