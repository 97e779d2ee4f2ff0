/*
 * Supplies one ImageView per picture resource id for the loading page's picture gallery.
 */
package com.cylara.guanjia.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.main.Loading;

/**
 * 加载页广告图片的适配器: one picture per position, in the order Loading gives them, so position i
 * matches dot i of the indicator.
 */
public class LoadingAdapter extends BaseAdapter {
	private Loading mLoading;
	private Integer[] list;// 图片资源

	public LoadingAdapter(Loading mLoading, Integer[] list) {
		this.mLoading = mLoading;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id, not a bitmap.
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false gives the row layout params from the parent without
			// attaching it.
			convertView = LayoutInflater.from(mLoading).inflate(
					R.layout.loading_item, parent, false);
		}
		// Looked up on every call because no view holder is kept.
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		img.setImageResource(list[position]);
		return convertView;
	}
}
