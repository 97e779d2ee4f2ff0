/*
 * Base class for background database jobs. AsyncTask runs the hooks in this order: progressbarShow
 * on the UI thread, start(db) on the worker thread, then end and progressEnd on the UI thread.
 * getguanjiaDb lazily opens a static handle that every task shares. That handle is separate from
 * DBData's handle, although both point to the same unpacked file. Connectivity helpers query
 * ConnectivityManager for Wi-Fi, for any active network and for mobile data state.
 */
package com.cylara.guanjia.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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

public abstract class DBTask extends AsyncTask<String, String, String> {
	protected static final String TAG = "DBTask";

	protected static String dbName = "";
	/**
	 * doInBackground returns SUCCESS when start ran and UNON when no database could be opened.
	 */
	protected static final String UNON = "unon";
	protected static final String SUCCESS = "success";
	private static SQLiteDatabase houseDb;
	private Context context = null;

	public DBTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressbarShow();
	}

	@Override
	protected String doInBackground(String... params) {
		Log.i(TAG, "dbNmae=" + dbName);
		SQLiteDatabase db = null;
		db = getguanjiaDb(context);
		Log.i(TAG, "db=" + db + dbName);

		if (db != null) {
			start(db);
			// start runs on the worker thread, not the UI thread.
			return SUCCESS;
		}
		return UNON;
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		// end runs for both SUCCESS and UNON, so it alone cannot tell whether start ran.
		end();
		progressEnd();

	}

	/**
	 * Optional hook that runs after end and does nothing unless a subclass overrides it.
	 */
	protected void progressEnd() {

	}

	public abstract void progressbarShow();

	public abstract void start(SQLiteDatabase db);

	public abstract void end();

	public static SQLiteDatabase getguanjiaDb(Context context) {

		// A failed open leaves houseDb null, so each later call retries initDbFile.
		if (houseDb == null) {
			initDbFile(context);
		}
		return houseDb;
	}

	public static void initDbFile(Context context) {
		File rootDir = new File(Consts.ROOT_DIR);
		if (!rootDir.exists()) {
			rootDir.mkdir();
		}

		String dbFile = Consts.ROOT_DIR + "22meishidb.db";
		File file = new File(dbFile);
		if (!file.exists()) {
			Log.w(TAG, "db file not exist, create it..");

			int bufsize = 1024;
			int count;

			InputStream dbFileStream = null;
			ZipInputStream zis = null;
			FileOutputStream fos = null;
			try {
				dbFileStream = context.getResources().openRawResource(
						R.raw.guanjia);

				zis = new ZipInputStream(dbFileStream);
				ZipEntry zEntry;

				// Each entry overwrites dbFile, so only the last entry's bytes remain.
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
				// Removing the partial file makes the next call unpack again rather than open a
				// truncated database.
				file.delete();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
				return;
			} finally {
				MyUtils.closeQuietly(fos);
				MyUtils.closeQuietly(zis);
				MyUtils.closeQuietly(dbFileStream);
			}
		}
		try {
			houseDb = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断wifi是否可用
	 * 
	 * @param icontext
	 */
	protected static boolean isWifiActive(Context icontext) {
		Context context = icontext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// A network counts only when its type name is "WIFI" and it is connected; the
					// first match returns true.
					if (info[i].getTypeName().equals("WIFI")
							&& info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * 判断是否可用
	 */
	public boolean isNetWork(Context mContext) {

		ConnectivityManager cwjManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cwjManager != null && cwjManager.getActiveNetworkInfo() != null) {

			if (cwjManager.getActiveNetworkInfo().isAvailable()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断3G或者2g网络状态
	 */
	public boolean Check3Gor2GState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// If there is no mobile network info, the state is null, matches neither state and falls
		// through to false.
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();

		// 判断手机网络是否开启
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			// When Consts.CHECK2OR3 is set, even a connected or connecting mobile network returns
			// false.
			if (Consts.CHECK2OR3) {
				return false;
			}
			return true;
		}
		return false;
	}
}
