/*
 * Holds a full recipe, filled through setters one field at a time. Text fields stay null and
 * number fields stay 0 until set, so a partly filled recipe shows blanks and zeros. id is an int
 * here, unlike the string ids of the other entities.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 菜谱详情
 */
public class NewsContent {

	/**
	 * An int, so it has to be turned into a string before it goes where a string id is needed.
	 */
	private int id; // 菜谱id
	private String title; // 标题
	private String userName; // 作者
	private String smallText; // 简介
	/**
	 * The accessors keep the lowercase second letter (getfClassName), so callers must use that
	 * exact spelling.
	 */
	private String fClassName; // 一级分类
	private String bClassName; // 二级分类
	private String className; // 分类
	private String zhuliao; // 主料
	private String fuliao; // 辅料
	private String tiaoliao; // 调料
	private String makeDiff; // 难度
	private String makeTime; // 时间
	private String makeAmount; // 份量
	/**
	 * The steps as one block of text, stored as received.
	 */
	private String content; // 做法
	private String kouwei; // 口味
	private String gongyi; // 工艺
	private String titlePic; // 标题图片
	/**
	 * A single string field, even though the comment speaks of step pictures plural.
	 */
	private String newsPhoto; // 步骤图片
	/**
	 * A click count, not a click handler.
	 */
	private int onClick; // 点击数
	/**
	 * An int field with no range enforced here.
	 */
	private int salt; // 盐
	private int orderNum; // 排序
	/**
	 * The link used when sharing the recipe.
	 */
	private String href; // 分享链接
	private String tips; // 小窍门
	private String yyxx; // 营养信息

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSmallText() {
		return smallText;
	}

	public void setSmallText(String smallText) {
		this.smallText = smallText;
	}

	public String getfClassName() {
		return fClassName;
	}

	public void setfClassName(String fClassName) {
		this.fClassName = fClassName;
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

	public String getFuliao() {
		return fuliao;
	}

	public void setFuliao(String fuliao) {
		this.fuliao = fuliao;
	}

	public String getTiaoliao() {
		return tiaoliao;
	}

	public void setTiaoliao(String tiaoliao) {
		this.tiaoliao = tiaoliao;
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

	public String getMakeAmount() {
		return makeAmount;
	}

	public void setMakeAmount(String makeAmount) {
		this.makeAmount = makeAmount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getTitlePic() {
		return titlePic;
	}

	public void setTitlePic(String titlePic) {
		this.titlePic = titlePic;
	}

	public String getNewsPhoto() {
		return newsPhoto;
	}

	public void setNewsPhoto(String newsPhoto) {
		this.newsPhoto = newsPhoto;
	}

	public int getOnClick() {
		return onClick;
	}

	public void setOnClick(int onClick) {
		this.onClick = onClick;
	}

	public int getSalt() {
		return salt;
	}

	public void setSalt(int salt) {
		this.salt = salt;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getYyxx() {
		return yyxx;
	}

	public void setYyxx(String yyxx) {
		this.yyxx = yyxx;
	}
}
