/*
 * Holds one recipe list row: id, name, picture and header texts, plus recommendation flags and an
 * attached Eatery. The id, name, picture, header, moreTitle and total fields are public, so direct
 * writes bypass the setters.
 */
package com.cylara.guanjia.ai.entity;

public class Menu{

	public String commid; // 菜谱id
	
	public String title; // 菜谱名称，
	
	public String titlepic; // 菜谱图片，
	
	/**
	 * The three recommendation flags default to false until their setters are called.
	 */
	private boolean tuiJian = false; // 是否推荐类型，
	
	private boolean tuiJian_Top = false;
	
	/**
	 * Capitalised field name; it is reached only through isTuiJian_Bottom and setTuiJian_Bottom,
	 * and the setter needs no this because the parameter name differs in case.
	 */
	private boolean TuiJian_Bottom = false;
	
	private Eatery tiZhi_type4; // 体质类型，
	
	public String headTitle; // 头名称
	
	// 如果有顶部区域，以下字段不能为空（如果为“暂无”，不进行显示）
	public String moreTitle;

	/**
	 * Kept as text and never parsed here.
	 */
	public String total;

	public boolean isTuiJian() {
		return tuiJian;
	}

	public void setTuiJian(boolean tuiJian) {
		this.tuiJian = tuiJian;
	}

	public boolean isTuiJian_Top() {
		return tuiJian_Top;
	}

	public void setTuiJian_Top(boolean tuiJian_Top) {
		this.tuiJian_Top = tuiJian_Top;
	}

	public boolean isTuiJian_Bottom() {
		return TuiJian_Bottom;
	}

	public void setTuiJian_Bottom(boolean tuiJian_Bottom) {
		TuiJian_Bottom = tuiJian_Bottom;
	}

	public Eatery getTiZhi_type4() {
		return tiZhi_type4;
	}

	public void setTiZhi_type4(Eatery tiZhi_type4) {
		this.tiZhi_type4 = tiZhi_type4;
	}

	public String getHeadTitle() {
		return headTitle;
	}

	public void setHeadTitle(String headTitle) {
		this.headTitle = headTitle;
	}

	public String getMoreTitle() {
		return moreTitle;
	}

	public void setMoreTitle(String moreTitle) {
		this.moreTitle = moreTitle;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCommid() {
		return commid;
	}

	public void setCommid(String commid) {
		this.commid = commid;
	}

	public String getTitlepic() {
		return titlepic;
	}

	public void setTitlepic(String titlepic) {
		this.titlepic = titlepic;
	}

	
}
