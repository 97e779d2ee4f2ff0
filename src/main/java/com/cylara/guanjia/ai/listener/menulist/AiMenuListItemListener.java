/*
 * Routes taps on the menu list. The footer loads the next page by incrementing page and setting
 * isLoadMore before starting a new task. The header is ignored, and any other row flags its item,
 * refreshes the adapter and opens AiContent with the item's id.
 */
package com.cylara.guanjia.ai.listener.menulist;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiMenuList;
import com.cylara.guanjia.ai.task.AiMenuListTask;

public class AiMenuListItemListener implements OnItemClickListener {
	private static final String TAG = "Listener";
	private AiMenuList mList;
	
	public AiMenuListItemListener(AiMenuList list){
		this.mList=list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (view == mList.footview) {
			mList.page++;
			mList.isLoadMore = true;
			new AiMenuListTask(mList).execute();

		} else if (view != mList.headerView) {

			// positions are shifted by one because of the header view
			String ids = mList.list.get(position - 1).getId();
			Log.i(TAG, "ids" + ids);

			// Calling setPb(true) and then notifyDataSetChanged redraws the row with that flag set
			// before the detail screen opens.
			mList.list.get(position - 1).setPb(true);
			mList.adapter.notifyDataSetChanged();

			Intent intent = new Intent(mList, AiContent.class);
			intent.putExtra("meishi_id", ids);
			mList.startActivityForResult(intent, 1);

		}
		
	}

}
