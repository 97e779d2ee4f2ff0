/*
 * Stand-in for the Renren SDK's background calls. No network: a feed is "published" whenever the
 * session is valid, and the listener is called on a background thread.
 */
package com.meltavex.api.connect.android;

import android.util.Log;

import com.meltavex.api.connect.android.common.AbstractRequestListener;
import com.meltavex.api.connect.android.exception.RenrenError;
import com.meltavex.api.connect.android.feed.FeedPublishRequestParam;
import com.meltavex.api.connect.android.feed.FeedPublishResponseBean;

public class AsyncRenren {

	private static final String TAG = "AsyncRenren";
	private static final int ERROR_SESSION_INVALID = 450;

	private Renren renren;

	public AsyncRenren(Renren renren) {
		this.renren = renren;
	}

	public void publishFeed(final FeedPublishRequestParam param,
			final AbstractRequestListener<FeedPublishResponseBean> listener, boolean async) {
		new Thread() {
			@Override
			public void run() {
				if (!renren.isSessionKeyValid()) {
					listener.onRenrenError(new RenrenError(ERROR_SESSION_INVALID, "未登录"));
					return;
				}
				Log.i(TAG, "feed published: " + param.getMessage());
				listener.onComplete(new FeedPublishResponseBean(System.currentTimeMillis()));
			}
		}.start();
	}
}
