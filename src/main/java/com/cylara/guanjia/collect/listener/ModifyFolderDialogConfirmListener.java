/*
 * Confirm handler for the rename-folder dialog. It trims the new name and does nothing if it is
 * empty. It refuses a name that any folder already has. Otherwise it renames the folder row
 * matched by its old title, moves that folder's recipes to the new name, hides the keyboard and
 * finishes with result 1.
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
import com.cylara.guanjia.collect.ModifyFolderDialog;
import com.cylara.guanjia.collect.entity.Folder;

//修改文件夹对话框确定按钮监听器
public class ModifyFolderDialogConfirmListener implements OnClickListener
{

	private ModifyFolderDialog mDialog;
	private boolean flag=true;
	public ModifyFolderDialogConfirmListener(ModifyFolderDialog dialog)
	{
		this.mDialog=dialog;
	}
	@Override
	public void onClick(View v)
	{
		if(flag){
			String names = (mDialog.edtName.getText() + "").trim();
	        if (!"".equals(names))
	        {
	            SQLiteDatabase db = DBData.guanjiaDb(mDialog);
	            // The check matches on title alone, so typing the folder's current name also hits
	            // it and shows the duplicate toast.
	            if(DBFavHelper.getFolderByName(db, "title='"+names.replace("'", "''")+"'")){
                	Toast.makeText(mDialog, "请不要重复添加",Toast.LENGTH_SHORT).show();
                	return ;
                }
	            Folder folders = new Folder();
	            folders.setTitle(names);
	            // The old title picks the row to change, with quotes doubled as above; the ftype
	            // update that follows uses bound ? arguments instead.
	            DBFavHelper.ModifyFolder(db, folders, "title='" + String.valueOf(mDialog.title).replace("'", "''") + "'");
	            // The folder's recipes follow it to the new name.
	            db.execSQL("update favorite set ftype=? where ftype=?", new Object[] { names, mDialog.title });
	            if (mDialog.getCurrentFocus() != null)
	            {
	                InputMethodManager imm = (InputMethodManager) mDialog.getSystemService(Context.INPUT_METHOD_SERVICE);
	                imm.hideSoftInputFromWindow(mDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	            }
	            // Result 1 marks a rename, while the cancel listener leaves the default canceled
	            // result.
	            mDialog.setResult(1);
	            mDialog.finish();
	        }
		}
	}
	
}
