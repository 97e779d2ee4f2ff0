/*
 * Sends the trimmed nickname to the server through ModifyNickTask when OK is tapped. A blank or
 * spaces-only nickname gets a toast, and no request is made.
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.setting.SettingNick;
import com.cylara.guanjia.setting.task.ModifyNickTask;

/**
 * 点击昵称确定进行服务器同步
 * 
 * 
 */
public class NickOkListener implements View.OnClickListener {

	private SettingNick mNick;
	
	public NickOkListener(SettingNick nick){
		mNick = nick;
	}
	
	@Override
	public void onClick(View v) {
		
		//判断昵称是否为空
        String nameStr = (mNick.edtNick.getText()+"").trim();
        if(!"".equals(nameStr)){
        	
			//提交修改昵称请求
			new ModifyNickTask(mNick).execute();
			
        }else{
        	Toast.makeText(mNick, "昵称不能为空", Toast.LENGTH_SHORT).show();
        }
		
	}

}
