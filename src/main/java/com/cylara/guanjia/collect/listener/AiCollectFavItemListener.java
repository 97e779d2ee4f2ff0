/*
 * Handles taps on the favorites list. The footer row sets loadMore, raises num by 10 and reruns
 * the database task. Any other row opens its recipe's detail screen.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.collect.AiCollectFav;
import com.cylara.guanjia.collect.task.AiCollectFavDBTask;

//收藏夹列表条目点击监听器
public class AiCollectFavItemListener implements OnItemClickListener
{
	private AiCollectFav mFav;
	public AiCollectFavItemListener(AiCollectFav fav)
	{
		this.mFav=fav;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (view==mFav.footView)//点击"点击加载更多"按钮则加载更多列表数据
        {
			mFav.loadMore=true;
			mFav.num += 10;
			new AiCollectFavDBTask(mFav).execute();
        }
        else
        {
        	// There is no header offset here: the position is used directly as the list index.
        	String meishi_id=mFav.list.get(position).getFavId()+"";
        	Intent intent=new Intent(mFav, AiContent.class);
        	intent.putExtra("meishi_id", meishi_id);
        	// Started from the parent activity, so the parent, not this tab, receives the result
        	// for request code 1.
        	mFav.getParent().startActivityForResult(intent, 1);
        }
	}

}
