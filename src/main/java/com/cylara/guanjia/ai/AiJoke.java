/*
 * Shows either a joke panel or a today-eat panel, chosen by the param extra. For joke it shows the
 * joke panel and starts AiSpeakElevenSubmitTask; for anything else it shows the other panel. The
 * sk, sv and ans extras are kept in public fields that the task can reach, since it receives this
 * activity. The WebView loads a bundled wait page at once, and onStart finishes the screen
 * whenever the shared Consts.isProgramExit flag is set.
 */
package com.cylara.guanjia.ai;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.ToLeadTodayEat;
import com.cylara.guanjia.ai.task.AiSpeakElevenSubmitTask;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;

public class AiJoke extends ActivityBase {
	
	private WebView webview;
	private String param = "";
	
	public LinearLayout jokeLinear;
	public LinearLayout eatLinear;
	
	public String ans;
	public String sk;
	public String sv;
	
	private Bitmap bg = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_joke);
		webview = (WebView) findViewById(R.id.webview);
		webview.loadUrl("file:///android_asset/waitpage.html");
		jokeLinear = (LinearLayout) findViewById(R.id.joke_linear);
		eatLinear = (LinearLayout) findViewById(R.id.eat_linear);
		param = getIntent().getStringExtra("param");
		findViewById(R.id.today_eat).setOnClickListener(new ToLeadTodayEat(this));
		sk = getIntent().getStringExtra("sk");
		sv = getIntent().getStringExtra("sv");
		ans = getIntent().getStringExtra("ans");
		Log.i("Activity", "ans" + ans + "sk" + sk + "sv" + sv);
		param = getIntent().getStringExtra("param");
		// Only the exact string joke selects the joke panel. A null or any other param shows the
		// eat panel and starts no task.
		if("joke".equals(param)) {
			jokeLinear.setVisibility(View.VISIBLE);
			eatLinear.setVisibility(View.GONE);
			new AiSpeakElevenSubmitTask(this).execute();
		} else {
			jokeLinear.setVisibility(View.GONE);
			eatLinear.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(), true);
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
		}
		if(bg != null) {
			findViewById(R.id.ai_joke).setBackgroundDrawable(new BitmapDrawable(bg));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
	        default:
	            return false;
	    }
	}
		
	@Override
	protected void onStart() {
		// Checked on every start, including returns from other screens. Once the global exit flag
		// is true, this screen closes itself as soon as it becomes visible again.
		super.onStart();
		Log.i("Activity", "关闭今天吃什么" + Consts.isProgramExit);
		if(Consts.isProgramExit) {
			finish();
		}
	}
}
