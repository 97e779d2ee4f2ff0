/*
 * "My games" screen: a tab host with a news tab (SettingOgameNews) and a help tab
 * (SettingOgameHelp), switched through two radio buttons that also act as the visible tab bar.
 * Checking a button selects its tab by tag and colours it blue, and the other white. It extends
 * TabActivity rather than ActivityBase, so it has its own screen width and height helpers for the
 * background bitmap that onResume builds and onDestroy recycles.
 */
package com.cylara.guanjia.setting;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.cylara.guanjia.R;
import com.cylara.guanjia.setting.util.SettingActivityBg;

/**
 * 设置-我的游戏
 *
 */
public class SettingOgame extends TabActivity implements CompoundButton.OnCheckedChangeListener {

	private RadioButton radioNews;
	private RadioButton radioHelp;
	private TabHost mHost;
	private Bitmap bg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.setting_ogame);

		radioNews = (RadioButton) this.findViewById(R.id.radio_news);
		radioHelp = (RadioButton) this.findViewById(R.id.radio_help);

		radioHelp.setOnCheckedChangeListener(this);
		radioNews.setOnCheckedChangeListener(this);

		this.findViewById(R.id.back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SettingOgame.this.finish();
					}
				});

	// Must run after setContentView, because getTabHost looks up the TabHost in the inflated
	// layout.
	setupIntent();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			bg = new SettingActivityBg().settingBg(this, getwidth(),gethigh(),true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		if (bg != null) {
			findViewById(R.id.setting_ogame).setBackgroundDrawable(new BitmapDrawable(bg));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
	}

	/**
	 * 设置文字颜色
	 */
	private void ifTabFontColor(int font1, int font2) {
		radioNews.setTextColor(font1);
		radioHelp.setTextColor(font2);
	}

	private void setupIntent() {
		mHost = this.getTabHost();
		// Indicators are empty because the radio buttons serve as the tab bar; the tags "new" and
		// "help" must match those used in onCheckedChanged.
		TabHost.TabSpec ts1 = mHost.newTabSpec("new").setIndicator("", null)
				.setContent(new Intent(this, SettingOgameNews.class));
		mHost.addTab(ts1);
		TabHost.TabSpec ts2 = mHost.newTabSpec("help").setIndicator("", null)
				.setContent(new Intent(this, SettingOgameHelp.class));
		mHost.addTab(ts2);
		mHost.setCurrentTab(0);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {	// 监听单选按钮，切换标签
		// Each switch fires for both buttons; only the newly checked one acts, so the tab changes
		// once.
		if (isChecked) {
			if (buttonView.getId() == R.id.radio_news) {
				mHost.setCurrentTabByTag("new");
				ifTabFontColor(Color.argb(255, 84, 174, 255),(Color.WHITE));
			} else if (buttonView.getId() == R.id.radio_help) {
				mHost.setCurrentTabByTag("help");
				ifTabFontColor(Color.WHITE, Color.argb(255, 84, 174, 255));
			}
		}
	}
	//获取手机高度
	public int gethigh() {
		// Reads the default display's metrics; heightPixels is the screen height in pixels.
		DisplayMetrics displayMetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		return displayMetrics.heightPixels;
	}
	
	//获取手机宽度
	public int getwidth() {
		DisplayMetrics displayMetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		return displayMetrics.widthPixels;
	}
}
