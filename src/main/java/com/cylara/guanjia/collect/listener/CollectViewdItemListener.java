/*
 * Handles taps on the viewed-recipes list. The footer row raises num by 10, sets isLoadMore and
 * reruns the database task. Any other row opens its recipe's detail screen through the parent
 * activity.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.collect.AiCollectViewed;
import com.cylara.guanjia.collect.task.AiCollectViewedDBTask;

//收藏夹列表项条目点击监听器
public class CollectViewdItemListener implements OnItemClickListener
{

	private AiCollectViewed mViewed;
	public CollectViewdItemListener(AiCollectViewed viewed)
	{
		this.mViewed=viewed;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		 if (view == mViewed.footView)
         {
			 mViewed.num += 10;
			 mViewed.isLoadMore = true;
         	new AiCollectViewedDBTask(mViewed).execute();
         }
         else
         {
         	// The position is used directly as the list index, with no header offset.
         	String meishi_id=""+mViewed.list.get(position).getFavId();
         	Intent intent=new Intent(mViewed, AiContent.class);
         	intent.putExtra("meishi_id", meishi_id);
         	// The parent activity, not this tab, receives the result for request code 1.
         	mViewed.getParent().startActivityForResult(intent, 1);
         }
	}

}
