/*
 * Starts a collection download sync when the button is clicked, but only while AiCollect's
 * isOperate flag is true.
 */
package com.cylara.guanjia.collect.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.collect.AiCollect;
import com.cylara.guanjia.collect.task.DownloadSyncCollectionTask;

//收藏夹操作按钮监听器，触发收藏同步
public class AiCollectOperateListener implements OnClickListener
{

	private AiCollect mCollect;
	public AiCollectOperateListener(AiCollect collect)
	{
		this.mCollect=collect;
	}

	@Override
	public void onClick(View v)
	{
		if(mCollect.isOperate){
			// Cleared before the task starts, so further taps do nothing until something else sets
			// it true again.
			mCollect.isOperate=false;
			new DownloadSyncCollectionTask(this.mCollect).execute();
		}
	}

}
