/*
 * Pairs one answer text with an int type; the field comment gives 0 and 1 as its meanings, and
 * nothing here checks the range.
 */
package com.cylara.guanjia.ai.entity;

public class Habitu {

	private String tizhi; // 体质答案
	
	private int type; // 0 喜欢，1不要

	public String getTizhi() {
		return tizhi;
	}

	public void setTizhi(String tizhi) {
		this.tizhi = tizhi;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
