/*
 * The make button opens SettingSystemHead with param 1 and data ai and waits for a result. When
 * that activity answers with code 2, this screen returns code 7 to its own caller and finishes;
 * other codes leave it open. Each resume reloads both the background and the header image.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.SettingSystemHead;
import com.cylara.guanjia.setting.util.SettingActivityBg;

/**
 * 制作助手开始
 */
public class AiMakeAiStart extends ActivityBase {
	
	private Bitmap bg = null;
	private ImageView header;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_makeai_start);
		header = (ImageView) findViewById(R.id.header);
		findViewById(R.id.make).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AiMakeAiStart.this, SettingSystemHead.class);
				intent.putExtra("param", "1");
				intent.putExtra("data", "ai");
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			bg = new SettingActivityBg().settingBg(this, getwidth(), gethigh(), true);
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
		}
		if(bg != null) {
			findViewById(R.id.ai_makeai_start).setBackgroundDrawable(new BitmapDrawable(bg));
		}
		// Read again on every resume rather than once in onCreate, so a head image changed in the
		// child screen shows on return.
		header.setImageDrawable(new SettingActivityBg().settingAiHead(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 2:
			// Translates the child's code 2 into code 7, so this screen's caller gets a different
			// code from the one SettingSystemHead returned.
			setResult(7);
			finish();
			break;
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
