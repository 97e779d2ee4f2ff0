/*
 * Stores and retrieves cached data on disk: bitmaps in a directory on external storage when it is
 * mounted or in the app's internal cache directory otherwise, lists as Java-serialized objects in
 * the internal cache directory, and raw strings or image bytes in named directories. Image reads
 * load the whole file into memory, decode its bounds, compute a sample size and decode a reduced
 * bitmap. HTTP helpers open connections that return the raw response stream for callers such as
 * the bitmap loader. The clear methods delete only plain files, leaving subdirectories in place.
 */
package com.cylara.guanjia.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.cylara.guanjia.Consts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;

/***
 * 保存缓存文件：list 和 img 的数据。
 *
 */
public class CacheUtil {

	/**
	 * Relative subpaths; the DIR_ constants below prefix them with Consts.ROOT_DIR to form the
	 * directories actually used.
	 */
	public static final String CACHED_IMG = "Temp/imgs";

	public static final String CACHED_HEAD = "Temp/head";
	public static final String CACHED_BG = "Temp/bg";

	public final static String DIR_CACHED_IMG = Consts.ROOT_DIR + CACHED_IMG;

	public final static String DIR_CHCHED_HEAD = Consts.ROOT_DIR + CACHED_HEAD;
	public final static String DIR_CHCHED_BG = Consts.ROOT_DIR + CACHED_BG;

