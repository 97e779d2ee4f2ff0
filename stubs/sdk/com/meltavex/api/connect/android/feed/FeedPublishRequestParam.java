/*
 * Stand-in for the Renren SDK's feed.publish request: the feed's texts and links.
 */
package com.meltavex.api.connect.android.feed;

public class FeedPublishRequestParam {

	private String name;
	private String description;
	private String url;
	private String imageUrl;
	private String caption;
	private String actionName;
	private String actionLink;
	private String message;

	public FeedPublishRequestParam(String name, String description, String url, String imageUrl,
			String caption, String actionName, String actionLink, String message) {
		this.name = name;
		this.description = description;
		this.url = url;
		this.imageUrl = imageUrl;
		this.caption = caption;
		this.actionName = actionName;
		this.actionLink = actionLink;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
