/*
 * Toggles edit mode for a folder's recipe list, using the clicked view's tag as the state. A tag
 * of "编辑" turns on every row's delete button and shows the complete icon. Any other tag turns them
 * off and restores the edit icon.
 */
package com.cylara.guanjia.collect.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.R;
import com.cylara.guanjia.collect.AiCollectByType;

//收藏夹笔记编辑按钮监听器
public class AiCollectByTypeOperateListener implements OnClickListener
{
    private AiCollectByType mType;
	public AiCollectByTypeOperateListener(AiCollectByType type)
	{
		this.mType=type;
	}

	@Override
	public void onClick(View v)
	{
		if("编辑".equals(v.getTag()))//点击编辑显示删除按钮
        {
        	v.setTag("完成");
        	for (int i = 0; i < mType.list.size(); i++)
            {
        		mType.list.get(i).setShowDel(true);
            }
        	mType.adapter.notifyDataSetChanged();
        	mType.operate.setImageResource(R.drawable.col_complete);
        }
        else//点击完成隐藏删除按钮
        {
        	// Any other tag, including null, lands here, so the first click on an untagged view
        	// leaves edit mode off.
        	v.setTag("编辑");
        	for (int i = 0; i < mType.list.size(); i++)
            {
        		mType.list.get(i).setShowDel(false);
            }
        	// Only this branch touches the activity's isShowDel; the edit branch never sets it.
        	mType.isShowDel = false;
        	mType.adapter.notifyDataSetChanged();
        	mType.operate.setImageResource(R.drawable.col_edit);
        }
	}
	

}
