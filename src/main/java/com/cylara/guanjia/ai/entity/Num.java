/*
 * Holds three recipe counters as text. collect has a setter but no getter, so it cannot be read
 * back here.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 菜谱页的几个计数：评论数、上传作品数、收藏数。
 */
public class Num {
	private String comment;// 评论数
	private String upCook;// 上传作品数
	private String collect;// 收藏数

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getUpCook() {
		return upCook;
	}

	public void setUpCook(String upCook) {
		this.upCook = upCook;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

}
