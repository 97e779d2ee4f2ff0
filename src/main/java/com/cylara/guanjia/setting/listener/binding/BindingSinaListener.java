/*
 * Toggles the Sina Weibo binding on SettingBinding, keyed on a stored "token". With no token it
 * configures the Weibo singleton and opens its authorization flow, whose completion callback
 * stores the returned access token, hands it to Weibo and refreshes the screen. With a token it
 * asks for confirmation, then blanks the stored account, password and token, clears Weibo's own
 * values and refreshes.
 */
package com.cylara.guanjia.setting.listener.binding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cylara.guanjia.diet.util.AccessToken;
import com.cylara.guanjia.diet.util.DialogError;
import com.cylara.guanjia.diet.util.Weibo;
import com.cylara.guanjia.diet.util.WeiboDialogListener;
import com.cylara.guanjia.diet.util.WeiboException;
import com.cylara.guanjia.setting.SettingBinding;

public class BindingSinaListener implements OnClickListener{
	private SettingBinding mBinding = null;
	private static final String TAG = "Listener";

	public BindingSinaListener(SettingBinding binding){
		mBinding = binding;
	}
	
	public void onClick(View v) {
		// Unbinding writes "" rather than removing the key, so both null and empty mean unbound.
		if(mBinding.helper.getValue("token") == null || "".equals(mBinding.helper.getValue("token"))){
			Weibo weibo = Weibo.getInstance();
			weibo.setupConsumerConfig("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
			weibo.setRedirectUrl("guanjia://cylara.com");
			weibo.authorize(mBinding, new WeiboDialogListener() {
	
				@Override
				public void onWeiboException(WeiboException e) {
					// The exception path and the dialog-error path show the same failure toast;
					// only the log line carries the message.
					Log.i(TAG, " e.getMessage()=" + e.getMessage());
					Toast.makeText(mBinding, "授权失败", Toast.LENGTH_LONG).show();
				}
	
				@Override
				public void onError(DialogError e) {
					Log.i(TAG, "e.getMessage()=" + e.getMessage());
					Toast.makeText(mBinding, "授权失败", Toast.LENGTH_LONG).show();
				}
	
				@Override
				public void onComplete(Bundle values) {
					// Only the token is saved to helper; expires_in is not written there and goes
					// only into the AccessToken handed to Weibo.
					String token = values.getString("access_token");
					mBinding.helper.putValue("token", token);
					String expires_in = values.getString("expires_in");
					Log.i(TAG, "expires_in: " + expires_in);
					AccessToken accessToken = new AccessToken(token, "YOUR_SINA_APP_SECRET");
					accessToken.setExpiresIn(expires_in);
					Weibo.getInstance().setAccessToken(accessToken);
					mBinding.Refresh();
	
				}
				@Override
				public void onCancel() {
					// Cancelling only shows a toast; no stored value changes.
					Toast.makeText(mBinding, "取消授权", Toast.LENGTH_LONG).show();
				}
			});
			// onComplete refreshes again once the token is stored, so the screen shows the new
			// binding even if this refresh ran before the token existed.
			mBinding.Refresh();
		}else{
			new AlertDialog.Builder(mBinding)  
			.setTitle("提示")  
			.setMessage("解除新浪微博绑定状态？")  
			.setPositiveButton("确认", new DialogInterface.OnClickListener() {    
			     public void onClick(DialogInterface dialog, int whichButton) { 
			     	 // The stored Sina account and password are blanked along with the token.
			     	 mBinding.helper.putValue("loginSinaAccount", "");
					 mBinding.helper.putValue("loginSinaPsw", "");
					 mBinding.helper.putValue("token", "");
					 Weibo weibo = Weibo.getInstance();
				     weibo.clearValues(mBinding);
			     	 mBinding.Refresh();
			     }  
			     }).setNegativeButton("取消", new DialogInterface.OnClickListener() {    
			    	public void onClick(DialogInterface dialog, int whichButton) {}
			}).show();     
		}

	}

}
