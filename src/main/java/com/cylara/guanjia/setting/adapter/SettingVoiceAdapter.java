package com.cylara.guanjia.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.entity.Voice;
import com.cylara.guanjia.setting.SettingVoice;

import java.util.List;

/**
 * 发音人列表适配器：名称，选中的一项显示对勾
 * 
 */
public class SettingVoiceAdapter extends BaseAdapter {

	private SettingVoice mVoice;
	private List<Voice> list;

	public SettingVoiceAdapter(SettingVoice voice, List<Voice> list) {
		this.mVoice = voice;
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
			convertView = LayoutInflater.from(mVoice).inflate(
					R.layout.setting_voice_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.checked = (ImageView) convertView.findViewById(R.id.checked);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getName());
		holder.checked.setVisibility(list.get(position).isChecked() ? View.VISIBLE
				: View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView checked;
	}
}