	/***
	 * 将图片保存到SD卡
	 */
	public static boolean savePicToES(String picName, Bitmap pic)
			throws IOException {
		// Returns true only when external storage is mounted and the write finishes; otherwise
		// nothing is written and false is returned. A null name becomes pic plus the current epoch
		// milliseconds, and either name gets a .jpg suffix.
		boolean result = false;
		if (picName == null) {
			picName = "pic" + new Date().getTime() + ".jpg";
		} else {
			picName = picName + ".jpg";
		}

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(DIR_CACHED_IMG);
			if (!file.exists()) {
				file.mkdirs();
			}
			File picFile = new File(file, picName);
			FileOutputStream fos = new FileOutputStream(picFile);
			try {
				fos.write(PicManager.bitmapToByteArray(pic));
				result = true;
			} finally {
				fos.close();
			}
		}
		return result;
	}

	/***
	 * 缓存 list 数据
	 */
	public static void cacheList(Context context, List<?> list, String fileName)
			throws IOException {
		// Writes the list with Java serialization into the internal cache directory, so every
		// element must be Serializable or writeObject throws. The nested finally closes the file
		// stream even if closing the object stream throws.
		FileOutputStream out = new FileOutputStream(context.getCacheDir()
				.getPath() + "/" + fileName);
		ObjectOutputStream objOut = null;
		try {
			objOut = new ObjectOutputStream(out);
			objOut.writeObject(list);
		} finally {
			try {
				if (objOut != null)
					objOut.close();
			} finally {
				if (out != null)
					out.close();
			}
		}
	}

	/***
	 * 读取缓存的list信息
	 */
	public static List<?> readCachedList(Context context, String fileName)
			throws ClassNotFoundException, StreamCorruptedException,
			IOException {
		// Counterpart of cacheList using the same directory and file name; a missing file throws
		// FileNotFoundException, and the read object is cast to List without checking element
		// types.
		FileInputStream in = new FileInputStream(context.getCacheDir()
				.getPath() + "/" + fileName);
		Log.i("weibo", context.getCacheDir().getAbsolutePath());
		Log.i("weibo", context.getCacheDir().getPath());
		Log.i("weibo", context.getCacheDir().getName());
		ObjectInputStream objIn = null;
		List<?> list;
		try {
			objIn = new ObjectInputStream(in);
			list = (List<?>) objIn.readObject();
		} finally {
			try {
				if (objIn != null)
					objIn.close();
			} finally {
				if (in != null)
					in.close();
			}
		}

		return list;
	}

	/**
	 * The DIR_CACHED_IMG parameter shadows the class constant, so the caller's directory is used
	 * when external storage is mounted. The file is named by statusIdOrUserId, which readImg uses
	 * to find it again.
	 */
	public static void cacheImg(Context context, Bitmap bm,
			String statusIdOrUserId, String DIR_CACHED_IMG) throws IOException {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(DIR_CACHED_IMG);
			if (!file.exists()) {
				file.mkdirs();
			}
			File picFile = new File(file, statusIdOrUserId);
			FileOutputStream fos = new FileOutputStream(picFile);
			try {
				fos.write(PicManager.bitmapToByteArray(bm));
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} finally {
				fos.close();
			}
		} else {
			// Without external storage, the bitmap is written to the internal cache directory only
			// if reported available memory exceeds its encoded size and the system is not in a
			// low-memory state; if memory does not exceed the size, the whole cache is cleared
			// instead and nothing is written.
			byte[] bmData = PicManager.bitmapToByteArray(bm);
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			if (mi.availMem > bmData.length) {
				Log.i("CacheUtil", "缓存在了内存里");
				if (!mi.lowMemory) {
					File file = new File(context.getCacheDir().getPath());
					if (!file.exists()) {
						file.mkdirs();
					}
					File picFile = new File(file, statusIdOrUserId);
					FileOutputStream fos = new FileOutputStream(picFile);
					try {
						fos.write(bmData);
					} finally {
						fos.close();
					}
				}
			} else {
				Log.i("CacheUtil", "清空缓存 ");
				CacheUtil.clearCache(context);
			}
		}
	}

	/**
	 * Picks the directory with the same mounted-storage test as cacheImg, so it finds files that
	 * method wrote. A missing file throws FileNotFoundException; the whole file is buffered so it
	 * can be decoded twice, first for bounds and then for pixels.
	 */
	public static Bitmap readImg(Context context, String statusIdOrUserId,
			String DIR_CACHED_IMG) throws IOException {
		File file;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			file = new File(DIR_CACHED_IMG);
		} else {
			file = new File(context.getCacheDir().getPath());
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		File picFile = new File(file, statusIdOrUserId);
		FileInputStream fis = new FileInputStream(picFile);

		byte[] buf = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = (fis.read(buf))) != -1) {
			try {
				baos.write(buf, 0, len);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				baos.close();
				fis.close();
				// Running out of memory while buffering returns null rather than a partial image.
				return null;
			}
		}

		byte[] bmData = baos.toByteArray();
		Bitmap bitmap=null;
		baos.close();
		fis.close();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bmData, 0, bmData.length, options);
		// The 2 set above is replaced here; images are sampled toward 480 by 800, for example 960
		// by 1600 gives 2.
		options.inSampleSize = computeSampleSize(options, 480, 800);
		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		if (mi.lowMemory) {
			Log.i("CacheUtil", "清除缓存");
		}
		try {
			bitmap = BitmapFactory.decodeByteArray(bmData, 0, bmData.length,
					options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Same as the three-argument readImg but samples against the given width and height.
	 */
	public static Bitmap readImg(Context context, String statusIdOrUserId,
			String DIR_CACHED_IMG, int width, int height) throws IOException {
		File file;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			file = new File(DIR_CACHED_IMG);
		} else {
			file = new File(context.getCacheDir().getPath());
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		File picFile = new File(file, statusIdOrUserId);
		FileInputStream fis = new FileInputStream(picFile);

		byte[] buf = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = (fis.read(buf))) != -1) {
			try {
				baos.write(buf, 0, len);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				baos.close();
				fis.close();
				return null;
			}
		}

		byte[] bmData = baos.toByteArray();
		Bitmap bitmap =null;
		baos.close();
		fis.close();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bmData, 0, bmData.length, options);
		options.inSampleSize = computeSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		if (mi.lowMemory) {
			Log.i("CacheUtil", "清除缓存");
		}
		try {
			bitmap = BitmapFactory
					.decodeByteArray(bmData, 0, bmData.length,
							width == 640 ? null : options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Same arithmetic as the matching method in AsyncBitmapLoader: the larger per-side quotient,
	 * lowered by one for each side it would shrink below its bound, and 1 when the image is
	 * smaller than both.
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
	 * Deletes plain files in the external image directory (when mounted) and in the internal cache
	 * directory; serialized lists from cacheList live in the latter, so they are removed too.
	 */
	public static void clearCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File cacheDir = new File(DIR_CACHED_IMG);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			String[] fileNames = cacheDir.list();
			File file;
			if (fileNames != null && fileNames.length > 0) {
				for (String s : fileNames) {
					file = new File(cacheDir, s);
					if (file.exists() && file.isFile()) {
						file.delete();
					}
				}
			}
		}
		File fileDir = context.getCacheDir();
		String[] fileNames = fileDir.list();
		File file;

		for (String s : fileNames) {
			file = new File(fileDir, s);
			if (file.exists() && file.isFile()) {
				file.delete();
				Log.w("weibo", "delete list: " + s);
			}
		}
	}

	/**
	 * Clears only the internal cache directory, leaving external image files untouched.
	 */
	public static void clearCaches(Context context) {
		File fileDir = context.getCacheDir();
		String[] fileNames = fileDir.list();
		File file;

		for (String s : fileNames) {
			file = new File(fileDir, s);
			if (file.exists() && file.isFile()) {
				file.delete();
				Log.w("weibo", "delete list: " + s);
			}
		}

	}

	/**
	 * The timeout is the connect timeout in milliseconds. A Basic Authorization header is added
	 * only when both account and psw are non-null; HTTP error responses surface as an IOException
	 * from getInputStream.
	 */
	public static InputStream getInputStreamByPath(String path,
			String requestMethod, int timeout, String account, String psw)
			throws IOException {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(timeout);
		conn.setRequestMethod(requestMethod);
		// 设置验证
		if (account != null && psw != null) {
			conn.setRequestProperty("Authorization",
					"Basic "
							+ BASE64Encoder.encode((account + ":" + psw)
									.getBytes()));
		}
		return conn.getInputStream();
	}

	/**
	 * Returns null instead of throwing: for a malformed URL, an I/O failure or any status other
	 * than 200. The connection is disconnected whenever no stream was obtained.
	 */
	public static InputStream getInputStreamByPath(String imageUrl) {
		URL url;
		HttpURLConnection urlConnection = null;
		InputStream is = null;

		try {
			url = new URL(imageUrl);
			urlConnection = (HttpURLConnection) url.openConnection();

			if (urlConnection.getResponseCode() == 200) {
				is = urlConnection.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (urlConnection != null && is == null) {
			urlConnection.disconnect();
		}

		return is;
	}

	/**
	 * Buffers the whole input stream in memory, then writes it under DIR_CACHED_IMG without
	 * checking whether external storage is mounted; the input stream is left open for the caller.
	 */
	public static void cacheImage(InputStream is, String saveName)
			throws Exception {
		byte[] b = getByte(is);

		File file = new File(DIR_CACHED_IMG);
		if (!file.exists()) {
			file.mkdirs();
		}
		File picFile = new File(file, saveName);
		FileOutputStream fileOutputStream = new FileOutputStream(picFile);
		fileOutputStream.write(b);
		fileOutputStream.close();
	}

	/**
	 * Copies the file into memory and returns a ByteArrayInputStream, so the file is closed before
	 * return and the caller need not close it; a missing file throws FileNotFoundException.
	 */
	public static InputStream getImage(String saveName) throws Exception {
		File file = new File(DIR_CACHED_IMG);
		if (!file.exists()) {
			file.mkdirs();
		}
		File picFile = new File(file, saveName);
		FileInputStream fis = new FileInputStream(picFile);

		byte[] buf = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = (fis.read(buf))) != -1) {
			try {
				baos.write(buf, 0, len);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		byte[] bmData = baos.toByteArray();
		InputStream is = new ByteArrayInputStream(bmData);
		baos.close();
		fis.close();
		return is;
	}

	public static void cacheStr(String is, String files, String name)
			throws Exception {
		// Encodes with the platform default charset; getIs reads the same bytes back.
		byte[] b = is.getBytes();
		File file = new File(files);
		file.mkdirs();
		File picFile = new File(file, name);
		FileOutputStream fileOutputStream = new FileOutputStream(picFile);
		fileOutputStream.write(b);
		fileOutputStream.close();
	}

	/**
	 * Same as getImage but for any directory, pairing with cacheStr.
	 */
	public static InputStream getIs(String files, String saveName)
			throws Exception {
		File file = new File(files);
		if (!file.exists()) {
			file.mkdirs();
		}
		File picFile = new File(file, saveName);
		FileInputStream fis = new FileInputStream(picFile);

		byte[] buf = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = (fis.read(buf))) != -1) {
			try {
				baos.write(buf, 0, len);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		byte[] bmData = baos.toByteArray();
		InputStream is = new ByteArrayInputStream(bmData);
		baos.close();
		fis.close();
		return is;
	}

	private static byte[] getByte(InputStream is) throws Exception {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		// Reads one byte per call until end of stream; the stream is not closed here.
		while ((ch = is.read()) != -1) {
			bytestream.write(ch);
		}
		byte imgdata[] = bytestream.toByteArray();
		bytestream.close();
		return imgdata;
	}

}
