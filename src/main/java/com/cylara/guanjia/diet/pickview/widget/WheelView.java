package com.cylara.guanjia.diet.pickview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.cylara.guanjia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: shows the visible items of its adapter around the current one, which sits in the
 * highlighted middle row with the label beside it. A drag moves the items, a fling keeps them going,
 * and the wheel then settles on the nearest item. Every change of the current item is reported to
 * the changing listeners; the scrolling listeners hear when a drag starts and when the wheel has
 * settled.
 */
public class WheelView extends View {
	/** 字体大小(sp) */
	private static final int TEXT_SIZE = 20;
	/** 左右留白(dp) */
	private static final int PADDING = 10;
	/** 归位动画时长(毫秒) */
	private static final int JUSTIFY_DURATION = 200;

	private WheelAdapter adapter;
	private int currentItem = 0;
	/**
	 * Set by setAdapter, so the next setCurrentItem reports its item even when the index equals the
	 * previous one: a screen that fills a second wheel from its listener (DietChooseCity) relies on
	 * it.
	 */
	private boolean adapterChanged = false;
	private int visibleItems = 5;
	private String label;
	private boolean isCyclic = false;

	private TextPaint itemPaint;// 其他项
	private TextPaint valuePaint;// 当前项和标签
	private int itemHeight;
	private int padding;
	private Drawable bgDrawable;
	private Drawable centerDrawable;// 当前项的背景

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int minFlingVelocity;
	private float lastTouchY;
	private int lastScrollY;
	/** 当前项偏离中间的像素, between minus and plus half an item */
	private int scrollingOffset = 0;
	private boolean isScrollingPerformed = false;
	private boolean isJustifying = false;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE,
				getResources().getDisplayMetrics());
		itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(0xFF888888);
		valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(0xFF000000);
		valuePaint.setFakeBoldText(true);
		itemHeight = (int) (textSize * 2);
		padding = (int) (PADDING * getResources().getDisplayMetrics().density);
		bgDrawable = getResources().getDrawable(R.drawable.wheel_bg);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		scrollingOffset = 0;
		adapterChanged = true;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setLabel(String newLabel) {
		if (label == null ? newLabel != null : !label.equals(newLabel)) {
			label = newLabel;
			requestLayout();
			invalidate();
		}
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to the item at once. An index outside the items wraps round on a cyclic wheel and is
	 * ignored otherwise. Listeners hear of it when the item changes, and always right after
	 * setAdapter.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		if (index < 0 || index >= adapter.getItemsCount()) {
			if (!isCyclic) {
				return;
			}
			index = wrap(index);
		}
		if (index != currentItem || adapterChanged) {
			scrollingOffset = 0;
			changeItem(index);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void changeItem(int index) {
		int old = currentItem;
		currentItem = index;
		adapterChanged = false;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	private int wrap(int index) {
		int count = adapter.getItemsCount();
		return (index % count + count) % count;
	}

	/** 取第index项的文字, null where there is none */
	private String itemAt(int index) {
		if (isCyclic) {
			index = wrap(index);
		}
		if (index < 0 || index >= adapter.getItemsCount()) {
			return null;
		}
		return adapter.getItem(index);
	}

	private float labelWidth() {
		if (label == null || "".equals(label)) {
			return 0;
		}
		return valuePaint.measureText(label) + padding;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float itemsWidth = 0;
		if (adapter != null) {
			// getMaximumLength counts characters; a wide (Chinese) one is the safe width for each
			itemsWidth = adapter.getMaximumLength() * valuePaint.measureText("国");
		}
		int width = (int) Math.ceil(itemsWidth + labelWidth()) + 2 * padding;
		int height = itemHeight * visibleItems;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int center = getHeight() / 2;
		bgDrawable.setBounds(0, 0, width, getHeight());
		bgDrawable.draw(canvas);
		centerDrawable.setBounds(0, center - itemHeight / 2, width, center + itemHeight / 2);
		centerDrawable.draw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2;// 文字竖直居中
		float labelWidth = labelWidth();
		float itemsCenter = (width - labelWidth) / 2;
		int half = visibleItems / 2 + 1;// one more on each side for the rows sliding in
		for (int i = -half; i <= half; i++) {
			String text = itemAt(currentItem + i);
			if (text == null) {
				continue;
			}
			TextPaint paint = i == 0 ? valuePaint : itemPaint;
			float y = center + i * itemHeight + scrollingOffset + baseline;
			canvas.drawText(text, itemsCenter - paint.measureText(text) / 2, y, paint);
		}
		if (labelWidth > 0) {
			canvas.drawText(label, width - labelWidth, center + baseline, valuePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			isJustifying = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			startScrolling();
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				lastTouchY += delta;
				doScroll(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (isScrollingPerformed && Math.abs(velocity) > minFlingVelocity) {
				lastScrollY = 0;
				scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
				invalidate();
			} else {
				justify();
			}
			break;
		}
		return true;
	}

	/**
	 * Moves the items by delta pixels. Whenever the offset passes half an item the current item
	 * changes; a wheel that is not cyclic stops half an item past its first and last items.
	 */
	private void doScroll(int delta) {
		int count = adapter.getItemsCount();
		int half = itemHeight / 2;
		scrollingOffset += delta;
		int steps = (scrollingOffset + (scrollingOffset > 0 ? half : -half)) / itemHeight;
		int pos = currentItem - steps;
		if (isCyclic) {
			pos = wrap(pos);
		} else if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - count + 1;
			pos = count - 1;
		}
		scrollingOffset -= steps * itemHeight;
		if (!isCyclic && (pos == 0 && scrollingOffset > half || pos == count - 1 && scrollingOffset < -half)) {
			scrollingOffset = scrollingOffset > 0 ? half : -half;
			scroller.forceFinished(true);// 到头了
		}
		if (pos != currentItem) {
			changeItem(pos);
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			if (scroller.isFinished()) {
				if (isJustifying) {
					finishScrolling();
				} else {
					justify();
				}
			}
			invalidate();
		}
	}

	/** 归位: brings the current item back to the middle row */
	private void justify() {
		if (scrollingOffset == 0) {
			finishScrolling();
			return;
		}
		isJustifying = true;
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
		invalidate();
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		isJustifying = false;
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}
}
