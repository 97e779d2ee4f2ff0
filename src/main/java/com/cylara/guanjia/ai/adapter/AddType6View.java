/*
 * Builds one row for the AiSpeak.list entry at the given position, showing its words and its
 * show_times string. Its ok button hands that entry to ResaltTiShiAddSaveListener.
 */
package com.cylara.guanjia.ai.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.listener.ResaltTiShiAddSaveListener;

/**
 * 健康宝典
 *
 */
@SuppressLint("InflateParams")
public class AddType6View {
	private AiSpeak mSpeak;

	public AddType6View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(final int position) {
		View convertView = null;
		convertView = LayoutInflater.from(mSpeak).inflate(R.layout.ai_speak_item_six, null);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(AiSpeak.list.get(position).getWords());
		TextView time = (TextView) convertView.findViewById(R.id.time);
		String time_str = AiSpeak.list.get(position).getShow_times();
		time.setText(time_str);
		
		final int pos = position;
		convertView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// The entry is read from the list when the click happens, not when the row was
				// built, and onClick is called directly with a null view.
				new ResaltTiShiAddSaveListener(mSpeak, AiSpeak.list.get(pos),null).onClick(null);
			}
		});
		return convertView;
	}
}
