/*
 * Settings screen that wires each row to its listener, mirrors the stored switches and notice
 * times into the views, and schedules the daily weather and constellation alarms. onResume redraws
 * the background, calls refresh(), then re-arms each alarm whose switch is on and whose notice is
 * set. refresh() resets wflag and cflag around setChecked, which decides whether startAlarmClock
 * and cancelAlamClock show a toast. Results from child screens are routed in onActivityResult; the
 * normal finish() hands param back, while result 6 bypasses it to return 11.
 */
package com.cylara.guanjia.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.setting.listener.ConstellationCheckboxListener;
import com.cylara.guanjia.setting.listener.ExitLoginListener;
import com.cylara.guanjia.setting.listener.ToAboutListener;
import com.cylara.guanjia.setting.listener.ToBgListener;
import com.cylara.guanjia.setting.listener.ToBindingListener;
import com.cylara.guanjia.setting.listener.ToFeedBackListener;
import com.cylara.guanjia.setting.listener.ToHeadListener;
import com.cylara.guanjia.setting.listener.ToOgameListener;
import com.cylara.guanjia.setting.listener.ToRecommendListener;
import com.cylara.guanjia.setting.listener.ToSettingInfoListener;
import com.cylara.guanjia.setting.listener.ToSettingNickListener;
import com.cylara.guanjia.setting.listener.ToSettingRingListener;
import com.cylara.guanjia.setting.listener.ToSettingVoiceListener;
import com.cylara.guanjia.setting.listener.VoiceCheckboxListener;
import com.cylara.guanjia.setting.listener.WeatherCheckboxListener;
import com.cylara.guanjia.setting.receiver.ConstellationReceiver;
import com.cylara.guanjia.setting.receiver.WeatherReceiver;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.meltavex.api.connect.android.Renren;

import java.io.IOException;
import java.util.Calendar;

/**
 * 设置
 * 
 */
public class Setting extends ActivityBase {

	/**
	 * Returned as the result code by finish(): 10 when opened from AiSpeak, 4 after a logout.
	 */
	public int param = 0;

	/**
	 * Counted up by the checkbox listeners. refresh() leaves them at 1, so only a change made by
	 * the user (count above 1) shows the alarm toast.
	 */
	public int cflag = 0;
	/**
	 * Weather counterpart of cflag, read by getFlag for any type other than "con".
	 */
	public int wflag = 0;

	/**
	 * Rows and separator lines that refresh() shows or hides from the three switches.
	 */
	public View subscribeCon, conLine, subscribeWea, weaLine, toSettingVoice, roleLine;

	public Renren renren;// 人人网对象，登出时清空

	private CheckBox openRole, weather, openConstellation;
	private TextView weatherTime, constellationTime, conTxt;
	private View logout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		// A missing extra leaves 0, so a plain back returns result 0.
		param = getIntent().getIntExtra("param", 0);

		renren = new Renren("YOUR_RENREN_API_KEY",
				"YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", this);

		toSettingVoice = findViewById(R.id.to_setting_voice);
		roleLine = findViewById(R.id.role_line);
		subscribeWea = findViewById(R.id.subscribe_wea);
		weaLine = findViewById(R.id.wea_line);
		subscribeCon = findViewById(R.id.subscribe_con);
		conLine = findViewById(R.id.con_line);
		openRole = (CheckBox) findViewById(R.id.open_role);
		weather = (CheckBox) findViewById(R.id.weather);
		openConstellation = (CheckBox) findViewById(R.id.open_constellation);
		weatherTime = (TextView) findViewById(R.id.weather_time);
		constellationTime = (TextView) findViewById(R.id.constellation_time);
		conTxt = (TextView) findViewById(R.id.con_txt);
		logout = findViewById(R.id.logout);

