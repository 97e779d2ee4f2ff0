/*
 * Binds the constellation grid. Recycled cells are reused, and the icon, name and date are
 * rewritten on every bind so no stale data stays. A cell whose Astro is flagged as clicked shows
 * the pressed icon from the local table instead of the entity's own icon.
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
import com.cylara.guanjia.ai.entity.Astro;

import java.util.List;

/**
 * 星座宫格（类型12）：每格图标、星座名、日期区间。点中的一格换成按下的图标。
 */
public class AiSpeakConstellationAdapter extends ListAdapterBase<Astro> {

	// 按下的图标，顺序同 Consts.NAME
	private static final int[] ICON_DOWN = { R.drawable.icondown0001,
			R.drawable.icondown0002, R.drawable.icondown0003,
			R.drawable.icondown0004, R.drawable.icondown0005,
			R.drawable.icondown0006, R.drawable.icondown0007,
			R.drawable.icondown0008, R.drawable.icondown0009,
			R.drawable.icondown0010, R.drawable.icondown0011,
			R.drawable.icondown0012 };

	private AiSpeak mSpeak;

	public AiSpeakConstellationAdapter(AiSpeak mSpeak, List<Astro> list) {
		super(list);
		this.mSpeak = mSpeak;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when there is no recycled cell to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(mSpeak).inflate(
					R.layout.ai_speak_constellation_item, null);
		}
		Astro astro = list.get(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView name = (TextView) convertView.findViewById(R.id.constellation);
		TextView date = (TextView) convertView
				.findViewById(R.id.constellation_time);
		// The pressed icon is picked by position, not by entity, so the list must follow
		// Consts.NAME order and hold at most 12 items. For example, a clicked cell 0 shows
		// icondown0001, and cell 12 would throw.
		if (astro.isClick()) {
			icon.setImageResource(ICON_DOWN[position]);
		} else {
			// Writes the normal icon on every bind, so a recycled cell drops a pressed icon it
			// showed before.
			icon.setImageResource(astro.getIcon());
		}
		name.setText(astro.getName());
		date.setText(astro.getDate());
		return convertView;
	}

}
