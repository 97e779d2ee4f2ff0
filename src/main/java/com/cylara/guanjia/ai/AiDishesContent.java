/*
 * Shows one dish entry with its comments. onCreate reads the id, pid and cmid extras, inflates a
 * header view and a footer view, wires the back, comment and list-item listeners, and starts
 * DishesContentTask. Each onResume redraws the background chosen in settings and starts
 * DishesCommentListTask. The tasks and listeners all receive this activity, so they can reach its
 * public fields, such as list, adapter, mDishes, curPage and the two load flags.
 */
package com.cylara.guanjia.ai;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.DishesContentAdapter;
import com.cylara.guanjia.ai.entity.Comment;
import com.cylara.guanjia.ai.entity.Dishes;
import com.cylara.guanjia.ai.listener.dishes.CommentItemListener;
import com.cylara.guanjia.ai.listener.dishes.DishesContentBackListener;
import com.cylara.guanjia.ai.listener.dishes.ToCommentListener;
import com.cylara.guanjia.ai.task.DishesCommentListTask;
import com.cylara.guanjia.ai.task.DishesContentTask;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AiDishesContent extends ListActivityBase {
	
	public List<Comment> list = new ArrayList<Comment>();
	public DishesContentAdapter adapter = null;	
	
	public Dishes mDishes = new Dishes();
	public ImageView head = null;
	public ImageView pic = null;
	public TextView name;
	public TextView content;
	public TextView day;
	public View footview;
	
	public String id = "";
	public String pid = "";
	public String cmid = "";
	public int curPage = 1;
	
	public boolean isMoreLoad = false;
	public boolean isFirstLoad = false;
	
	public View contentTop = null;
	private Bitmap bg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.ai_dishes_content);
		MobclickAgent.onEvent(this, "ViewUploadOnePage");
		
		// With a null root, the layout attributes on the inflated top-level view are not applied
		// until the view is added to a parent that supplies layout params.
		contentTop = LayoutInflater.from(this).inflate(R.layout.ai_dishes_content_top, null);
		
		footview = LayoutInflater.from(this).inflate(R.layout.list_more, null);
		
		head = (ImageView) contentTop.findViewById(R.id.head);
		pic = (ImageView) contentTop.findViewById(R.id.pic);
		name = (TextView) contentTop.findViewById(R.id.name);
		content = (TextView) contentTop.findViewById(R.id.content);
		day = (TextView) contentTop.findViewById(R.id.day);
		
		findViewById(R.id.back).setOnClickListener(new DishesContentBackListener(this));
		findViewById(R.id.to_comment).setOnClickListener(new ToCommentListener(this));
		
		// A missing extra makes the field null rather than the empty-string default set above.
		id = getIntent().getStringExtra("id");
		pid = getIntent().getStringExtra("pid");
		cmid = getIntent().getStringExtra("cmid");
		
		// Raised before DishesContentTask starts; nothing in this class lowers it again.
		isFirstLoad = true;
		new DishesContentTask(this).execute();
		
		getListView().setOnItemClickListener(new CommentItemListener(this));
		
		getListView().setSelector(R.drawable.transplate);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// An OutOfMemoryError here is only logged, and bg keeps its previous value. On the
			// first resume that value is null, so the null check below leaves the layout's own
			// background in place.
			bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(), true);
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
		}
		if(bg != null) {
			findViewById(R.id.ai_dishes_content).setBackgroundDrawable(new BitmapDrawable(bg));
		}
		// Runs on every resume, including the first one right after onCreate, so the comments are
		// requested again each time the activity comes back to the front.
		new DishesCommentListTask(this).execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the bitmap from the latest onResume is recycled, and the isRecycled check stops a
		// second recycle of the same bitmap.
		if(bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
	}
	
}
