/*
 * Detail screen for one food item, chosen by the id and title extras. onCreate binds the title,
 * two lists and a load-more button, wires the back, close and tip controls, and starts
 * AiFooderContentTask, which receives this activity and its public fields. Result code 2 closes
 * the whole chain: the close button sets it, and when a child activity returns it, this screen
 * sets it too and finishes. A one-time tip stays hidden once a tip8 value has been stored.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.AiFooderCollocationAdapter;
import com.cylara.guanjia.ai.adapter.AiFooderContentMenuAdapter;
import com.cylara.guanjia.ai.entity.Fooder;
import com.cylara.guanjia.ai.entity.TagDesc;
import com.cylara.guanjia.ai.listener.AiFooderContentLoadMoreListener;
import com.cylara.guanjia.ai.task.AiFooderContentTask;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.diet.entity.Collocation;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AiFooderContent extends ActivityBase {
	
	public AiFooderContentMenuAdapter menuAdapter;
	public AiFooderCollocationAdapter collocationAdapter;
	
	public List<Fooder> fooders = new ArrayList<Fooder>();
	public List<Collocation> collocations = new ArrayList<Collocation>();
	public List<TagDesc> chooseList = new ArrayList<TagDesc>();
	public List<TagDesc> stroeList = new ArrayList<TagDesc>();
	public List<TagDesc> healthList = new ArrayList<TagDesc>();
	public List<TagDesc> eatList = new ArrayList<TagDesc>();
	
	public TextView title;
	public ListView menuList;
	public ListView collocationList;
	public String name;
	public String id;
	public String loadMoreTxt;
	public String titleIMG;
	
	public Button loadMore;
	private ScrollView scrollView;
	
	private Bitmap bg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_fooder_content);
		MobclickAgent.onEvent(this, "ShicaiPage");
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("title");
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		loadMore = (Button) findViewById(R.id.load_more);
		title = (TextView) findViewById(R.id.title);
		menuList = (ListView) findViewById(R.id.list_menu);
		collocationList = (ListView) findViewById(R.id.list_collocation);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(2);
				finish();
			}
		});
		loadMore.setOnClickListener(new AiFooderContentLoadMoreListener(this));
		// Any non-null, non-empty stored tip8 value hides the tip, so the tip shows on each visit
		// until its close button is pressed once.
		if(helper.getValue("tip8") != null && !"".equals(helper.getValue("tip8"))) {
			findViewById(R.id.tip_content).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tip_content).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.tip_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The stored text only needs to be non-empty for the check above to hide the tip
				// on later visits.
				helper.putValue("tip8", "嘻嘻");
				findViewById(R.id.tip_content).setVisibility(View.GONE);
			}
		});
		// This reset runs before any data arrives; scrollTo() below posts the same reset so that
		// it runs after queued work.
		scrollView.scrollTo(0, 0);
		new AiFooderContentTask(this).execute();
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
			findViewById(R.id.ai_fooder_content).setBackgroundDrawable(new BitmapDrawable(bg));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
		// Drops this activity's references to the data lists once it is destroyed.
		if(fooders != null) {
			fooders = null;
		}
		if(collocations != null) {
			collocations = null;
		}
		if(chooseList != null) {
			chooseList = null;
		}
		if(stroeList != null) {
			stroeList = null;
		}
		if(eatList != null) {
			eatList = null;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 is handled. It is passed up with setResult(2), so each screen in the
		// chain closes in turn, while any other code leaves this screen open.
		switch (resultCode) {
		case 2:
			setResult(2);
			finish();
			break;
		}
	}

	/**
	 * Posting to the ScrollView's message queue runs the reset after work already queued, such as
	 * a layout pass for newly filled lists, so the view ends at the top.
	 */
	public void scrollTo() {
		scrollView.post(new Runnable() {
			
			@Override
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});
	}
	
}
