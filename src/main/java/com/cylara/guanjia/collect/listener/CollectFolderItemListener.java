/*
 * Handles taps on the folder list. The last row is the add-folder entry and opens the add dialog.
 * Every other row opens that folder's recipe list with its id and title. Both screens are started
 * through the parent activity, so the parent receives their results.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cylara.guanjia.collect.AddFolderDialog;
import com.cylara.guanjia.collect.AiCollectByType;
import com.cylara.guanjia.collect.AiCollectFolder;

//收藏夹文件夹条目点击监听器
public class CollectFolderItemListener implements OnItemClickListener
{

	private static final String TAG="Listener";
	private AiCollectFolder mFolder;
	public CollectFolderItemListener(AiCollectFolder folder)
	{
		this.mFolder=folder;
	}
	/**
	 * 收藏夹文件夹条目点击监听器
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The final entry is kept for the add row, so with five entries position 4 opens the
		// dialog and positions 0 to 3 open folders.
		if (position == mFolder.list.size() - 1)
        {
			Intent intent = new Intent(mFolder, AddFolderDialog.class);
			mFolder.getParent().startActivityForResult(intent, 2);
        }
        else
        {
        	Log.i(TAG, "type="+mFolder.list.get(position).getTitle()+"id="+mFolder.list.get(position).getId());
            Intent intent = new Intent(mFolder,
                    AiCollectByType.class);
            intent.putExtra("id", mFolder.list.get(position).getId());
            // The title travels as "type", which the delete listener later compares with the ftype
            // column.
            intent.putExtra("type", mFolder.list.get(position).getTitle());
            mFolder.getParent().startActivityForResult(intent, 1);
        }
        
		
	}

}
