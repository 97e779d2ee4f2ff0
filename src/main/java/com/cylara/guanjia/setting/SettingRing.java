/*
 * Picks the ring mode, hour, minute and, for constellation notices, the constellation of a daily
 * notice. onCreate reads the stored notice for the param, finds each part's index in its array,
 * and uses those indices both to seed the curr fields and to position the wheels. The wheel
 * listeners and SettingRingOkListener receive this activity for later changes and the save.
 */
package com.cylara.guanjia.setting;

import android.os.Bundle;
import android.view.View;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.diet.pickview.widget.ArrayWheelAdapter;
import com.cylara.guanjia.diet.pickview.widget.OnWheelChangedListener;
import com.cylara.guanjia.diet.pickview.widget.WheelView;
import com.cylara.guanjia.setting.listener.ring.SettingConListener;
import com.cylara.guanjia.setting.listener.ring.SettingHourListener;
import com.cylara.guanjia.setting.listener.ring.SettingMinuteListener;
import com.cylara.guanjia.setting.listener.ring.SettingRingListener;
import com.cylara.guanjia.setting.listener.ring.SettingRingOkListener;

/**
 * 设置-通知时间（天气/星座）
 * 
 */
public class SettingRing extends ActivityBase {

	public String param = "";// "wea"：天气通知；"con"：星座通知

	public String[] RING = { "有铃声", "无声", "振动" };
	public String[] HOUR = new String[24];
	public String[] MINUTE = new String[60];
	public String[] CONSTELLATION = Consts.NAME;

	public String currRing, currHour, currMinute, currConstellation;

	/**
	 * The wheels start at the stored notice: "ring;HH;MM" for wea and "ring;星座;HH;MM" for con.
	 * A value not found in its array starts at the first item.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_ring);

		param = getIntent().getStringExtra("param");

		for (int i = 0; i < HOUR.length; i++) {
			// Zero-padded, so 7 becomes "07", matching the stored time parts that startAlarmClock
			// parses.
			HOUR[i] = String.format("%02d", i);
		}
		for (int i = 0; i < MINUTE.length; i++) {
			MINUTE[i] = String.format("%02d", i);
		}

		String[] arr;
		if ("con".equals(param)) {
			arr = helper.getValue("con_notice").split(";");
		} else {
			arr = helper.getValue("weather_notice").split(";");
		}
		int ringIndex = 0, conIndex = 0, hourIndex = 0, minuteIndex = 0;
		// A notice whose part count does not fit its type, an unset one included, leaves every
		// index at 0; a null param is handled as weather.
		if ("con".equals(param) && arr.length == 4) {
			ringIndex = indexOf(RING, arr[0]);
			conIndex = indexOf(CONSTELLATION, arr[1]);
			hourIndex = indexOf(HOUR, arr[2]);
			minuteIndex = indexOf(MINUTE, arr[3]);
		} else if (!"con".equals(param) && arr.length == 3) {
			ringIndex = indexOf(RING, arr[0]);
			hourIndex = indexOf(HOUR, arr[1]);
			minuteIndex = indexOf(MINUTE, arr[2]);
		}
		currRing = RING[ringIndex];
		// Set even for weather, where the hidden wheel leaves it at the first name.
		currConstellation = CONSTELLATION[conIndex];
		currHour = HOUR[hourIndex];
		currMinute = MINUTE[minuteIndex];

		initWheel(R.id.ring, RING, ringIndex, new SettingRingListener(this));

		WheelView hour = initWheel(R.id.hour, HOUR, hourIndex, new SettingHourListener(this));
		hour.setLabel("时");
		// Cyclic so scrolling past 23 wraps to 00; the minute wheel likewise wraps 59 to 00.
		hour.setCyclic(true);

		WheelView minute = initWheel(R.id.minutes, MINUTE, minuteIndex,
				new SettingMinuteListener(this));
		minute.setLabel("分");
		minute.setCyclic(true);

		WheelView constellation = initWheel(R.id.constellation, CONSTELLATION, conIndex,
				new SettingConListener(this));
		// 天气通知不用选星座
		if (!"con".equals(param)) {
			// The wheel is still built and listened to; it is only hidden.
			constellation.setVisibility(View.GONE);
		}

		findViewById(R.id.ok).setOnClickListener(new SettingRingOkListener(this));
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 滚轮显示items，从index开始，之后的变化交给listener
	 */
	private WheelView initWheel(int id, String[] items, int index,
			OnWheelChangedListener listener) {
		WheelView wheel = (WheelView) findViewById(id);
		// Five rows visible, with the item at index selected first.
		wheel.setVisibleItems(5);
		wheel.setAdapter(new ArrayWheelAdapter<String>(items));
		wheel.setCurrentItem(index);
		wheel.addChangingListener(listener);
		return wheel;
	}

	private int indexOf(String[] items, String value) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(value)) {
				return i;
			}
		}
		// Unmatched values fall back to the first item: "7" against HOUR, which holds "07", gives
		// 0, as does a null value.
		return 0;
	}
}
