/*
 * Groups a list of Habitu answers under an id, image, title and unit.
 */
package com.cylara.guanjia.ai.entity;

import java.util.ArrayList;
import java.util.List;

public class Eatery {

	private String id; // 体质ID，
	
	private String title_img; // 体质图片，
	
	private String title_title; // 体质名称，
	
	private String unit; // 体质计量单位
	
	/**
	 * Starts as an empty ArrayList, so it is non-null unless setTizhi passes null. The getter
	 * returns this same list, so callers that add to it change this object.
	 */
	private List<Habitu> tizhi = new ArrayList<Habitu>(); // 体质列表

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle_img() {
		return title_img;
	}

	public void setTitle_img(String title_img) {
		this.title_img = title_img;
	}

	public String getTitle_title() {
		return title_title;
	}

	public void setTitle_title(String title_title) {
		this.title_title = title_title;
	}

	public List<Habitu> getTizhi() {
		return tizhi;
	}

	public void setTizhi(List<Habitu> tizhi) {
		this.tizhi = tizhi;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
