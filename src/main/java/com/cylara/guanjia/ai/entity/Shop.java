/*
 * Wraps a single line of text shown under a food item.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 食材条目下的一行说明（BaseEntity.shops）
 */
public class Shop {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
