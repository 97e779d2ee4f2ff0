/*
 * Holds one right-hand menu item, an icon resource and a title.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 右侧菜单的一项：图标和名称
 */
public class RightMenu {

	private int icon; // 图标

	/**
	 * The menu adapter copies this into the row tag.
	 */
	private String title; // 名称，也是菜单点击时匹配的标签

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
