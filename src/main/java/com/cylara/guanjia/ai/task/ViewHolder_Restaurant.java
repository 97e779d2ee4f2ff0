/*
 * Groups the image and text views of one restaurant list row, including address, distance and a
 * load-more label.
 */
package com.cylara.guanjia.ai.task;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 酒店列表
 */
class ViewHolder_Restaurant {

	public ImageView img;
	public TextView addr;
	public TextView title;
	public TextView distance;
	public TextView guanjia_a;
	public TextView load_more;
}
