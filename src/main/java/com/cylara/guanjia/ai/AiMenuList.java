/*
 * Shows a paged recipe list for the category given by the "bcid" intent extra, loading it through
 * AiMenuListTask, which is handed this activity. onCreate picks the heading, wires the arrow
 * buttons of the horizontal tag strip, the item, filter and like listeners and a list header, and
 * then starts the first load. onResume clears each item's pb flag and reapplies the user's
 * background bitmap, and onDestroy recycles that bitmap. When a filter screen returns result code
 * 1, the list resets to page 1 and reloads with the new difficulty and time values.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.AiMenuListAdapter;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.ai.entity.Title;
import com.cylara.guanjia.ai.listener.menulist.AiMenuFilterByLikeListener;
import com.cylara.guanjia.ai.listener.menulist.AiMenuListFilterListener;
import com.cylara.guanjia.ai.listener.menulist.AiMenuListItemListener;
import com.cylara.guanjia.ai.task.AiMenuListTask;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AiMenuList extends ListActivityBase {
	/**菜谱标题*/
    public List<Title> titles = new ArrayList<Title>();
    /**菜谱列表*/
    public List<NewsTitle> list = new ArrayList<NewsTitle>();
    /**标签**/
    public String bcid = "";
    /**菜谱分类标签**/
    public String cid = "";
    /**难度**/
    public int md = 0;
    /**时间**/
    public int mt = 0;
    public boolean isLoadMore = false;
    /** 第一次显示分类**/
    public boolean isFirst = true;
    /** 页码 */
    public int page = 1;
    /**标题**/
    public TextView title = null;
    /*HorizontalScrollView*/
    public HorizontalScrollView hsv = null;
    /**喜欢**/
    public ImageView filterByLike;
    public String sp = "";
    public AiMenuListAdapter adapter;
    public View headerView;
    public View footview;
    private ImageView left;
    private ImageView right;
    private Bitmap bg = null;
    /**
     * Set true before each load that starts from scratch, both in onCreate and after a filter
     * result.
     */
    public boolean isFirstLoad;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.ai_menu_list);
		 MobclickAgent.onEvent(this, "ListPage");
		 title = (TextView)findViewById(R.id.big_title);
		 bcid = getIntent().getStringExtra("bcid");
		 // Four known category ids get a fixed heading; any other id, including a missing extra,
		 // falls back to the "title" extra.
		 if("13".equals(bcid)){
			 title.setText("家常菜谱");
		 }else if("2".equals(bcid)){
			 title.setText("中华菜系");
		 }else if("369".equals(bcid)){
			 title.setText("烘焙");
		 }else if("10".equals(bcid)){
			 title.setText("外国菜谱");
		 }else{
			 title.setText(getIntent().getStringExtra("title"));
		 }
		 filterByLike = (ImageView)findViewById(R.id.filterByLike);
		 hsv = (HorizontalScrollView)findViewById(R.id.hsv);
		 left = (ImageView)findViewById(R.id.left);
		 right = (ImageView)findViewById(R.id.right);
		  // The arrow buttons move the tag strip by one focus step left or right through
		  // arrowScroll, not by a fixed pixel offset.
		  left.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i("Activity", "View.FOCUS_LEFT=" + View.FOCUS_LEFT);
					hsv.arrowScroll(View.FOCUS_LEFT);
				}
			});
		  findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AiMenuList.this.finish();
			}
		});
		  
		  
		  right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i("Activity", "View.FOCUS_RIGHT=" + View.FOCUS_RIGHT);
					hsv.arrowScroll(View.FOCUS_RIGHT);
				}
			});
		
		 footview = LayoutInflater.from(this).inflate(R.layout.list_more, null);
		 isFirstLoad = true;
		 new AiMenuListTask(this).execute();
		 getListView().setOnItemClickListener(new AiMenuListItemListener(this));
		 findViewById(R.id.filter).setOnClickListener(new AiMenuListFilterListener(this));
		 this.filterByLike.setOnClickListener(new AiMenuFilterByLikeListener(this));
		 headerView =  LayoutInflater.from(this).inflate(R.layout.ai_search_menu_header, null);		
		 getListView().addHeaderView(headerView);
		 getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			 
			 @Override
			 public void onScrollStateChanged(AbsListView view, int scrollState) {
			 }
			 
			 @Override
			 public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				
			 }
     });
		 // 提示已关闭过则不再显示
		 if(!(helper.getValue("tip6")==null||"".equals(helper.getValue("tip6")))){
			 findViewById(R.id.tip_like).setVisibility(View.GONE);
		 }else{
			 findViewById(R.id.tip_like).setVisibility(View.VISIBLE);
		 }
		 findViewById(R.id.like_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AiMenuList.this.findViewById(R.id.tip_like).setVisibility(View.GONE);
				helper.putValue("tip6", "嘻嘻");
			}
		});
		 
	}
	/**
	 * 描述：onResume
	 */
	@Override
	  protected void onResume() {
		 super.onResume();
		 // Every item's pb flag is cleared each time the screen comes back, then the adapter
		 // redraws the rows; the adapter may still be null at this point.
		 for(int i=0;i<list.size();i++)
         {
          list.get(i).setPb(false);
         }
		 if(adapter!=null){
		 adapter.notifyDataSetChanged();
		 }
		 // An OutOfMemoryError while building the background is swallowed and bg keeps its
		 // previous value, so the screen keeps its layout background or the last bitmap.
		 try{
			 bg = new SettingActivityBg().settingBg(this, getwidth(),gethigh(),true);
		 }catch (OutOfMemoryError e) {
			 e.printStackTrace();
			}
			if(bg != null)
				findViewById(R.id.ai_menu_list).setBackgroundDrawable(new BitmapDrawable(bg));
	  }
	/**
	 * 描述：onDestroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled only if it is not already recycled; the list references are
		// dropped after that.
		if(bg!=null&&!bg.isRecycled()){
			bg.recycle();
		}
		if(list!=null)list=null;
		if(titles!=null)titles=null;
		
	}
	 /**
		* 功   能：返回值回调函数 
		* 参   数：<code>requestCode</code> int 请求码 
		* 参   数：<code>resultCode</code> int 结果码 
		* 参   数：<code>data</code> Intent 返回数据 
	*/
	 @Override
	     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	 super.onActivityResult(requestCode, resultCode, data);
	   	  // The switch reads the result code, not the request code: 1 brings new filter values,
	   	  // and 2 closes this list as well.
	   	  switch (resultCode) {
		   	case 1:
		   		// A filter result restarts at page 1 with isFirstLoad set, taking "diff" and
		   		// "time" from data, each 0 when absent, so data must not be null here; for
		   		// example, a return with diff 2 and no time gives md 2 and mt 0.
		   		isFirstLoad = true;
		   		page = 1;
	   			md = data.getIntExtra("diff", 0);
	   			mt = data.getIntExtra("time", 0);
	   			new AiMenuListTask(this).execute();
	   			break;
	   		case 2:
	    		finish();
				break;
			default:
				break;
	   	}
	     }
}
