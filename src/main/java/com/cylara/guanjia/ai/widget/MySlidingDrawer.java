/*
 * Declares only the constructor that layout inflation calls and passes context and attributes
 * straight to SlidingDrawer, so all drawer behaviour comes from the parent class.
 */
package com.cylara.guanjia.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * 对话页右侧的功能菜单抽屉。拉手和内容由布局的 android:handle / android:content 指定，
 * 打开、关闭（toggle）和关闭回调（OnDrawerCloseListener）沿用 SlidingDrawer。
 */
@SuppressWarnings("deprecation")
public class MySlidingDrawer extends SlidingDrawer {

	public MySlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
