/*
 * Keeps unsent post and reply drafts. Text goes into two private SharedPreferences files: the post
 * file holds a text and a title, and the reply file holds a text. Each write is committed before
 * the call returns. The draft picture is written as bytes from PicManager to a fixed file under
 * external storage and read back with BitmapFactory. The folder getters create their folder on
 * demand, so writers can open files without checking that parents exist. All members are static,
 * so every caller shares the same prefs files and the same picture file.
 */
package com.cylara.guanjia.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DraftManager {
	/**
	 * The slashes on both sides let this be appended straight to the storage root and then
	 * followed by a subfolder name.
	 */
	private static final String NAME_OF_DRAFT_DIR = "/guanjia/"; // 存储草稿数据文件
	private static final String NAME_OF_DRAFT_PIC = "draft_pic.jpg"; // 存储草稿图片的文件
	/**
	 * Resolved once, when the class loads; later changes to the storage root are not seen.
	 */
	private static String ROOT_DIR_ON_SD_CARD = Environment
			.getExternalStorageDirectory() + NAME_OF_DRAFT_DIR; // 存储草稿图片的文件夹

	private static String ROOT_DIR_ABSOLUTE_PATH_ON_SD_CARD = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ NAME_OF_DRAFT_DIR; // 存储草稿图片的文件夹

	/**
	 * Folders nest as root + "Temp/" + "PicToSend/". For example, with a storage root of /sdcard
	 * the picture folder is /sdcard/guanjia/Temp/PicToSend/.
	 */
	private static String DRAFT_DIR_ON_SD_CARD = ROOT_DIR_ON_SD_CARD + "Temp/"; // 存储草稿数据文件

	private static String DRAFT_DIR_ABSOLUTE_PATH_ON_SD_CARD = ROOT_DIR_ABSOLUTE_PATH_ON_SD_CARD
			+ "Temp/"; // 存储草稿数据文件

	private static String DRAFT_PIC_DIR_ON_SD_CARD = DRAFT_DIR_ON_SD_CARD
			+ "PicToSend/"; // 存储草稿图片的文件夹

	private static String DRAFT_PIC_DIR_ABSOLUTE_PATH_ON_SD_CARD = DRAFT_DIR_ABSOLUTE_PATH_ON_SD_CARD
			+ "PicToSend/"; // 存储草稿图片的文件夹

	private static String SPREFS_NAME_DRAFT_POST = "sprefs_name_draft_post"; // 草稿箱配置文件
																				// 的名字

	private static String SPREFS_NAME_DRAFT_REPLY = "sprefs_name_draft_reply"; // 草稿箱配置文件
																			// 的名字

	private static String KEY_DRAFT_LAST_TEXT = "key_draft_last_text"; // 草稿箱
																		// 配置文件中取出草稿内容的KEY

	private static String KEY_DRAFT_LAST_TITLE = "key_draft_last_title"; // 草稿箱
																			// 配置文件中取出草稿标题的KEY

	public static void draftLastText(Context context, String text) {
		// commit() writes synchronously before returning, so the draft is
		// on disk when this call ends.
		context.getSharedPreferences(SPREFS_NAME_DRAFT_POST, Context.MODE_PRIVATE).edit()
				.putString(KEY_DRAFT_LAST_TEXT, text).commit();
	}

	/**
	 * Reply text has its own prefs file but reuses the post text key, so post and reply drafts
	 * never overwrite each other.
	 */
	public static void draftLastReplyText(Context context, String text) {
		context.getSharedPreferences(SPREFS_NAME_DRAFT_REPLY, Context.MODE_PRIVATE).edit()
				.putString(KEY_DRAFT_LAST_TEXT, text).commit();
	}

	public static void draftLastTitle(Context context, String text) {
		context.getSharedPreferences(SPREFS_NAME_DRAFT_POST, Context.MODE_PRIVATE).edit()
				.putString(KEY_DRAFT_LAST_TITLE, text).commit();
	}

	/**
	 * clear() empties the whole post prefs file, so the saved title is removed along with the
	 * text.
	 */
	public static void clearLastText(Context context) {
		context.getSharedPreferences(SPREFS_NAME_DRAFT_POST, Context.MODE_PRIVATE).edit().clear()
				.commit();
	}

	public static void clearLastReplyText(Context context) {
		context.getSharedPreferences(SPREFS_NAME_DRAFT_REPLY, Context.MODE_PRIVATE).edit().clear()
				.commit();
	}

	/**
	 * Returns null when nothing was saved or after clearLastText.
	 */
	public static String getDraftLastText(Context context) {
		return context.getSharedPreferences(SPREFS_NAME_DRAFT_POST, Context.MODE_PRIVATE)
				.getString(KEY_DRAFT_LAST_TEXT, null);
	}

	public static String getDraftLastReplyText(Context context) {
		return context.getSharedPreferences(SPREFS_NAME_DRAFT_REPLY, Context.MODE_PRIVATE)
				.getString(KEY_DRAFT_LAST_TEXT, null);
	}

	public static String getDraftLastTitle(Context context) {
		return context.getSharedPreferences(SPREFS_NAME_DRAFT_POST, Context.MODE_PRIVATE)
				.getString(KEY_DRAFT_LAST_TITLE, null);
	}

	/**
	 * Does nothing when external storage is not mounted, and only prints I/O errors, so callers
	 * cannot tell whether the picture was saved. The path getter creates the PicToSend folder
	 * first, so opening the stream does not fail on a missing parent. Each call overwrites the
	 * previous draft picture.
	 */
	public static void draftPic(Bitmap bm) {
		FileOutputStream fos = null;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				fos = new FileOutputStream(
						getDraftDirAbsolutePathOnSDCard() + NAME_OF_DRAFT_PIC);
				fos.write(PicManager.bitmapToByteArray(bm));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// fos is still null when storage was unmounted or opening failed; otherwise the stream
			// is closed even if write threw.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Bitmap getDraftPic(Context context) {

		// The context argument is not used. decodeFile returns null when the file is absent or
		// cannot be decoded.
		return BitmapFactory.decodeFile(getNameOfDraftPicWithAbsolutePath());
	}

	public static void clearDraftPic() {
		// Targets the same PicToSend file that draftPic writes. The boolean from delete() is
		// ignored, so a missing file is a silent no-op.
		new File(DRAFT_PIC_DIR_ON_SD_CARD, NAME_OF_DRAFT_PIC).delete();
	}

	public static String getDraftDirOnSDCard() {
		// mkdirs' result is ignored, so the path is returned even if the folder could not be made.
		File dir = new File(DRAFT_DIR_ON_SD_CARD);
		if (!dir.exists())
			dir.mkdirs();

		return DRAFT_DIR_ON_SD_CARD;
	}

	public static String getDraftPicDirOnSDCard() {
		File dir = new File(DRAFT_PIC_DIR_ON_SD_CARD);
		if (!dir.exists())
			dir.mkdirs();

		return DRAFT_PIC_DIR_ON_SD_CARD;
	}

	public static String getDraftDirAbsolutePathOnSDCard() {
		// Creates and returns the absolute PicToSend folder, not Temp/. draftPic and getDraftPic
		// both build their path on it.
		File dir = new File(DRAFT_PIC_DIR_ABSOLUTE_PATH_ON_SD_CARD);
		if (!dir.exists())
			dir.mkdirs();

		return DRAFT_PIC_DIR_ABSOLUTE_PATH_ON_SD_CARD;
	}

	public static String getNameOfDraftPic() {
		return NAME_OF_DRAFT_PIC;
	}

	public static String getNameOfDraftPicWithPath() {
		// Joins the picture name to the Temp/ folder, creating that folder if needed.
		return getDraftDirOnSDCard() + NAME_OF_DRAFT_PIC;
	}

	public static String getNameOfDraftPicWithAbsolutePath() {
		return getDraftDirAbsolutePathOnSDCard() + NAME_OF_DRAFT_PIC;
	}
}
