/*
 * Click handler that closes the collection activity it was given, so whatever view carries it acts
 * as a back button.
 */
package com.cylara.guanjia.collect.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.collect.AiCollect;

//返回按钮监听器
public class AiCollectBackListener implements OnClickListener
{
	private AiCollect mCollect;
	public AiCollectBackListener(AiCollect collect)
	{
		this.mCollect=collect;
	}
	@Override
	public void onClick(View v)
	{
		mCollect.finish();
	}

}
