/*
 * Draws its own text and, once startScroll is called, moves it left by speed pixels on each draw.
 * init must run first: it captures the paint, text, text width and view width, and until then
 * onDraw falls back to normal TextView drawing.
 */
package com.cylara.guanjia.ai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 语音输入时的提示文字：自右向左循环滚动
 */
public class AutoScrollTextView extends TextView {

	private float textLength = 0f; // 文字宽度
	private float viewWidth = 0f; // 控件宽度
	private float x = 0f; // 当前绘制的横坐标
	private float y = 0f; // 文字基线
	private int speed = 1; // 每帧移动的像素
	private boolean isStarting = false; // 是否在滚动
	private String text = "";
	private Paint paint;

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	/**
	 * 量出文字宽度；控件还没有宽度时用屏幕宽度
	 */
	@SuppressWarnings("deprecation")
	public void init(WindowManager windowManager) {
		paint = getPaint();
		paint.setColor(getCurrentTextColor());
		text = getText().toString();
		textLength = paint.measureText(text);
		viewWidth = getWidth();
		if (viewWidth == 0 && windowManager != null) {
			viewWidth = windowManager.getDefaultDisplay().getWidth();
		}
		// The baseline sits one text size below the top padding.
		y = getTextSize() + getPaddingTop();
	}

	/**
	 * 文字起始的横坐标
	 */
	public void setInitPos(int pos) {
		x = pos;
	}

	public void startScroll() {
		isStarting = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (paint == null) {
			super.onDraw(canvas);
			return;
		}
		canvas.drawText(text, x, y, paint);
		if (!isStarting) {
			return;
		}
		x -= speed;
		// 整段文字移出左边后从右边重新进入
		if (x < -textLength) {
			// For 200 px of text in a 480 px view at speed 1, x counts down until it passes -200
			// and then restarts at 480, so the text re-enters from the right edge.
			x = viewWidth;
		}
		// Each draw schedules the next, which keeps the text moving.
		invalidate();
	}
}
