/*
 * Shows a grid of dishes for an id taken from the launching intent, loading them page by page
 * through ShowDishesTask. The public fields hold the paging and view state. The task and every
 * listener receive this activity, which gives them access to that state. onCreate wires the back,
 * item, load-more and upload handlers, then starts the first load with IsFirstLoad set. A result
 * code of 1 restarts loading from page 1 with a new id, onResume redraws the background bitmap and
 * onDestroy recycles it.
 */
package com.cylara.guanjia.ai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.ShowDishesAdapter;
import com.cylara.guanjia.ai.entity.Dishes;
import com.cylara.guanjia.ai.listener.dishes.ListItemListener;
import com.cylara.guanjia.ai.listener.dishes.LoadMoreListener;
import com.cylara.guanjia.ai.listener.dishes.ShowDishesBackListener;
import com.cylara.guanjia.ai.listener.dishes.ToUploadListener;
import com.cylara.guanjia.ai.task.ShowDishesTask;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AiShowDishes extends ActivityBase {

	/**
	 * Intent extra key for the id read in onCreate; onActivityResult reads a new id under the
	 * literal "id" as well.
	 */
	public static final String PARAM = "id";

	public GridView gridView;
	public ArrayList<Dishes> list = new ArrayList<Dishes>();
	public ShowDishesAdapter adapter = null;

	public View footview = null;
	public TextView bigTitle = null;

	public String id = "";
	public boolean IsFirstLoad = false;
	public boolean IsLoadMore = false;
	/**
	 * Starts at 1; onActivityResult puts it back to 1 before reloading.
	 */
	public int curPage = 1;
	public int num = 0;
	public String title = "";

	private Bitmap bg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_show_dishes);

		MobclickAgent.onEvent(AiShowDishes.this, "ViewUploadPage");

		gridView = (GridView) findViewById(R.id.gridview);
		bigTitle = (TextView) findViewById(R.id.big_title);

		footview = findViewById(R.id.more);

		findViewById(R.id.back).setOnClickListener(
				new ShowDishesBackListener(this));
		gridView.setOnItemClickListener(new ListItemListener(this));
		footview.setOnClickListener(new LoadMoreListener(this));
		findViewById(R.id.upload).setOnClickListener(
				new ToUploadListener(this));

		id = getIntent().getStringExtra(PARAM);
		title = getIntent().getStringExtra("title");
		Log.i("Activity", "id=" + id);
		// Set before the task is started; the same pair of steps runs again on a result code of 1.
		IsFirstLoad = true;
		new ShowDishesTask(this).execute();

	}


	@Override
	public int px2dip(Context context,float pxValue) {
		// Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
		// int: 100 at density 2.0 gives 200, and 101 at density 1.5 gives 151.5 + 0.5 = 152.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int)(pxValue * scale + 0.5f);
	}

	// 接住页面带回的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is handled and requestCode is ignored; data must be non-null here
		// because the id is read from it directly.
		switch (resultCode) {
		case 1:
			IsFirstLoad = true;
			curPage = 1;
			id = data.getStringExtra("id");
			new ShowDishesTask(this).execute();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Building the background can run out of memory; the error is caught, and bg keeps its
		// earlier value, or null, so the layout keeps its current background.
		try {
			bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(), true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (bg != null) {
			findViewById(R.id.ai_show_dishes).setBackgroundDrawable(
					new BitmapDrawable(bg));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the background bitmap's pixels; the check skips a bitmap that is already recycled.
		if (bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
		if (list != null) {
			list = null;
		}
	}

}
