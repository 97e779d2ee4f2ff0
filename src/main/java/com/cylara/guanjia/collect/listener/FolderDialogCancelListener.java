/*
 * Cancel handler for the add-folder dialog: it hides the soft keyboard when a view has focus, then
 * closes the dialog without setting a result.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.cylara.guanjia.collect.AddFolderDialog;

//添加文件夹对话框取消按钮监听器
public class FolderDialogCancelListener implements OnClickListener
{

	private AddFolderDialog mDialog;
	public FolderDialogCancelListener(AddFolderDialog dialog)
	{
		this.mDialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		// 点击取消时收起键盘
        if (mDialog.getCurrentFocus() != null)
        {
            // Hiding needs the focused view's window token, which is why this only runs when some
            // view has focus.
            InputMethodManager imm = (InputMethodManager) mDialog.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // With no setResult call, the caller gets the default canceled result.
        mDialog.finish();
	}
	
}
