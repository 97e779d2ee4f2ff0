/*
 * Binds Voice entries to rows of setting_voice_item showing each voice's name, with a check mark
 * only on entries whose isChecked is true. The SettingVoice screen serves as the Context for
 * inflating rows. A recycled row keeps its ViewHolder in its tag, so lookups run once per inflated
 * row.
 */
package com.cylara.guanjia.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.base.ListAdapterBase;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.entity.Voice;
import com.cylara.guanjia.setting.SettingVoice;

import java.util.List;

/**
 * 发音人列表适配器：名称，选中的一项显示对勾
 * 
 */
public class SettingVoiceAdapter extends ListAdapterBase<Voice> {

	private SettingVoice mVoice;

	public SettingVoiceAdapter(SettingVoice voice, List<Voice> list) {
		super(list);
		this.mVoice = voice;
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
		// Visibility is set on every bind, both ways, because a recycled row may still show the
		// previous entry's check.
		holder.checked.setVisibility(list.get(position).isChecked() ? View.VISIBLE
				: View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageView checked;
	}
}
