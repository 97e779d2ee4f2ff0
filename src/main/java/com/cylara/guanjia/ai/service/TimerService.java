/*
 * Starts one countdown from the stored hours, minutes and seconds, then closes itself at once
 * while the static timer keeps running.
 */
package com.cylara.guanjia.ai.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.cylara.guanjia.base.SharedPreferencesHelper;

/**
 * 倒计时计时。AiTimerPickerDialog 设好闹钟后用 startActivity 启动它，所以它是一个没有界面的
 * Activity：按 "alarmtimer"（时:分:秒）开始计时，计时期间 "starting" 有值，计时结束清空。
 * 有 "starting" 时再打开倒计时页不会重新设闹钟。
 */
public class TimerService extends Activity {
	private static final String TAG = "Activity";
	/**
	 * 只保留一个计时，重新设定时取消前一个。
	 */
	private static CountDownTimer timer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final SharedPreferencesHelper helper = new SharedPreferencesHelper(getApplicationContext(), "house");
		String[] alarmtime = helper.getValue("alarmtimer").split(":");
		// Example: "0:01:30" gives 1000 * (0 + 60 + 30) = 90000 ms.
		long mm = 1000L * (Integer.parseInt(alarmtime[0]) * 3600 + Integer.parseInt(alarmtime[1]) * 60
				+ Integer.parseInt(alarmtime[2]));
		if (timer != null) {
			timer.cancel();
		}
		// It is marked before the timer starts, so a reopened countdown page sees a timer as
		// running.
		helper.putValue("starting", "正在计时");
		// The interval equals the duration, so onTick does no work and only onFinish matters. The
		// static reference lets the timer outlive this finished activity.
		timer = new CountDownTimer(mm, mm) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				helper.putValue("starting", "");
				timer = null;
				Log.i(TAG, "计时结束");
			}
		}.start();
		// 计时不需要界面，回到倒计时页
		finish();
	}
}
