/*
 * Opens the recipe detail screen for the recipe id held in the clicked view's tag, at most once
 * per listener instance.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.collect.AiCollectFav;

public class AiCollectFavClickListener implements OnClickListener
{

	private AiCollectFav mFav;
	/**
	 * Cleared after the first launch and never set back, so later clicks through this listener do
	 * nothing.
	 */
	private boolean flag=true;
	public AiCollectFavClickListener(AiCollectFav fav)
	{
		this.mFav=fav;
	}
	@Override
	public void onClick(View v)
	{
		if(flag){
			String id=""+v.getTag();
			Intent intent=new Intent(mFav, AiContent.class);
		  	intent.putExtra("meishi_id", id);
			mFav.startActivity(intent);
			flag=false;
		}
	}

}
