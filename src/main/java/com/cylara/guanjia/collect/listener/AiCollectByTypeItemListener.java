/*
 * Routes taps on a folder's recipe list. The footer row raises num by 10 and reruns the database
 * task. Any other row after the first opens that recipe's detail screen for a result.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.collect.AiCollectByType;
import com.cylara.guanjia.collect.task.AiCollectByTypeDBTask;

//收藏夹笔记列表点击监听器
public class AiCollectByTypeItemListener implements OnItemClickListener
{
	private AiCollectByType mType;
	public AiCollectByTypeItemListener(AiCollectByType type)
	{
		this.mType=type;
	}
	/**
	 * 收藏夹笔记列表点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (view==mType.footView)//点击"点击加载更多"按钮则加载更多列表数据
        {
			mType.isLoadMore=true;
			mType.num += 10;
			new AiCollectByTypeDBTask(mType).execute();
        }
		else if(position>0)//否则进入笔记详情
        {
			// List rows sit one position after the list index, so position 3 reads list entry 2,
			// and position 0 is skipped.
			String meishi_id=mType.list.get(position-1).getFavId()+"";
			Intent intent=new Intent(mType, AiContent.class);
		  	intent.putExtra("meishi_id", meishi_id);
			mType.startActivityForResult(intent, 1);
        }
	}
}
