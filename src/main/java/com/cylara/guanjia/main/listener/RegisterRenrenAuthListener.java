package com.cylara.guanjia.main.listener;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.main.Register;
import com.cylara.guanjia.main.task.LoginBindingCallBackTask;
import com.meltavex.api.connect.android.Renren;
import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.exception.RenrenException;
import com.meltavex.api.connect.android.users.UserInfo;
import com.meltavex.api.connect.android.users.UsersGetInfoRequestParam;
import com.meltavex.api.connect.android.view.RenrenAuthListener;

public class RegisterRenrenAuthListener implements RenrenAuthListener {
	private ActivityBase mRegister;
	private Renren renren;
	private static final String TAG = "Listener";

	public RegisterRenrenAuthListener(Register mLogin) {
		this(mLogin, mLogin.renren);
	}

	/**
	 * For another screen that signs in with Renren the same way (LoginRenrenAuthListener).
	 */
	protected RegisterRenrenAuthListener(ActivityBase activity, Renren renren) {
		this.mRegister = activity;
		this.renren = renren;
	}

	/**
	 * Looks up the current Renren uid's profile, asking for the name field, and binds the account
	 * if the lookup succeeds.
	 */
	public void onComplete(Bundle values) {
		// the bundle carries the access token, so only the event is logged
		Log.i(TAG, "onComplete");
		UsersGetInfoRequestParam param = new UsersGetInfoRequestParam(
				new String[] { renren.getCurrentUid() + "" }, "name");
		UserInfo bean = null;
		try {
			// A Renren error shows its message and clears the stored session. Any other failure
			// shows a general failure message. Either way bean stays null and no binding runs.
			bean = renren.getUsersInfo(param).getUsersInfo().get(0);
		} catch (RenrenException e) {
			Log.i(TAG, "e.getMessage()" + e.getMessage());
			Toast.makeText(mRegister, e.getMessage(), Toast.LENGTH_SHORT)
					.show();
			renren.clearValues(mRegister);
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
			Toast.makeText(mRegister, "验证失败", Toast.LENGTH_SHORT).show();
		}
		// The binding sends the profile's name and head URL, so it runs only after a successful
		// lookup.
		if (bean != null) {
			new LoginBindingCallBackTask(mRegister,
					renren.getAccessToken(),
					renren.getCurrentUid() + "", bean.getName(),
					"renren", bean.getHeadurl()).execute();
		}

	}

	public void onCancelLogin() {

	}

	public void onCancelAuth(Bundle values) {

	}

	public void onRenrenAuthError(RenrenAuthError renrenAuthError) {
		Log.i(TAG, "renrenAuthError=" + renrenAuthError.getError()
				+ renrenAuthError.getErrorDescription());
		Toast.makeText(mRegister, "验证失败", Toast.LENGTH_SHORT).show();
	}
}
