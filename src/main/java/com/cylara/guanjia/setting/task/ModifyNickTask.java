/*
 * Sends the nickname typed in SettingNick to the settings endpoint through the Task base class and
 * reports the result. getXML reads the edit text to build the URL. progressbarShow and progressEnd
 * show and hide the pb view, and end closes the screen only when the response string is "200".
 */
package com.cylara.guanjia.setting.task;

import android.widget.ProgressBar;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.setting.SettingNick;

import org.dom4j.Element;

public class ModifyNickTask extends Task {
	
	private SettingNick mNick=null;
	
	public ModifyNickTask(SettingNick nick) {
		super(nick);
		this.mNick = nick;
	}

	@Override
	public void end(String str) {
		if("200".equals(str)){
			Toast.makeText(mNick, "修改成功", Toast.LENGTH_SHORT).show();
			mNick.exit();
		}else{
			Toast.makeText(mNick, "修改失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void start(Element e) {
		
	}

	@Override
	public void progressbarShow() {
		mNick.findViewById(R.id.pb).setVisibility(ProgressBar.VISIBLE);
	}
	
	@Override
	protected void progressEnd() {
		super.progressEnd();
		mNick.findViewById(R.id.pb).setVisibility(ProgressBar.GONE);
	}

	@Override
	public String getXML() {
		String url="http://api.kitchen-service.example/guanjia/modi_setting.php";
		// Appending "" turns the Editable into a String; an empty field sends an empty gname.
		url=MyUtils.setUrlParam(url, "gname", mNick.edtNick.getText()+"");
		url=MyUtils.setUrlParam(url, "source", "android");
		return url;
	}
	
}
