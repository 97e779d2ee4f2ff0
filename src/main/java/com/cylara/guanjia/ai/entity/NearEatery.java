/*
 * Holds one nearby eatery as shown in the type 7 answer. Extending BaseEntity lets it sit in the
 * same answer lists as the other answer rows.
 */
package com.cylara.guanjia.ai.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边餐馆（类型7）的一家餐馆
 */
public class NearEatery extends BaseEntity {

	private String sid; // 餐馆编号

	private String canguan_title; // 餐馆名称

	private String img; // 图片地址

	private String addr; // 地址

	private String distance; // 距离

	private String desc; // 管家的话，显示在第一行上方

	private String saleType; // 菜系

	private float star; // 星级 0-5

	/**
	 * Starts empty, so a restaurant with no specialties still yields a usable list. The setter can
	 * replace it with null.
	 */
	private List<Specialtie> result_Type7_specialtie = new ArrayList<Specialtie>(); // 特色菜

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCanguan_title() {
		return canguan_title;
	}

	public void setCanguan_title(String canguan_title) {
		this.canguan_title = canguan_title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public List<Specialtie> getResult_Type7_specialtie() {
		return result_Type7_specialtie;
	}

	public void setResult_Type7_specialtie(List<Specialtie> result_Type7_specialtie) {
		this.result_Type7_specialtie = result_Type7_specialtie;
	}
}
