/*
 * Detects two touch-downs within one second on a view, then appends a two-button panel to the
 * speaking screen's main layout that opens a guide activity or a command-help activity.
 * Touch-downs are counted in instance fields that persist across calls. The second touch-down
 * always resets the counter, so a slow pair starts over instead of carrying into a third tap.
 * Every event returns true, so the view consumes all of its touches.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiHelperDialog;
import com.cylara.guanjia.ai.AiLeadDialog;
import com.cylara.guanjia.ai.AiSpeak;

/**
 * 主页头文件双击点击事件
 *
 */
public class AiSpeakHeadDoubleListener implements View.OnTouchListener{
	private AiSpeak mSpeak;
	/**
	 * Number of touch-downs since the last reset, from 0 to 2, because reaching 2 resets it to 0.
	 */
	private int count = 0;
	/**
	 * Time in milliseconds of the first touch-down of the current pair, or 0 when no pair is in
	 * progress.
	 */
	private long firClick = 0;
	public AiSpeakHeadDoubleListener(AiSpeak mSpeak){
		this.mSpeak = mSpeak;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			count++;
			if (count == 1) {
				firClick = System.currentTimeMillis();
			} else if (count == 2) {
				long secClick = System.currentTimeMillis();
				// Example: a first tap at 10,000 ms and a second at 10,700 ms give 700, which is
				// under 1000, so the panel is built. A second tap at 11,200 ms gives 1200, and
				// nothing is added.
				if (secClick - firClick < 1000) {
					String ainick = mSpeak.helper.getValue("aiaimenick");
					// An empty stored nickname falls back to the fixed default form of address in
					// the prompt.
					mSpeak.desc.setText((!"".equals(ainick) ? ainick : "主人")
							+ ",您是否需要以下服务：");
					LinearLayout linear = new LinearLayout(mSpeak);
					linear.setOrientation(LinearLayout.HORIZONTAL);
					linear.setBackgroundColor(Color.WHITE);
					LinearLayout leadLayout = new LinearLayout(
							mSpeak);
					leadLayout.setGravity(Gravity.RIGHT);
					leadLayout.setPadding(5, 5, 5, 5);
					leadLayout.setBackgroundResource(R.drawable.item_gray_stroke);
					TextView lead = new TextView(mSpeak);
					lead.setTextSize(17);
					lead.setTextColor(Color.argb(255, 51, 51, 51));
					lead.setText("新手引导");
					lead.setBackgroundResource(R.drawable.btnxml);
					ImageView icon = new ImageView(mSpeak);
					leadLayout.addView(icon);
					leadLayout.addView(lead, new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					TextView desc1 = new TextView(mSpeak);
					desc1.setText("动画教你各项功能的使用");
					desc1.setTextSize(15);
					desc1.setTextColor(Color.argb(255, 153, 153, 153));
					leadLayout.addView(desc1, new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					leadLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mSpeak,
									AiLeadDialog.class);
							// The guide starts with request code 1, so its result returns to the
							// activity. The help activity below is started without a result.
							mSpeak.startActivityForResult(intent, 1);
						}
					});
					LinearLayout helpLayout = new LinearLayout(mSpeak);
					helpLayout.setGravity(Gravity.RIGHT);
					helpLayout.setPadding(5, 5, 5, 5);
					helpLayout.setBackgroundResource(R.drawable.item_gray_stroke);
					TextView help = new TextView(mSpeak);
					help.setTextSize(17);
					help.setTextColor(Color.argb(255, 51, 51, 51));
					help.setText("命令帮助");
					help.setBackgroundResource(R.drawable.btnxml);
					ImageView icon2 = new ImageView(mSpeak);
					helpLayout.addView(icon2);
					helpLayout.addView(help, new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					TextView desc2 = new TextView(mSpeak);
					desc2.setText("管家指令的说明书");
					desc2.setTextSize(15);
					desc2.setTextColor(Color.argb(255, 153, 153, 153));
					helpLayout.addView(desc2, new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					helpLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mSpeak,
									AiHelperDialog.class);
							mSpeak.startActivity(intent);
						}
					});
					// Both halves get weight 1 and FILL_PARENT width, so the row splits evenly.
					// The 2-pixel inner margins leave a 4-pixel gap between them.
					LinearLayout.LayoutParams leadLP = new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT, 1);
					leadLP.setMargins(0, 0, 2, 0);
					linear.addView(leadLayout, leadLP);
					// 设置间距
					linear.setPadding(5, 5, 5, 5);
					LinearLayout.LayoutParams helpLP = new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT, 1);
					helpLP.setMargins(2, 0, 0, 0);
					linear.addView(helpLayout, helpLP);
					// Each successful double tap appends a new panel, and panels from earlier
					// double taps stay in the layout.
					mSpeak.mainLayout.addView(linear);
					mSpeak.scrollTo(true);
				}
				// The reset runs after every second touch-down, whether or not it came fast
				// enough.
				count = 0;
				firClick = 0;
			}
		}
		return true;
	}

}
