/*
 * A serializable data holder for one list entry, made of string fields, one int and two boolean
 * flags, each read and written through its own getter and setter. The full constructor fills every
 * field except pb, which stays false until setPb is called. The no-arg constructor leaves all
 * strings null, onClick at 0 and both flags false. Nothing here validates, trims or copies values,
 * so the object holds exactly what callers pass in.
 */
package com.cylara.guanjia.ai.entity;

import java.io.Serializable;

public class NewsTitle implements Serializable {
	/**
	 * Fixed at 1 so serialized instances stay readable while field changes remain compatible;
	 * changing it makes previously serialized data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Read through isbSelected rather than a getter, and false by default.
	 */
	private boolean bSelected;
	private String id;
	private String title;
	private String link;
	private String bClassName;
	private String className;
	private String zhuliao;
	private String kouwei;
	private String gongyi;
	private String makeDiff;
	private String makeTime;
	private String titlePic;
	private String recommendPic;
	private String smallText;
	private String category;
	private String commid;
	/**
	 * The only numeric field, stored as a primitive, so it can never be null and reads 0 when
	 * unset.
	 */
	private int onClick;
	private String tjphoto;
	private String date;
	private String lunar;
	/**
	 * The one field the full constructor does not take, so every constructed instance starts with
	 * false here.
	 */
	private boolean pb;

	/**
	 * Leaves every field at its Java default, so callers building an entry this way must fill it
	 * through the setters.
	 */
	public NewsTitle() {
		super();
	}

	/**
	 * Assigns its twenty arguments positionally to fields of the same names; most are consecutive
	 * Strings, so two swapped arguments at a call site still compile and silently land in the
	 * wrong fields.
	 */
	public NewsTitle(boolean bSelected, String id, String title, String link,
			String bClassName, String className, String zhuliao,
			String kouwei, String gongyi, String makeDiff, String makeTime,
			String titlePic, String recommendPic, String smallText,
			String category, String commid, int onClick, String tjphoto,String date,String lunar) {
		super();
		this.bSelected = bSelected;
		this.id = id;
		this.title = title;
		this.link = link;
		this.bClassName = bClassName;
		this.className = className;
		this.zhuliao = zhuliao;
		this.kouwei = kouwei;
		this.gongyi = gongyi;
		this.makeDiff = makeDiff;
		this.makeTime = makeTime;
		this.titlePic = titlePic;
		this.recommendPic = recommendPic;
		this.smallText = smallText;
		this.category = category;
		this.commid = commid;
		this.onClick = onClick;
		this.tjphoto = tjphoto;
		this.date=date;
		this.lunar=lunar;
	}

	public boolean isbSelected() {
		return bSelected;
	}

	public void setbSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getbClassName() {
		return bClassName;
	}

	public void setbClassName(String bClassName) {
		this.bClassName = bClassName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getZhuliao() {
		return zhuliao;
	}

	public void setZhuliao(String zhuliao) {
		this.zhuliao = zhuliao;
	}

	public String getKouwei() {
		return kouwei;
	}

	public void setKouwei(String kouwei) {
		this.kouwei = kouwei;
	}

	public String getGongyi() {
		return gongyi;
	}

	public void setGongyi(String gongyi) {
		this.gongyi = gongyi;
	}

	public String getMakeDiff() {
		return makeDiff;
	}

	public void setMakeDiff(String makeDiff) {
		this.makeDiff = makeDiff;
	}

	public String getMakeTime() {
		return makeTime;
	}

	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}

	public String getRecommendPic() {
		return recommendPic;
	}

	public void setRecommendPic(String recommendPic) {
		this.recommendPic = recommendPic;
	}

	public String getTitlePic() {
		return titlePic;
	}

	public void setTitlePic(String titlePic) {
		this.titlePic = titlePic;
	}

	public String getSmallText() {
		return smallText;
	}

	public void setSmallText(String smallText) {
		this.smallText = smallText;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCommid() {
		return commid;
	}

	public void setCommid(String commid) {
		this.commid = commid;
	}

	public int getOnClick() {
		return onClick;
	}

	public void setOnClick(int onClick) {
		this.onClick = onClick;
	}

	public String getTjphoto() {
		return tjphoto;
	}

	public void setTjphoto(String tjphoto) {
		this.tjphoto = tjphoto;
	}

	public String getDate(){
		return date;
	}
	
	public void setDate(String date){
		this.date=date;
	}
	
	public String getLunar(){
		return lunar;
	}
	
	public void setLunar(String lunar){
		this.lunar=lunar;
	}

	/**
	 * Uses a get prefix for a boolean, unlike isbSelected, and returns false unless setPb was
	 * called.
	 */
	public boolean getPb() {
		return pb;
	}

	public void setPb(boolean pb) {
		this.pb = pb;
	}

}