		findViewById(R.id.to_setting_info).setOnClickListener(new ToSettingInfoListener(this));
		findViewById(R.id.to_setting_nick).setOnClickListener(new ToSettingNickListener(this));
		toSettingVoice.setOnClickListener(new ToSettingVoiceListener(this));
		findViewById(R.id.to_head).setOnClickListener(new ToHeadListener(this));
		findViewById(R.id.to_bg).setOnClickListener(new ToBgListener(this));
		findViewById(R.id.to_binding).setOnClickListener(new ToBindingListener(this));
		findViewById(R.id.to_ogame).setOnClickListener(new ToOgameListener(this));
		findViewById(R.id.about).setOnClickListener(new ToAboutListener(this));
		findViewById(R.id.feedback).setOnClickListener(new ToFeedBackListener(this));
		findViewById(R.id.recommend).setOnClickListener(new ToRecommendListener(this));
		logout.setOnClickListener(new ExitLoginListener(this));

		// ToSettingRingListener passes the row's tag on as the SettingRing param.
		subscribeWea.setTag("wea");
		subscribeCon.setTag("con");
		subscribeWea.setOnClickListener(new ToSettingRingListener(this));
		subscribeCon.setOnClickListener(new ToSettingRingListener(this));

		// These listeners are attached before onResume runs refresh(), so the first setChecked
		// calls already reach them, with the flags at 0.
		openRole.setOnCheckedChangeListener(new VoiceCheckboxListener(this));
		weather.setOnCheckedChangeListener(new WeatherCheckboxListener(this));
		openConstellation.setOnCheckedChangeListener(new ConstellationCheckboxListener(this));

