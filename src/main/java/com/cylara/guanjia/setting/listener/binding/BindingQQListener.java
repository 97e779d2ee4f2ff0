/*
 * Toggles the QQ binding on SettingBinding based on a stored "qqAccessToken". With no token it
 * launches the TAuthView authorization activity through auth. With a token it asks for
 * confirmation, then clears the stored token and open id and refreshes the screen.
 */
package com.cylara.guanjia.setting.listener.binding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.SettingBinding;
import com.tencent.tauth.TAuthView;

public class BindingQQListener implements OnClickListener{
	private SettingBinding mBinding = null;

	public BindingQQListener(SettingBinding binding){
		mBinding = binding;
	}
	
	private static final String CALLBACK = "tencentauth://auth.qq.com";
	
	/**
	 * Permission scope requested, sent as the "scope" extra on every authorization request.
	 */
	private String scope = "add_share";
	
	
	public void onClick(View v) {
		// Both null and empty mean unbound, because unbinding writes "" instead of removing the
		// key.
		if(mBinding.helper.getValue("qqAccessToken") == null || "".equals(mBinding.helper.getValue("qqAccessToken"))){
			auth("YOUR_QQ_APP_ID","_self");
		}else{
			new AlertDialog.Builder(mBinding)  
			.setTitle("提示")  
			.setMessage("是否解除腾讯微博绑定状态？")  
			.setPositiveButton("确认", new DialogInterface.OnClickListener() {    
			     public void onClick(DialogInterface dialog, int whichButton) { 
			     	 // Writing empty strings matches the null-or-empty check above, so the next
			     	 // click starts authorization again.
			     	 mBinding.helper.putValue("qqAccessToken", "");
			     	 mBinding.helper.putValue("qqOpenId", "");
			     	 mBinding.Refresh();
			     }  
			     }).setNegativeButton("取消", new DialogInterface.OnClickListener() {    
			    public void onClick(DialogInterface dialog, int whichButton) {}
			}).show();     
			
		}

		
	}
	
	/**
	 * 基于Oauth2.0的鉴权实现
	 * 
	 * @param client_id
	 *            注册应用时的AppKey
	 * @param target
	 *            _self为当前页面打开；_blank为新页面打开
	 */
	private void auth(String client_id, String target) {
		Intent intent = new Intent(mBinding, TAuthView.class);
		intent.putExtra("client_id", client_id);
		intent.putExtra("scope", scope);
		intent.putExtra("target", target);
		intent.putExtra("callback", CALLBACK);
		mBinding.startActivity(intent);
	}


}
