/*
 * First-run intro screen. When no "area" value is stored it seeds default preference keys and
 * speaks an introduction with the iFlytek synthesizer. It types the same text into desc one
 * character at a time through a Runnable and a Handler that post each other, and shows the
 * start-test row once the text is complete. If "area" is stored, onStart opens AiSpeak and
 * finishes. A result code of 1 from the test closes this screen with result 1. onKeyDown returns
 * false for every key without calling the base handler.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.main.listener.ToTestListener;

import java.util.Timer;
import java.util.TimerTask;

public class AiStartTest extends ActivityBase {

	private TextView desc;
	private LinearLayout testLinear;
	/**
	 * The same text is both spoken and typed out on screen.
	 */
	private String testDesc = "主人，我是机器人管家伊特，主要为您解决关于烹饪的问题。为了让我更了解您，请先进行喜好测试。。";
	/**
	 * Count of characters shown so far; updateThread advances it one per pass.
	 */
	private int i = 0;
	public SynthesizerPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_start_test);

		desc = (TextView) findViewById(R.id.desc);
		testLinear = (LinearLayout) findViewById(R.id.test_linear);
		findViewById(R.id.start_test).setOnClickListener(new ToTestListener(this));

		// A missing or empty "area" is treated as a first run, and only then do these keys get
		// their starting values.
		if (helper.getValue("area") == null || "".equals(helper.getValue("area"))) {
			helper.putValue("role_open", "true");
			helper.putValue("weather_open", "true");

			helper.putValue("tip1", "");
			helper.putValue("tip2", "");
			helper.putValue("tip3", "");
			helper.putValue("tip4", "");
			helper.putValue("tip5", "");
			helper.putValue("tip6", "");
			helper.putValue("tip7", "");
			helper.putValue("tip8", "");
			helper.putValue("tip9", "");
			helper.putValue("makeai", "");
			helper.putValue("choose", "");
			helper.putValue("todayeat", "");
			helper.putValue("buy", "");
			helper.putValue("menu", "");
		}
		if (helper.getValue("area") == null || "".equals(helper.getValue("area"))) {
			synthetizeInSilence(testDesc);
		}
		// Starts the typing loop, which ends when handleMessage receives 100.
		handler.post(updateThread);
		final Timer timer = new Timer();
		// Fires once after 200 ms. arg1 is -1, so the handler ignores it.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = i;
				msg.arg1 = -1;
				handler.sendMessage(msg);
				timer.cancel();
			}
		}, 200);
	}

	int all = testDesc.length();

	Runnable updateThread = new Runnable() {

		public void run() {
			// textView更新
			System.out.println("更新线程");
			// Sends the current count in arg1, then advances it: with i at 3, arg1 is 3 and i
			// becomes 4. Once i equals the text length, 100 is sent instead and i stops growing.
			Message msg = handler.obtainMessage();
			msg.arg1 = i;
			if (i == testDesc.length()) {
				msg.arg1 = 100;
			} else {
				i++;
			}
			handler.sendMessage(msg);

			try {
				// The Runnable is posted to the handler, so it runs on the handler's thread; this
				// 100 ms sleep paces the typing at about ten characters a second.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Start index of the slice shown in desc; the slice runs from here up to the current count.
	 */
	int first = 0;
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			// The timer's one-shot message carries -1 and changes nothing.
			case -1:
				break;
			case 100:
				// End of the text: the start-test row appears and any pending updateThread post is
				// dropped.
				testLinear.setVisibility(View.VISIBLE);
				handler.removeCallbacks(updateThread);
				break;
			default:
				Log.i("Activity", "arg" + msg.arg1);
				String saystr = testDesc.substring(first, msg.arg1);
				// When the slice ends in 。 and that is its first 。, first moves just past it. With
				// first at 0, a slice of length 5 whose only 。 is at index 4 sets first to 5.
				if (saystr.length() > 0
						&& "。".equals(saystr.substring(saystr.length() - 1))) {
					Log.i("Activity", "saystr.length()" + saystr.length()
							+ "saystr.indexOf('。')" + saystr.indexOf("。"));
					if (saystr.length() - 1 == saystr.indexOf("。")) {
						first = saystr.indexOf("。") + 1;
					}
				}
				desc.setText(saystr);

				handler.post(updateThread);

				break;

			}
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		// A stored "area" sends the user straight to AiSpeak and closes this screen; the exit flag
		// can also close it.
		if (helper.getValue("area") != null && !"".equals(helper.getValue("area"))) {
			Intent intent = new Intent(AiStartTest.this, AiSpeak.class);
			startActivity(intent);
			finish();
		}
		Log.i("Activity", "关闭开始测试" + Consts.isProgramExit);
		if (Consts.isProgramExit) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
		super.onActivityResult(requestCode, resultCode, datas);
		switch (resultCode) {
		case 1:
			setResult(1);
			finish();
			break;
		}
	}

	/**
	 * The player is created once and reused. The voice name falls back to xiaoyu when none is
	 * stored. The built-in parameter string is used only when the stored one is null, so an empty
	 * stored value is passed as is.
	 */
	private void synthetizeInSilence(String sayStr) {
		if (player == null) {
			player = SynthesizerPlayer.createSynthesizerPlayer(this, "");
		}
		String people_Type = helper.getValue(Consts.VOICE_PEOPLE_TYPE);
		if(people_Type == null ||people_Type.equals("") ){
			player.setVoiceName("xiaoyu");
		}else{
			player.setVoiceName(people_Type);
		}
		player.setSpeed(50);
		player.setVolume(100);
		player.setBackgroundSound("0");
		String source = sayStr;
		Log.i("Activity", "source" + source);
		String param = helper.getValue(Consts.VOICE_PEOPLE_VAL_PARAM);
		if (param != null) {
			player.playText(source ,param, listener);
		}else{
			player.playText(source ,"ent=intp65,vcn=xiaoyu", listener);
		}
	}
	
	/**
	 * Every callback is empty, so playback events trigger nothing on this screen.
	 */
	SynthesizerPlayerListener listener = new SynthesizerPlayerListener() {
		public void onEnd(SpeechError error) {
		}
		
		public void onBufferPercent(int arg0, int arg1, int arg2) {	
		}
		public void onPlayBegin() {
		}

		public void onPlayPaused() {
		}

		public void onPlayPercent(int arg0, int arg1, int arg2) {
		}

		public void onPlayResumed() {
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back and every other key return false here, and the base handler is never called.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 监控/拦截/屏蔽返回键
			return false;
		}
		return false;
	}

}
