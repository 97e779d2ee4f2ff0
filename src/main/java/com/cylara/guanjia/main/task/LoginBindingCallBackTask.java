package com.cylara.guanjia.main.task;

import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.MyUtils;

import org.dom4j.Element;

/**
 * 第三方登录: after a QQ, Renren or Sina sign-in, bind.php finds or creates the account of that
 * third-party user. Its reply has the login shape plus the account's password, which is stored with
 * the e-mail for Basic auth.
 */
public class LoginBindingCallBackTask extends LoginTask {
	private String accessToken;
	private String uid;// 第三方用户id
	private String nickName;
	private String type;// qzone, renren, sina
	private String headUrl;// 头像地址

	public LoginBindingCallBackTask(ActivityBase activity, String accessToken, String uid,
			String nickName, String type, String headUrl) {
		super(activity, true);
		this.accessToken = accessToken;
		this.uid = uid;
		this.nickName = nickName;
		this.type = type;
		this.headUrl = headUrl;
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/bind.php";
		url = MyUtils.setUrlParam(url, "type", type);
		url = MyUtils.setUrlParam(url, "uid", uid);
		url = MyUtils.setUrlParam(url, "token", accessToken);
		url = MyUtils.setUrlParam(url, "nickname", nickName);
		url = MyUtils.setUrlParam(url, "photo", headUrl);
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@Override
	public void start(Element root) {
		pwdtext = root.elementText("password");
		super.start(root);
	}

	@Override
	protected String getFailMessage(String params) {
		return "登录失败,请稍后再试";
	}
}
