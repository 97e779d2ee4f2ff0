/*
 * Loads saved images from fixed folders under the app root and turns them into drawables, falling
 * back to a bundled drawable when nothing can be read. Each method builds a helper on the "house"
 * preferences, asks CacheUtil for the file within the requested bounds, logs the result and
 * returns. The background and AI head files have fixed names; the user head is named by the stored
 * user id and the collection image by the last segment of a stored path. computeSampleSize is a
 * standalone helper for choosing a decode sample size.
 */
package com.cylara.guanjia.setting.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.SharedPreferencesHelper;

import java.io.IOException;

public class SettingActivityBg{

	private static final String TAG = "Activity";
	SharedPreferencesHelper helper = null;

	/**
	 * Decodes the current background within 480 by 800; an IOException is only printed, so the
	 * default background is returned.
	 */
	public Drawable settingBg(Context context) {
		helper = new SharedPreferencesHelper(context, "house");
		String imgPath = Consts.ROOT_DIR+"Temp/bg";
		Bitmap bm = null;
		try {
			bm = CacheUtil.readImg(context, "curr_bg.jpg", imgPath, 480, 800);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "bg" + "curr_bg.jpg" + "bm" + bm);
		return bm != null ? new BitmapDrawable(bm) : context.getResources()
				.getDrawable(R.drawable.content_bg);
	}
	
	public Drawable settingBg(Context context, int reqwidth,int reqhigh) {
		helper = new SharedPreferencesHelper(context, "house");
		String imgPath = Consts.ROOT_DIR+"Temp/bg";
		Bitmap bm = null;
		try {
			bm = CacheUtil.readImg(context, "curr_bg.jpg", imgPath, reqwidth, reqhigh);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "bg" + "curr_bg.jpg" + "bm" + bm);
		return bm != null ? new BitmapDrawable(bm) : context.getResources()
				.getDrawable(R.drawable.content_bg);
	}
	
	/**
	 * Unlike the other overloads, this returns the raw bitmap with no fallback, so callers get
	 * null when the file cannot be read; flag is not read.
	 */
	public Bitmap settingBg(Context context, int reqwidth,int reqhigh,boolean flag) {
		helper = new SharedPreferencesHelper(context, "house");
		String imgPath = Consts.ROOT_DIR+"Temp/bg";
		Bitmap bm = null;
		try {
			bm = CacheUtil.readImg(context, "curr_bg.jpg", imgPath, reqwidth, reqhigh);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "bg" + "curr_bg.jpg" + "bm" + bm);
		return  bm;
	}

	/**
	 * Integer-divides each side by target, takes the larger ratio, then lowers it by one for each
	 * side that would shrink below target. Example: 1000x600 with target 300 gives max(3,2)=3;
	 * 1000/3=333 keeps 3, but 600/3=200 is under 300, so 2 is returned. When both sides are
	 * smaller than target the ratio is 0 and 1 is returned.
	 */
	static int computeSampleSize(BitmapFactory.Options options,
			int target) {
		int w = options.outWidth;
		int h = options.outHeight;
		int candidateW = w / target;
		int candidateH = h / target;
		int candidate = Math.max(candidateW, candidateH);
		if (candidate == 0) {
			return 1;
		}
		if (candidate > 1) {
			if ((w > target) && (w / candidate) < target) {
				candidate -= 1;
			}
		}
		if (candidate > 1) {
			if ((h > target) && (h / candidate) < target) {
				candidate -= 1;
			}
		}
		return candidate;
	}
	
	public Drawable settingHead(Context context) {
		helper = new SharedPreferencesHelper(context, "house");
		String imgPath = Consts.ROOT_DIR+"Temp/head";
		Bitmap bm = null;
		try {
			// The file name is the stored user id plus ".jpg", decoded within 250 by 250.
			bm = CacheUtil.readImg(context, helper.getValue("userid")+".jpg", imgPath, 250, 250);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "bg" + helper.getValue("userid") + "bm" + bm);
		return bm != null ? new BitmapDrawable(bm) : context.getResources()
				.getDrawable(R.drawable.header);
	}
	
	public Drawable settingCollect(Context context) {
		helper = new SharedPreferencesHelper(context, "house");
		String imgPath = CacheUtil.DIR_CACHED_IMG;
		String imgUrl = helper.getValue("colimgpath");
		String value = "";
		// Keeps only the part after the last slash, so "a/b/c.jpg" becomes "c.jpg"; an empty
		// stored path leaves value empty and the read is skipped.
		if (!"".equals(imgUrl)) {
			value = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
		}
		Bitmap bm = null;
		if (!"".equals(value)) {
			try {
				// Unlike the other methods, this read passes no size bounds.
				bm = CacheUtil.readImg(context, value, imgPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.i(TAG, "bg" + helper.getValue("userid") + "bm" + bm);
		return bm != null ? new BitmapDrawable(bm) : context
				.getResources().getDrawable(R.drawable.folder_bg);
	}
	
	public Drawable settingAiHead(Context context) {
		helper = new SharedPreferencesHelper(context, "house");
		String imgPath = Consts.ROOT_DIR+"Temp/head";
		Bitmap bm = null;
		try {
			bm = CacheUtil.readImg(context, "ai_head.jpg", imgPath, 250, 250);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "bg" + "ai_head.jpg" + "bm" + bm);
		return bm != null ? new BitmapDrawable(bm) : context.getResources()
				.getDrawable(R.drawable.head05);
	}
	
	public Drawable settingAiHead(Context context, int reqwidth,int reqhigh) {
		helper = new SharedPreferencesHelper(context, "house");
		String imgPath = Consts.ROOT_DIR+"Temp/head";
		Bitmap bm = null;
		try {
			bm = CacheUtil.readImg(context, "ai_head.jpg", imgPath, reqwidth, reqhigh);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "bg" + "ai_head.jpg" + "bm" + bm);
		return bm != null ? new BitmapDrawable(bm) : context.getResources()
				.getDrawable(R.drawable.head05);
	}
}
