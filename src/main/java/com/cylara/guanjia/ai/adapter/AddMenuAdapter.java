/*
 * Builds the recipe-category menu shown in AiSpeak. It has four rows, each with a picture, a
 * title, a one-line description and an arrow, separated by 1-pixel grey lines. The four static
 * arrays are index-aligned, so entry i of each describes the same category. getView() appends the
 * menu to the conversation area and scrolls; getView(boolean) builds the same menu with 15sp
 * descriptions and returns it without attaching it. Both store the inflated root in
 * mSpeak.headMenu, replacing any earlier reference.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.listener.speak.HeaderItemListener;

public class AddMenuAdapter {
	private AiSpeak mSpeak;
	/**
	 * The loops run to MENUPIC.length, so the other three arrays must have at least as many
	 * entries.
	 */
	public static final Integer[] MENUPIC = { R.drawable.menupic_4, R.drawable.menupic_3, R.drawable.menupic_1, R.drawable.menupic_2 };
	public static final String[] MENUTITLE = { "家常菜谱", "中华菜系", "外国菜谱", "烘培" };
	/**
	 * Each string becomes the tag of its row view, which a click handler can read from the clicked
	 * view.
	 */
	public static final String[] MENUTAG = { "13", "2", "10", "369" };
	public static final String[] MENUDESC = { "热菜、凉菜、汤粥、海鲜…", "川菜、鲁菜、粤菜、湘菜…", "日本料理、韩国料理…", "蛋糕面包、饼干配方…" };

	public AddMenuAdapter(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}
	/**
	 * 在对话区添加菜谱分类菜单
	 */
	public void getView() {
		// Inflated without a parent, so the layout stays a detached root until it is added to
		// mainLayout.
		mSpeak.headMenu = LayoutInflater.from(mSpeak).inflate(R.layout.ai_search_head_menu_item, null);
		// Pixel sizes from dimension resources. They set the picture size and also the height of
		// the text column beside it.
		int width = mSpeak.getResources().getDimensionPixelSize(R.dimen.menu_pic_width);
		int height = mSpeak.getResources().getDimensionPixelSize(R.dimen.menu_pic_height);
		LinearLayout menu = (LinearLayout) mSpeak.headMenu.findViewById(R.id.menu);
		// 将菜谱分类逐项加载到菜单里
		for (int i = 0; i < MENUPIC.length; i++) {
			LinearLayout layout = new LinearLayout(mSpeak);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setPadding(10, 10, 10, 10);
			ImageView pic = new ImageView(mSpeak);
			pic.setImageResource(MENUPIC[i]);
			pic.setLayoutParams(new LayoutParams(width, height));
			layout.addView(pic);
			LinearLayout right = new LinearLayout(mSpeak);
			right.setOrientation(LinearLayout.VERTICAL);
			TextView name = new TextView(mSpeak);
			name.setText(MENUTITLE[i]);
			name.setTextColor(Color.argb(255, 51, 51, 51));
			name.setTextSize(17);
			right.addView(name, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
			TextView desc = new TextView(mSpeak);
			desc.setSingleLine(true);
			desc.setText(MENUDESC[i]);
			desc.setTextColor(Color.argb(255, 153, 153, 153));
			right.addView(desc, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
			// The text column matches the picture height and takes the remaining width through
			// weight 1, with a 5-pixel gap from the picture.
			LinearLayout.LayoutParams rightLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height, 1);
			rightLP.setMargins(5, 0, 0, 0);
			layout.addView(right, rightLP);
			ImageView arrow = new ImageView(mSpeak);
			arrow.setImageResource(R.drawable.arrow);
			layout.addView(arrow);
			layout.setTag(MENUTAG[i]);
			// Each row gets its own HeaderItemListener, and the rows differ only in their tag.
			layout.setOnClickListener(new HeaderItemListener(mSpeak));
			// An empty TextView with a grey background and a height of 1 pixel acts as the
			// divider. One follows every row, including the last.
			TextView line = new TextView(mSpeak);
			line.setBackgroundColor(Color.argb(255, 221, 221, 221));
			menu.addView(layout);
			menu.addView(line, new LayoutParams(LayoutParams.FILL_PARENT, 1));
		}
		// Appended after the existing conversation views, then scrolled.
		mSpeak.mainLayout.addView(mSpeak.headMenu);
		mSpeak.scrollTo(false);
	}
	
	/**
	 * Differs from getView() only in the 15sp description size and in returning the view instead
	 * of attaching it, so the caller must add it to a parent.
	 */
	public View getView(boolean fals) {
		mSpeak.headMenu = LayoutInflater.from(mSpeak).inflate(R.layout.ai_search_head_menu_item, null);
		int width = mSpeak.getResources().getDimensionPixelSize(R.dimen.menu_pic_width);
		int height = mSpeak.getResources().getDimensionPixelSize(R.dimen.menu_pic_height);
		LinearLayout menu = (LinearLayout) mSpeak.headMenu.findViewById(R.id.menu);
		// 将菜谱分类逐项加载到菜单里
		for (int i = 0; i < MENUPIC.length; i++) {
			LinearLayout layout = new LinearLayout(mSpeak);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setPadding(10, 10, 10, 10);
			ImageView pic = new ImageView(mSpeak);
			pic.setImageResource(MENUPIC[i]);
			pic.setLayoutParams(new LayoutParams(width, height));
			layout.addView(pic);
			LinearLayout right = new LinearLayout(mSpeak);
			right.setOrientation(LinearLayout.VERTICAL);
			TextView name = new TextView(mSpeak);
			name.setText(MENUTITLE[i]);
			name.setTextColor(Color.argb(255, 51, 51, 51));
			name.setTextSize(17);
			right.addView(name, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
			TextView desc = new TextView(mSpeak);
			desc.setSingleLine(true);
			desc.setTextSize(15);
			desc.setText(MENUDESC[i]);
			desc.setTextColor(Color.argb(255, 153, 153, 153));
			right.addView(desc, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
			LinearLayout.LayoutParams rightLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, height, 1);
			rightLP.setMargins(5, 0, 0, 0);
			layout.addView(right, rightLP);
			ImageView arrow = new ImageView(mSpeak);
			arrow.setImageResource(R.drawable.arrow);
			layout.addView(arrow);
			layout.setTag(MENUTAG[i]);
			layout.setOnClickListener(new HeaderItemListener(mSpeak));
			TextView line = new TextView(mSpeak);
			line.setBackgroundColor(Color.argb(255, 221, 221, 221));
			menu.addView(layout);
			menu.addView(line, new LayoutParams(LayoutParams.FILL_PARENT, 1));
		}
		// Returns the same view just stored in mSpeak.headMenu.
		return mSpeak.headMenu;
	}
}
