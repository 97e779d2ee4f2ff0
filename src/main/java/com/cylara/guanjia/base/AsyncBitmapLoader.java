/*
 * Loads a bitmap for a URL through three tiers: a static in-memory map of weak references, a file
 * cache reached through CacheUtil, and finally an HTTP download. A cache hit in memory is returned
 * synchronously; otherwise the work runs on the supplied executor, the result is put into the
 * memory map, and a Handler created on the calling thread hands it to the callback. The download
 * path decodes image bounds first, picks a power-free integer sample size, decodes a reduced
 * RGB_565 bitmap and writes it to the file cache so later calls find it there.
 */
package com.cylara.guanjia.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class AsyncBitmapLoader {
	/**
	 * Static, so every loader instance shares one map keyed by imageUrl; entries hold weak
	 * references, so a bitmap no longer referenced elsewhere can be collected and the lookup then
	 * falls through to the file cache or network.
	 */
	private static Map<String, WeakReference<Bitmap>> bmCache = new HashMap<String, WeakReference<Bitmap>>();
	private Context context;
	private ExecutorService exec;

	public AsyncBitmapLoader(Context context, ExecutorService exec) {
		this.context = context;
		this.exec = exec;
	}

	public Bitmap loadBitmap(final String imageUrl, final String picId,
			final String imagePath, final ILoadImageCallback callback) {

		// The no-argument Handler binds to the Looper of the thread calling loadBitmap, so the
		// caller must be on a thread with a Looper (such as the UI thread); callbacks then run on
		// that thread. what 0 reports failure with a null bitmap, what 1 carries the bitmap in
		// obj.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					callback.onImageLoaded(null, imageUrl);
					break;
				case 1:
					Bitmap bm = ((Bitmap) (msg.obj));
					callback.onImageLoaded(bm, imageUrl);
					break;
				}
			}
		};
		// The reference is checked because a key can stay in the map after its bitmap was
		// collected; in that case the image is reloaded and the entry replaced.
		if (bmCache.containsKey(imageUrl)) {
			WeakReference<Bitmap> softReference = bmCache.get(imageUrl);
			if (softReference.get() != null) {
				return softReference.get();
			}
		}

		exec.execute(new Runnable() {
			public void run() {
				Bitmap bm = null;
				// A null or empty picId skips the file cache and goes straight to the network; an
				// IOException from the file read (for example a missing file) is only printed,
				// leaving bm null so the download runs.
				if (picId != null && !"".equals(picId))
					// 读本地缓存
					try {
						bm = CacheUtil.readImg(context, picId, imagePath);
					} catch (IOException e) {
						e.printStackTrace();
					}
				if (bm == null) {
					bm = loadBitmapFromUrl(imageUrl,picId,imagePath);// 读外网
				}

				if (bm != null) {
					bmCache.put(imageUrl, new WeakReference<Bitmap>(bm));// 将图片的WeakReference放到缓存中，以便重复使用
					handler.sendMessage(handler.obtainMessage(1, bm));// 让Handler把图片交给回调
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		});
		// Null here means the result will arrive later through the callback, not that loading
		// failed.
		return null;
	}

	/**
	 * Same flow as the other overload, except the download is sampled against the given width and
	 * high instead of a fixed 400 bound.
	 */
	public Bitmap loadBitmap(final String imageUrl, final String picId,
			final String imagePath, final int width, final int high,
			final ILoadImageCallback callback) {

		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					callback.onImageLoaded(null, imageUrl);
					break;
				case 1:
					Bitmap bm = ((Bitmap) (msg.obj));
					callback.onImageLoaded(bm, imageUrl);
					break;
				}
			}
		};
		if (bmCache.containsKey(imageUrl)) {
			WeakReference<Bitmap> softReference = bmCache.get(imageUrl);
			if (softReference.get() != null) {
				return softReference.get();
			}
		}

		exec.execute(new Runnable() {
			public void run() {
				Bitmap bm = null;
				if (picId != null && !"".equals(picId))
					// 读本地缓存
					try {
						// The three-argument readImg samples against its own 480 by 800 target, so
						// width and high only affect images that come from the network.
						bm = CacheUtil.readImg(context, picId, imagePath);
					} catch (IOException e) {
						e.printStackTrace();
					}
				if (bm == null) {
					bm = loadBitmapFromUrl(imageUrl, picId, imagePath, width,
							high);// 读外网
				}

				if (bm != null) {
					bmCache.put(imageUrl, new WeakReference<Bitmap>(bm));// 将图片的WeakReference放到缓存中，以便重复使用
					// 让Handler把图片交给回调
					handler.sendMessage(handler.obtainMessage(1, bm));
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		});
		return null;
	}

	public static interface ILoadImageCallback {
		public void onImageLoaded(Bitmap bitmap, String imageUrl);
	}

	/**
	 * Reads the stream twice: a bounds-only decode fills outWidth and outHeight, reset rewinds to
	 * the mark, and the second decode produces the sampled bitmap. A failed decode or an
	 * OutOfMemoryError yields null.
	 */
	private Bitmap loadBitmapFromUrl(String imageUrl, String picId,
			String imagePath) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			if (imageUrl != null) {
				is = new BufferedInputStream(CacheUtil.getInputStreamByPath(
						imageUrl, "GET", 100000, null, null));
				// Kept for the second read below, after the bounds are decoded.
				is.mark(Integer.MAX_VALUE);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inJustDecodeBounds = true;
			if (is != null) {
				BitmapFactory.decodeStream(is, null, options);
				is.reset();
			}
			// Keeps the larger side near 400 pixels; see computeSampleSize for the arithmetic.
			options.inSampleSize = computeSampleSize(options, 400);
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			if (mi.lowMemory) {
				System.gc();
				Log.i("CacheUtil", "清除缓存");
			}
			try {
				bitmap = BitmapFactory.decodeStream(is, null, options);
			} catch (OutOfMemoryError e) {
				System.gc();
				e.printStackTrace();
			}
			// 缓存到本地
			if (bitmap != null) {
				// An IOException from writing the file cache lands in the outer catch, but bitmap
				// is already assigned, so the decoded image is still returned.
				CacheUtil.cacheImg(context, bitmap, picId, imagePath);
			}
		} catch (IOException e) {
			Log.e("map", "!!!!!!!!!!!!!!!! fail to load image from url");
		}

		return bitmap;
	}

	private Bitmap loadBitmapFromUrl(String imageUrl, String picId,
			String imagePath, int width, int heigh) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			if (imageUrl != null) {
				is = new BufferedInputStream(CacheUtil.getInputStreamByPath(
						imageUrl, "GET", 100000, null, null));
				// Kept for the second read below, after the bounds are decoded.
				is.mark(Integer.MAX_VALUE);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inJustDecodeBounds = true;
			if (is != null) {
				BitmapFactory.decodeStream(is, null, options);
				is.reset();
			}
			options.inSampleSize = computeSampleSize(options, width, heigh);
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			if (mi.lowMemory) {
				System.gc();
				Log.i("CacheUtil", "清除缓存");
			}
			try {
				bitmap = BitmapFactory.decodeStream(is, null, options);
			} catch (OutOfMemoryError e) {
				System.gc();
				e.printStackTrace();
			}
			// 缓存到本地
			if (bitmap != null) {
				CacheUtil.cacheImg(context, bitmap, picId, imagePath);
			}
		} catch (IOException e) {
			Log.e("map", "!!!!!!!!!!!!!!!! fail to load image from url");
		}
		return bitmap;
	}

	/**
	 * Divides each side by target, takes the larger quotient, then steps it down by one per side
	 * that would fall below target. Example: 1600 by 1200 with target 400 gives 4 and 3, candidate
	 * 4; 1600/4 is 400, not below, but 1200/4 is 300, so the result is 3. A quotient of 0 (image
	 * smaller than target) returns 1; a target of 0 throws ArithmeticException.
	 */
	static int computeSampleSize(BitmapFactory.Options options, int target) {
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

	/**
	 * Same rule with separate bounds: 1920 by 1080 against 480 by 800 gives quotients 4 and 1,
	 * candidate 4; 1080/4 is 270, below 800, so the result is 3.
	 */
	static int computeSampleSize(BitmapFactory.Options options, int width,
			int heigh) {
		int w = options.outWidth;
		int h = options.outHeight;
		int candidateW = w / width;
		int candidateH = h / heigh;
		int candidate = Math.max(candidateW, candidateH);
		if (candidate == 0) {
			return 1;
		}
		if (candidate > 1) {
			if ((w > width) && (w / candidate) < width) {
				candidate -= 1;
			}
		}
		if (candidate > 1) {
			if ((h > heigh) && (h / candidate) < heigh) {
				candidate -= 1;
			}
		}
		return candidate;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Shuts down the executor that was passed in, so an executor shared with other code stops
		// accepting tasks once this loader is collected.
		exec.shutdown();
	}
}
