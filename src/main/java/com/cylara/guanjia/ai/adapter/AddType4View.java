/*
 * Builds one row of a list from the shared static AiSpeak.list entry at the given position, and
 * inflates a fresh layout on every call. The entry's bottom and top flags choose the rounded
 * background and show either the load-more link or the section heading. Both the load-more link
 * and the row body send clicks to AiSpeakLayoutMianListener, each carrying its own SpeakByValue
 * tag. Each element of the entry's getEatery().getTizhi() list becomes a colored chip in the tizhi
 * container.
 */
package com.cylara.guanjia.ai.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.SpeakByValue;
import com.cylara.guanjia.ai.listener.AiSpeakLayoutMianListener;

/**
 * 体质饮食
 * 
 */
@SuppressLint("InflateParams")
public class AddType4View {
	/**
	 * Host activity; it serves as the Context for inflating and creating views and is handed to
	 * each click listener.
	 */
	private AiSpeak mSpeak;

	public AddType4View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	/**
	 * position must be a valid index into AiSpeak.list, and the entry's getEatery() and its tizhi
	 * list must be non-null, or this throws.
	 */
	public View getView(int position) {
		View convertView = null;
		convertView = LayoutInflater.from(mSpeak).inflate(R.layout.ai_speak_item_four, null);
		TextView title = (TextView) convertView.findViewById(R.id.item_title);
		title.setText(AiSpeak.list.get(position).getTitle());
		// 加载更多
		TextView loadMore = (TextView) convertView.findViewById(R.id.load_more);
		// 为你推荐的小标题
		TextView headTitle = (TextView) convertView.findViewById(R.id.title);
		// Bottom is tested first, so an entry flagged both bottom and top gets the bottom
		// background and load-more link, and its heading stays hidden.
		if (AiSpeak.list.get(position).isBootom()) {
			convertView.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line);
			loadMore.setVisibility(View.VISIBLE);
			loadMore.setText(AiSpeak.list.get(position).getLoadMore());
		} else if (AiSpeak.list.get(position).isTop()) {
			convertView.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line);
			headTitle.setVisibility(View.VISIBLE);
			headTitle.setText(AiSpeak.list.get(position).getHeadTitle());	
		} else {
			convertView.setBackgroundResource(R.drawable.shape_no_corner_without_bottom);
		}
		
		// The tag carries the row index, the host's current search text, and a load-more flag
		// computed as 1 for a bottom entry and 0 otherwise.
		SpeakByValue byValue = new SpeakByValue();
		byValue.setPosition(position);
		byValue.setTitle(mSpeak.search);
		byValue.setIsLoadMore(AiSpeak.list.get(position).isBootom() ? 1 : 0);
		// The view's id is overwritten with the row index.
		loadMore.setId(position);
		loadMore.setTag(byValue);
		loadMore.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));

		LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
		itemLayout.setId(position);
		// 查看更多打开列表（1），点一行打开它自己的页面（0），各用各的标签
		byValue.setIsLoadMore(1);
		SpeakByValue itemValue = new SpeakByValue();
		itemValue.setPosition(position);
		itemLayout.setTag(itemValue);
		itemLayout.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));

		LinearLayout tizhi = (LinearLayout) convertView.findViewById(R.id.tizhi);
		// Chips are appended in list order, and an empty list leaves the container empty.
		for (int i = 0; i < AiSpeak.list.get(position).getEatery().getTizhi().size(); i++) {
			LinearLayout.LayoutParams tiLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins and padding are in pixels: a 10 px gap after each chip and 10 px of side
			// padding.
			tiLp.setMargins(0, 0, 10, 0);
			TextView tx = new TextView(mSpeak);
			tx.setPadding(10, 0, 10, 0);
			tx.setGravity(Gravity.CENTER);
			tx.setLayoutParams(tiLp);
			tx.setText(AiSpeak.list.get(position).getEatery().getTizhi().get(i).getTizhi());
			// Type 0 gives green, 1 red and 2 blue; any other value, for example 5, falls to
			// default and also gives green.
			switch (AiSpeak.list.get(position).getEatery().getTizhi().get(i).getType()) {
			case 0:
				tx.setBackgroundResource(R.drawable.green_fill);
				break;
			case 1:
				tx.setBackgroundResource(R.drawable.red_fill);
				break;
			case 2:
				tx.setBackgroundResource(R.drawable.blue_fill);
				break;
			default:
				tx.setBackgroundResource(R.drawable.green_fill);
				break;
			}
			// setTextSize with a bare float uses sp units.
			tx.setTextSize(14);
			tx.setTextColor(Color.WHITE);
			tizhi.addView(tx);
		}

		return convertView;

	}
}
