/*
 * Click handler on the upload screen that shows a three-item chooser. The first item launches a
 * camera capture into a fixed draft file. The second opens the activity's crop-image intent over
 * external images. Cancel does nothing.
 */
package com.cylara.guanjia.ai.listener.content;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cylara.guanjia.ai.AiUploadMenus;
import com.cylara.guanjia.base.DraftManager;

import java.io.File;

public class PicListener implements View.OnClickListener {

	private AiUploadMenus mMenus;

	public PicListener(AiUploadMenus mMenus) {
		this.mMenus = mMenus;
	}

	@Override
	public void onClick(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mMenus);
		builder.setTitle("操作选项");

		// The array order must match the switch cases, since the dialog passes the tapped item's
		// index.
		final CharSequence[] items = { "拍照", "用户相册", "取消" };
		builder.setItems(items, new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				switch (item) {

				case 0:// 拍照

					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

					// The draft directory is created first so the camera app has a place to write
					// the output file.
					File file = new File(DraftManager.getDraftDirAbsolutePathOnSDCard());
					if (!file.exists()) {
						file.mkdirs();
					}
					// EXTRA_OUTPUT asks the camera app to save the full-size picture at the draft
					// path, not to return only a thumbnail.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(DraftManager.getDraftDirAbsolutePathOnSDCard(), DraftManager.getNameOfDraftPic())));
					// Request code 1 marks camera results and 3 marks gallery results, so the
					// activity's result handler can tell the two sources apart.
					mMenus.startActivityForResult(Intent.createChooser(intent, "拍照"), 1);
					break;

				case 1:// 用户相册

					Intent intent1 = Intent.createChooser(mMenus.getCropImageIntent(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "选择图片");
					mMenus.startActivityForResult(intent1, 3);
					break;

				case 2:// 取消
					break;
				}
			}
		});
		AlertDialog myAlertDialog = builder.create();
		myAlertDialog.show();
	}
}
