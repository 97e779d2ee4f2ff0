package com.cylara.guanjia.ai.entity;

/**
 * One specialty dish of an eatery: its name and picture address.
 */
public class Specialtie {

	private String title; // 招牌菜名称

	private String img; // 招牌菜图片

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
