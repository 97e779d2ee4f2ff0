/*
 * Displays one recipe or article whose id comes from the "meishi_id" extra, loaded by
 * LoadContentTask on the first resume after creation. Its many public view and state fields are
 * shared with the task and with the touch and click listeners, each of which is handed this
 * activity. Child screens for dishes, comments and uploads are opened for a result. A result code
 * of 2 from any of them closes this screen with the same code, so a stack of such screens unwinds
 * together. recentlyViewed stores the shown item as a recently viewed entry in the local database.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.GridViewAdapter;
import com.cylara.guanjia.ai.entity.Dishes;
import com.cylara.guanjia.ai.entity.NewsContent;
import com.cylara.guanjia.ai.listener.content.ContentOnTouchListener;
import com.cylara.guanjia.ai.listener.content.MakedListener;
import com.cylara.guanjia.ai.listener.content.MoreListener;
import com.cylara.guanjia.ai.listener.content.ToCollectListener;
import com.cylara.guanjia.ai.listener.content.ToSharedListener;
import com.cylara.guanjia.ai.listener.content.TrysListener;
import com.cylara.guanjia.ai.task.LoadContentTask;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AiContent extends ActivityBase {
	public ArrayList<Dishes> list = new ArrayList<Dishes>();
	public GridViewAdapter galAdapter;
	public NewsContent content = new NewsContent();
	public LinearLayout more;
	public LinearLayout upload;
	public LinearLayout collects;
	public LinearLayout share;
	public LinearLayout bottom = null;
	public LinearLayout shicaiItem;
	public ImageView iconList;
	public TextView textList = null;
	public ImageView healthWord;
	public TextView textVote;
	public List<String> habitu;
	public List<String> health;
	public LinearLayout vote;
	
	public TextView commentNum = null;
	public TextView commentDesc;
	
	public ImageView commentHead;
	public TextView commentName;
	public TextView commentText;
	public LinearLayout commentList;
	public TextView imgDesc;
	
	public LinearLayout imgMain;
	public LinearLayout imgContent = null;
	public String source = "";
	public int width = 0;
	/**
	 * Static, so it is readable without an instance and shared by all of them; each onCreate
	 * overwrites it with the latest extra.
	 */
	public static String meishi_id;
	public boolean isArticle = false;
	public static final String ISDOWNLOAD = "IsDownLoad"; 
	private LinearLayout toComment;
	private boolean flag = false;
	private Bitmap bg = null;
	public ScrollView scrollView;
	public StringBuffer sendContent;
	/**
	 * collectCan, sharedCan and moreCan start as true in onCreate and are set back to true on
	 * every resume.
	 */
	public boolean collectCan ;
	public boolean sharedCan;
	public boolean moreCan;
	public int font_red ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_content);
		MobclickAgent.onEvent(AiContent.this, "ContentPage");
		// flag makes onResume start LoadContentTask only once for this instance.
		flag = true;
		collectCan = true;
		sharedCan = true;
		moreCan = true;
		helper = new SharedPreferencesHelper(AiContent.this, "house");
		imgContent = (LinearLayout)findViewById(R.id.img_content);
		vote =(LinearLayout)findViewById(R.id.vote);
		shicaiItem = (LinearLayout)findViewById(R.id.shicaipanel);
		bottom = (LinearLayout)findViewById(R.id.bottom);
		share =(LinearLayout)findViewById(R.id.share);
		collects = (LinearLayout)findViewById(R.id.collects);
		commentList = (LinearLayout)findViewById(R.id.comment_list);
	
		upload= (LinearLayout) findViewById(R.id.upload);
		more = (LinearLayout)findViewById(R.id.more);
		toComment = (LinearLayout)findViewById(R.id.to_comment);
		imgMain = (LinearLayout)findViewById(R.id.img_main);
		commentDesc = (TextView)findViewById(R.id.comment_desc);
		imgDesc = (TextView)findViewById(R.id.img_desc);
		
		textVote = (TextView)findViewById(R.id.text_vote);
		commentNum = (TextView)findViewById(R.id.comment_num);
		commentName = (TextView)findViewById(R.id.comment_name);
		commentText = (TextView)findViewById(R.id.comment_text);
		commentHead = (ImageView)findViewById(R.id.comment_head);
		scrollView = (ScrollView)findViewById(R.id.scrollview);
		meishi_id = getIntent().getStringExtra("meishi_id");
		width = getwidth();
		// Fully opaque pale red: alpha 255, red 255, green 218, blue 218.
		font_red = Color.argb(255, 255, 218, 218);
		sendContent = new StringBuffer();
		
		scrollView.setOnTouchListener(new ContentOnTouchListener(this));
		collects.setOnClickListener(new ToCollectListener(this));
		
		// These child screens are started for a result with request code 1, and onActivityResult
		// looks only at the result code they return.
		imgContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(AiContent.this, "ContentPage", "ViewOthers");
				Intent intent = new Intent(AiContent.this,AiShowDishes.class);
				intent.putExtra("id", meishi_id);
				intent.putExtra("title", content.getTitle());
				startActivityForResult(intent,1);
			}
		});
		
		toComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(AiContent.this, "ContentPage", "PinglunBottom");
				Intent intent = new Intent(AiContent.this,AiComment.class);
				// The heading passed on depends on isArticle, which selects one of two fixed
				// strings.
				if(isArticle)
				intent.putExtra("title","评论这篇文章");
				else
				intent.putExtra("title","评论这道菜");
				intent.putExtra("id", meishi_id);
				startActivityForResult(intent,1);
			}
		});
		
		upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(AiContent.this, "ContentPage", "UploadMy");
				Intent intent = new Intent(AiContent.this,AiUploadMenus.class);
				intent.putExtra("id", meishi_id);
				intent.putExtra("title", content.getTitle());
				startActivityForResult(intent,1);
			}
		});
		
		share.setOnClickListener(new ToSharedListener(this));
	
		more.setOnClickListener(new MoreListener(this));
		
		commentList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(AiContent.this, "ContentPage", "ViewAllPinglun");
				Intent intent = new Intent(AiContent.this,AiCommentList.class);
				intent.putExtra("id", meishi_id);
				if(isArticle)
				intent.putExtra("title","评论这篇文章");
				else
				intent.putExtra("title","评论这道菜");
				Log.i("Activity","num="+commentList.getTag());
				// The comment count travels in commentList's tag. A null tag sends 0, while a tag
				// of 12 is turned into the string "12" and parsed back to 12.
				intent.putExtra("num", commentList.getTag() == null ? 0 : Integer.parseInt(""+commentList.getTag()));
				// Started without asking for a result, unlike the other child screens.
				startActivity(intent);
			}
		});
		findViewById(R.id.big_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollView.scrollTo(0, 0);
			}
		});
		findViewById(R.id.trys).setOnTouchListener(new TrysListener(this));
		findViewById(R.id.maked).setOnTouchListener(new MakedListener(this));
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// habitu and health stay null unless the extras carry those lists.
		if(getIntent().getExtras()!= null){
			if(getIntent().getStringArrayListExtra("habitus")!= null)
			habitu = getIntent().getStringArrayListExtra("habitus");
			if(getIntent().getStringArrayListExtra("health")!= null)
			health = getIntent().getStringArrayListExtra("health");
		}
		// The tip is shown until the "tip5" preference holds a non-empty value. tip_close stores
		// such a value, so once the user closes the tip it stays hidden on later visits.
		if(!(helper.getValue("tip5")!=null&&!"".equals(helper.getValue("tip5")))){
			findViewById(R.id.tip_content).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.tip_content).setVisibility(View.GONE);
		}
		
		findViewById(R.id.tip_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						helper.putValue("tip5", "嘻嘻");
						findViewById(R.id.tip_content).setVisibility(View.GONE);
					}
				});
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Result code 2 tells the caller to close as well.
				setResult(2);
				finish();
			}
		});
		
		
	}
	/**
	 * Saves the current content as a recently viewed entry with flag 2, skipping content whose
	 * title is null or empty. Any entry with the same id and flag "2" is deleted first, so
	 * repeated visits leave one row, and its orderby holds this visit's time in Date's string
	 * form. The title picture path is also kept in the "colimgpath" preference.
	 */
	public void recentlyViewed() {
		if(content.getTitle()!=null && !"".equals(content.getTitle())){
			Favorite fav = new Favorite();
			fav.setFlag(2);
			fav.setTitle(content.getTitle());
			fav.setTitlePic(content.getTitlePic());
			fav.setFavId(content.getId());
			fav.setGongyi(content.getGongyi());
			fav.setMakeDiff(content.getMakeDiff());
			fav.setMakeTime(content.getMakeTime());
			fav.setKouwei(content.getKouwei());
			fav.setOrderby(""+new Date());
			Log.i("Activity","Title "+content.getTitle()+" TitlePic "+content.getTitlePic()+" Id "+content.getId());
			SQLiteDatabase db = DBData.guanjiaDb(this);
			DBFavHelper.delFavoriteByFid(db, content.getId()+"", "2");
			DBFavHelper.AddCollect(db, fav);
			helper.putValue("colimgpath", fav.getTitlePic());
		}
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The background is rebuilt to the screen size on every resume. An OutOfMemoryError is
		// only logged, and if bg is still null the view keeps its old background.
		try{
	        	bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(),true);
	        }catch (OutOfMemoryError ex) {
	        	ex.printStackTrace();
			}
	        if(bg!=null)
	        findViewById(R.id.ai_content).setBackgroundDrawable(new BitmapDrawable(bg));
		// Content loads only on the first resume after onCreate. Later resumes, such as returning
		// from a child screen, keep what is already shown.
		if(flag){
		new LoadContentTask(this).execute();
		flag =false;
		}
		collectCan = true;
		sharedCan = true;
		moreCan = true;
		Log.i("Activity","meishi_id="+meishi_id);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bg!=null&&!bg.isRecycled()) {
			bg.recycle();
		}
		if(list!=null)
			list = null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 2 closes this screen and passes 2 on, so the whole chain closes. Code 3 opens the
		// full comment list with a num one higher than the count in commentList's tag; a tag of 4,
		// for example, gives a num of 5.
		switch(resultCode){
		case 2:
			setResult(2);
			finish();
			break;
		case 3:
			Intent intent = new Intent(this,AiCommentList.class);
			intent.putExtra("id", meishi_id);
			intent.putExtra("title","评论这道菜");
			Log.i("Activity","num="+commentList.getTag());
			intent.putExtra("num", Integer.parseInt(""+commentList.getTag())+1);
			startActivity(intent);
			break;
		}
	}
}
