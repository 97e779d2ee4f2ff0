/*
 * Holds the result of a version check: where the package can be downloaded, which version it is,
 * and the text describing the update.
 */
package com.cylara.guanjia.ai.entity;

/**
 * 版本检查的结果：安装包地址、版本号和更新说明
 */
public class CheckApp {

	private String url; // apk下载地址

	private String version; // 版本号

	private String description; // 更新说明，"||"表示换行

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
