/*
 * Fills a horoscope card from the entry at position, which must be a Constellation. It sets the
 * card's text fields, picks a sign picture and draws four star ratings with mSpeak.loadStar. The
 * picture is found by matching the sign name against Consts.NAME and using the same index into
 * Consts.ASTROHEADER, so the two arrays must stay aligned.
 */
package com.cylara.guanjia.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.Constellation;

public class AddType13View {

	private AiSpeak mSpeak;

	public AddType13View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(int position) {
		View convertView = LayoutInflater.from(mSpeak).inflate(
				R.layout.ai_speak_item_thirteen, null);
		// 星座
		TextView astro = (TextView) convertView.findViewById(R.id.astro);
		// 星座时间段
		TextView timeinterval = (TextView) convertView
				.findViewById(R.id.timeinteval);
		// 守护行星
		TextView ruler = (TextView) convertView.findViewById(R.id.ruler);
		// 属性
		TextView property = (TextView) convertView.findViewById(R.id.property);
		// 健康指数
		TextView healthIndex = (TextView) convertView
				.findViewById(R.id.health_index);
		// 幸运指数
		TextView busynessIndex = (TextView) convertView
				.findViewById(R.id.busyness_index);
		// 幸运颜色
		TextView luckyColor = (TextView) convertView
				.findViewById(R.id.lucky_color);
		// 幸运数字
		TextView luckyNumber = (TextView) convertView
				.findViewById(R.id.lucky_number);
		// 速配星座
		TextView speedAstro = (TextView) convertView
				.findViewById(R.id.speed_astro);
		// 幸运食材
		TextView luckyShicai = (TextView) convertView
				.findViewById(R.id.lucky_shicai);
		// 当前日期
		TextView nowDate = (TextView) convertView.findViewById(R.id.now_date);
		// 星座头像
		ImageView header = (ImageView) convertView.findViewById(R.id.header);

		TextView desc = (TextView) convertView.findViewById(R.id.desc);

		// The root was inflated without a parent, so it has no layout params; these give it full
		// width and an 8-pixel bottom margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 8);
		convertView.setLayoutParams(params);

		// The cast throws ClassCastException if the entry at this position is not a Constellation.
		Constellation con = (Constellation) mSpeak.list.get(position);
		astro.setText(con.getAstro());
		timeinterval.setText(con.getTimeinterval());
		ruler.setText(con.getRuler());
		property.setText(con.getProperty());
		healthIndex.setText(con.getHealthIndex());
		busynessIndex.setText(con.getBusynessIndex());
		luckyColor.setText(con.getLuckyColor());
		luckyNumber.setText(con.getLuckyNumber());
		speedAstro.setText(con.getSpeedAstro());
		luckyShicai.setText(con.getLuckyShicai());
		nowDate.setText(con.getNowDate());
		desc.setText(con.getDesc());
		// The description gets 0.1 pixels of extra line spacing, and its line height is scaled by
		// 1.3.
		desc.setLineSpacing(0.1f, 1.3f);
		// k stays 0 when no name matches, so an unknown sign shows the first picture; the loop
		// stops at the first match.
		int k = 0;
		for (int i = 0; i < Consts.NAME.length; i++) {
			// getAstro() must not return null, or equals throws here.
			if (con.getAstro().equals(Consts.NAME[i])) {
				k = i;
				break;
			}
		}
		header.setImageResource(Consts.ASTROHEADER[k]);

		// 综合指数
		float num;
		LinearLayout synthesize = (LinearLayout) convertView
				.findViewById(R.id.synthesize);
		LinearLayout love = (LinearLayout) convertView.findViewById(R.id.love);
		LinearLayout work = (LinearLayout) convertView.findViewById(R.id.work);
		LinearLayout financing = (LinearLayout) convertView
				.findViewById(R.id.financing);
		// An empty score counts as 0. Any other text must be a decimal integer, or parseInt throws
		// NumberFormatException. The int is widened to float for loadStar, so "4" becomes 4.0f.
		num = Integer.parseInt("".equals(con.getZonghe()) ? "0" : con
				.getZonghe());
		mSpeak.loadStar(synthesize, num);
		// 爱情指数
		num = Integer.parseInt("".equals(con.getAiqing()) ? "0" : con
				.getAiqing());
		mSpeak.loadStar(love, num);
		// 工作运势
		num = Integer.parseInt("".equals(con.getGongzuo()) ? "0" : con
				.getGongzuo());
		mSpeak.loadStar(work, num);
		// 理财指数
		num = Integer.parseInt("".equals(con.getLicai()) ? "0" : con.getLicai());
		mSpeak.loadStar(financing, num);
		return convertView;
	}

}
