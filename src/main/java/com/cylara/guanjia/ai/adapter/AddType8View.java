/*
 * Builds a weather card from the Weather entry at the given position in AiSpeak.list. It shows
 * today's title, temperature, description and date, then three forecast slots, each with a title,
 * temperature, icon and description. Icons and the card background load through the host
 * activity's setViewImage and setLayoutImage.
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
import com.cylara.guanjia.ai.entity.Weather;

/**
 * 天气预报
 * 
 * 
 */
@SuppressLint("InflateParams")
public class AddType8View {
	private AiSpeak mSpeak;

	public AddType8View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(int position) {
		View convertView = null;
		convertView = LayoutInflater.from(mSpeak).inflate(R.layout.ai_speak_item_eight, null);
		// inflate with a null parent drops the layout parameters of the XML root. This sets full
		// width, wrapped height and an 8 px bottom margin directly on the root.
		LinearLayout.LayoutParams params;
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 8);
		convertView.setLayoutParams(params);

		TextView today_Title = (TextView) convertView.findViewById(R.id.today_wea);
		TextView today_Tmp = (TextView) convertView.findViewById(R.id.today_temp);
		TextView today_desc = (TextView) convertView.findViewById(R.id.today_desc);
		TextView date = (TextView) convertView.findViewById(R.id.date);

		// 明天
		TextView tommory_Tile = (TextView) convertView.findViewById(R.id.day1);
		// Slot ids carry the suffix 1, 2 or 3, while the Weather getters carry no suffix, 2 or 3;
		// day1 pairs with getTommory_Tile, and day2 with getTommory_Tile2.
		TextView tommory_temp = (TextView) convertView.findViewById(R.id.temp1);
		ImageView tommory_img = (ImageView) convertView.findViewById(R.id.img1);
		TextView tommory_desc = (TextView) convertView.findViewById(R.id.desc1);

		// 后天
		TextView tommory_Tile2 = (TextView) convertView.findViewById(R.id.day2);
		TextView tommory_temp2 = (TextView) convertView.findViewById(R.id.temp2);
		ImageView tommory_img2 = (ImageView) convertView.findViewById(R.id.img2);
		TextView tommory_desc2 = (TextView) convertView.findViewById(R.id.desc2);

		// 三天后
		TextView tommory_Tile3 = (TextView) convertView.findViewById(R.id.day3);
		TextView tommory_temp3 = (TextView) convertView.findViewById(R.id.temp3);
		ImageView tommory_img3 = (ImageView) convertView.findViewById(R.id.img3);
		TextView tommory_desc3 = (TextView) convertView.findViewById(R.id.desc3);
		// The entry must be a Weather, or this cast throws ClassCastException.
		Weather weather = (Weather)AiSpeak.list.get(position);
		date.setText(weather.getDate());
		today_Title.setText(weather.getToday_Title());
		today_Tmp.setText(weather.getToday_Tmp());
		today_desc.setText(weather.getToday_desc());
		
		// 明天
		tommory_Tile.setText(weather.getTommory_Tile());
		tommory_temp.setText(weather.getTommory_temp());
		// All three forecast icons pass R.drawable.qing_0 as the fallback argument.
		mSpeak.setViewImage(tommory_img, weather.getTommory_img(),R.drawable.qing_0);
		tommory_desc.setText(weather.getTommory_desc());

		// 后天
		tommory_Tile2.setText(weather.getTommory_Tile2());
		tommory_temp2.setText(weather.getTommory_temp2());
		mSpeak.setViewImage(tommory_img2, weather.getTommory_img2(),R.drawable.qing_0);
		tommory_desc2.setText(weather.getTommory_desc2());

		// 三天后
		tommory_Tile3.setText(weather.getTommory_Tile3());
		tommory_temp3.setText(weather.getTommory_temp3());
		mSpeak.setViewImage(tommory_img3, weather.getTommory_img3(),R.drawable.qing_0);
		tommory_desc3.setText(weather.getTommory_desc3());
		LinearLayout itemLayout = (LinearLayout)convertView.findViewById(R.id.wea_bg);
		// The background container's id is replaced with the row index before the background is
		// applied.
		itemLayout.setId(position);
		mSpeak.setLayoutImage(itemLayout, weather.getWeatherBg(),0);
		return convertView;
	}
}
