/*
 * Downloads a fixed voice search installer into the app's root folder, reports progress in both a
 * dialog and the speak screen's notification, and then offers the file for installation. The task
 * shares state with the speak screen: it reads and sets its canceled flag, writes progressstate
 * and isDownLoad, and updates its notification through its manager. doInBackground returns "3"
 * when the file is already present, "0" when the run was canceled or a read failed, and otherwise
 * "1"; onPostExecute turns that code into the installer, a success dialog or a failure dialog. The
 * notification id is the numeric form of the software id, 1.
 */
package com.cylara.guanjia.ai.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.software.entity.Software;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadTask extends AsyncTask<String, Integer, String> {
    private static final String TAG = "Task";
    private AiSpeak mSpeak;
    private File file = null;
    private ProgressDialog progressDlg = null;
    /**
     * Describes the single package this task fetches; its size is filled in from the response so
     * progress updates can show it.
     */
    private Software soft=new Software();
    public DownLoadTask(AiSpeak mMain) {
        mSpeak = mMain;
        soft.setId("1");
        soft.setName("googleVoice");
        soft.setApk("http://dl.cookbook.example/GoogleVoiceSearch.apk");
    }

    @Override
    protected String doInBackground(String... params) {
        //开始下载
        mSpeak.isDownLoad = false;
        String result = "";
        File tmpFile = new File(Consts.ROOT_DIR);
        if (!tmpFile.exists()) {
            tmpFile.mkdir();
        }
        //判断本地是不是有软件文件
        if (new File(Consts.ROOT_DIR+soft.getName()+".apk").exists()) {
            Log.i("softInfo", "已经存在的apk=" + soft.getName());
            file = new File(Consts.ROOT_DIR + soft.getName() + ".apk");
            result = "3";
        } else {
        	file = new File(Consts.ROOT_DIR+soft.getName()+".apk");
            Log.v(TAG, file.getName());
            boolean failed = false;
            try {
                URL url = new URL(soft.getApk());
                int length = 0;
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    is = conn.getInputStream();
                    int totalLength = conn.getContentLength();
                    // The content length is stored as text for formatinstallsize; it is set before
                    // any progress is published, so the size is always present when the
                    // notification is built.
                    soft.setSize(totalLength+"");
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024 * 10];
                    conn.connect();
                    Message msg = new Message();
                    msg.what = 4;
                    int tempint = 0;
                    int i;
                    // A cancel made before the loop skips reading entirely, while one made during
                    // it stops writes but lets the stream be read to its end.
                    if (!mSpeak.canceled) {
                        while ((i = is.read(buf)) > 0) {
                            if (!mSpeak.canceled) {
                                fos.write(buf, 0, i);
                                length += i;
                                // The whole percentage is published only when it changes, e.g.
                                // 5242880 of 10485760 bytes gives 50, and it is mirrored to
                                // progressstate on the screen.
                                if (tempint != (int) ((length * 1.0 / (totalLength * 1.0)) * 100)) {
                                    tempint = (int) ((length * 1.0 / (totalLength * 1.0)) * 100);
                                    mSpeak.progressstate = tempint;
                                    publishProgress(tempint);
                                    Log.d(TAG, "handler发送");
                                }
                            } else {
                            	mSpeak.canceled = true;
                            }
                        }
                    }
                    conn.disconnect();
                    fos.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    failed = true;
                    MyUtils.closeQuietly(fos);
                    File file=new File(Consts.ROOT_DIR+soft.getName()+".apk");  
                    file.delete();  
                } finally {
                    MyUtils.closeQuietly(fos);
                    MyUtils.closeQuietly(is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                File file=new File(Consts.ROOT_DIR+soft.getName()+".apk");  
                file.delete();  
            }
            // A canceled run reports "0" even when no error occurred.
            if(mSpeak.canceled || failed) {
                result = "0";
            } else {
                result = "1";
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        //下载完成后回调


        if ("3".equals(result)) {
            Toast.makeText(mSpeak, "您已下载过该应用", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();// 启动安装文件
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Log.i(TAG, "file=" + file);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            mSpeak.startActivity(intent);
            // The progress notification is removed once the installer is opened.
            mSpeak.manager.cancel(Integer.parseInt(soft.getId()));
        } else if ("1".equals(result)) {
            new AlertDialog.Builder(mSpeak).setTitle("提示").setMessage("文件下载成功").setPositiveButton("确定", null).create().show();
        } else {
            // The shared canceled flag is reset here so the next download does not stop at once,
            // and any partial file is removed.
            mSpeak.canceled = false;
            new AlertDialog.Builder(mSpeak).setTitle("提示").setMessage("文件下载失败").setPositiveButton("确定", null).create().show();
            File file = new File(Consts.ROOT_DIR + soft.getName() + ".apk");
            file.delete();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        // The first update builds and shows the dialog; only its cancel button can close it, and
        // pressing it sets the shared flag and deletes the partial file while the worker may still
        // be running.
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
                    mSpeak.canceled = true;
                    File file = new File(Consts.ROOT_DIR + soft.getName() + ".apk");
                    file.delete();
                }
            });
            progressDlg.show();
        } else {
            // Below 100 the notification's custom view gets the bar position, a percent label and
            // the formatted size, and it is posted again under the same id so the existing
            // notification is updated.
            if (100 != values[0]) {
                mSpeak.notification.contentView.setProgressBar(R.id.notiprogressbar, 100, values[0], false);
                mSpeak.notification.contentView.setTextViewText(R.id.notiprogressstate, "进度" + values[0] + "%");
                mSpeak.notification.contentView.setTextViewText(R.id.notisize, formatinstallsize(soft.getSize()));
                mSpeak.manager.notify(Integer.parseInt(soft.getId()), mSpeak.notification);
            } else {
                // At 100 the dialog closes, the installer opens and the notification is dropped.
                progressDlg.cancel();
                Intent intent = new Intent();// 启动安装文件
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                Log.i(TAG, "file=" + file);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                mSpeak.startActivity(intent);
                mSpeak.manager.cancel(Integer.parseInt(soft.getId()));
            }
            progressDlg.setProgress(values[0]);
        }

    }

    /**
     * Turns a byte count in text form into kilobytes below 1024*1024 bytes and megabytes from
     * there on, rounded to two decimals, e.g. 1000 gives 0.98K and 2621440 gives 2.5M, while a
     * length of -1 ends up as 0.0K; text that is not a number makes parseFloat throw.
     */
    private String formatinstallsize(String installSize) {
        String instasizeString = "";
        float f;
        f = Float.parseFloat(installSize);
        if (f < 1024 * 1024) {
            f = f / (1024);
            f = Math.round(f * 100) / 100F;
            String tempString = String.valueOf(f);
            instasizeString = new StringBuffer(tempString).append("K").toString();
        } else {
            f = f / (1024) / (1024);
            f = Math.round(f * 100) / 100F;
            String tempString = String.valueOf(f);
            instasizeString = new StringBuffer(tempString).append("M").toString();
        }
        return instasizeString;
    }
}
