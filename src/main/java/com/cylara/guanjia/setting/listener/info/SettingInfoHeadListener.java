/*
 * Click handler that lets the user pick a new avatar for the SettingInfo screen. It shows a
 * three-item dialog. The camera item starts a capture intent that writes into the draft folder,
 * with request code 1. The gallery item starts the screen's crop-image intent on external images,
 * with request code 2. The cancel item does nothing. Results therefore come back to SettingInfo's
 * activity-result handling.
 */
package com.cylara.guanjia.setting.listener.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cylara.guanjia.base.DraftManager;
import com.cylara.guanjia.setting.SettingInfo;

import java.io.File;

/**
 * 选择头像
 * 
 * @see SettingInfo
 */
public class SettingInfoHeadListener implements View.OnClickListener {

	private SettingInfo mInfo;

	public SettingInfoHeadListener(SettingInfo info) {
		mInfo = info;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mInfo);
		
		builder.setTitle("操作选项");
		final CharSequence item[] = new CharSequence[] { "拍照", "相册", "取消" };
		
		builder.setItems(item, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0://拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(DraftManager.getDraftDirAbsolutePathOnSDCard());
					// The camera app can only write the photo file if the target folder already
					// exists.
					if(!f.exists()){
						f.mkdirs();
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(DraftManager.getDraftDirAbsolutePathOnSDCard(), DraftManager.getNameOfDraftPic())));
					mInfo.startActivityForResult(Intent.createChooser(intent, "拍照"), 1);
					break;
				case 1://相册
					mInfo.startActivityForResult(Intent.createChooser(mInfo.getCropImageIntent(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "选择图片"), 2);
					break;
				}
			}
		});
		builder.create().show();
	}
}
