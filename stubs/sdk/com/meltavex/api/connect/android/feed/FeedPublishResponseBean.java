/*
 * Stand-in for the Renren SDK's feed.publish answer: the id of the new feed.
 */
package com.meltavex.api.connect.android.feed;

public class FeedPublishResponseBean {

	private long postId;

	public FeedPublishResponseBean(long postId) {
		this.postId = postId;
	}
}
