/*
 * Tapping back on SettingNick submits the trimmed nickname through ModifyNickTask, with the same
 * check as the OK button. A blank nickname shows a toast, and this listener itself does not close
 * the screen.
 */
package com.cylara.guanjia.setting.listener;

import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.setting.SettingNick;
import com.cylara.guanjia.setting.task.ModifyNickTask;

/**
 * 监听后退事件同步昵称到服务器
 * 
 * 
 */
public class SettingNickBackListener implements View.OnClickListener {

	private SettingNick mNick;
	
	public SettingNickBackListener(SettingNick nick){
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
