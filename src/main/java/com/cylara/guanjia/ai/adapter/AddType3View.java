/*
 * Builds a card for the entry at position with a title, a numbered list of steps, and a load-more
 * link that opens AiFooderContent for that entry.
 */
package com.cylara.guanjia.ai.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiFooderContent;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

/**
 * 用于添加类型三的答案
 */
public class AddType3View {
	private AiSpeak mSpeak;

	public AddType3View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(int position) {

		// entity is final so the click listener can capture it; a click uses this entry even if
		// mSpeak.list changes later.
		final BaseEntity entity = mSpeak.list.get(position);

		View convertView = LayoutInflater.from(mSpeak).inflate(
				R.layout.ai_speak_item_three, null);
		// 标题
		TextView title = (TextView) convertView.findViewById(R.id.title);
		// 步骤
		LinearLayout descLayout = (LinearLayout) convertView
				.findViewById(R.id.desc_layout);
		// 加载更多
		TextView loadMore = (TextView) convertView.findViewById(R.id.load_more);

		// Each step gets its own inflated row, numbered from 1, with its text trimmed and indented
		// by five leading spaces; an empty step list leaves desc_layout empty.
		for (int i = 0; i < entity.getThreeItem().size(); i++) {
			View stepView = LayoutInflater.from(mSpeak).inflate(
					R.layout.ai_speak_three_desc_item, null);
			TextView step = (TextView) stepView.findViewById(R.id.num);
			step.setText((i + 1) + "");
			TextView stepDesc = (TextView) stepView.findViewById(R.id.desc);
			stepDesc.setText("     " + entity.getThreeItem().get(i).trim());
			descLayout.addView(stepView);
		}
		title.setText(entity.getThreeTitle() + "");
		loadMore.setText(entity.getThreeLoadMore());

		loadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new screen gets the entry's type id under "id" and its shicai title, not the
				// card title, under "title".
				Intent intent = new Intent(mSpeak, AiFooderContent.class);
				intent.putExtra("id", entity.getThreeTypeId());
				intent.putExtra("title", entity.getShicaiTitle());
				mSpeak.startActivity(intent);
			}
		});

		// Inflating with a null parent leaves the root without layout params; these give it full
		// width and an 8-pixel bottom margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 8);
		convertView.setLayoutParams(params);
		return convertView;
	}
}
