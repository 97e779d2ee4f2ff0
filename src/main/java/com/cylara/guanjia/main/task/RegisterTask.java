package com.cylara.guanjia.main.task;

import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.main.Register;

/**
 * 用户注册: creates the account with register.php, which answers like login.php, so the new user
 * is logged in at once. The password goes only in the Basic auth that every Task sends, not in the
 * URL. A taken e-mail is refused with status 409.
 */
public class RegisterTask extends LoginTask {
	private String nickname;

	public RegisterTask(Register mRegister) {
		super(mRegister, (mRegister.email.getText() + "").trim(), (mRegister.pwd.getText() + "").trim());
		nickname = (mRegister.name.getText() + "").trim();
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/register.php";
		url = MyUtils.setUrlParam(url, "email", helper.getValue("useremail"));
		url = MyUtils.setUrlParam(url, "nickname", nickname);
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@Override
	protected String getFailMessage(String params) {
		if ("409".equals(params)) {
			return "该邮箱已被注册";
		}
		return "注册失败,请稍后再试";
	}
}
