/*
 * Stand-in for the Renren SDK's users.getInfo answer.
 */
package com.meltavex.api.connect.android.users;

import java.util.List;

public class UsersGetInfoResponseBean {

	private List<UserInfo> usersInfo;

	public UsersGetInfoResponseBean(List<UserInfo> usersInfo) {
		this.usersInfo = usersInfo;
	}

	public List<UserInfo> getUsersInfo() {
		return usersInfo;
	}
}
