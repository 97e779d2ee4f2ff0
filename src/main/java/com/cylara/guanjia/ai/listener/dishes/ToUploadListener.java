/*
 * Logs an analytics event and opens the upload screen for a result with request code 1, passing an
 * id and this screen's title.
 */
package com.cylara.guanjia.ai.listener.dishes;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiShowDishes;
import com.cylara.guanjia.ai.AiUploadMenus;
import com.umeng.analytics.MobclickAgent;

public class ToUploadListener implements View.OnClickListener {
	
	private AiShowDishes mDishes;
	
	public ToUploadListener(AiShowDishes dishes){
		this.mDishes = dishes;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mDishes, "ViewUploadPage", "UploadMy");
		Intent myIntent = new Intent(mDishes, AiUploadMenus.class);
		// The id comes from a static field of the content class, not from this dishes screen.
		myIntent.putExtra("id", AiContent.meishi_id);
		myIntent.putExtra("title",mDishes.title);
		mDishes.startActivityForResult(myIntent,1);
	}
	
}
