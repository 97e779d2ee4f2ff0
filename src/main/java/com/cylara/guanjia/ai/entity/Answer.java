/*
 * Holds one answer option of a question. Its select flag is the only state that changes once the
 * option is built.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 问题的一个选项：序号、文字，以及是否被选中
 */
public class Answer {

	private String key; // 选项序号，如 A

	private String val; // 选项文字

	/**
	 * Defaults to false, so a new option starts out unselected.
	 */
	private boolean select; // 是否选中

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
