/*
 * Holds one horoscope reading as text fields on top of BaseEntity, for display in the same list as
 * other entries. Every value, including the numbers and indexes, is kept as a String, so no
 * parsing or range check happens here. getHeadTitle and setHeadTitle are overridden to use this
 * class's own field, so calls made through a BaseEntity reference read and write that field.
 */
package com.cylara.guanjia.ai.entity;

public class Constellation extends BaseEntity {

	private String headTitle;// 头部名称

	private String astro; // 查询的星座，
	
	private String timeinterval; // 日期区间，
	
	private String ruler; // 守护星，
	
	private String property; // 基本性质
	
	private String zonghe; // 综合运势
	
	private String aiqing; // 爱情运势
	
	private String gongzuo; // 事业财运
	
	private String licai; // 近期理财指数
	
	private String healthIndex; // 健康美容指数
	
	/**
	 * Has no field comment; like the other values it is stored as text and filled by the full
	 * constructor or its setter.
	 */
	private String busynessIndex;
	
	private String luckyColor; // 幸运颜色
	
	private String luckyNumber; // 幸运数字
	
	private String speedAstro; // 速配星座
	
	private String luckyShicai;
	
	private String desc; // 运势描述
	
	/**
	 * Not set by either constructor; it stays null until setNowDate is called.
	 */
	private String nowDate;

	/**
	 * Leaves every field null, for code that fills the object through setters.
	 */
	public Constellation() {
	}

	/**
	 * Sets every field except nowDate, in the order of the parameter list; swapping two adjacent
	 * String arguments would compile but store values in the wrong fields.
	 */
	public Constellation(String headTitle, String astro, String timeinterval, String ruler, String property,
			String zonghe, String aiqing, String gongzuo, String licai, String healthIndex, String busynessIndex,
			String luckyColor, String luckyNumber, String speedAstro, String luckyShicai, String desc) {
		this.headTitle = headTitle;
		this.astro = astro;
		this.timeinterval = timeinterval;
		this.ruler = ruler;
		this.property = property;
		this.zonghe = zonghe;
		this.aiqing = aiqing;
		this.gongzuo = gongzuo;
		this.licai = licai;
		this.healthIndex = healthIndex;
		this.busynessIndex = busynessIndex;
		this.luckyColor = luckyColor;
		this.luckyNumber = luckyNumber;
		this.speedAstro = speedAstro;
		this.luckyShicai = luckyShicai;
		this.desc = desc;
	}

	public String getNowDate() {
		return nowDate;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	/**
	 * Overrides the BaseEntity accessor, so a BaseEntity reference holding this object returns
	 * this class's headTitle.
	 */
	@Override
	public String getHeadTitle() {
		return headTitle;
	}

	@Override
	public void setHeadTitle(String headTitle) {
		this.headTitle = headTitle;
	}
	
	public String getAstro() {
		return astro;
	}

	public void setAstro(String astro) {
		this.astro = astro;
	}

	public String getTimeinterval() {
		return timeinterval;
	}

	public void setTimeinterval(String timeinterval) {
		this.timeinterval = timeinterval;
	}

	public String getRuler() {
		return ruler;
	}

	public void setRuler(String ruler) {
		this.ruler = ruler;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getZonghe() {
		return zonghe;
	}

	public void setZonghe(String zonghe) {
		this.zonghe = zonghe;
	}

	public String getAiqing() {
		return aiqing;
	}

	public void setAiqing(String aiqing) {
		this.aiqing = aiqing;
	}

	public String getGongzuo() {
		return gongzuo;
	}

	public void setGongzuo(String gongzuo) {
		this.gongzuo = gongzuo;
	}

	public String getLicai() {
		return licai;
	}

	public void setLicai(String licai) {
		this.licai = licai;
	}

	public String getHealthIndex() {
		return healthIndex;
	}

	public void setHealthIndex(String healthIndex) {
		this.healthIndex = healthIndex;
	}

	public String getBusynessIndex() {
		return busynessIndex;
	}

	public void setBusynessIndex(String busynessIndex) {
		this.busynessIndex = busynessIndex;
	}

	public String getLuckyColor() {
		return luckyColor;
	}

	public void setLuckyColor(String luckyColor) {
		this.luckyColor = luckyColor;
	}

	public String getLuckyNumber() {
		return luckyNumber;
	}

	public void setLuckyNumber(String luckyNumber) {
		this.luckyNumber = luckyNumber;
	}

	public String getSpeedAstro() {
		return speedAstro;
	}

	public void setSpeedAstro(String speedAstro) {
		this.speedAstro = speedAstro;
	}

	public String getLuckyShicai() {
		return luckyShicai;
	}

	public void setLuckyShicai(String luckyShicai) {
		this.luckyShicai = luckyShicai;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
