/*
 * Toggles the Renren binding on SettingBinding. When the renren session key is valid it asks for
 * confirmation, then clears the stored session through renren.clearValues and refreshes the
 * screen. Otherwise it starts login through SettingBinding.LoginRenren.
 */
package com.cylara.guanjia.setting.listener.binding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.setting.SettingBinding;

public class BindingRenRenListener implements OnClickListener {
	private SettingBinding mBinding = null;

	public BindingRenRenListener(SettingBinding binding) {
		mBinding = binding;
	}

	public void onClick(View v) {
		if (mBinding.renren.isSessionKeyValid()) {
			new AlertDialog.Builder(mBinding)
			.setTitle("提示")
			.setMessage("是否解除人人绑定状态？")
			.setPositiveButton("确认",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int whichButton) {
					mBinding.renren.clearValues(mBinding);
					mBinding.Refresh();
				}
			})
			.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				// The negative button does nothing and leaves the binding intact; the dialog
				// closes on its own.
				public void onClick(DialogInterface dialog,	int whichButton) {
				}
			}).show();

		}else{
			mBinding.LoginRenren();
		}
	}

}
