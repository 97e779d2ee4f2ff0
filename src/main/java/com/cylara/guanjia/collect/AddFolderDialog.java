/*
 * Title-less activity where the user types a folder name. The confirm button hands the dialog to
 * FolderDialogConfirmListener, and both cancel and close go to FolderDialogCancelListener.
 */
package com.cylara.guanjia.collect;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.cylara.guanjia.R;
import com.cylara.guanjia.collect.entity.Folder;
import com.cylara.guanjia.collect.listener.FolderDialogCancelListener;
import com.cylara.guanjia.collect.listener.FolderDialogConfirmListener;

/**
 * 添加文件夹对话框。确定时由FolderDialogConfirmListener写入folder并返回1
 */
public class AddFolderDialog extends Activity {

	/**
	 * Public so the listeners can read the typed name and fill folder.
	 */
	public EditText name;
	public Folder folder = new Folder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_add_folder_dialog);
		name = (EditText) findViewById(R.id.name);
		findViewById(R.id.confirm).setOnClickListener(
				new FolderDialogConfirmListener(this));
		findViewById(R.id.cancel).setOnClickListener(
				new FolderDialogCancelListener(this));
		// The close icon gets the same cancel listener as the cancel button.
		findViewById(R.id.close).setOnClickListener(
				new FolderDialogCancelListener(this));
	}
}
