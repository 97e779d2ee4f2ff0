/*
 * Holds one constellation grid cell. Name, icon and date are fixed by the constructor, and only
 * the click flag changes.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 星座宫格的一格：名称、图标、日期区间，以及是否被点中
 */
public class Astro {

	private String name; // 星座名称

	private int icon; // 图标

	private String date; // 日期区间

	private boolean click; // 是否选中

	public Astro(String name, int icon, String date, boolean click) {
		this.name = name;
		this.icon = icon;
		this.date = date;
		this.click = click;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public String getDate() {
		return date;
	}

	public boolean isClick() {
		return click;
	}

	/**
	 * The grid adapter reads this flag on each bind to choose between the pressed icon and the
	 * normal one.
	 */
	public void setClick(boolean click) {
		this.click = click;
	}
}
