/*
 * Shows details for one ingredient named by the search word: a picture and constitution heading,
 * three expandable text sections, and a last row that opens a recipe search for the same word.
 * onCreate reads the word and starts AiResultInfoDisTask with this activity. intView builds the
 * views from aiResultInfoDisEntity, which must be set before it runs. onActivityResult forwards
 * typed text to AiSpeak, closes on code 5, and passes voice recognition matches to AiSpeechResult.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.entity.AiResultInfo;
import com.cylara.guanjia.ai.task.AiResultInfoDisTask;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 食材详情：体质适宜、简介、选购保存及相关菜谱入口
 */
public class AiResultInfoDis extends ActivityBase {
    public View header;
    public LinearLayout listDefault;
    public View lastView;
    /**搜索词**/
    public String search;
    public AiResultInfo aiResultInfoDisEntity;
    private AsyncBitmapLoader loader;	
	/**
	 * The cached pool is handed to the bitmap loader for background image loads.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects it once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_result_info_dis);
		if(getIntent()!=null&&getIntent().getExtras()!=null){
		this.search = getIntent().getExtras().getString(AiSpeak.SEARCHSTR);
		}
		loader = new AsyncBitmapLoader(this,exec);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AiResultInfoDis.this.finish();
			}
		});
		new AiResultInfoDisTask(this).execute();
	}
	public void intView(){
		header = LayoutInflater.from(this).inflate(R.layout.ai_result_info_dis_head_item, null);
		final ImageView pic = (ImageView)header.findViewById(R.id.ai_result_info_dis_header_pic);
		String BaseUrl = aiResultInfoDisEntity.getTitle_Pic();
		// The file name is the text after the last '/', so "imgs/a.jpg" gives "a.jpg"; with no '/'
		// or one only at index 0, the whole string is kept, so "/a.jpg" stays "/a.jpg".
		String name = BaseUrl.substring(BaseUrl.lastIndexOf('/')>0?BaseUrl.lastIndexOf('/')+1:0).trim();
		String imageUrl = Consts.ROOT_DIR+"Temp/imgs/"+name;
		// 有WiFi且本地没有缓存时使用网络地址
		if(isWifiActive(this)){
			File file = new File(imageUrl);
			if(!file.exists()){
				imageUrl = BaseUrl;
			}
		}
		Log.i("Activity", "imageUrl="+imageUrl);
		// Both the returned bitmap and the callback's bitmap are shown on the same view, and each
		// falls back to nopic when null.
		Bitmap bitmap = loader.loadBitmap(imageUrl, name.trim(), CacheUtil.DIR_CACHED_IMG,new AsyncBitmapLoader.ILoadImageCallback() {
			@Override
			public void onImageLoaded(Bitmap bm, String imageUrl) {
				if(bm!=null){
					pic.setImageBitmap(bm);
				}else{
					pic.setImageResource(R.drawable.nopic);
				}
			}
        });
		if(bitmap!=null){
			pic.setImageBitmap(bitmap);
		}else{
			pic.setImageResource(R.drawable.nopic);
		}
		listDefault = (LinearLayout)findViewById(R.id.ai_result_info_scrollview);
		
		final TextView tizhi = (TextView)header.findViewById(R.id.ai_result_info_dis_header_tizhi);
		tizhi.setText(aiResultInfoDisEntity.getTizhiTitle());
		// Views are appended in order, so the header stays first, then the three sections, then
		// the recipe row.
		listDefault.addView(header);
		// Each pass fills one section: 0 is constitution info, 1 is the basic introduction and 2
		// is buying and storage. The word in each template title is replaced by search, which must
		// not be null because String.replace throws on a null replacement.
		for(int i=0;i<3;i++){
			String title = "";
			String title_info = "";
			switch (i) {
				//体质适宜
				case 0:
					title = "土豆针对适宜的说明（依据）";
					title = title.replace("土豆", search);
					title_info = aiResultInfoDisEntity.getTizhi_Info();
					break;
				//基本信息
				case 1:
					title = "土豆的简短介绍";
					title = title.replace("土豆", search);
					title_info =  aiResultInfoDisEntity.getBase_Info();
					break;
				//选购和保存
				case 2:
					title = "土豆的选购和保存";
					title = title.replace("土豆", search);
					title_info =  aiResultInfoDisEntity.getXuanGouBaoCun();
					break;
			default:
				break;
			}
			final View nomalView = LayoutInflater.from(this).inflate(R.layout.ai_result_info_dis_nomal_item, null);
			TextView ai_result_info_dis_nomal_title = (TextView)nomalView.findViewById(R.id.ai_result_info_dis_nomal_title);
			TextView ai_result_info_dis_nomal_dis = (TextView)nomalView.findViewById(R.id.ai_result_info_dis_nomal_dis);
			ai_result_info_dis_nomal_title.setText(title);
			ai_result_info_dis_nomal_dis.setText(title_info);
			LinearLayout img = (LinearLayout)nomalView.findViewById(R.id.ai_result_arrow);
			// 点击箭头展开或收起说明文字
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					View vv = nomalView.findViewById(R.id.ai_result_info_text);
					if(vv.getVisibility()==View.VISIBLE){
						vv.setVisibility(View.GONE);
					}else{
						vv.setVisibility(View.VISIBLE);
					}
				}
			});
			listDefault.addView(nomalView);
		}
		lastView = LayoutInflater.from(this).inflate(R.layout.ai_result_info_dis_last_item, null);
		String title = "土豆的菜谱";
		title = title.replace("土豆", search);
		((TextView)lastView.findViewById(R.id.ai_result_info_dis_last_view_title)).setText(title);
		lastView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AiResultInfoDis.this,AiSearchMenuList.class);
				i.putExtra(AiSpeak.SEARCHSTR, search);
				AiResultInfoDis.this.startActivity(i);
			}
		});
		listDefault.addView(lastView);
		listDefault.setFocusable(true);
	}
	/**
	 * 处理返回结果
	 */
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	     super.onActivityResult(requestCode, resultCode, data);
	  // The switch reads result codes: 3 takes the "text" extra as the new search word and opens
	  // AiSpeak with it as JUMP, and 5 closes this screen.
	  switch (resultCode) {
		  	case 3:
		  		Log.i("Activity", "text="+data.getStringExtra("text"));
		  		search = data.getStringExtra("text");
				Intent i = new Intent(this,AiSpeak.class);
				i.putExtra(AiSpeak.JUMP, search);
				this.startActivity(i);
				break; 
			case 5:
				AiResultInfoDis.this.finish();
				break;
			default:
				break;
		   	}
	  // 语音识别结果
	  if (requestCode == AiSpeak.VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
			ArrayList<String> thatDay = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			Intent spr = new Intent(this,AiSpeechResult.class); 
			spr.putStringArrayListExtra("list", thatDay);
			startActivityForResult(spr,2);
			
		  for(int i=0;i<thatDay.size();i++)
         {
          Log.i("Activity", "matches" + thatDay.get(i));
         }
		  return;
       }
	}
}
