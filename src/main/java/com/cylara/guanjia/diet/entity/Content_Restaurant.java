/*
 * Holds the headline, name, image, address, distance and load-more text of one restaurant block.
 * Only setters are defined, so values can be written but not read through this class.
 */
package com.cylara.guanjia.diet.entity;

/**
 * 菜谱页的餐馆: one restaurant block of a recipe page, as GetNumTask reads it.
 */
public class Content_Restaurant {
	private String headtitle;
	private String title;
	private String img;
	private String addr;
	private String distance;
	private String load_more;

	public void setHeadtitle(String headtitle) {
		this.headtitle = headtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setLoad_more(String load_more) {
		this.load_more = load_more;
	}
}
