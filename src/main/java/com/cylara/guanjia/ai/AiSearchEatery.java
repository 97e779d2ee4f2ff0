/*
 * Shows the details of one eatery: onCreate reads the eatery id (sid) from the launching intent,
 * inflates a header view and attaches it to the list, wires the back and voice-settings buttons,
 * then starts AiSearchEateryTask through LoadDefault. initHeader fills that header from the first
 * entry of the shared list. It reads list.get(0), so it is only meaningful once the list has been
 * filled with at least one EateryInfo. The header offers tap-to-call, with a picker when several
 * numbers are stored, and draws a five-icon star rating.
 */
package com.cylara.guanjia.ai;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.AiSearchEnteryAdapter;
import com.cylara.guanjia.ai.entity.EateryInfo;
import com.cylara.guanjia.ai.task.AiSearchEateryTask;
import com.cylara.guanjia.base.ActivityBase;

import java.util.ArrayList;
import java.util.List;

public class AiSearchEatery extends ActivityBase {
	/**
	 * Public so the task and adapter can share it. initHeader reads only index 0 of this list.
	 */
	public List<EateryInfo> list = new ArrayList<EateryInfo>() ;
	public AiSearchEnteryAdapter mAdapter ;
	public ListView listDefault ;
	public View header ;
	public TextView bigTitle ;
	/**
	 * Holds a reference to the activity itself so that anonymous listeners, such as the phone
	 * dialog in initHeader, can use it as a Context without writing AiSearchEatery.this.
	 */
	public AiSearchEatery eateryInfo ;
	public int page =1 ;
	public boolean IsLoadMore ;
	public boolean IsFirstLoad ;
	public Gallery gallery  = null ;
	public String sid = "" ;
	public String time = "" ;
	public String diff = "" ;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	        setContentView(R.layout.ai_search_eatery);
	        eateryInfo  = this  ;
	        // Inflated with a null parent and added as a list header before any adapter is set.
	        // initHeader later looks up its child views through this same reference.
	        header = LayoutInflater.from(this).inflate(R.layout.ai_seach_item_type7_contet_header, null) ;
		     listDefault = (ListView) this.findViewById(R.id.list_defaulat)  ;
		     listDefault.addHeaderView(header) ;
		     bigTitle = (TextView) this.findViewById(R.id.big_title) ;
		     IsFirstLoad = true ;
		     // Both the intent and its extras are checked, so sid stays "" when the activity is
		     // started without extras.
		     if(this.getIntent()!=null&&this.getIntent().getExtras()!=null){
		    	   sid = this.getIntent().getExtras().getString(AiSpeak.CANGUAN_SID) ;
		     }
		     /**返回事件**/
	  		this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
	  			
