/*
 * Holds one weather report entirely as strings: an area, today's title, temperature and
 * description, a current-data and update-time value, three parallel groups of title, temperature,
 * description and image, and a background value. Nothing is parsed or checked, so values pass
 * through exactly as set. Fields have package access, so classes in this package can read or write
 * them without the accessors.
 */
package com.cylara.guanjia.ai.entity;

public class Weather extends BaseEntity {
	String area;
	String today_Title;
	String today_Tmp;
	String today_desc;
	String now_Data;
	String update_Time;
	/**
	 * The first of three parallel groups; the fields ending in 2 and 3 repeat it field for field,
	 * and each group has its own getter and setter.
	 */
	String tommory_Tile;
	String tommory_temp;
	String tommory_desc;
	String tommory_Tile2;
	String tommory_temp2;
	String tommory_desc2;
	String tommory_Tile3;
	String tommory_temp3;
	String tommory_desc3;
	/**
	 * The image fields for the three groups are declared apart from their title, temperature and
	 * description fields but follow the same 1, 2, 3 numbering.
	 */
	String tommory_img;
	String tommory_img2;
	String tommory_img3;
	String weatherBg;
	
	public String getWeatherBg() {
		return weatherBg;
	}
	public void setWeatherBg(String weatherBg) {
		this.weatherBg = weatherBg;
	}
	/**
	 * Setter parameters are camelCase while fields use underscores, so the names never clash and
	 * the assignments need no this.
	 */
	public String getTommory_img() {
		return tommory_img;
	}
	public void setTommory_img(String tommoryImg) {
		tommory_img = tommoryImg;
	}
	public String getTommory_img2() {
		return tommory_img2;
	}
	public void setTommory_img2(String tommoryImg2) {
		tommory_img2 = tommoryImg2;
	}
	public String getTommory_img3() {
		return tommory_img3;
	}
	public void setTommory_img3(String tommoryImg3) {
		tommory_img3 = tommoryImg3;
	}
	/**
	 * Kept as plain strings, so no date or time format is enforced and any comparison or sorting
	 * needs parsing by the caller.
	 */
	public String getNow_Data() {
		return now_Data;
	}
	public void setNow_Data(String nowData) {
		now_Data = nowData;
	}
	public String getUpdate_Time() {
		return update_Time;
	}
	public void setUpdate_Time(String updateTime) {
		update_Time = updateTime;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getToday_Title() {
		return today_Title;
	}
	public void setToday_Title(String todayTitle) {
		today_Title = todayTitle;
	}
	/**
	 * Temperature is a String, so whatever unit or format the source supplies is kept unchanged.
	 */
	public String getToday_Tmp() {
		return today_Tmp;
	}
	public void setToday_Tmp(String todayTmp) {
		today_Tmp = todayTmp;
	}
	public String getToday_desc() {
		return today_desc;
	}
	public void setToday_desc(String todayDesc) {
		today_desc = todayDesc;
	}
	public String getTommory_Tile() {
		return tommory_Tile;
	}
	public void setTommory_Tile(String tommoryTile) {
		tommory_Tile = tommoryTile;
	}
	public String getTommory_temp() {
		return tommory_temp;
	}
	public void setTommory_temp(String tommoryTemp) {
		tommory_temp = tommoryTemp;
	}
	public String getTommory_desc() {
		return tommory_desc;
	}
	public void setTommory_desc(String tommoryDesc) {
		tommory_desc = tommoryDesc;
	}
	public String getTommory_Tile2() {
		return tommory_Tile2;
	}
	public void setTommory_Tile2(String tommoryTile2) {
		tommory_Tile2 = tommoryTile2;
	}
	public String getTommory_temp2() {
		return tommory_temp2;
	}
	public void setTommory_temp2(String tommoryTemp2) {
		tommory_temp2 = tommoryTemp2;
	}
	public String getTommory_desc2() {
		return tommory_desc2;
	}
	public void setTommory_desc2(String tommoryDesc2) {
		tommory_desc2 = tommoryDesc2;
	}
	public String getTommory_Tile3() {
		return tommory_Tile3;
	}
	public void setTommory_Tile3(String tommoryTile3) {
		tommory_Tile3 = tommoryTile3;
	}
	public String getTommory_temp3() {
		return tommory_temp3;
	}
	public void setTommory_temp3(String tommoryTemp3) {
		tommory_temp3 = tommoryTemp3;
	}
	public String getTommory_desc3() {
		return tommory_desc3;
	}
	public void setTommory_desc3(String tommoryDesc3) {
		tommory_desc3 = tommoryDesc3;
	}
	
}
