package com.cylara.guanjia.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的共同部分: one row per item of the list it is given.
 */
public abstract class ListAdapterBase<T> extends BaseAdapter {
	protected List<T> list;

	public ListAdapterBase(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
