/*
 * Redraws AiSpeak's conversation area as a greeting plus two side-by-side touch tiles. getView
 * resets the shared AiSpeak.list and mainLayout, re-adds the header and writes the
 * nickname-plus-title greeting into mSpeak.desc. It then builds tile 0 from name[0], txts[0] and
 * listener[0], builds tile 1 from the index-1 entries, and scrolls. All view state lives in the
 * AiSpeak instance passed to the constructor; the adapter only keeps its inputs.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

public class AddLeadAdapter {
	private String title;
	private String[] name;
	private String[] txts;
	/**
	 * Touch listeners by tile: index 0 for the guide tile and index 1 for the help tile. Each of
	 * the three arrays needs at least two entries.
	 */
	private View.OnTouchListener[] listener;
	private AiSpeak mSpeak;
	
	public AddLeadAdapter(AiSpeak mSpeak, String title, String[] name, String[] txts, View.OnTouchListener[] listener) {
		this.mSpeak = mSpeak;
		this.title = title;
		this.name = name;
		this.txts = txts;
		this.listener = listener;
	}
	
	/**
	 * 显示引导和帮助两个入口
	 */
	public void getView(){
		// Clearing the static list and every child view discards the previous conversation. The
		// header is re-added first so it stays at the top.
		AiSpeak.list.clear();
		mSpeak.mainLayout.removeAllViews();
		mSpeak.mainLayout.addView(mSpeak.header);
		// One empty BaseEntity is added, so the list holds exactly one entry after this call.
		AiSpeak.list.add(new BaseEntity());
        String ainick = mSpeak.helper.getValue("aiaimenick");
        // An empty stored nickname falls back to "主人". For example, a nickname "A" with title
        // "，你好" shows "A，你好".
        mSpeak.desc .setText((("".equals(ainick)) ? "主人" : ainick) + title);
		LinearLayout linear = new LinearLayout(mSpeak);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		linear.setBackgroundColor(Color.WHITE);

		LinearLayout leadLayout = new LinearLayout(mSpeak);
		leadLayout.setOrientation(LinearLayout.VERTICAL);
		leadLayout.setGravity(Gravity.RIGHT);
		leadLayout.setPadding(5, 5, 5, 5);
		leadLayout.setBackgroundResource(R.drawable.item_gray_strokexml);

		TextView lead = new TextView(mSpeak);
		lead.setPadding(5, 0, 0, 0);
		lead.setTextSize(17);
		lead.setTextColor(Color.argb(255, 51, 51, 51));
		lead.setText(name[0]);

		LinearLayout iconLayout = new LinearLayout(mSpeak);
		ImageView icon = new ImageView(mSpeak);
		icon.setPadding(0, 5, 5, 0);
		icon.setImageResource(R.drawable.guide_icon);
		TextView txt = new TextView(mSpeak);
		// The empty weighted TextView takes all spare width, which pushes the icon to the right
		// edge of its row.
		LinearLayout.LayoutParams txtLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
		iconLayout.addView(txt, txtLP);
		iconLayout.addView(icon);
		// Each tile stacks, top to bottom, the icon row (weight 1), the name and the grey
		// description.
		leadLayout.addView(iconLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));

		leadLayout.addView(lead, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		TextView desc = new TextView(mSpeak);
		desc.setPadding(5, 0, 0, 5);
		desc.setText(txts[0]);
		desc.setTextSize(12);
		desc.setTextColor(Color.argb(255, 153, 153, 153));
		leadLayout.addView(desc, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		leadLayout.setOnTouchListener(listener[0]);


		LinearLayout helpLayout = new LinearLayout(mSpeak);
		helpLayout.setOrientation(LinearLayout.VERTICAL);
		helpLayout.setGravity(Gravity.RIGHT);
		helpLayout.setPadding(5, 5, 5, 5);
		helpLayout.setBackgroundResource(R.drawable.item_gray_strokexml);

		TextView help = new TextView(mSpeak);
		help.setPadding(5, 0, 0, 0);
		help.setTextSize(17);
		help.setTextColor(Color.argb(255, 51, 51, 51));
		help.setText(name[1]);

		LinearLayout icon2Layout = new LinearLayout(mSpeak);
		ImageView icon2 = new ImageView(mSpeak);
		icon2.setPadding(0, 5, 5, 0);
		icon2.setImageResource(R.drawable.ask_icon);
		TextView txt2 = new TextView(mSpeak);
		icon2Layout.addView(txt2, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
		icon2Layout.addView(icon2);
		helpLayout.addView(icon2Layout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));

		helpLayout.addView(help, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		TextView desc2 = new TextView(mSpeak);
		desc2.setPadding(5, 0, 0, 5);
		desc2.setText(txts[1]);
		desc2.setTextSize(12);
		desc2.setTextColor(Color.argb(255, 153, 153, 153));
		helpLayout.addView(desc2, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		helpLayout.setOnTouchListener(listener[1]);

		// Tile height in pixels is 110 by default and 160 only when the screen width is exactly
		// 640. Every other width keeps 110.
		int high = 110;
		switch (mSpeak.getwidth()) {
		case 640:
			high = 160;
			break;
		}
		LinearLayout.LayoutParams leadLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, high, 1);
		// The 2-pixel right margin here and the 2-pixel left margin on the help tile leave a
		// 4-pixel gap. Weight 1 on both tiles splits the row width evenly.
		leadLP.setMargins(0, 0, 2, 0);
		linear.addView(leadLayout, leadLP);
		linear.setPadding(10, 8, 8, 8);

		LinearLayout.LayoutParams helpLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, high, 1);
		helpLP.setMargins(2, 0, 0, 0);
		linear.addView(helpLayout, helpLP);

		LinearLayout.LayoutParams linearLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		linearLP.setMargins(0, 0, 0, 10);
		// A 10-pixel bottom margin separates the tiles from whatever is added next, then the view
		// scrolls.
		mSpeak.mainLayout.addView(linear, linearLP);
		mSpeak.scrollTo(false);
	}
	
}
