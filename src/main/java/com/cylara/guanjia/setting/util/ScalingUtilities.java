/*
 * Scales a bitmap to a target size, drawing with filtering into a new ARGB_8888 bitmap. CROP keeps
 * the full target size and takes a centred source window of the target's aspect. FIT keeps the
 * whole source and shrinks one side of the target, so the result may be smaller than asked.
 */
package com.cylara.guanjia.setting.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 按 CROP（裁掉多余部分填满）或 FIT（完整放入）把图片缩放到指定大小
 */
public class ScalingUtilities {

	public enum ScalingLogic {
		CROP, FIT
	}

	public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth,
			int dstHeight, ScalingLogic scalingLogic) {
		int srcWidth = unscaledBitmap.getWidth();
		int srcHeight = unscaledBitmap.getHeight();
		float srcAspect = (float) srcWidth / srcHeight;
		float dstAspect = (float) dstWidth / dstHeight;

		Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
		Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
		if (scalingLogic == ScalingLogic.CROP) {
			// 源图取中间一块，比例与目标相同
			if (srcAspect > dstAspect) {
				// Source is wider than the target: 400x200 into 100x100 gives w = 200 and x = 100,
				// so the window is 100..300, the middle square.
				int w = (int) (srcHeight * dstAspect);
				int x = (srcWidth - w) / 2;
				srcRect = new Rect(x, 0, x + w, srcHeight);
			} else {
				// Source is taller: the window keeps the full width and a centred band of the
				// target's aspect.
				int h = (int) (srcWidth / dstAspect);
				int y = (srcHeight - h) / 2;
				srcRect = new Rect(0, y, srcWidth, y + h);
			}
		} else {
			// 目标缩小为与源图同比例
			if (srcAspect > dstAspect) {
				// Example: 400x200 fitted into 100x100 yields a 100x50 bitmap.
				dstRect = new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
			} else {
				dstRect = new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
			}
		}

		Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(scaledBitmap);
		canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaledBitmap;
	}
}
