/*
 * Downloads the installer package for the version reported by the speak screen's app object into a
 * fixed folder on external storage, shows a horizontal progress dialog while it runs, and opens
 * the system installer when done. doInBackground returns 3 when the file for that version already
 * exists, 2 when the URL or the transfer fails, and 0 otherwise, and onPostExecute acts on that
 * code. The canceled flag carries the dialog's cancel button press from the UI thread to the
 * download loop on the worker thread, which is why it is volatile.
 */
package com.cylara.guanjia.ai.task;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiSpeak;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DnldApkTask extends AsyncTask<Void, Integer, Integer>{
	
	private static final String TAG = "Task";
	private AiSpeak mSpeak;
	private File file = null;
	private ProgressDialog progressDlg = null;
	private volatile boolean canceled = false;
	
	public DnldApkTask(AiSpeak mMain) {
		mSpeak = mMain;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		Integer result = 0;
		File tmpFile = new File("/sdcard/guanjia");
		if (!tmpFile.exists()) {
			tmpFile.mkdir();
		}
		
		// A file already named for this version counts as downloaded, so no request is made and
		// code 3 leads straight to the installer.
		if(new File("/sdcard/guanjia/guanjia"+mSpeak.app.getVersion()+".apk").exists()) {
			Log.i("softInfo", "已经存在的apk=guanjia" + mSpeak.app.getVersion());
			file = new File("/sdcard/guanjia/guanjia"+mSpeak.app.getVersion()+".apk");
			result = 3;
		} else {
            file=new File("/sdcard/guanjia/guanjia"+mSpeak.app.getVersion()+".apk");
            Log.v(TAG, file.getName());
            try {
				URL url = new URL(mSpeak.app.getUrl());
				int length = 0;
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					conn = (HttpURLConnection)url.openConnection();
					is = conn.getInputStream();
					int totalLength = conn.getContentLength();
					fos = new FileOutputStream(file);
					byte[] buf = new byte[1024*10];
					conn.connect();
					Message msg = new Message();
					msg.what = 4;
					int tempint = 0;
					int i;
					// Progress is published only when the whole percentage changes, e.g. 10240 of
					// 200000 bytes gives 5, so the UI thread gets at most one update per percent.
					while ((i = is.read(buf)) > 0) {
						// After a cancel the loop still reads the stream to its end but writes
						// nothing, and the partial file is deleted once the streams are closed.
						if (!canceled) {
							fos.write(buf, 0, i);
							length += i;
							if (tempint != (int)((length*1.0/(totalLength*1.0))*100)) {
								tempint = (int)((length*1.0/(totalLength*1.0))*100);
								publishProgress(tempint);
								Log.d(TAG, "handler发送");
							}
						} 
					}
					conn.disconnect();
					fos.close();
					is.close();
					if (canceled) {
						file.delete();
					} else if (totalLength <= 0) {
						publishProgress(100);
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Any read or write error marks the run as failed with code 2 and removes the
					// partial file.
					result = 2;
					file.delete();
				} finally {
					if (fos != null) {
						try { fos.close(); } catch (IOException e) { }
					}
					if (is != null) {
						try { is.close(); } catch (IOException e) { }
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				result = 2;
			}
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if (3 == result) {
			Toast.makeText(mSpeak, "您已下载过该应用", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();// 启动安装文件
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			Log.i(TAG, "file="+file);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			mSpeak.startActivity(intent);
		} else if (canceled || 2 == result) {
			Toast.makeText(mSpeak, "下载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		
		// The first update only builds and shows the dialog, which only its cancel button can
		// close; later updates move the bar.
		if (progressDlg == null) {
			progressDlg = new ProgressDialog(mSpeak);
			progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDlg.setTitle("提示");
			progressDlg.setMessage("正在下载请稍候……");
			progressDlg.setProgress(100);
			progressDlg.setCancelable(false);
			progressDlg.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					canceled = true;
				}
			});			
			progressDlg.show();
		} else {
			// Reaching 100 closes the dialog and opens the installer for the downloaded file
			// before the bar is set.
			if (100 == values[0]) {
				progressDlg.cancel();
				Intent intent = new Intent();// 启动安装文件
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				Log.i(TAG, "file="+file);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				mSpeak.startActivity(intent);
			}
			progressDlg.setProgress(values[0]);
		}
		
	}

}
