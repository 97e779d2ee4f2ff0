/*
 * Shows the welcome screen for users who are not logged in: a gallery of four images with a row of
 * dot indicators kept in step with the selection, plus buttons that open login and registration.
 * On creation it seeds several helper keys and caches a start image to the image cache directory.
 * It writes default notice settings only where none exist. A global exit flag closes it on start,
 * and a child result of 2 closes it as well.
 */
package com.cylara.guanjia.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.MyGallery;
import com.cylara.guanjia.main.adapter.LoadingAdapter;
import com.cylara.guanjia.main.listener.ToLoginListener;
import com.cylara.guanjia.main.listener.ToRegisterListener;

import java.io.IOException;

/**
 * 
 * @Description 智能管家软件加载页面
 * 
 * @see ActivityBase
 * 
 * @see LoadingAdapter
 */
public class Loading extends ActivityBase {
	/** 广告布局对象 */
	private MyGallery gallery;

	/** 表示当前图片位置的圆点布局对象 */
	private LinearLayout dotLinear;

	/** 广告图片数组 */
	private Integer[] list = { R.drawable.loading_1, R.drawable.loading_2,
			R.drawable.loading_3, R.drawable.loading_4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		// Each of these keys is overwritten with the same value every time the screen is created.
		helper.putValue("tip1", "嘻嘻");
		helper.putValue("tip2", "嘻嘻");
		helper.putValue("tip3", "嘻嘻");
		helper.putValue("tip4", "嘻嘻");
		helper.putValue("tip5", "嘻嘻");
		helper.putValue("tip6", "嘻嘻");
		helper.putValue("tip7", "嘻嘻");
		helper.putValue("tip8", "嘻嘻");
		helper.putValue("tip9", "嘻嘻");
		helper.putValue("makeai", "嘻嘻");
		helper.putValue("choose", "嘻嘻");
		helper.putValue("todayeat", "嘻嘻");
		helper.putValue("buy", "嘻嘻");
		helper.putValue("menu", "嘻嘻");
		dotLinear = (LinearLayout) findViewById(R.id.dot_linear);// 初始化圆点布局
		gallery = (MyGallery) findViewById(R.id.gal);// 初始化广告布局
		gallery.setAnimationDuration(50);// 设置动画的持续时间(单张图片切换的间隔时间)
		gallery.setUnselectedAlpha(1);// 没有被选中的图片的透明度
		findViewById(R.id.login).setOnClickListener(new ToLoginListener(this));
		findViewById(R.id.register).setOnClickListener(
				new ToRegisterListener(this));
		// One dot is made per image, so dotLinear's child count matches list.length and the dot
		// index used by the selection listener below lines up with a gallery position.
		for (int i = 0; i < list.length; i++) {// 生成图片和指示器
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.diet_main_gal_dot);
			// Only the dot whose index equals the gallery's current selection gets the highlighted
			// image.
			if (i == gallery.getSelectedItemPosition()) {
				iv.setImageResource(R.drawable.diet_main_gal_cur_dot);
			}
			android.widget.LinearLayout.LayoutParams ivLP = new android.widget.LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			ivLP.setMargins(5, 0, 5, 0);
			dotLinear.addView(iv, ivLP);
		}
		Bitmap bm = BitmapFactory.decodeResource(Loading.this.getResources(),
				R.drawable.guanjia_start);
		try {
			// A failed write is only logged, and the screen carries on without the cached copy.
			CacheUtil.cacheImg(Loading.this, bm, "guanjia_start.png",
					CacheUtil.DIR_CACHED_IMG);
		} catch (IOException e) {
			e.printStackTrace();
		}
		gallery.setAdapter(new LoadingAdapter(this, list));// 设置数据适配器
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {// 给Gallery布局添加事件
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Every dot is reset first, then the one at the selected position is
						// highlighted, so only the selected dot stands out after each selection.
						for (int i = 0; i < dotLinear.getChildCount(); i++) {// 修改指示器的样式
							ImageView iv = (ImageView) dotLinear.getChildAt(i);
							iv.setImageResource(R.drawable.diet_main_gal_dot);
							if (i == position) {
								iv.setImageResource(R.drawable.diet_main_gal_cur_dot);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});
		// Defaults are written only when the value is missing or empty, so a value already saved
		// survives this screen being recreated.
		if (null == helper.getValue("weather_notice")
				|| "".equals(helper.getValue("weather_notice"))) {
			String value = "有铃声;10;00";
			helper.putValue("weather_notice", value);
		}
		if (null == helper.getValue("con_notice")
				|| "".equals(helper.getValue("con_notice"))) {
			String value = "有铃声;金牛座;10;00";
			helper.putValue("con_notice", value);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Main sets this flag on logout, so closing here keeps this screen from reappearing on the
		// back stack.
		if (Consts.isProgramExit) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 2:
			// Result code 2 is what Login forwards after registration; the isThree extra only
			// decides whether the toast appears before the screen closes.
			boolean flag = data.getBooleanExtra("isThree", false);
			if (flag) {
				Toast.makeText(Loading.this, "登录中…", Toast.LENGTH_SHORT).show();
			}
			finish();
			break;
		}
	}
}
