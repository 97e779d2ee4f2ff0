package com.cylara.guanjia.software.entity;

/**
 * 推荐应用: one row of softs.php. id is a whole number (it is also the notification id) and size is
 * in bytes.
 */
public class Software {
	private String id;
	private String name;
	private String icon;// 图标地址
	private String desc;// 应用介绍
	private String apk;// 下载地址
	private String size;// 大小(字节)

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getApk() {
		return apk;
	}

	public void setApk(String apk) {
		this.apk = apk;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
