package com.cylara.guanjia.software.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cylara.guanjia.software.SoftWareRecommend;

/**
 * 推荐应用列表的手势: a swipe to the right closes the list, as on the recipe page. Every other touch
 * is left to the list, so scrolling and item taps still work.
 */
public class SoftWareOnTouchListener extends GestureDetector.SimpleOnGestureListener implements
		View.OnTouchListener {

	private SoftWareRecommend mRecommend;

	private GestureDetector mGestureDetector;

	public SoftWareOnTouchListener(SoftWareRecommend mRecommend) {
		this.mRecommend = mRecommend;
		mGestureDetector = new GestureDetector(mRecommend, this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float x = e2.getX() - e1.getX();// 横向距离
		float y = e2.getY() - e1.getY();// 纵向距离
		if (x > 250 && x > Math.abs(y)) {
			mRecommend.finish();
			return true;
		}
		return false;
	}
}
