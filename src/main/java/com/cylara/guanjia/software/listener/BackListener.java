/*
 * Click handler that closes the recommendation activity by calling finish on the instance given to
 * its constructor.
 */
package com.cylara.guanjia.software.listener;

import android.view.View;

import com.cylara.guanjia.software.SoftWareRecommend;

public class BackListener implements View.OnClickListener {
	
	private SoftWareRecommend mRecommend;
	
	public BackListener(SoftWareRecommend mRecommend){
		this.mRecommend=mRecommend;
	}

	@Override
	public void onClick(View v) {
		mRecommend.finish();
	}

}
