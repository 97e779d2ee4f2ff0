/*
 * Holds one lazily opened SQLiteDatabase for the bundled data inside a synchronized singleton.
 * guanjiaDb opens the database on first use through initDbFile. When the file is missing under
 * Consts.ROOT_DIR, initDbFile first unpacks the zipped raw resource R.raw.guanjia to that path.
 * clearInstance closes the handle and drops the singleton, so the next call reopens the file.
 * delguanjiaDb removes the file from disk and does not touch housedb.
 */
package com.cylara.guanjia.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DBData {
	private static final String TAG = "DBData";
	/**
	 * Created on demand by getInstance and discarded by clearInstance.
	 */
	private static DBData instance;
	public Context curContext;
	/**
	 * Stays null until initDbFile opens the file, and also stays null if that open fails.
	 */
	private SQLiteDatabase housedb;

	private DBData() {
	}

	public static synchronized DBData getInstance() {
		if (instance == null) {
			instance = new DBData();
		}
		return instance;
	}

	public static synchronized void clearInstance() {
		if (instance != null) {
			if (instance.housedb != null) {
				instance.housedb.close();
			}
			instance = null;
		}
	}

	public static SQLiteDatabase guanjiaDb(Context context) {
		DBData dbd = getInstance();
		// initDbFile stores into this same singleton, so housedb is then either the opened
		// database or still null after a failure.
		if (dbd.housedb == null) {
			initDbFile(context);
		}
		return dbd.housedb;
	}
	
	public static void delguanjiaDb(Context context) {

		String dbFile = Consts.ROOT_DIR + "22meishidb.db";
		File oldDb = new File(dbFile);
		if (oldDb.exists()) {
			oldDb.delete();
		}
	}

	public static void initDbFile(Context context) {
		File rootDir = new File(Consts.ROOT_DIR);
		if (!rootDir.exists()) {
			rootDir.mkdir();
		}

		String dbFile = Consts.ROOT_DIR + "22meishidb.db";
		File file = new File(dbFile);
		// An existing file is reused as it is; unpacking happens only when the file is absent.
		if (!file.exists()) {
			Log.w(TAG, "db file not exist, create it..");
			int bufsize = 1024;
			int count;
			InputStream dbFileStream = null;
			ZipInputStream zis = null;
			FileOutputStream fos = null;

			try {
				dbFileStream = context.getResources().openRawResource(R.raw.guanjia);
				zis = new ZipInputStream(dbFileStream);
				ZipEntry zEntry;

				// Every entry is written to the same dbFile path, and each new FileOutputStream
				// truncates it, so only the last entry's bytes remain.
				while ((zEntry = zis.getNextEntry()) != null) {
					Log.d(TAG, "zip file name: " + zEntry.getName());
					fos = new FileOutputStream(dbFile);
					byte data[] = new byte[bufsize];

					while ((count = zis.read(data)) != -1) {
						fos.write(data, 0, count);
					}
					fos.flush();
					fos.close();

				}
				zis.close();
				dbFileStream.close();
			} catch (FileNotFoundException fe) {
				fe.printStackTrace();
				MyUtils.closeQuietly(fos);
				// Deleting the partly written file makes a later call retry the unpacking instead
				// of opening a truncated database.
				file.delete();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				MyUtils.closeQuietly(fos);
				file.delete();
				return;
			} finally {
				MyUtils.closeQuietly(fos);
				MyUtils.closeQuietly(zis);
				MyUtils.closeQuietly(dbFileStream);
			}
		}
		try {
			// Errors are only printed, which leaves housedb null, so guanjiaDb returns null.
			getInstance().housedb = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
