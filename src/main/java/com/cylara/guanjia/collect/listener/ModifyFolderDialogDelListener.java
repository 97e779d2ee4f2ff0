/*
 * Handles the delete button of the folder-editing dialog. Unless the dialog's flag is 1, it
 * removes the folder row matched by title and the favorites matched by the folder id, then
 * finishes the dialog with result code 1.
 */
package com.cylara.guanjia.collect.listener;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.collect.ModifyFolderDialog;

public class ModifyFolderDialogDelListener implements OnClickListener{
	private ModifyFolderDialog mDialog;
	public ModifyFolderDialogDelListener(ModifyFolderDialog mDialog){
		this.mDialog=mDialog;
	}
	@Override
	public void onClick(View v) {
		// Flag 1 gets a toast saying the default folder can't be deleted, and the database is left
		// untouched.
		if(1==mDialog.flag){
			Toast.makeText(mDialog, "默认收藏夹不能删除",Toast.LENGTH_SHORT).show();
		}else {
			SQLiteDatabase db = DBData.guanjiaDb(mDialog);
			// quotes in the title are doubled so the where clause stays intact
			DBFavHelper.delFolderByName(db, "title='"+String.valueOf(mDialog.title).replace("'", "''")+"'");
			DBFavHelper.delFavoriteByName(db, "fid="+mDialog.id);
			// The result is set before finish() so that the launching activity receives code 1.
			mDialog.setResult(1);
			mDialog.finish();
		}
	}
	
}
