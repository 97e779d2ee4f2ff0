/*
 * Builds a scene-guide row for the Scene entry at the given position in AiSpeak.list. It shows the
 * entry's question and answer, chooses a rounded background from the bottom and top flags, and
 * makes the row body clickable.
 */
package com.cylara.guanjia.ai.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.Scene;
import com.cylara.guanjia.ai.listener.AiSpeakLayoutMianListener;

/**
 * 无结果－－情景引导
 * 
 */
@SuppressLint("InflateParams")
public class AddTypeSenceView {
	private AiSpeak mSpeak;

	public AddTypeSenceView(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(int position) {
		View convertView = null;
		convertView = LayoutInflater.from(mSpeak).inflate(R.layout.ai_speak_item_scene, null);

		// The entry must be a Scene, or this cast throws ClassCastException.
		Scene result_Scene = (Scene) AiSpeak.list.get(position);

		TextView que = (TextView) convertView.findViewById(R.id.ai_seach_item_scene_que);
		que.setText(result_Scene.getQue());

		TextView ans = (TextView) convertView.findViewById(R.id.ai_seach_item_scene_ans);
		ans.setText(result_Scene.getAns());

		// Bottom takes precedence over top; an entry with neither flag gets the middle background.
		if (AiSpeak.list.get(position).isBootom()) {
			convertView.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line);
		} else if (AiSpeak.list.get(position).isTop()) {
			convertView.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line);
		} else {
			convertView.setBackgroundResource(R.drawable.shape_no_corner_without_bottom);
		}
		LinearLayout panel_Sence = (LinearLayout) convertView.findViewById(R.id.item_layout);
		// This row passes its index only through the view id; no tag is set on it.
		panel_Sence.setId(position);
		panel_Sence.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));
		return convertView;
	}
}
