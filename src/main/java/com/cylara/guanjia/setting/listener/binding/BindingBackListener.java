/*
 * Finishes the SettingBinding activity on click without setting a result, so a caller waiting for
 * one receives the default canceled result.
 */
package com.cylara.guanjia.setting.listener.binding;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.SettingBinding;

public class BindingBackListener implements OnClickListener{
	private SettingBinding mBinding = null;
	public BindingBackListener(SettingBinding binding){
		mBinding = binding;
	}
	public void onClick(View v) {
		mBinding.finish();
	}

}
