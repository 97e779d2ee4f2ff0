/*
 * One choice in the head or background lists: a drawable resource id, a display name, and the ok
 * flag the adapters show as a check mark.
 */
package com.cylara.guanjia.setting.entity;

/**
 * 系统头像/背景的一项
 */
public class Image {

	private int head;// 图片资源id
	private String name;// 名称
	private boolean ok;// 是否选中

	public int getHead() {
		return head;
	}

	public void setHead(int head) {
		this.head = head;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}
}
