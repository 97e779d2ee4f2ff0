/*
 * Acts as the start screen that decides where the app goes next. It keeps any search extra and
 * resets the global exit flag. When no user email is stored, it waits on a one-shot Timer before
 * routing through one of two Handlers; with a stored email it runs AgainLoginTask instead. Routing
 * sends the user to Loading without an email, to AiStartTest without an area, and otherwise to
 * AiSpeak with the search text.
 */
package com.cylara.guanjia.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.AiStartTest;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.main.task.AgainLoginTask;

import dalvik.system.VMRuntime;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @Description 智能管家软件首界面
 * 
 * @see ActivityBase
 */
public class Logo extends ActivityBase {

	public String search = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		// Only a non-empty extra replaces the default empty string, so search is never null after
		// this check.
		if (null != getIntent().getStringExtra("search")
				&& !"".equals(getIntent().getStringExtra("search"))) {
			search = getIntent().getStringExtra("search");
		}
		VMRuntime.getRuntime().setTargetHeapUtilization(
				Logo.TARGET_HEAP_UTILIZATION);
		// Cleared on every launch, so screens that close themselves in onStart when the flag is
		// set stay open during this run.
		Consts.isProgramExit = false;
		Log.i("Activity", "search" + search);
		if (null == helper.getValue("useremail")
				|| "".equals(helper.getValue("useremail"))) {
			// When the database file is missing, mHandler calls init after one second and then
			// routes. When the file exists, the two-second path goes through handler, which routes
			// without init.
			String bd = Consts.ROOT_DIR + "22meishidb.db";
			File file = new File(bd);
			if (!file.exists()) {
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						Log.i("Activity", "执行线程");
						// The Timer thread only posts a message; the Handler was created with the
						// activity on the main thread, so init and startActivity run there.
						// Cancelling ends the Timer's thread after its single run.
						mHandler.sendEmptyMessage(1);
						timer.cancel();
					}
				}, 1000);
			} else {
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						Log.i("Activity", "执行线程");
						handler.sendEmptyMessage(1);
						timer.cancel();
					}
				}, 2000);
			}
		} else {
			new AgainLoginTask(this).execute();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		search = getIntent().getStringExtra("search");
		Log.i("Activity", "intent search" + search);
	}

	/**
	 * Handler机制用于调用加载方法
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				init();
				if (null == helper.getValue("useremail")
						|| "".equals(helper.getValue("useremail"))) {
					Intent intent = new Intent(Logo.this, Loading.class);
					startActivity(intent);
					finish();
				} else if (null == helper.getValue("area")
						|| "".equals(helper.getValue("area"))) {
					Intent intent = new Intent(Logo.this, AiStartTest.class);
					intent.putExtra("param", "test");
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(Logo.this, AiSpeak.class);
					// Only this path adds FLAG_ACTIVITY_CLEAR_TOP; the matching branch in handler
					// does not.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("search", search);
					startActivity(intent);
					finish();
				}
				break;
			}
		}
	};
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (null == helper.getValue("useremail")
						|| "".equals(helper.getValue("useremail"))) {
					Intent intent = new Intent(Logo.this, Loading.class);
					startActivity(intent);
					finish();
				} else if (null == helper.getValue("area")
						|| "".equals(helper.getValue("area"))) {
					Intent intent = new Intent(Logo.this, AiStartTest.class);
					intent.putExtra("param", "test");
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(Logo.this, AiSpeak.class);
					intent.putExtra("search", search);
					startActivity(intent);
					finish();
				}
				break;
			}
		}
	};

	/**
	 * 初始数据库中的数据
	 */
	public void init() {
		DBData.guanjiaDb(Logo.this);
	}

	/**
	 * 子界面返回结果时执行此方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 2 from a child closes this screen as well.
		switch (resultCode) {
		case 2:
			finish();
			break;
		}
	}

	/**
	 * Dalvik虚拟机堆的有效内存块使用大小上限
	 */
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
}
