/*
 * Binds the right-hand menu rows, reusing recycled rows. It writes the icon, the name and the name
 * tag on every bind.
 */
package com.cylara.guanjia.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.base.ListAdapterBase;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.RightMenu;

import java.util.List;

/**
 * 右侧功能菜单：每行一个图标和名称。名称同时放进 title 的标签，AiSpeakMenuItemListener 按标签区分菜单项。
 */
public class AiSpeakMenuAdapter extends ListAdapterBase<RightMenu> {

	private AiSpeak mSpeak;

	public AiSpeakMenuAdapter(AiSpeak mSpeak, List<RightMenu> list) {
		super(list);
		this.mSpeak = mSpeak;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated only when none is being recycled.
		if (convertView == null) {
			convertView = LayoutInflater.from(mSpeak).inflate(
					R.layout.ai_speak_menu_item, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		icon.setImageResource(list.get(position).getIcon());
		title.setText(list.get(position).getTitle());
		// The tag is rewritten on every bind, so a recycled row never keeps another item's tag for
		// the click listener.
		title.setTag(list.get(position).getTitle());
		return convertView;
	}

}
