/*
 * Saves the nickname the AI uses for the user, submitted from SettingAiToMeNick through the Task
 * base class while a blocking progress dialog shows. On a "200" reply, end stores the nickname as
 * "aiaimenick". It then returns result 7 to a settings caller, or, in the setup flow, opens
 * SettingVoice if "makeai" is still empty.
 */
package com.cylara.guanjia.setting.task;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.setting.SettingAiToMeNick;
import com.cylara.guanjia.setting.SettingVoice;

import org.dom4j.Element;

/**
 * 修改AI给用户的昵称
 * 
 * 
 */
public class ModifyToMeNickTask extends Task {
	
	private SettingAiToMeNick mNick=null;
	private ProgressDialog myDialog=null;
	
	public ModifyToMeNickTask(SettingAiToMeNick nick) {
		super(nick);
		this.mNick = nick;
	}
	
	@Override
	public void end(String str) {
		if("200".equals(str)){
			Toast.makeText(mNick, "修改成功", Toast.LENGTH_SHORT).show();
			helper.putValue("aiaimenick", mNick.edtNick.getText()+"");
			// A param of "setting" means the screen was opened from settings; any other value is
			// the setup flow, which stays on this screen when makeai is already set.
			if(!"setting".equals(mNick.param)){
				if(mNick.helper.getValue("makeai")==null||"".equals(mNick.helper.getValue("makeai"))){
					Intent it=new Intent(mNick,SettingVoice.class);
					it.putExtra("param", "1");
					it.putExtra("data", "ai");
					mNick.startActivityForResult(it, 1);
				}
			}else{
				mNick.setResult(7);
				mNick.exit();
			}
		}else{
			Toast.makeText(mNick, "修改失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void start(Element e) {
		
	}

	@Override
	public void progressbarShow() {
		// A dialog that cannot be cancelled; progressEnd dismisses it, so progressbarShow must run
		// first or myDialog is still null there.
		myDialog = ProgressDialog.show(mNick, "提示", "正在修改……", true, false);
	}
	
	@Override
	protected void progressEnd() {
		super.progressEnd();
		myDialog.dismiss();
	}

	@Override
	public String getXML() {
		String url="http://api.kitchen-service.example/guanjia/modi_setting.php";
		url=MyUtils.setUrlParam(url, "gname", mNick.edtNick.getText()+"");
		url=MyUtils.setUrlParam(url, "source", "android");
		return url;
	}
	
}
