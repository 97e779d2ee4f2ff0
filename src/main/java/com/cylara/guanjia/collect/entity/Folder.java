/*
 * Plain data holder for one folder row: id, name, item count, system flag, cover image and a
 * selection flag that only the type screen uses.
 */
package com.cylara.guanjia.collect.entity;

/**
 * 收藏夹（folder 表的一行）
 */
public class Folder {
	private int id;
	private String title; // 名称
	private int num; // 收藏数
	private int flag; // 1 为系统收藏夹，不能修改
	private String img; // 封面图片
	private boolean issel; // 分类界面中是否选中

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public boolean isIssel() {
		return issel;
	}

	public void setIssel(boolean issel) {
		this.issel = issel;
	}
}
