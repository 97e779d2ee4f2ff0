package com.cylara.guanjia.diet.entity;

/**
 * 食材搭配: one good or bad pairing shown on the ingredient page. tag "1" marks a good pairing.
 */
public class Collocation {
	private String img1;// 菜谱图片
	private String img;// 搭配食材的图片
	private String title;
	private String desc;
	private String tag;

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
