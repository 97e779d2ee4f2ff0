/*
 * Click handler that closes the folder's recipe-list activity it was given, so its view acts as a
 * back button.
 */
package com.cylara.guanjia.collect.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.collect.AiCollectByType;

public class AiCollectByTypeBackListener implements OnClickListener
{
	private AiCollectByType mType;
	public AiCollectByTypeBackListener(AiCollectByType type)
	{
		this.mType=type; 
	}
	@Override
	public void onClick(View v)
	{
		this.mType.finish();
	}

}
