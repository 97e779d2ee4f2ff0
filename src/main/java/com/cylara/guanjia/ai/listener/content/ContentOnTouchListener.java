/*
 * Touch handling for the content screen, with the gestures decoded by a GestureDetector fed from
 * onTouch. A double tap closes the screen, and so does a horizontal fling that passes the
 * left-swipe test. Taps and scrolls show or hide the bottom bar. After a tap, or a fling that is
 * not horizontal, a one-second TimerTask checks the scroll position on the timer thread. It then
 * posts to mHandler, so the bar's visibility is changed on the handler's thread.
 */
package com.cylara.guanjia.ai.listener.content;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cylara.guanjia.ai.AiContent;

import java.util.Timer;
import java.util.TimerTask;

public class ContentOnTouchListener extends GestureDetector.SimpleOnGestureListener implements GestureDetector.OnGestureListener, View.OnTouchListener {

	private static final String TAG = "Listener";

	private AiContent mContent;

	private GestureDetector mGestureDetector;

	MyTimerTask myTimerTask = null;

	/**
	 * The timer runs tasks on a single background thread shared by every MyTimerTask this listener
	 * schedules.
	 */
	private final Timer mTimer = new Timer();

	public ContentOnTouchListener(AiContent mContent) {
		this.mContent = mContent;
		// The detector reports back to this object, so the overridden callbacks below receive the
		// gestures decoded from onTouch.
		mGestureDetector = new GestureDetector(this);
	}

	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * The test passes when the horizontal move is over 250 pixels, the signed vertical change is
	 * under 50, and the horizontal move exceeds the absolute vertical one. For example, from
	 * (100,200) to (400,220), x=300 and y=20, so it returns true.
	 */
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {

		boolean flag = false;
		Log.i(TAG, "onFling=" + e1 + "  e2" + e2);
		if (e1 != null && e2 != null) {
			float y = e2.getY() - e1.getY();// 两者高度差
			float x = e2.getX() - e1.getX();// 两者间距离
			Log.i(TAG, "x=" + x + "y=" + Math.abs(y));
			if (x > 250 && y < 50 && x > Math.abs(y)) {
				flag = true;
			}
		}

		return flag;
	}

	private boolean isScrollingRight(MotionEvent e1, MotionEvent e2) {

		boolean flag = false;
		Log.i(TAG, "onFling=" + e1 + "  e2" + e2);
		if (e1 != null && e2 != null) {
			float y = e2.getY() - e1.getY();// 两者高度差
			float x = e2.getX() - e1.getX();// 两者间距离
			Log.i(TAG, "x=" + x + "y=" + Math.abs(y));
			// This mirrors the left test with a 200-pixel threshold on the negated x. For example,
			// from (400,200) to (150,210), -x=250 and y=10, so it returns true.
			if (-x > 200 && y < 50 && -x > Math.abs(y)) {
				flag = true;
			}
		}

		return flag;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		mContent.bottom.setVisibility(View.VISIBLE);
		// Any pending check is cancelled, so only the latest tap decides the bar's state one
		// second later.
		if (myTimerTask != null) {
			myTimerTask.cancel();
		}
		myTimerTask = new MyTimerTask();
		mTimer.schedule(myTimerTask, 1000);
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Log.i(TAG, "y=" + mContent.scrollView.getScrollY());
		// Within 5 pixels of the top the bar is hidden; anywhere lower it is shown while the
		// scroll is in progress.
		if (mContent.scrollView.getScrollY() <= 5) {
			mContent.bottom.setVisibility(View.GONE);
		} else {
			mContent.bottom.setVisibility(View.VISIBLE);
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Log.i(TAG, "onFling=" + isScrollingLeft(e1, e2) + e1 + "  e2" + e2);
		// A gesture that passes the left-swipe test closes the screen. A right swipe is consumed
		// but does nothing.
		if (isScrollingLeft(e1, e2)) {
			mContent.finish();
			return true;
		} else if (isScrollingRight(e1, e2)) {
			return true;

		} else {
			// For other flings, a delayed visibility check is scheduled only when the final event
			// is an up, cancel or pointer-up action.
			if (e2.getAction() == MotionEvent.ACTION_UP || e2.getAction() == MotionEvent.ACTION_CANCEL
					|| e2.getAction() == MotionEvent.ACTION_POINTER_UP) {
				if (myTimerTask != null) {
					myTimerTask.cancel();
				}
				myTimerTask = new MyTimerTask();
				mTimer.schedule(myTimerTask, 1000);
			}
			return false;
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		mContent.finish();
		return true;
	}

	/**
	 * A Handler built with the no-argument constructor is bound to the looper of the constructing
	 * thread. That lets timer-thread results change the view there: what 1 hides the bar and what
	 * 2 shows it.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mContent.bottom.setVisibility(View.GONE);
				break;
			case 2:
				mContent.bottom.setVisibility(View.VISIBLE);
				break;
			}
		};
	};

	/**
	 * Runs on the timer thread, so it only reads the scroll offset and sends a message instead of
	 * touching the bar directly.
	 */
	class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			Message msg = new Message();
			// The delayed check hides the bar within 10 pixels of the top, a looser limit than the
			// 5 used in onScroll.
			if (mContent.scrollView.getScrollY() <= 10) {
				msg.what = 1;
			} else {
				msg.what = 2;
			}
			mHandler.sendMessage(msg);

		}

	}
}
