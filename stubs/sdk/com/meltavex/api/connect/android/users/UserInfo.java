/*
 * Stand-in for the Renren SDK's user profile: name and head image URL.
 */
package com.meltavex.api.connect.android.users;

public class UserInfo {

	private String name;
	private String headurl;

	public UserInfo(String name, String headurl) {
		this.name = name;
		this.headurl = headurl;
	}

	public String getName() {
		return name;
	}

	public String getHeadurl() {
		return headurl;
	}
}
