/*
 * Stand-in for the Tencent open API's user profile: nickname and 100px head image URL.
 */
package com.tencent.tauth.bean;

public class UserInfo {

	private String nickName;
	private String icon_100;

	public UserInfo(String nickName, String icon_100) {
		this.nickName = nickName;
		this.icon_100 = icon_100;
	}

	public String getNickName() {
		return nickName;
	}

	public String getIcon_100() {
		return icon_100;
	}
}
