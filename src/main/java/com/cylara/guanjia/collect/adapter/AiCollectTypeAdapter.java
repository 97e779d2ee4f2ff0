package com.cylara.guanjia.collect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.collect.AiCollectType;
import com.cylara.guanjia.collect.entity.Folder;
import com.cylara.guanjia.collect.listener.AiCollectTypeCheckListener;

import java.util.List;

/**
 * 收藏到文件夹：每行一个文件夹名和复选框
 * 
 */
public class AiCollectTypeAdapter extends BaseAdapter {

	private AiCollectType mType;
	private List<Folder> list;

	public AiCollectTypeAdapter(AiCollectType mType, List<Folder> list) {
		this.mType = mType;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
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
		holder.title.setText(list.get(position).getTitle());
		// 复选框的tag是文件夹下标，监听器据此修改选中状态
		holder.cbSel.setTag("" + position);
		holder.cbSel.setChecked(list.get(position).isIssel());
		holder.cbSel.setOnCheckedChangeListener(new AiCollectTypeCheckListener(mType));
		return convertView;
	}

	class ViewHolder {
		TextView title;
		CheckBox cbSel;
	}
}
