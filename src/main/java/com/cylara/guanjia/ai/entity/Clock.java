/*
 * Stores one reminder's settings as a Serializable bean of private fields with getters and setters
 * and no logic. New instances start open, not deleted and with canChangeTiShiStr true; the text
 * fields start null and id starts at 0.
 */
package com.cylara.guanjia.ai.entity;

import java.io.Serializable;

public class Clock implements Serializable {
	private int id;//提醒ID
	private String showTime;//时间
	/**
	 * Set separately from showTime; neither setter updates the other, so callers must keep the two
	 * in step.
	 */
	private String showTime_12;
	private String showSet;//循环
	private String showStr;//内容
	private boolean isOpen = true;//是否开启
	private boolean isDel = false;//删除
	private boolean canChangeTiShiStr = true;

	public String getShowTime_12() {
		return showTime_12;
	}
	
	/**
	 * The boolean getters use the get prefix (getIsOpen, getIsDel) instead of is.
	 */
	public boolean getCanChangeTiShiStr() {
		return canChangeTiShiStr;
	}

	public boolean getIsDel() {
		return isDel;
	}

	public boolean getIsOpen() {
		return isOpen;
	}

	public int getId() {
		return id;
	}

	public String getShowStr() {
		return showStr;
	}

	public void setShowStr(String showStr) {
		this.showStr = showStr;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public void setShowTime_12(String showTime_12) {
		this.showTime_12 = showTime_12;
	}

	public String getShowSet() {
		return showSet;
	}

	public void setShowSet(String showSet) {
		this.showSet = showSet;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setIsDel(boolean isDel) {
		this.isDel = isDel;
	}

	public void setCanChangeTiShiStr(boolean canChangeTiShiStr) {
		this.canChangeTiShiStr = canChangeTiShiStr;
	}

}
