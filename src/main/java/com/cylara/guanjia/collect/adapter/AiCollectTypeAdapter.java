/*
 * Binds AiCollectType's folders to rows, each with a title and a checkbox that shows the folder's
 * issel flag. Checkbox changes go to an AiCollectTypeCheckListener, which finds the folder through
 * the checkbox's tag.
 */
package com.cylara.guanjia.collect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cylara.guanjia.base.ListAdapterBase;
import com.cylara.guanjia.R;
import com.cylara.guanjia.collect.AiCollectType;
import com.cylara.guanjia.collect.entity.Folder;
import com.cylara.guanjia.collect.listener.AiCollectTypeCheckListener;

import java.util.List;

/**
 * 收藏到文件夹：每行一个文件夹名和复选框
 * 
 */
public class AiCollectTypeAdapter extends ListAdapterBase<Folder> {

	private AiCollectType mType;

	public AiCollectTypeAdapter(AiCollectType mType, List<Folder> list) {
		super(list);
		this.mType = mType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mType).inflate(
					R.layout.ai_collect_type_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.cbSel = (CheckBox) convertView.findViewById(R.id.cb_sel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The title, tag, checked state and listener are set on every bind, because a recycled row
		// still holds the values of the row it showed before.
		holder.title.setText(list.get(position).getTitle());
		// 复选框的tag是文件夹下标，监听器据此修改选中状态
		holder.cbSel.setTag("" + position);
		holder.cbSel.setChecked(list.get(position).isIssel());
		// A new listener is made on each bind; it holds only mType, while the position travels in
		// the tag.
		holder.cbSel.setOnCheckedChangeListener(new AiCollectTypeCheckListener(mType));
		return convertView;
	}

	class ViewHolder {
		TextView title;
		CheckBox cbSel;
	}
}
