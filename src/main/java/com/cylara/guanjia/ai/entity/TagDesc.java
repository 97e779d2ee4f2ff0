/*
 * Holds one titled section of an ingredient page.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 食材页的一条说明：小标题和内容（如何选购、如何保存、功效、食用方法）。
 */
public class TagDesc {
	private String tag;// 小标题
	/**
	 * Plain text of the section, stored as received.
	 */
	private String desc;// 内容

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