	  			@Override
	  			public void onClick(View v) {
	  				AiSearchEatery.this.finish() ;
	  			} 
	  		});
	  		this.findViewById(R.id.ai_setting).setOnClickListener(new View.OnClickListener() {
	  			
	  			@Override
	  			public void onClick(View v) {
	  				Intent intent = new Intent(AiSearchEatery.this,AiSpeak.class) ;
	  				// Opens the voice screen with a scene extra and closes this page, so going
	  				// back does not return here.
	  				intent.putExtra(AiSpeak.SCENE, "sence") ;
	  				startActivity(intent) ;
	  				AiSearchEatery.this.finish() ;
	  			}
	  		}) ;
	    	LoadDefault() ;
	 }
	 class ViewHolder {
		 ImageView pic ;
		 TextView title ;
		 TextView item_two_title ;
		 TextView item_two_dis ;
		 TextView itemContentMaxline ;
		 TextView itemContentSingleline ;
		 LinearLayout item_five_timu_LayoutLinearLayout_all;
		 ImageView photo_pic ;
		 TextView item_one_title ;
		 TextView item_one_shiyi ;
		 TextView item_one_tizhi ;
		 TextView item_five_title ;
		 LinearLayout item_five_timu_LayoutLinearLayout ;
		 TextView makeTime ;
		 TextView makeDiff ;
		 TextView kouwei ;
		 TextView ai_Seach_Item7_Distance;
		 TextView ai_Seach_Item7_Title;
		 TextView ai_Seach_Item7_Desc;
		 TextView ai_Seach_Item7_Specialties;
		 LinearLayout ai_Seach_Item7_Star;
		 TextView ai_Seach_Item7_Tel;
		 TextView ai_Seach_Item7_Sale_Type;
		 TextView ai_Seach_Item7_Addr;
		 TextView ai_Seach_Item7_Load_More;
		 TextView gongyi;
	 }
	 /**
	  * Calls list.get(0) with no size check. Calling it on an empty list throws
	  * IndexOutOfBoundsException. Each call also appends five more star views to the star layout,
	  * because nothing clears the layout first.
	  */
	 public void  initHeader(){
		   ViewHolder vh = new ViewHolder() ;
	       	vh.ai_Seach_Item7_Title = (TextView) header.findViewById(R.id.ai_seach_item7_title) ;
	       	vh.ai_Seach_Item7_Star = (LinearLayout) header.findViewById(R.id.ai_seach_item7_star) ;
	       	vh.ai_Seach_Item7_Tel = (TextView) header.findViewById(R.id.ai_seach_item7_tel) ;
	       	vh.ai_Seach_Item7_Sale_Type = (TextView) header.findViewById(R.id.ai_seach_item7_sale_type) ;
	       	vh.ai_Seach_Item7_Addr = (TextView) header.findViewById(R.id.ai_seach_item7_addr) ;
	       	vh.ai_Seach_Item7_Title.setText(list.get(0).getCanguan_title()) ;
	       	vh.ai_Seach_Item7_Tel.setText(list.get(0).getTel()) ;
	       	vh.ai_Seach_Item7_Sale_Type.setText(list.get(0).getSaleType()) ;
	       	vh.ai_Seach_Item7_Addr.setText(list.get(0).getAddr()) ;
	       	header.findViewById(R.id.ai_seach_item7_phone_call).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(eateryInfo);
					// Treats the stored phone field as a comma-separated list. For example,
					// "111,222" shows two choices, and tapping the second one dials "tel:222".
					final String[] mItems = list.get(0).getTel().split(",") ;
					builder.setTitle("电话选择");
					 builder.setItems(mItems, new DialogInterface.OnClickListener() {
						 

				                @Override
				                public void onClick(DialogInterface dialog, int which) {
				                	 // ACTION_CALL dials immediately instead of opening the
				                	 // dialer, so the CALL_PHONE permission is required.
				                	 Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mItems[which] ));
				                	 startActivity(intent) ;
				                }
				            }).show();
				}
			}) ;
			float num_zheng_item7 = list.get(0).getStar() ;
			for (int i = 1; i < 6; i++) {
				 View view_star ;
				// A half star is drawn only when the rating lies strictly between i-1 and i. For a
				// rating of 3.5, stars 1 to 3 are full, star 4 is half and star 5 is gray. For a
				// rating of exactly 3.0, stars 4 and 5 are both gray.
				if (  (num_zheng_item7 < i) && (num_zheng_item7 > i-1)) {
					 view_star = LayoutInflater.from(this).inflate(R.layout.star_half,null) ;
					
				} else {
					if (num_zheng_item7 < i) {
						view_star = LayoutInflater.from(this).inflate(R.layout.star_gray,null) ;
					} else {
						view_star = LayoutInflater.from(this).inflate(R.layout.star,null) ;
					}
				}
				vh.ai_Seach_Item7_Star.addView(view_star) ;
			}
	 }
	 /**
	  * 显示对应的值
	  */
	 public void LoadDefault() {
		 // Passes the activity itself to the task. Any loading, and the filling of list and
		 // mAdapter, happens inside the task.
		 new AiSearchEateryTask(this).execute() ;
	 }
	 @Override
	    protected void onResume() {
		 super.onResume();
	 }
}
