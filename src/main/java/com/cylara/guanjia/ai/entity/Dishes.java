/*
 * Holds one uploaded dish as plain strings, set field by field. createSource has a setter but no
 * getter, so it cannot be read back. The counts are strings too, so callers parse them if they
 * need numbers.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 用户上传的一道菜（晒菜）。id 和 pid 都放进 Intent 的字符串附加值，所以是 String。
 */
public class Dishes {
	/**
	 * Kept as a String so it can travel as a string extra without conversion.
	 */
	private String id;// 上传作品编号
	private String pid;// 作品评论的编号
	private String descr;// 描述
	private String photo;// 作品图片
	private String userName;// 上传人
	private String userPhoto;// 上传人头像
	private String createSource;// 来源
	private String createTime;// 上传时间
	/**
	 * Comment count as text, so a missing value is null rather than 0.
	 */
	private String plnum;// 评论数

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setCreateSource(String createSource) {
		this.createSource = createSource;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPlnum() {
		return plnum;
	}

	public void setPlnum(String plnum) {
		this.plnum = plnum;
	}

}
