package com.cylara.guanjia.ai.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One eatery with its header data and the dishes it serves. tel may hold several numbers joined
 * by ",".
 */
public class EateryInfo {

	private String canguan_title; // 餐馆名称

	private String tel = ""; // 电话，逗号分隔

	private String saleType; // 经营类型

	private String addr; // 地址

	private float star; // 星级 0-5

	private List<Eatery> dishes = new ArrayList<Eatery>(); // 菜品

	public String getCanguan_title() {
		return canguan_title;
	}

	public void setCanguan_title(String canguan_title) {
		this.canguan_title = canguan_title;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public List<Eatery> getDishes() {
		return dishes;
	}

}
