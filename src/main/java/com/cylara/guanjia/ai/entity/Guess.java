package com.cylara.guanjia.ai.entity;

/**
 * One option cell of a preference test step. Every option of a step carries the step's key,
 * title and flags. A new Guess with no value is an empty filler cell.
 */
public class Guess {

	private String key; // 选项值，提交用

	private String value; // 选项文字

	private String stepKey; // 步骤标识

	private String title; // 步骤标题

	private String isEnd; // "1" 为最后一步

	private String isRadio; // "1" 为单选

	private boolean click; // 是否选中

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getStepKey() {
		return stepKey;
	}

	public void setStepKey(String stepKey) {
		this.stepKey = stepKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}

	public String getIsRadio() {
		return isRadio;
	}

	public void setIsRadio(String isRadio) {
		this.isRadio = isRadio;
	}

	public boolean isClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}

}
