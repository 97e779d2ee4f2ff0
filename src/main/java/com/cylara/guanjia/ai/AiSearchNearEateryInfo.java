/*
 * Shows a list of nearby eateries for a spoken search. onCreate takes the search string, time and
 * difficulty from the intent extras, attaches the item listener and back button, then starts
 * AiSearchNearEateryTask through LoadDefault. onActivityResult closes the page, forwards chosen
 * text back to AiSpeak, or hands voice recognizer matches to AiSpeechResult.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.AiSearchNearEateryAdapter;
import com.cylara.guanjia.ai.entity.NearEatery;
import com.cylara.guanjia.ai.listener.SeachResultType7ListItemListener;
import com.cylara.guanjia.ai.task.AiSearchNearEateryTask;
import com.cylara.guanjia.base.ActivityBase;

import java.util.ArrayList;
import java.util.List;

public class AiSearchNearEateryInfo extends ActivityBase {
	public List<NearEatery> list = new ArrayList<NearEatery>() ;
	public AiSearchNearEateryAdapter mAdapter ;
	public ListView listDefault ;
	public TextView bigTitle ;
	public Gallery gallery  = null ;
	public String search = "" ;
	public String time = "" ;
	public String diff = "" ;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	        setContentView(R.layout.ai_search_near_eatery);
	       // Without extras, search, time and diff keep their "" defaults. When the extras exist
	       // but lack a key, getString returns null.
	       if(this.getIntent()!=null&&this.getIntent().getExtras()!=null) {
	    	      search = this.getIntent().getExtras().getString(AiSpeak.SEARCHSTR) ;
	    	     
	    	      time = this.getIntent().getExtras().getString(AiSpeak.SEARCH_TIME) ;
	    	      diff = this.getIntent().getExtras().getString(AiSpeak.SEARCH_DIFF) ;
	        }
	       listDefault = (ListView) this.findViewById(R.id.list_defaulat)  ;
	       // The listener receives the activity itself, which gives it access to the public list
	       // and fields.
	       listDefault.setOnItemClickListener(new SeachResultType7ListItemListener(AiSearchNearEateryInfo.this)) ;
	       bigTitle = (TextView) this.findViewById(R.id.big_title) ;
	        /** 返回事件**/
	  		this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
	  			
	  			@Override
	  			public void onClick(View v) {
	  				AiSearchNearEateryInfo.this.finish() ;
	  			}
	  		});
	    	LoadDefault() ;
	 }
	 @Override
	    protected void onResume() {
		 super.onResume();
	 }
	 
	 
	 
	 
	 /**
	  * 载入默认页
	  */
	 public void LoadDefault() {
		 // The task receives the activity and is expected to fill list and mAdapter from search,
		 // time and diff.
		 new AiSearchNearEateryTask(AiSearchNearEateryInfo.this).execute() ;
	 }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 switch (resultCode) {
			case 5:
				finish() ;
				break;
			case 3:
				Log.i("Activity", "text="+data.getStringExtra("text"));
				 // The returned text replaces the current search string before it is forwarded to
				 // AiSpeak as the JUMP extra.
				 search = data.getStringExtra("text") ;
				 
				Intent intent = new Intent(AiSearchNearEateryInfo.this,AiSpeak.class) ;
				intent.putExtra(AiSpeak.JUMP, search) ;
				startActivity(intent) ;
				break;

			default:
				break;
			} 
			 // Runs after the switch. RESULT_OK is -1, so it never overlaps cases 5 and 3.
			 if (requestCode == AiSpeak.VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {

			        // Hand the recognizer's candidate strings on to AiSpeechResult
			        ArrayList<String> matches = data.getStringArrayListExtra(
			                RecognizerIntent.EXTRA_RESULTS);
			        Intent intent = new Intent(this,AiSpeechResult.class) ;
			       
			        intent.putStringArrayListExtra("list",matches) ;
			        startActivityForResult(intent, 2) ;
			        for (int i = 0; i < matches.size(); i++) {
			        	
						Log.i("Activity", "matches"+matches.get(i));
					}
			    }
	   }
}
