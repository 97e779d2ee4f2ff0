/*
 * Receives the broadcast that carries the result of the authorization started from SettingBinding
 * and saves the access token in the "house" preferences. It then asks TencentOpenAPI.openid for
 * the user's open id. The callbacks switch to the SettingBinding activity's UI thread before they
 * save the id or show a failure message. An error extra is only logged.
 */
package com.cylara.guanjia.setting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.setting.SettingBinding;
import com.tencent.tauth.TencentOpenAPI;
import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.http.Callback;
import com.tencent.tauth.http.TDebug;

/**
 * 取得授权后的处理Intent响应
 * 
 * 
 */
public class BindingAuthReceiver extends BroadcastReceiver {

	//全局变量
	private static final String TAG = "Receiver";

	private SettingBinding mBinding = null;
	/**
	 * Static, so each new receiver replaces the helper shared by all instances; it stays bound to
	 * the SettingBinding context passed in most recently.
	 */
	private static SharedPreferencesHelper helper=null;

	private String mAccessToken;

	public BindingAuthReceiver(SettingBinding binding) {
		this.mBinding = binding;
		helper=new SharedPreferencesHelper(binding, "house");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String response_url = bundle.getString("raw");//可以从response url中截取access token和openid数据
		final String access_token = bundle.getString("access_token");
		String expires_in = bundle.getString("expires_in");		
		String error_ret = bundle.getString("error");
		String error_des = bundle.getString("error_description");
		// 不记录raw和access token本身
		Log.i(TAG,String.format("raw: %s, access_token:%s, expires_in:%s", response_url != null ? "***" : null, access_token != null ? "***" : null, expires_in));

		//获得access token
		if (access_token != null) {
			mAccessToken = access_token;

			//保存
			helper.putValue("qqAccessToken", mAccessToken);
			Log.i(TAG, "access_token received");
            // 通过openid 获取用户身份
            TencentOpenAPI.openid(access_token, new Callback(){
                @Override
                public void onSuccess(final Object obj) {
                    mBinding.runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                        	// The callback result is cast to OpenId; any other result type would
                        	// throw ClassCastException on the UI thread.
                        	OpenId openId = (OpenId)obj;
                        	
    						String openIdStr = openId.getOpenId();
    						Log.i(TAG, "openId=" + openIdStr);
    						
    						//保存openId
    						helper.putValue("qqOpenId", openIdStr);
                        }
                    });
                }

                @Override
                public void onFail(int ret, final String msg) {
                    mBinding.runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            // On failure the library's message is shown through TDebug against the
                            // application context, and nothing is written, so any earlier qqOpenId
                            // stays.
                            TDebug.msg(msg, mBinding.getApplicationContext());
                        }
                    });
                }

            });
		}

		// Checked separately from the token branch, so a bundle with both a token and an error
		// does both.
		if (error_ret != null) { //处理access token获取失败

			Log.i(TAG, "获取access token失败\n" + "错误码: " + error_ret + "\n错误信息: " + error_des);
		}
	}

}
