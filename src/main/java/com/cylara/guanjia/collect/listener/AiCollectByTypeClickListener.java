/*
 * Opens the recipe detail screen for the recipe id held in the clicked view's tag, at most once
 * per listener instance.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.collect.AiCollectByType;

public class AiCollectByTypeClickListener implements OnClickListener
{
	private AiCollectByType mType;
	/**
	 * Cleared after the first launch and never set back, so later clicks through this listener do
	 * nothing.
	 */
	private boolean flag=true;
	public AiCollectByTypeClickListener(AiCollectByType type)
	{
		this.mType=type;
	}
	@Override
	public void onClick(View v)
	{
		if(flag){
			// The tag is turned into text by concatenation, so a null tag becomes the string
			// "null".
			String id=""+v.getTag();
			Intent intent=new Intent(mType, AiContent.class);
		  	intent.putExtra("meishi_id", id);
			mType.startActivity(intent);
			flag=false;
		}
	}

}
