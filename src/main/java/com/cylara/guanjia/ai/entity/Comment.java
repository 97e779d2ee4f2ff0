/*
 * Holds one comment as strings. cid and userId have setters but no getters, so nothing here reads
 * them back.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 一条评论（菜谱评论或晒菜评论）。
 */
public class Comment {
	private String cid;// 评论编号
	private String content;// 评论内容
	private String createTime;// 评论时间
	/**
	 * Kept as text, and the comment list appends "楼" to it when showing it.
	 */
	private String floor;// 楼层
	private String userId;// 评论人编号
	private String userName;// 评论人
	/**
	 * The comment list caches this image under the part after the last "/", and a null value makes
	 * that bind throw.
	 */
	private String photo;// 评论人头像

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

}
