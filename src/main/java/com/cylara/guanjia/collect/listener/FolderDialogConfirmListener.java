/*
 * Confirm handler for the add-folder dialog. It trims the typed name and does nothing if the name
 * is empty. It shows a toast if any folder already has that title. Otherwise it saves the dialog's
 * folder with that title and flag 0, hides the keyboard and finishes with result 1.
 */
package com.cylara.guanjia.collect.listener;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.collect.AddFolderDialog;

//添加文件夹对话框确定按钮监听器
public class FolderDialogConfirmListener implements OnClickListener
{
	private AddFolderDialog mDialog;
	public FolderDialogConfirmListener(AddFolderDialog dialog)
	{
		this.mDialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		String name = (mDialog.name.getText() + "").trim();
        if (!"".equals(name))
        {
            SQLiteDatabase db = DBData.guanjiaDb(mDialog);
            // Quotes are doubled so a name like Mom's stays inside the literal title='Mom''s'.
            if(DBFavHelper.getFolderByName(db, "title='"+name.replace("'", "''")+"'")){
            	Toast.makeText(mDialog, "请不要重复添加",Toast.LENGTH_SHORT).show();
            	return ;
            }
            mDialog.folder.setTitle(name);
            // Flag 0 keeps the folder renamable, since the long-press listener skips only folders
            // with flag 1.
            mDialog.folder.setFlag(0);
            DBFavHelper.AddFolder(db, mDialog.folder);
            if (mDialog.getCurrentFocus() != null)
            {
                InputMethodManager imm = (InputMethodManager) mDialog.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Result code 1, unlike the default canceled result from the cancel button, lets the
            // caller tell an add from a cancel.
            mDialog.setResult(1);
            mDialog.finish();
        }
	}
	
}
