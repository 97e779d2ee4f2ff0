/*
 * Handles a tap on a background in SettingSystemBg. It marks that entry as the only selected one
 * and decodes its drawable resource. It caches the bitmap as "curr_bg.jpg" under Temp/bg in
 * Consts.ROOT_DIR and stores the index as "curr_bg". Unless "param" is "1", the screen closes
 * after the tap.
 */
package com.cylara.guanjia.setting.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.setting.SettingSystemBg;

import java.io.IOException;

/**
 * 背景项点击事件监听
 * 
 * 
 */
public class SettingBgItemListener implements AdapterView.OnItemClickListener {

	private static final String TAG = "Listener";
	
	private SettingSystemBg mBg;

	public SettingBgItemListener(SettingSystemBg bg) {
		mBg = bg;
	}

	/**
	 * Kept between taps but reset to null on each one, so a failed decode never reuses the
	 * previous bitmap.
	 */
	private Bitmap bm = null;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 刷新界面状态
		for (int i = 0; i < mBg.list.size(); i++) {
			mBg.list.get(i).setOk(false);
		}
		mBg.list.get(position).setOk(true);
		mBg.adapter.notifyDataSetChanged();

		// 缓存选中的背景图片
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 means no downsampling, so the image is decoded at full size.
		options.inSampleSize = 1;

		bm = null;
		// An OutOfMemoryError leaves bm null, which leads to the failure toast and no saved index,
		// though the entry stays marked.
		try {
			bm = BitmapFactory.decodeResource(mBg.getResources(),
					mBg.list.get(position).getHead(), options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		Log.i(TAG, "bm" + bm);
		if (bm != null) {

			// An IOException while caching is only logged; the index is still saved and success is
			// shown.
			try {
				CacheUtil.cacheImg(mBg, bm, "curr_bg.jpg", Consts.ROOT_DIR
						+ "Temp/bg");
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The bitmap is not used again after caching, so its pixel memory is freed here.
			if (bm != null && !bm.isRecycled())
				bm.recycle();


			mBg.helper.putValue("curr_bg", position + "");
			Toast.makeText(mBg, "设置成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mBg, "设置失败", Toast.LENGTH_SHORT).show();
		}

		// The screen closes even after a failure, except in chained mode where it stays open.
		if (!"1".equals(mBg.param)) {
			mBg.finish();
		}
	}

}
