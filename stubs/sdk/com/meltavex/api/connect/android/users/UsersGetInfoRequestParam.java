/*
 * Stand-in for the Renren SDK's users.getInfo request: the uids asked for and the fields wanted.
 */
package com.meltavex.api.connect.android.users;

public class UsersGetInfoRequestParam {

	private String[] uids;
	private String fields;

	public UsersGetInfoRequestParam(String[] uids, String fields) {
		this.uids = uids;
		this.fields = fields;
	}

	public String[] getUids() {
		return uids;
	}
}
