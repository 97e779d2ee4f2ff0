/*
 * Receives Renren authorization callbacks for SettingBinding. On success it logs the returned
 * bundle and changes the renrenBinding label text. On an error it logs the error and shows its
 * description in a toast. Both cancel callbacks do nothing.
 */
package com.cylara.guanjia.setting.listener.binding;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.setting.SettingBinding;
import com.meltavex.api.connect.android.exception.RenrenAuthError;

public class RenrenAuthListener implements com.meltavex.api.connect.android.view.RenrenAuthListener{
	private SettingBinding mBinding = null;
	private static final String TAG = "Listener";
	
	public RenrenAuthListener(SettingBinding binding){
		mBinding = binding;
	}


	public void onComplete(Bundle values) {
		Log.d("test", values.toString());
		mBinding.renrenBinding.setText("已绑定");
		
	}

	public void onRenrenAuthError(RenrenAuthError renrenAuthError) {
		Log.i(TAG, "renrenAuthError=" + renrenAuthError.getError()
				+ renrenAuthError.getErrorDescription());
		Toast.makeText(mBinding, "验证失败,"+renrenAuthError.getErrorDescription(),
				Toast.LENGTH_SHORT).show();
	}


	/**
	 * Cancelling login or authorization leaves the label and all stored values unchanged.
	 */
	public void onCancelLogin() {}


	public void onCancelAuth(Bundle values) {}

}
