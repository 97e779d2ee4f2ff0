/*
 * Holds one result record in six public fields with plain accessors; nothing is computed or
 * checked, so writing a field directly and calling its setter have the same effect.
 */
package com.cylara.guanjia.ai.entity;

public class AiResultInfo {
	public int tizhiTitleType;
	public String tizhiTitle;
	public String tizhi_Info;//体质描述
	public String base_Info;
	public String xuanGouBaoCun;
	public String title_Pic;//标题图片
	
	/**
	 * This accessor pair reads and writes tizhiTitleType despite its shorter name; if never set,
	 * the value is 0.
	 */
	public int getType() {
		return tizhiTitleType;
	}
	
	public void setType(int tizhiTitleType) {
		this.tizhiTitleType = tizhiTitleType;
	}
	
	public String getTizhiTitle() {
		return tizhiTitle;
	}
	public void setTizhiTitle(String tizhiTitle) {
		this.tizhiTitle = tizhiTitle;
	}
	public String getTizhi_Info() {
		return tizhi_Info;
	}
	public void setTizhi_Info(String tizhi_Info) {
		this.tizhi_Info = tizhi_Info;
	}
	public String getBase_Info() {
		return base_Info;
	}
	public void setBase_Info(String baseInfo) {
		base_Info = baseInfo;
	}
	public String getXuanGouBaoCun() {
		return xuanGouBaoCun;
	}
	public void setXuanGouBaoCun(String xuanGouBaoCun) {
		this.xuanGouBaoCun = xuanGouBaoCun;
	}

	public String getTitle_Pic() {
		return title_Pic;
	}

	public void setTitle_Pic(String title_Pic) {
		this.title_Pic = title_Pic;
	}
}
