/*
 * Holds a recipe that uses the ingredient, with every attribute kept as display text. Fields stay
 * null until set.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 食材页里用到这个食材的一道菜谱。
 */
public class Fooder {
	private String name;// 菜名
	private String img;// 菜谱图片
	private String diff;// 难度
	/**
	 * Cooking time as the server's text, not a number of minutes.
	 */
	private String makeTime;// 时间
	private String kw;// 口味
	private String make;// 工艺

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDiff() {
		return diff;
	}

	public void setDiff(String diff) {
		this.diff = diff;
	}

	public String getMakeTime() {
		return makeTime;
	}

	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}

	public String getKw() {
		return kw;
	}

	public void setKw(String kw) {
		this.kw = kw;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

}
