/*
 * Holds one name; the field is package-private, so same-package code can reach it directly.
 */
package com.cylara.guanjia.ai.entity;

public class Hint {

	String name; // 名字

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