		// Back goes through the overridden finish(), so param is still returned.
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume from the current screen width and height.
		findViewById(R.id.setting).setBackgroundDrawable(
				new SettingActivityBg().settingBg(this, getwidth(), gethigh()));
		refresh();
		// SettingRing only stores the new time, so the open alarms are set again here.
		if ("true".equals(helper.getValue("weather_open"))
				&& !"".equals(helper.getValue("weather_notice"))) {
			// showTip is false, so re-arming on resume never toasts; setting again with an equal
			// PendingIntent replaces the earlier alarm instead of adding a second one.
			startAlarmClock("wea", false);
		}
		if ("true".equals(helper.getValue("con_open"))
				&& !"".equals(helper.getValue("con_notice"))) {
			startAlarmClock("con", false);
		}
	}

	/**
	 * 刷新界面：登录状态、三个开关、通知时间
	 */
	public void refresh() {
		// 登录后才显示登出
		logout.setVisibility("".equals(helper.getValue("useremail")) ? View.GONE
				: View.VISIBLE);

		// 语音默认开启
		boolean role = !"false".equals(helper.getValue("role_open"));
		// Weather and constellation default to off: only the exact string "true" turns them on.
		boolean wea = "true".equals(helper.getValue("weather_open"));
		boolean con = "true".equals(helper.getValue("con_open"));

		// setChecked fires the listeners when the state changes; the flags keep that quiet.
		wflag = 0;
		cflag = 0;
		// A CheckBox calls its listener only when the state really changes, so a box already in
		// the stored state calls nothing.
		openRole.setChecked(role);
		weather.setChecked(wea);
		openConstellation.setChecked(con);
		wflag = 1;
		cflag = 1;

		toSettingVoice.setVisibility(role ? View.VISIBLE : View.GONE);
		roleLine.setVisibility(role ? View.VISIBLE : View.GONE);
		subscribeWea.setVisibility(wea ? View.VISIBLE : View.GONE);
		weaLine.setVisibility(wea ? View.VISIBLE : View.GONE);
		subscribeCon.setVisibility(con ? View.VISIBLE : View.GONE);
		conLine.setVisibility(con ? View.VISIBLE : View.GONE);

		// weather_notice: "铃声;时;分"，con_notice: "铃声;星座;时;分"
		String[] w = helper.getValue("weather_notice").split(";");
		// An unset notice splits to a single empty item, so the time shows blank; "有铃声;07;30" has
		// three parts and shows 07:30.
		weatherTime.setText(w.length == 3 ? w[1] + ":" + w[2] : "");
		String[] c = helper.getValue("con_notice").split(";");
		conTxt.setText(c.length == 4 ? c[1] : "");
		constellationTime.setText(c.length == 4 ? c[2] + ":" + c[3] : "");
	}

	/**
	 * 开启每天的通知。type "wea" 天气，"con" 星座
	 */
	public void startAlarmClock(String type, boolean showTip) {
		String[] arr;
		if ("con".equals(type)) {
			// onResume only calls this when the notice is non-empty; the indices match the layouts
			// read in refresh().
			String[] notice = helper.getValue("con_notice").split(";");
			arr = new String[] { notice[2], notice[3] };
		} else {
			String[] notice = helper.getValue("weather_notice").split(";");
			arr = new String[] { notice[1], notice[2] };
		}
		// Stored parts are two-digit strings from SettingRing such as "07", which parseInt reads
		// as 7.
		int hour = Integer.parseInt(arr[0]);
		int minute = Integer.parseInt(arr[1]);

		// 今天的时间已过则从明天开始
		Calendar c = Calendar.getInstance();
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		// Pinned to 50 seconds past the chosen minute with milliseconds cleared, so each daily
		// repeat lands at the same instant.
		c.set(Calendar.SECOND, 50);
		c.set(Calendar.MILLISECOND, 0);
		// The current minute counts as not passed: at 08:15 an 08:15 notice stays today, while at
		// 09:30 it moves to tomorrow at 08:15:50.
		if (mHour > hour || (mHour == hour && mMinute > minute)) {
			c.setTimeInMillis(c.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
		}

		AlarmManager aManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP uses wall-clock time and wakes the device; the repeat interval is one day.
		aManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, getAlarmIntent(type));

		// A flag above 1 means the user flipped the switch; the stored digits are shown as they
		// are, e.g. 每天07:30.
		if (showTip && getFlag(type) > 1) {
			Toast.makeText(this, ("con".equals(type) ? "星座" : "天气") + "通知已开启，每天"
					+ arr[0] + ":" + arr[1] + "提醒您", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 取消每天的通知
	 */
	public void cancelAlamClock(boolean showTip, String type) {
		AlarmManager aManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Cancelling only matches a PendingIntent equal to the scheduled one, which getAlarmIntent
		// rebuilds identically.
		aManager.cancel(getAlarmIntent(type));

		if (showTip && getFlag(type) > 1) {
			Toast.makeText(this, ("con".equals(type) ? "星座" : "天气") + "通知已关闭",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Start and cancel build the same PendingIntent, so cancel finds the alarm.
	 */
	private PendingIntent getAlarmIntent(String type) {
		if ("con".equals(type)) {
			// Separate request codes and receiver classes keep the two alarms apart, so cancelling
			// one leaves the other.
			return PendingIntent.getBroadcast(this, 2, new Intent(this,
					ConstellationReceiver.class), 0);
		}
		return PendingIntent.getBroadcast(this, 1, new Intent(this,
				WeatherReceiver.class), 0);
	}

	private int getFlag(String type) {
		return "con".equals(type) ? cflag : wflag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatch is on the child's result code; requestCode is not checked.
		switch (resultCode) {
		case 5:
			// 选中的系统头像作为管家头像
			saveAiHead();
			break;
		case 6:
			// 我的游戏选了一个引导，交给AiSpeak执行
			setResult(11, data);
			super.finish();
			break;
		case 7:
		case 8:
			// Results 7 and 8 only re-read the stored values into the views.
			refresh();
			break;
		default:
			break;
		}
	}

	private void saveAiHead() {
		// An unset head falls back to index 0 of Consts.HEAD.
		String str = helper.getValue("curr_head");
		if ("".equals(str))
			str = "0";
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				Consts.HEAD[Integer.parseInt(str)]);
		if (bm != null) {
			try {
				// Written as ai_head.jpg under Temp/head in Consts.ROOT_DIR; a write failure is
				// only logged and the bitmap is still recycled.
				CacheUtil.cacheImg(this, bm, "ai_head.jpg", Consts.ROOT_DIR + "Temp/head");
			} catch (IOException e) {
				e.printStackTrace();
			}
			bm.recycle();
		}
	}

	/**
	 * Every normal exit reports param as the result code.
	 */
	@Override
	public void finish() {
		setResult(param);
		super.finish();
	}
}
