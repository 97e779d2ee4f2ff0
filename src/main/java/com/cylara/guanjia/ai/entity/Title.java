package com.cylara.guanjia.ai.entity;

/**
 * One category tab of the recipe list: cid is sent back as the list filter, name is the tab text.
 */
public class Title {

	private String cid; // 分类id，"" 为全部

	private String name; // 分类名称

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
