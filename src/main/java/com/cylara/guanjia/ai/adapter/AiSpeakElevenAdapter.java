/*
 * Builds a grid of tappable text cells from mEleven.list inside the content layout, and later
 * recolors those cells to show which entries are clicked. getView lays the list out in rows of 5,
 * 4 or 7 cells, depending on whether the list holds up to 5 entries, 6 to 8, or more. It gives
 * each non-empty cell an AiSpeakElevenItemListener carrying that cell's index.
 * notifyDataSetChanged relies on getView having placed the grid as the first child of content. It
 * maps each list index back to the same row and column to set either the highlight or the
 * alternating colors.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeakEleven;
import com.cylara.guanjia.ai.listener.eleven.AiSpeakElevenItemListener;

public class AiSpeakElevenAdapter{

	/**
	 * Activity that supplies the list, the screen sizes, px2dip and the content view; every method
	 * reads it.
	 */
	private AiSpeakEleven mEleven = null;
	private static final String TAG = "adapter";
	public AiSpeakElevenAdapter(AiSpeakEleven mEleven){
		this.mEleven = mEleven;
	}

	public void getView(){
		LinearLayout content = (LinearLayout) mEleven.findViewById(R.id.content);
		LinearLayout linear = new LinearLayout(mEleven);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.LEFT);

		int length = mEleven.list.size();
		LinearLayout.LayoutParams rowLP = null;
		LinearLayout.LayoutParams itemLP = null;
		LinearLayout rowType1 = new LinearLayout(mEleven);
		rowType1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout rowType2 = null;
		LinearLayout rowType3 = null;
		for(int i = 0; i < length; i++) {
			LinearLayout item = new LinearLayout(mEleven);
			TextView txt = new TextView(mEleven);
			// Cells with a null or empty value stay blank and are tagged "false", and that tag
			// later skips both the click listener and any recoloring.
			if(mEleven.list.get(i).getValue() == null|| "".equals(mEleven.list.get(i).getValue())){
				item.setTag("false");
			}else {
				item.setGravity(Gravity.CENTER);
				item.setBackgroundColor(Color.argb(255, 245, 245, 245));
				 txt.setText(mEleven.list.get(i).getValue());
				 txt.setTag(mEleven.list.get(i).getKey());
				 txt.setTextSize(15);
				 txt.setTextColor(Color.argb(255, 102, 102, 102));
			}

			int width =0;
			int high =0;
			/* 1行的情况*/
			if(length > 0 && length <= 5){
				txt.setTextSize(17);
				// Square cells a fifth of the width less a margin fit the at most 5 cells of the
				// single row.
				width = mEleven.getwidth()/5-mEleven.px2dip(mEleven, 10);
				high = width;
				rowLP = new LinearLayout.LayoutParams(
						 ViewGroup.LayoutParams.WRAP_CONTENT,
						 ViewGroup.LayoutParams.WRAP_CONTENT);

			}/* 2行的情况*/
			else if(length > 5 && length <= 8){
				txt.setTextSize(17);
				// Six to 8 entries fill rows of 4, so each cell is a quarter of the width less a
				// margin.
				width = mEleven.getwidth()/4-mEleven.px2dip(mEleven, 17);
				high = mEleven.gethigh()/3-mEleven.px2dip(mEleven, 17);
				rowLP = new LinearLayout.LayoutParams(
						 ViewGroup.LayoutParams.WRAP_CONTENT,
					     ViewGroup.LayoutParams.WRAP_CONTENT);
			}/* 3行的情况*/
			else {
				txt.setTextSize(15);
				// More than 8 entries go in rows of 7, each cell one fifth of gethigh() tall less
				// a margin.
				width = mEleven.getwidth()/7-mEleven.px2dip(mEleven, 8);
				high = mEleven.gethigh()/5-mEleven.px2dip(mEleven, 23);
				rowLP = new LinearLayout.LayoutParams(
						 ViewGroup.LayoutParams.WRAP_CONTENT,
					     ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			item.addView(txt);
			itemLP = new LinearLayout.LayoutParams(
			width, high);
			itemLP.setMargins(0, 0, 10, 0);
			rowLP.setMargins(0, 0, 0, 10);

			if(length > 0 && length <= 5) {
				rowType1.addView(item, itemLP);
			}else if(length > 5 && length <= 8) {
				// A new row starts at indices 0 and 4, and the finished first row is attached when
				// index 4 arrives. The last row is attached on the final index, so length 7 gives
				// rows 0..3 and 4..6.
				if (i ==0 || i ==4) {
					if (i==4) {
						if (rowType2 != null) linear.addView(rowType2, rowLP); //插入第一行
					}
					rowType2 = new LinearLayout(mEleven);
					rowType2.setOrientation(LinearLayout.HORIZONTAL);
				}
				if(rowType2 != null) rowType2.addView(item,itemLP);
				if (i == length-1) {
					if(rowType2 != null) linear.addView(rowType2, rowLP);
				}
			}else {
				// Every seventh index attaches the previous row and starts another, so length 15
				// yields rows of 7, 7 and 1 cells.
				if(i%7 == 0){
				if (rowType3 != null)			linear.addView(rowType3, rowLP);//插入上一行
					rowType3 = new LinearLayout(mEleven);
					rowType3.setOrientation(LinearLayout.HORIZONTAL);
				}
				if(rowType3 != null)	rowType3.addView(item,itemLP);
				if (i == length-1) {
					if(rowType3 != null)  linear.addView(rowType3, rowLP);
				}
			}


			if(!"false".equals(item.getTag()))item.setOnClickListener(new AiSpeakElevenItemListener(mEleven,i));
		}

		// rowType1 is attached in every case, but it receives cells only when length is at most 5.
		linear.addView(rowType1);
		// With more than 8 entries the grid takes the full parent height instead of wrapping its
		// content.
		if(length > 8) {
			content.addView(linear,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
		}else {
			content.addView(linear,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

	}
	/**
	 * Walks every list entry and recolors its cell. Clicked entries get a blue background with
	 * white text; the others get grey text on a background that alternates by index parity.
	 */
	public void notifyDataSetChanged(){
		  int d = -1;
		  int txtLine = 0;
		  int rowLine = 0;
		  int  length = mEleven.list.size();
		  LinearLayout content = (LinearLayout) mEleven.findViewById(R.id.content);
		  // getView must already have run, leaving the grid as the first child of content; each
		  // child of the grid is one row.
		  LinearLayout linear = (LinearLayout)content.getChildAt(0);
		  int k = 0;
		  k = 0;
		  while(k < length){

			     if(mEleven.list.get(k).isClick()){
			    	 d = k;
			         if(length > 0 && length <= 5) {/* 1行的情况*/
								   {
			        	 	 rowLine = d/5 ;
			        	 	 txtLine  = d;
			         		}
			        	}else if(length > 5 && length <= 8) {/* 2行的情况*/
			        	    {
			         	  	 // The column inside a row of 4 is d minus the whole rows, that is
			         	  	 // d%4, so d = 6 gives row 1, column 2.
			         	  	 rowLine = d/4 ;
			         	  	 if(d < 4 ){
			         	  		txtLine  = d;
			         	  	 }else{
			         	  		txtLine = d - (d/4)*4;
			         	  	 }
			         		}
			         	}else {/* 3行的情况*/
			         	    {
			         	     // Same mapping for rows of 7: d = 15 gives rowLine 2 and txtLine 1.
			         	     rowLine = d/7 ;
			         	     if(d < 7 ){
			         	  		txtLine = d;
			         	     }else{
			         	  		txtLine = d - (d/7)*7;
			         	     }
			         		}
			         	}

			        	 Log.i(TAG, "txtLine"+txtLine+"rowLine"+rowLine);

						// Scans every row and cell for the one at (rowLine, txtLine); blank cells
						// tagged "false" keep their colors.
						for(int i = 0; i < linear.getChildCount(); i++) {
							LinearLayout rowLear = (LinearLayout) linear.getChildAt(i);
							for (int j = 0; j < rowLear.getChildCount(); j++) {
								LinearLayout elv = (LinearLayout)rowLear.getChildAt(j);
								 TextView txt = (TextView)elv.getChildAt(0);
								if((rowLine == i)&&(txtLine== j)){
							        if(!"false".equals(elv.getTag())){
							        	    elv.setBackgroundColor(Color.argb(255, 0x54, 0xae, 0xff));
											txt.setTextColor(Color.WHITE);
							        	}
						        }
							}
						}

			        }else{
			        	 d = k;
			        	if(length > 0 && length <= 5) {/* 1行的情况*/
						   {
	         	    	 txtLine  = d;
	         	    	 rowLine = d/5 ;
	         		}
						}else if(length > 5 && length <= 8) {/* 2行的情况*/
						{
	         	  	 rowLine = d/4 ;
	         	  	 if(d < 4 ){
	         	  		txtLine  = d;
	         	  	 }else{
	         	  		txtLine = d - (d/4)*4;
	         	  	 }
	         		}
						}else {/* 3行的情况*/
						{
	         	     rowLine = d/7 ;
	         	     if(d < 7 ){
	         	  		txtLine = d;
	         	     }else{
	         	  		txtLine = d - (d/7)*7;
	         	     }
	         		}
						}
						Log.i(TAG, "k"+k+"pos"+d);

						for(int i = 0; i < linear.getChildCount(); i++) {
							LinearLayout rowLear = (LinearLayout) linear.getChildAt(i);
							for (int j = 0; j < rowLear.getChildCount(); j++) {
								LinearLayout elv = (LinearLayout)rowLear.getChildAt(j);
								TextView txt = (TextView)elv.getChildAt(0);
								 if((rowLine == i)&&(txtLine== j)){
							        if(!"false".equals(elv.getTag())){
										// Even indices get the same grey as the initial background
										// and odd ones a slightly bluer tint, so unselected cells
										// alternate.
										if(k%2== 0){
											elv.setBackgroundColor(Color.argb(255, 245, 245, 245));
										}else{
											elv.setBackgroundColor(Color.argb(255, 241, 245, 248));
										}
										txt.setTextColor(Color.argb(255, 102, 102, 102));
							        	}
						        }
							}
						}
			}
		  k++;
	  }
}

}
