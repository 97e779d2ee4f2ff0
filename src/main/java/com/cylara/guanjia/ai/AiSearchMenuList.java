/*
 * Lists recipe search results for the query string passed in the intent. onCreate sets the
 * truncated title, filter and like-filter listeners, item clicks and a list header, then starts
 * AiSearchMenuTask. The shared fields page, isFirstLoad, md and mt describe the current query
 * state. onActivityResult resets them and reruns the task when the filter screen returns. The same
 * method routes results from the speech screens and the voice recognizer. onResume loads a themed
 * background bitmap, and onDestroy recycles it.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.SearchMenuListAdapter;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.ai.listener.searchmenulist.AiMenuFilterByLikeListener;
import com.cylara.guanjia.ai.listener.searchmenulist.AiMenuListFilterListener;
import com.cylara.guanjia.ai.listener.searchmenulist.AiSearchMenuListItemListener;
import com.cylara.guanjia.ai.task.AiSearchMenuTask;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AiSearchMenuList extends ListActivityBase {
	public List<NewsTitle> list= new ArrayList<NewsTitle>();
	public TextView bigTitle;
	public boolean isFirstLoad ;
	public View footView ;
	public View headerView ;
	public boolean isLoadMore ;
	public ImageView  fillter ;
	public ImageView filterByLike ;
	public SearchMenuListAdapter mAdapter ;
	public String	search = "" ;
	public String time ="" ;
	public String diff = "" ;
	public int page = 1;
	public String sp ="" ;
	/**
	 * md and mt hold the difficulty and time filter values from the filter screen's result. They
	 * are 0 until a filter is applied.
	 */
	public int md = 0;
	public int mt = 0 ;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     setContentView(R.layout.ai_search_result_main);
	    /** Umeng统计**/
		MobclickAgent.onEvent(this, "SearchPage");
		   // Read without a null check. search.length() is called a few lines below.
		   search = this.getIntent().getStringExtra(AiSpeak.SEARCHSTR) ;
		     fillter = (ImageView)this.findViewById(R.id.filter) ;
		     filterByLike = (ImageView) this.findViewById(R.id.filterByLike) ;
		     bigTitle=(TextView)this.findViewById(R.id.big_title);
		     footView = LayoutInflater.from(this).inflate(R.layout.list_more, null);
		    /** 回到上一级页面**/
		    this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AiSearchMenuList.this.finish() ;
				}
			});
	        // Titles longer than six characters are cut. For example, "abcdefgh" is shown as
	        // "abcdef…".
	        if (search.length() > 6) {
	        	bigTitle.setText(search.substring(0,6)+"…") ;
			} else {
			        	bigTitle.setText(search) ;
	        }
	        filterByLike.setOnClickListener(new AiMenuFilterByLikeListener(AiSearchMenuList.this)) ;
	        fillter.setOnClickListener(new AiMenuListFilterListener(AiSearchMenuList.this)) ;
	        isFirstLoad = true ;
	  	  	getListView().setOnItemClickListener(new AiSearchMenuListItemListener(AiSearchMenuList.this)); 
	  	  	headerView = LayoutInflater.from(this).inflate(R.layout.ai_search_menu_header, null) ;
	  	  	getListView().addHeaderView(headerView) ;
	  	  	/**网络加载**/
	  	  	
	  	  	new AiSearchMenuTask(AiSearchMenuList.this).execute() ;
	  	  	// The tip stays hidden once any non-empty value is stored under "tip7". The close
	  	  	// button below stores such a value, so dismissing the tip hides it on later visits
	  	  	// too.
	  	  	if(helper.getValue("tip7")!=null&&!"".equals(helper.getValue("tip7"))) {
	  	  		 findViewById(R.id.tip_like).setVisibility(View.GONE) ;
	  	  	}else {
	  	  		findViewById(R.id.tip_like).setVisibility(View.VISIBLE) ;
	  	  	}
	  	  findViewById(R.id.like_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.tip_like).setVisibility(View.GONE) ;
				helper.putValue("tip7", "嘻嘻") ;
			}
		});
	  	  /**返回顶部**/
	  	  findViewById(R.id.big_title).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getListView().setSelection(0) ;
			}
		  });
	 }
	 /**
	  * Kept as a field so that onDestroy can recycle the bitmap created in onResume.
	  */
	 private Bitmap bg = null;
	 @Override
	    protected void onResume()
	    {
	    	super.onResume();
	    	// An OutOfMemoryError is caught and logged. In that case bg keeps its previous value,
	    	// which is null on the first resume, and the background is left unchanged.
	    	try {
				bg = new SettingActivityBg().settingBg(this,getwidth(), gethigh(), true);
		
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			
			if(bg != null)
				findViewById(R.id.ai_search_result_main).setBackgroundDrawable(new BitmapDrawable(bg));
			
		}
	    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	if(bg != null && !bg.isRecycled())
    		bg.recycle();
    	if(list != null) {
    		list = null ;
    	}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // The switch is on resultCode, not requestCode. Code 5 closes the page. Code 2 passes 2
		 // to the caller and closes. Code 3 forwards the returned "text" to AiSpeak. Code 1
		 // applies new filters and reloads from page 1.
		 switch (resultCode) {
		case 5:
			finish() ;
			break;
		case 2:
				setResult(2) ;
				finish() ;
			break;
		case 3:
			Log.i("Activity", "text="+data.getStringExtra("text"));
			String content = data.getStringExtra("text") ;
			 Intent intent = new Intent(this,AiSpeak.class) ;
			 intent.putExtra(AiSpeak.JUMP, content) ;
				startActivity(intent) ;
				break;
		case 1:
			// The first-load flag and the page are reset before the task reruns, so the filtered
			// results start a fresh list from page 1.
			isFirstLoad = true ;
			page = 1 ;
			  md = data.getIntExtra("diff", 0) ;
			  mt  = data.getIntExtra("time", 0) ;
			  Log.i("Activity", "md"+md+"mt") ;
			new AiSearchMenuTask(AiSearchMenuList.this).execute() ;
			break ;
		default:
			break;
		} 
		 // Checked after the switch. RESULT_OK is -1, so it matches none of the cases above.
		 if (requestCode == AiSpeak.VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {

		        // Hand the recognizer's candidate strings on to AiSpeechResult
		        ArrayList<String> matches = data.getStringArrayListExtra(
		                RecognizerIntent.EXTRA_RESULTS);
		        Intent intent = new Intent(this,AiSpeechResult.class) ;
		       
		        intent.putStringArrayListExtra("list",matches) ;
		        // The speech-result screen is started with request code 2. Its result comes back
		        // through this same method and is handled by the resultCode switch.
		        startActivityForResult(intent, 2) ;
		        for (int i = 0; i < matches.size(); i++) {
					Log.i("Activity", "matches"+matches.get(i));
				}
		    }
   }
}
