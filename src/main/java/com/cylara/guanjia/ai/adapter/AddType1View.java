/*
 * Builds one ingredient answer row from the shared static AiSpeak.list. Each call inflates a new
 * view with no recycling, and the caller adds the image, click and id afterwards.
 */
package com.cylara.guanjia.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

/**
 * 用于添加类型一（食材）的答案。图片、点击和 id 由 AiSpeak.initViews 设置。
 */
public class AddType1View {
	private AiSpeak mSpeak;

	public AddType1View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(int position) {
		// position must be a valid index into AiSpeak.list, or get throws
		// IndexOutOfBoundsException.
		BaseEntity entity = AiSpeak.list.get(position);
		View convertView = LayoutInflater.from(mSpeak).inflate(
				R.layout.ai_speak_item_one, null);
		// 食材名称
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(entity.getItem_one_title());
		// 食材说明
		TextView shiyi = (TextView) convertView
				.findViewById(R.id.ai_seach_item_one_shiyi);
		shiyi.setText(entity.getItem_one_title_dis());

		// 以 null 为父布局加载，根布局的 layout_* 无效，底边距在这里设置
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so the 8 is not scaled by screen density.
		params.setMargins(0, 0, 0, 8);
		// These are LinearLayout params, so the row is meant to be added to a LinearLayout parent.
		convertView.setLayoutParams(params);
		return convertView;
	}
}
