/*
 * Holds one voice choice. The name is fixed by the constructor, and only the checked flag can
 * change afterwards.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 发音人
 */
public class Voice {

	private String name;// 发音人名称
	private boolean checked;// 是否选中

	public Voice(String name, boolean checked) {
		this.name = name;
		this.checked = checked;
	}

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
