/*
 * Closes the rename-folder dialog with no change and no result set, so its caller receives the
 * default canceled result.
 */
package com.cylara.guanjia.collect.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.cylara.guanjia.collect.ModifyFolderDialog;

//修改文件夹名称对话框取消监听器
public class ModifyFolderDialogCancelListener implements OnClickListener
{

	private ModifyFolderDialog mDialog;
	public ModifyFolderDialogCancelListener(ModifyFolderDialog dialog)
	{
		this.mDialog=dialog;
	}

	@Override
	public void onClick(View v)
	{
		mDialog.finish();
	}

}
