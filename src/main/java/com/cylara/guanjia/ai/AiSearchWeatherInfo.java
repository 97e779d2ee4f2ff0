/*
 * Shows the full forecast for one weather entry, chosen by index from the static AiSpeak.list.
 * onCreate reads that index from the intent, then initHeader writes today's and three later days'
 * texts into the layout. initHeader loads each forecast icon through setViewImage and the panel
 * background through setLayoutImage. Both helpers turn a URL into a local file name under
 * Consts.ROOT_DIR. They fall back to the remote URL only on Wi-Fi when the file is absent, and
 * apply the bitmap both when AsyncBitmapLoader returns it directly and when its callback delivers
 * it.
 */
package com.cylara.guanjia.ai;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.AiSearchEnteryAdapter;
import com.cylara.guanjia.ai.entity.EateryInfo;
import com.cylara.guanjia.ai.entity.Weather;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiSearchWeatherInfo extends ActivityBase {
	  public AiSearchEnteryAdapter mAdapter ;

		 public boolean IsFirstLoad ;
		 public boolean IsLoadMore ;
		 /**
		  * A cached thread pool handed to the bitmap loader. It is created with the activity and
		  * never shut down in the code shown.
		  */
		 private ExecutorService exec = Executors.newCachedThreadPool() ;
		 private AsyncBitmapLoader loader ;
		 
		    public List<EateryInfo> list = new ArrayList<EateryInfo>() ;
	        public int page=1;
	        
	        public View view  ;
	        
	        /**
	         * Index into AiSpeak.list. It stays 0 when the intent has no extras, and Bundle.getInt
	         * also returns 0 when the key is missing.
	         */
	        public int pos = 0 ;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	 super.onCreate(savedInstanceState);
	    	 
	    	 setContentView(R.layout.ai_search_weather) ;
	    	 loader = new AsyncBitmapLoader(AiSearchWeatherInfo.this, exec) ;
	    	 if(this.getIntent() !=null&&this.getIntent().getExtras()!=null) {
	    		 pos =   this.getIntent().getExtras().getInt(AiSpeak.WHEATHER_POS) ;
	    	 }
	    	 // Must run after setContentView, because every view it fills is looked up with
	    	 // findViewById on this layout.
	    	 initHeader() ;
	    	 
	    	 /** 返回事件**/
		  		this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
		  			
		  			@Override
		  			public void onClick(View v) {
		  				AiSearchWeatherInfo.this.finish() ;
		  			}
		  		});
	    	 
	    	 
	    }
	    
	    public void initHeader() {
	    	TextView   area  = (TextView) findViewById(R.id.ai_seach_item8_area) ;
	    	TextView update_Time  = (TextView) findViewById(R.id.ai_seach_item8_update_time) ;
	    	TextView today_Title  = (TextView) findViewById(R.id.ai_seach_item8_today_Title) ;
	    	TextView today_Tmp  = (TextView) findViewById(R.id.ai_seach_item8_today_Tmp) ;
	    	TextView today_desc  = (TextView) findViewById(R.id.ai_seach_item8_today_desc) ;
	    	
	    	TextView tommory_Tile  = (TextView) findViewById(R.id.ai_seach_item8_tommory_Tile) ;
	    	TextView tommory_temp  = (TextView) findViewById(R.id.ai_seach_item8_tommory_temp) ;
	    	ImageView tommory_img  = (ImageView) findViewById(R.id.ai_seach_item8_tommory_img) ;
	    	TextView tommory_desc  = (TextView) findViewById(R.id.ai_seach_item8_tommory_desc) ;
	    	
	    	TextView tommory_Tile2  = (TextView) findViewById(R.id.ai_seach_item8_tommory_Tile2) ;
	    	TextView tommory_temp2  = (TextView) findViewById(R.id.ai_seach_item8_tommory_temp2) ;
	    	ImageView tommory_img2  = (ImageView) findViewById(R.id.ai_seach_item8_tommory_img2) ;
	    	TextView tommory_desc2  = (TextView) findViewById(R.id.ai_seach_item8_tommory_desc2) ;
	    	
	    	TextView tommory_Tile3  = (TextView) findViewById(R.id.ai_seach_item8_tommory_Tile3) ;
	    	TextView tommory_temp3  = (TextView) findViewById(R.id.ai_seach_item8_tommory_temp3) ;
	    	ImageView tommory_img3  = (ImageView) findViewById(R.id.ai_seach_item8_tommory_img3) ;
	    	TextView tommory_desc3  = (TextView) findViewById(R.id.ai_seach_item8_tommory_desc3) ;
	    	// Assumes the element at pos is a Weather. Any other type throws ClassCastException,
	    	// and an index out of range throws IndexOutOfBoundsException.
	    	Weather   wheather = (Weather) AiSpeak.list.get(pos) ;
	    	area.setText(wheather.getArea()) ;
	    	update_Time.setText(wheather.getUpdate_Time()) ;
	    	today_Title.setText(wheather.getToday_Title()) ;
	    	today_Tmp.setText(wheather.getToday_Tmp()) ;
	    	today_desc.setText(wheather.getToday_desc()) ;
	    	tommory_Tile.setText(wheather.getTommory_Tile()) ;
	    	tommory_temp.setText(wheather.getTommory_temp()) ;
	    	setViewImage(tommory_img,wheather.getTommory_img(), 0) ;
	    	tommory_desc.setText(wheather.getTommory_desc()) ;
	    	tommory_Tile2.setText(wheather.getTommory_Tile2()) ;
	    	tommory_temp2.setText(wheather.getTommory_temp2()) ;
	    	setViewImage(tommory_img2,wheather.getTommory_img2(), 0) ;
	    	tommory_desc2.setText(wheather.getTommory_desc2()) ;
	    	tommory_Tile3.setText(wheather.getTommory_Tile3()) ;
	    	tommory_temp3.setText(wheather.getTommory_temp3()) ;
	    	setViewImage(tommory_img3,wheather.getTommory_img3(), 0) ;
	    	tommory_desc3.setText(wheather.getTommory_desc3()) ;
	    	LinearLayout ai_seach_item_type8_panel  = (LinearLayout) findViewById(R.id.ai_seach_item_type8_panel) ;
	    	setLayoutImage(ai_seach_item_type8_panel,wheather.getWeatherBg(), 0) ;
	    }
	    public void setLayoutImage(LinearLayout imageView, String BaseUrl, final int DefalutPic) {
	    	final   LinearLayout  pic = imageView ;
	    	String name = BaseUrl.substring(BaseUrl.lastIndexOf('/') > 0 ? BaseUrl.lastIndexOf('/') + 1 : 0).trim();
			String imageUrl = Consts.ROOT_DIR + "Temp/imgs/" + name;
			// The remote URL replaces the local path only when Wi-Fi is active and the file does
			// not exist. Off Wi-Fi, the local path is passed to the loader even if the file is
			// absent.
			if (isWifiActive(this)) {
				File file = new File(imageUrl);
				if(!file.exists()) {
					imageUrl = BaseUrl ;
				}
			}
			
			Log.i("Activity", "imageUrl="+imageUrl) ;
			Bitmap bm = loader.loadBitmap(imageUrl, name.trim(), CacheUtil.DIR_CACHED_IMG,
					new AsyncBitmapLoader.ILoadImageCallback() {

						@SuppressWarnings("deprecation")
						public void onImageLoaded(Bitmap bm, String imageUrl) {
							
							// A null bitmap leaves the panel's current background untouched.
							// setViewImage instead falls back to DefalutPic in that case.
							if (bm != null) {
								Drawable drawable = new BitmapDrawable(bm) ;
								pic.setBackgroundDrawable(drawable) ;
							}
						}
					});
			// Covers the case where loadBitmap returns a bitmap at once. The callback above covers
			// a bitmap delivered later. Both apply it the same way.
			if (bm != null) {
				Drawable drawable = new BitmapDrawable(bm) ;
				pic.setBackgroundDrawable(drawable) ;
			}
	    }
	    /**
	     * Same path and URL logic as setLayoutImage, but it sets the image content instead of the
	     * background. Every caller in initHeader passes 0 as DefalutPic.
	     */
	    public void setViewImage(ImageView imageView, String BaseUrl, final int DefalutPic) {
	    	final   ImageView  pic = imageView ;
	    	String name = BaseUrl.substring(BaseUrl.lastIndexOf('/') > 0 ? BaseUrl.lastIndexOf('/') + 1 : 0).trim();
			String imageUrl = Consts.ROOT_DIR + "Temp/imgs/" + name;
			if (isWifiActive(this)) {
				File file = new File(imageUrl);
				if(!file.exists()) {
					imageUrl = BaseUrl ;
				}
			}
			
			Log.i("Activity", "imageUrl="+imageUrl) ;
			Bitmap bm = loader.loadBitmap(imageUrl, name.trim(), CacheUtil.DIR_CACHED_IMG,
					new AsyncBitmapLoader.ILoadImageCallback() {

						public void onImageLoaded(Bitmap bm, String imageUrl) {
							
							if (bm != null) {
								pic.setImageBitmap(bm);
							} else {
								pic.setImageResource(DefalutPic);
							}
						}
					});
			// The synchronous result is handled like the callback. A null bitmap sets the
			// DefalutPic resource immediately.
			if (bm != null) {
				pic.setImageBitmap(bm);
			} else {
				pic.setImageResource(DefalutPic);
			}
	    }
	    
	   
	  @Override
	  protected  void onResume() {
			 super.onResume() ;
			
		 }
}
