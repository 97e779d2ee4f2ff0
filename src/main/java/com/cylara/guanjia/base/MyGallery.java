/*
 * A Gallery with no added behaviour, built only through the constructor used when inflating from
 * layout XML.
 */
package com.cylara.guanjia.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 加载页的广告图片画廊
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
