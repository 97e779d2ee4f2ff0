/*
 * Builds one row for the NearEatery entry at the given position in AiSpeak.list, showing its
 * title, image, address and distance. The top and bottom flags set the rounded background, show
 * the description heading and show the load-more link. Clicks on the row body and on the load-more
 * link go to AiSpeakLayoutMianListener with separate SpeakByValue tags.
 */
package com.cylara.guanjia.ai.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.NearEatery;
import com.cylara.guanjia.ai.entity.SpeakByValue;
import com.cylara.guanjia.ai.listener.AiSpeakLayoutMianListener;

/**
 * 周边餐馆
 * 
 */
@SuppressLint("InflateParams")
public class AddType7View {
	private AiSpeak mSpeak;
	public AddType7View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}
	/**
	 * The entry must be a NearEatery, or the casts below throw ClassCastException.
	 */
	public View getView(int position) {
		View convertView = null;
		convertView = LayoutInflater.from(mSpeak).inflate(R.layout.ai_speak_item_seven, null);

		TextView title=(TextView) convertView.findViewById(R.id.title);
		TextView headTitle=(TextView) convertView.findViewById(R.id.head_title);
		ImageView pic=(ImageView) convertView.findViewById(R.id.pic);
		TextView address=(TextView) convertView.findViewById(R.id.address);
		TextView distance=(TextView) convertView.findViewById(R.id.distance);
		TextView loadMore = (TextView) convertView.findViewById(R.id.load_more);
		// These two checks are independent, unlike the else-if chain in the other rows. An entry
		// flagged both bottom and top shows both the link and the heading and ends with the top
		// background.
		if(AiSpeak.list.get(position).isBootom()){
			loadMore.setVisibility(View.VISIBLE);
			convertView.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line);
		}
		if(AiSpeak.list.get(position).isTop()){
			convertView.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line);
			headTitle.setVisibility(View.VISIBLE);
		}
		// Heading and link text are filled in even when those views stay hidden.
		headTitle.setText(((NearEatery)AiSpeak.list.get(position)).getDesc());	
		loadMore.setText(((NearEatery)AiSpeak.list.get(position)).getLoadMore());
		
		title.setText(((NearEatery)AiSpeak.list.get(position)).getCanguan_title());	
		
		// The image load is passed to the host activity, with R.drawable.nopic as the fallback
		// argument.
		mSpeak.setViewImage(pic, ((NearEatery)AiSpeak.list.get(position)).getImg(),R.drawable.nopic);
		address.setText(((NearEatery)AiSpeak.list.get(position)).getAddr());	
		distance.setText(((NearEatery)AiSpeak.list.get(position)).getDistance());
		SpeakByValue byValue = new SpeakByValue();
		byValue.setPosition(position);
		// The flag is 1 for a bottom entry and 0 otherwise, but the step below sets it to 1 again
		// on this same tagged object.
		byValue.setIsLoadMore(AiSpeak.list.get(position).isBootom() ? 1 : 0);
		loadMore.setId(position);
		loadMore.setTag(byValue);
		
		// The row body's id becomes the row index, and its tag holds only the position.
		LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
		itemLayout.setId(position);
		// 查看更多打开列表（1），点一行打开它自己的页面（0），各用各的标签
		byValue.setIsLoadMore(1);
		SpeakByValue itemValue = new SpeakByValue();
		itemValue.setPosition(position);
		itemLayout.setTag(itemValue);
		itemLayout.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));
		loadMore.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));

		return convertView;
	}
}
