/*
 * Submit handler for the SettingInfo screen: it shows a toast if the nickname is empty or only
 * whitespace, and otherwise starts a ModifyUserInfoTask on the screen.
 */
package com.cylara.guanjia.setting.listener.info;

import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.setting.SettingInfo;
import com.cylara.guanjia.setting.task.ModifyUserInfoTask;

/**
 * 提交数据
 * 
 * @see SettingInfo
 */
public class SettingInfoOkListener implements View.OnClickListener {

	private SettingInfo mInfo;

	public SettingInfoOkListener(SettingInfo info) {
		mInfo = info;
	}

	@Override
	public void onClick(View v) {
		// Joining with an empty string turns the field's text into a String before it is trimmed.
		String nick = ("" + mInfo.edtNick.getText()).trim();

		if ("".equals(nick)) {
			Toast.makeText(mInfo, "昵称不能为空", Toast.LENGTH_SHORT).show();
		} else {
			new ModifyUserInfoTask(mInfo).execute(new String[0]);
		}
	}
}
