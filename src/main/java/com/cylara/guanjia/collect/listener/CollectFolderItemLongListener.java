/*
 * Handles long presses on the folder list. The last row opens the add-folder dialog. Any other
 * folder whose flag is not 1 opens the rename dialog with its title, id and flag. Folders with
 * flag 1 get no dialog, but the press is still consumed.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.cylara.guanjia.collect.AddFolderDialog;
import com.cylara.guanjia.collect.AiCollectFolder;
import com.cylara.guanjia.collect.ModifyFolderDialog;

//收藏夹文件夹条目长按监听器
public class CollectFolderItemLongListener implements OnItemLongClickListener
{

	private AiCollectFolder mFolder;
	public CollectFolderItemLongListener(AiCollectFolder folder)
	{
		this.mFolder=folder;
	}

	/**
	 * 长按文件夹列表条目监听器，如果点击的是最后一项，则调用添加文件夹对话框，否则调用修改文件夹名称对话框
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (position == mFolder.list.size() - 1)
        {
            Intent intent = new Intent(mFolder, AddFolderDialog.class);
            // Uses request code 1 through the parent activity, so the parent receives the add
            // dialog's result under that code.
            mFolder.getParent().startActivityForResult(intent, 1);
        }
        else
        { //不可改动分类不能修改和删除
            if (1 != mFolder.list.get(position).getFlag())
            {
                Intent intent = new Intent(mFolder,
                        ModifyFolderDialog.class);
                intent.putExtra("title", mFolder.list.get(position).getTitle());
                intent.putExtra("id", mFolder.list.get(position).getId());
                intent.putExtra("flag", mFolder.list.get(position).getFlag());
                // Started from the parent with request code 2, so the parent, not this tab, gets
                // the rename dialog's result.
                mFolder.getParent().startActivityForResult(intent, 2);
            }
        }
		// Returning true consumes the long press, so no item click follows when the finger lifts.
		return true;
	}

}
