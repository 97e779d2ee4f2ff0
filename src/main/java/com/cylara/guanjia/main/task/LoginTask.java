package com.cylara.guanjia.main.task;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.Task;

import org.dom4j.Element;

/**
 * 用户登录: the typed e-mail and password are checked with the same login.php request as
 * AgainLoginTask, and its reply is stored the same way. RegisterTask and LoginBindingCallBackTask
 * extend it, since their replies have the login shape too.
 * <p>
 * On success the screen answers Loading with result 2 (extra isThree) and the user goes on to the
 * test or to the butler; on failure the account is cleared again and a toast says why.
 */
public class LoginTask extends Task {
	private ActivityBase mActivity;
	private boolean isThree;// 第三方登录
	private ProgressDialog myDialog = null;
	protected String pwdtext;// 登录成功后保存的密码
	private String userid;

	/**
	 * @param isThree
	 *            true for a sign-in through QQ, Renren or Sina
	 */
	protected LoginTask(ActivityBase activity, boolean isThree) {
		super(activity);
		this.mActivity = activity;
		this.isThree = isThree;
	}

	/**
	 * The typed account is stored first, as every Task sends the stored account for Basic auth.
	 */
	public LoginTask(ActivityBase activity, String email, String pwd) {
		this(activity, false);
		pwdtext = pwd;
		helper.putValue("useremail", email);
		helper.putValue("userpwd", pwd);
	}

	@Override
	public String getXML() {
		return AgainLoginTask.getLoginUrl();
	}

	@Override
	public void start(Element root) {
		userid = AgainLoginTask.saveUser(helper, root);
	}

	@Override
	public void end(String params) {
		if (userid != null && !"".equals(userid)) {
			helper.putValue("userpwd", pwdtext);
			helper.putValue("isLogin", "true");
			Intent data = new Intent();
			data.putExtra("isThree", isThree);
			mActivity.setResult(2, data);
			AgainLoginTask.toNext(mActivity, helper, "");
			mActivity.finish();
		} else {
			helper.putValue("useremail", "");
			helper.putValue("userpwd", "");
			// Task has already shown the toast for no network (0) and a busy server (503)
			if (!NONET.equals(params) && !NETWORKBASY.equals(params)) {
				Toast.makeText(mActivity, getFailMessage(params), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * @param params
	 *            the HTTP status of the reply
	 */
	protected String getFailMessage(String params) {
		return "登录失败,请检查用户名或密码.";
	}

	@Override
	public void progressbarShow() {
		myDialog = ProgressDialog.show(mActivity, "提示", "正在登录……", true, false);
	}

	@Override
	protected void progressEnd() {
		super.progressEnd();
		myDialog.dismiss();
	}
}
