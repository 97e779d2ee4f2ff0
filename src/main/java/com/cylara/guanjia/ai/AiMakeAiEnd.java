/*
 * The end button stores a marker under makeai through helper, returns result code 2 to the caller
 * and closes. Each resume redraws the background chosen in settings, and onDestroy recycles that
 * bitmap.
 */
package com.cylara.guanjia.ai;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;

/**
 * 制作助手完成
 */
public class AiMakeAiEnd extends ActivityBase {
	
	private Bitmap bg = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_makeai_end);
		findViewById(R.id.end).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The marker is written before the result is set, so it is already stored when the
				// caller receives code 2.
				helper.putValue("makeai", "嘻嘻");
				setResult(2);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// An OutOfMemoryError is only logged. bg then keeps its previous value, and the null
			// check decides whether any background is set.
			bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(), true);
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
		}
		if(bg != null) {
			findViewById(R.id.ai_makeai_end).setBackgroundDrawable(new BitmapDrawable(bg));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {      
	    switch (keyCode) {
	        default:
	            return false;
	    }
	}  
	
}
