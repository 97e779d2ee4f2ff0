/*
 * Pages through the comments for one item in a list that has a header and a footer view. The
 * paging state is kept in public fields (list, curPage, IsFirstLoad, IsMoreLoad, adapter). The
 * activity hands itself to CommentListTask and to its click listeners. The first load starts at
 * the end of onCreate, and a result code of 3 from a child screen restarts loading from page 1.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.CommentListAdapter;
import com.cylara.guanjia.ai.entity.Comment;
import com.cylara.guanjia.ai.listener.comment.BackListener;
import com.cylara.guanjia.ai.listener.comment.CommentItemListener;
import com.cylara.guanjia.ai.listener.comment.ToCommentListener;
import com.cylara.guanjia.ai.task.CommentListTask;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;

import java.util.ArrayList;
import java.util.List;

public class AiCommentList extends ListActivityBase {
	
	public View footview;
	public List<Comment> list = new ArrayList<Comment>();
	public boolean IsMoreLoad = false;
	public boolean IsFirstLoad = false;
	public int curPage = 1;
	public CommentListAdapter adapter = null;
	public String id ="";
	public TextView bigTitle = null;
	public int num = 0;
	private View headerView; 
	private Bitmap bg = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_comment_list);
		footview = LayoutInflater.from(this).inflate(R.layout.list_more, null);
		bigTitle = (TextView)findViewById(R.id.title);
		// The footer is attached before any adapter is set. The guarded second call adds it only
		// if the count still reads zero afterwards.
		this.getListView().addFooterView(footview);
		if (this.getListView().getFooterViewsCount() <= 0)
			this.getListView().addFooterView(footview);
	
		getListView().setOnItemClickListener(new CommentItemListener(this));
		findViewById(R.id.to_comment).setOnClickListener(new ToCommentListener(this));
		findViewById(R.id.back).setOnClickListener(new BackListener(this));
		id = getIntent().getStringExtra("id");
		// num is 0 when the caller passes no count.
		num = getIntent().getIntExtra("num", 0);
		bigTitle.setText(getIntent().getStringExtra("title"));
		Log.i("Activity","num="+num);
		IsFirstLoad = true;
		headerView = LayoutInflater.from(this).inflate(R.layout.ai_search_menu_header, null);
		getListView().addHeaderView(headerView);
		
		// Starts the first load, with IsFirstLoad set to true and curPage at its initial value of
		// 1.
		new CommentListTask(AiCommentList.this).execute();
	}
	@Override
	protected void onResume() {
		super.onResume();
		try{
	        	bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(),true);
	        }catch (OutOfMemoryError ex) {
	        	ex.printStackTrace();
			}
	        if(bg!=null)
	        findViewById(R.id.ai_comment_list).setBackgroundDrawable(new BitmapDrawable(bg));
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bg!=null&&!bg.isRecycled()) {
			bg.recycle();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	// Result code 3 resets paging to page 1 and marks a first load again before re-running the
	// task, so the list reloads from the start. Other codes are ignored.
	switch(resultCode) {
	case 3:
		IsFirstLoad = true;
		curPage = 1;
		new CommentListTask(AiCommentList.this).execute();
		break;
	}
	}
}
