/*
 * Carries the user profile fields read from the server. Only the nickname and the photo address
 * have getters. Sex, province, city and birthday can be set but have no getter in this class.
 */
package com.cylara.guanjia.setting.entity;

/**
 * 服务器返回的用户资料
 */
public class User {

	private String user_name;// 昵称
	private String photo;// 头像地址
	private String sex;
	private String province;
	private String city;
	private String birthday;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
}
