/*
 * Downloads a recommended app's APK to /sdcard/guanjia/<id>.apk in the background and then opens
 * the system package installer on it. doInBackground returns "3" when the file is already on disk,
 * "1" after a full read, and "0" after cancellation or an error. onPostExecute acts on that code.
 * Progress goes to a cancellable dialog and to the activity's notification. The activity's
 * isDownLoad and canceled fields are shared with the task as the busy marker and the stop flag.
 */
package com.cylara.guanjia.software.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.software.SoftWareRecommend;
import com.cylara.guanjia.software.entity.Software;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadTask extends AsyncTask<String, Integer, String> {

	private final static String TAG = "Task";
	private SoftWareRecommend mRecommend;
	private Software soft;
	
	/**
	 * Set in doInBackground to the target path and read on the UI thread by the installer intents.
	 */
	private File file = null;
	private ProgressDialog progressDlg = null;
	
	public DownLoadTask(SoftWareRecommend mRecommend,Software soft){
		this.mRecommend=mRecommend;
		this.soft=soft;
	}
	
	@Override
	protected String doInBackground(String... params) {
		// The flag is cleared again in onPostExecute, and the item listener checks it before
		// starting another download.
		mRecommend.isDownLoad=true;
		// 目标文件夹
		File tmpFile = new File("/sdcard/guanjia");
		if (!tmpFile.exists()) { // 目标文件夹不存在时，创建它
			tmpFile.mkdir();
		}

		// 目标文件
		if (new File("/sdcard/guanjia/"+soft.getId()+".apk").exists()) {
			Log.i("softInfo", "已经存在的apk=" + soft.getId());// 文件已存在，直接安装
			file = new File("/sdcard/guanjia/"+soft.getId()+".apk");
			return "3";
		}else{
			file = new File("/sdcard/guanjia/"+soft.getId()+".apk");
		}
		Log.v(TAG, file.getName());
		boolean failed = false;
		URL httpUrl;
		try {
			httpUrl = new URL(soft.getApk());
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// 建立连接
				conn = (HttpURLConnection) httpUrl.openConnection();
				// 获取输入流
				is = conn.getInputStream();
				// 下载内容长度
				int downCount = 0;
				int fileSize = conn.getContentLength();
				// 实例化输出流
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[10240];
				conn.connect();
				Message msg1 = new Message();
				msg1.what = 4;// 开始消息 = 4
				// 当前下载进度（百分比）
				int tempint = 0;
				// 读取（每次读buffer.length个字节），取消后停止
				while (!mRecommend.canceled) {
					int count = is.read(buffer);
					if (count <= 0){
						break;
					}
					if (!mRecommend.canceled) {
						// 写入
						fos.write(buffer, 0,count);
						// 累加下载大小
						downCount += count;
						// 进度每变化1%刷新一次
						if (tempint != (int) ((downCount * 1.0 / fileSize * 1.0) * 100)) {
							tempint = (int) ((downCount * 1.0 / fileSize * 1.0) * 100);
							mRecommend.progressstate=tempint;
							publishProgress(tempint);
							Log.d("Task", "handler发送");
						}
					}else{
						mRecommend.canceled = true;
					}
				}
				conn.disconnect();
				fos.close();
				is.close();
			} catch (IOException e) {
				// An I/O error deletes the partial file and marks the run as failed. The finally
				// block closes the streams and the connection however the try ends.
				e.printStackTrace();
				File temp = new File("/sdcard/guanjia/"+soft.getId()+".apk");
				temp.delete();// 下载失败
				failed = true;
			} finally {
				if (fos != null) {
					try { fos.close(); } catch (IOException e2) { }
				}
				if (is != null) {
					try { is.close(); } catch (IOException e2) { }
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			File temp = new File("/sdcard/guanjia/"+soft.getId()+".apk");
			temp.delete();// 下载失败,删除下载文件
			failed = true;
		}
		if(mRecommend.canceled || failed){
			return "0";
		}else{
			return "1";
		}
	}


	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		mRecommend.isDownLoad=false;
		// The file is already on disk, so the installer opens directly and the notification with
		// this id is removed.
		if("3".equals(result)){
			Toast.makeText(mRecommend, "您已下载过该应用", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Log.i(TAG, "file=" + file);
            intent.setDataAndType(Uri.fromFile(file),
                                  "application/vnd.android.package-archive");
            mRecommend.startActivity(intent);
            mRecommend.manager.cancel(Integer.parseInt(soft.getId()));
		}else if("1".equals(result)){
			// At 100 percent, onProgressUpdate has already cancelled the dialog and launched the
			// installer, so this check skips a second launch. The success dialog is shown either
			// way.
			if (progressDlg != null && progressDlg.isShowing()) {
				progressDlg.cancel();
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file),
						"application/vnd.android.package-archive");
				mRecommend.startActivity(intent);
				mRecommend.manager.cancel(Integer.parseInt(soft.getId()));
			}
			new AlertDialog.Builder(mRecommend).setTitle("提示")
					.setMessage("文件下载成功").setPositiveButton("确定", null)
					.create().show();
		}else{
			// The flag is reset so the next download's read loop does not stop at once, and then
			// the partial file is removed.
			mRecommend.canceled = false;
			new AlertDialog.Builder(mRecommend).setTitle("提示")
					.setMessage("文件下载失败").setPositiveButton("确定", null)
					.create().show();
			File temp = new File("/sdcard/guanjia/"+soft.getId()+".apk");
			temp.delete();// 下载失败,删除下载文件
		}
	}


	@Override
	protected void onProgressUpdate(Integer... values) {
		// The first update only builds and shows the dialog, and its value is not applied to the
		// bar or the notification.
		if (progressDlg == null) {// 声明一个进度条对话框
			progressDlg = new ProgressDialog(mRecommend);
			progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 表示是横向的进度条
			progressDlg.setTitle("提示");
			progressDlg.setMessage("正在下载请稍候……");
			progressDlg.setProgress(100);
			progressDlg.setCancelable(false);
			// Cancel only raises the shared flag and deletes the file. The background loop sees
			// the flag on its next pass and the task reports "0".
			progressDlg.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
	                	mRecommend.canceled = true;
	                	File temp = new File("/sdcard/guanjia/"+soft.getId()+".apk");
	            		temp.delete();// 取消下载,删除下载文件
	            	}
	            }
			);
			progressDlg.show();
		} else {
			// Below 100, the notification's bar, percentage and size text are refreshed and
			// re-posted under the software id. At 100, the dialog closes and the installer opens
			// from here.
			if (100 != values[0]) {
				mRecommend.notification.contentView.setProgressBar(R.id.notiprogressbar, 100, values[0],
						false);
				mRecommend.notification.contentView.setTextViewText(R.id.notiprogressstate, "进度" + values[0] + "%");
				mRecommend.notification.contentView.setTextViewText(R.id.notisize, formatinstallsize(soft.getSize()));
				// 更改消息内容需要再次调用notify
				mRecommend.manager.notify(Integer.parseInt(soft.getId()), mRecommend.notification);
			} else {
				progressDlg.cancel();
				Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                Log.i(TAG, "file=" + file);
                intent.setDataAndType(Uri.fromFile(file),
                                      "application/vnd.android.package-archive");
                mRecommend.startActivity(intent);
                mRecommend.manager.cancel(Integer.parseInt(soft.getId()));
			}

			progressDlg.setProgress(values[0]);
		}
	}
	
	// 格式化下载文件大小
		private String formatinstallsize(String installSize) {
			// A byte-count string becomes kilobytes below 1048576 and megabytes from there on,
			// rounded to two decimals. For example, 1500000 / 1024 / 1024 = 1.4305, which times
			// 100 rounds to 143, giving "1.43M".
			String strinstallsize = "";
			float tempnumber = Float.parseFloat(installSize);
			if (tempnumber < 1048576) {
				tempnumber = tempnumber / 1024;
				strinstallsize = String.valueOf((float) (Math.round(tempnumber * 100)) / 100)
						+ "K";
			} else {
				tempnumber = tempnumber / 1024 / 1024;
				strinstallsize = String.valueOf((float) (Math.round(tempnumber * 100)) / 100)
						+ "M";
			}
			return strinstallsize;
		}

	

}
