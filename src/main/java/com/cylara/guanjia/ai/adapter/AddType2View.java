/*
 * Inflates a two-line card that shows the entry's item-two title and description.
 */
package com.cylara.guanjia.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;

public class AddType2View {
	private AiSpeak mSpeak;

	public AddType2View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(int position) {
		View convertView = LayoutInflater.from(mSpeak).inflate(
				R.layout.ai_speak_item_two, null);

		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView desc = (TextView) convertView.findViewById(R.id.desc);
		// Concatenating with an empty string turns each value into a String, so a null value shows
		// as the text null.
		title.setText(mSpeak.list.get(position).getItem_two_title() + "");
		desc.setText(mSpeak.list.get(position).getItem_two_dis() + "");

		return convertView;
	}
}
