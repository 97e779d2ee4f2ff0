/*
 * Handles an avatar tap in SettingSystemHead. It marks that entry as the only selected one, the
 * flag Go checks, then decodes the avatar and caches it as the draft picture named by
 * DraftManager. While "makeai" is unset and "data" is "ai", the same bitmap is also cached as
 * "ai_head.jpg". The index is then saved as "curr_head", and outside chained mode the screen
 * closes with result code 5.
 */
package com.cylara.guanjia.setting.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.DraftManager;
import com.cylara.guanjia.setting.SettingSystemHead;

import java.io.IOException;

/**
 * 头像选择点击事件
 * 
 * 
 */
public class SettingHeadItemListener implements AdapterView.OnItemClickListener {

	private SettingSystemHead mHead;

	public SettingHeadItemListener(SettingSystemHead head) {
		mHead = head;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 刷新界面状态
		for (int i = 0; i < mHead.list.size(); i++) {
			mHead.list.get(i).setOk(false);
		}
		mHead.list.get(position).setOk(true);
		mHead.adapter.notifyDataSetChanged();

		// 读取选中的头像图片
		Bitmap bm = BitmapFactory.decodeResource(mHead.getResources(),
				mHead.list.get(position).getHead());

		// 草稿原始头像路径
		try {
			// An IOException is only logged; processing goes on and the index is still saved.
			CacheUtil.cacheImg(mHead, bm, DraftManager.getNameOfDraftPic(), DraftManager.getDraftDirAbsolutePathOnSDCard());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// 从A.I界面进入且尚未完成A.I设置时,缓存A.I头像
		if (mHead.helper.getValue("makeai") == null
				|| "".equals(mHead.helper.getValue("makeai"))) {
			if ("ai".equals(mHead.data)) {
				if (bm != null) {
					try {
						CacheUtil.cacheImg(mHead, bm, "ai_head.jpg",Consts.ROOT_DIR + "Temp/head");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Recycling happens only after both caches are written and only in this branch;
				// otherwise the bitmap is left to the garbage collector.
				if (bm != null && !bm.isRecycled())
					bm.recycle();
			}
		}

		mHead.helper.putValue("curr_head", position + "");
		Toast.makeText(mHead, "设置成功", Toast.LENGTH_SHORT).show();
		// Result code 5 goes to the caller only in standalone mode; in chained mode the screen
		// stays open for Go.
		if (!"1".equals(mHead.param)) {
			mHead.setResult(5);
			mHead.finish();
		}

	}

}
