/*
 * One screen in a multi-step flow: it reads a step key, an answer and related values from the
 * launching intent. It logs an analytics event tagged with the step key and runs AiSpeakElevenTask
 * with this activity. The next, submit and close handlers also receive this activity and its
 * public fields. Result codes 1 and 3 from a child screen are set as this screen's own result
 * before it finishes, so each parent that does the same closes in turn. Key presses are held back
 * while the first Guess in list is at the "pro" step.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.entity.Guess;
import com.cylara.guanjia.ai.listener.eleven.AiSpeakElevenClose;
import com.cylara.guanjia.ai.listener.eleven.AiSpeakElevenNextListener;
import com.cylara.guanjia.ai.listener.eleven.AiSpeakElevenSubmitListener;
import com.cylara.guanjia.ai.task.AiSpeakElevenTask;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AiSpeakEleven extends ActivityBase {

	public Button submit;

	/**
	 * Filled from the "ans" extra in onCreate.
	 */
	public String value = "";
	public String val;
	public String area;
	public String reset;
	public String beforeVal;
	public String stepKey;

	public List<Guess> list = new ArrayList<Guess>();
	public TextView bigTitle;
	public String title = "";

	public LinearLayout next;
	public ImageView nextIcon;
	public TextView nextTxt;
	private Bitmap bg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_speak_eleven_gridview);
		submit = (Button) findViewById(R.id.submit);
		bigTitle = (TextView) findViewById(R.id.big_title);

		next = (LinearLayout) findViewById(R.id.next);
		nextIcon = (ImageView) findViewById(R.id.next_icon);
		nextTxt = (TextView) findViewById(R.id.next_txt);
		next.setTag("");

		next.setOnClickListener(new AiSpeakElevenNextListener(this));
		findViewById(R.id.submit).setOnClickListener(
				new AiSpeakElevenSubmitListener(this));
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		stepKey = getIntent().getStringExtra("stepKey");
		// The answer arrives under "ans"; each of these extras is null when the caller leaves it
		// out.
		value = getIntent().getStringExtra("ans");
		val = getIntent().getStringExtra("val");
		area = getIntent().getStringExtra("area");
		reset = getIntent().getStringExtra("reset");
		beforeVal = getIntent().getStringExtra("beforeVal");
		MobclickAgent.onEvent(AiSpeakEleven.this, "Ptest", stepKey);

		Log.i("Activity", "value" + value + "beforeVal" + beforeVal + "val"
				+ val + "area" + area + "stepKey" + stepKey);
		findViewById(R.id.close).setOnClickListener(new AiSpeakElevenClose(this));
		// Started last, once every extra has been stored in the fields the task can reach through
		// this activity.
		new AiSpeakElevenTask(this).execute();

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(), true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (bg != null) {
			findViewById(R.id.ai_speak_eleven_gridview).setBackgroundDrawable(
					new BitmapDrawable(bg));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("Activity", "onDestroy");
		// Frees the background bitmap's pixels unless already recycled; list is dropped as well,
		// so list is null after this point.
		if (bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
		if (list != null) {
			list = null;
		}
	}

	/**
	 * Routes through exit, which calls the base finish; onActivityResult calls super.finish
	 * directly and reaches the same place.
	 */
	@Override
	public void finish() {
		exit();
	}

	private void exit() {
		super.finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
		super.onActivityResult(requestCode, resultCode, datas);
		// Codes 1 and 3 are passed up unchanged before closing; any other code leaves this screen
		// open.
		switch (resultCode) {
		case 1:
			setResult(1);
			super.finish();
			break;
		case 3:
			setResult(3);
			super.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		default:// 处于 "pro" 步骤时屏蔽按键
			// Every key lands here. With an empty list, or a first Guess whose step key is not
			// "pro", the base handler runs, so Back still closes the screen. Otherwise false is
			// returned without calling it.
			if (list.size() > 0) {
				final Guess guess = list.get(0);
				if (!"pro".equals(guess.getStepKey())) {
					return super.onKeyDown(keyCode, event);
				} else {
					return false;
				}
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
	}
}
