/*
 * Manages a countdown alarm from the more-options dialog, tracked by an alarmsetted flag in the
 * "house" preferences. If the flag is set, a click offers to cancel the alarm. Otherwise a 24-hour
 * time picker reads the countdown length as hours and minutes. startAlarmClock and cancelAlamClock
 * build the same broadcast intent, so the PendingIntent that is set can later be cancelled, and
 * both keep the flag in step with AlarmManager.
 */
package com.cylara.guanjia.ai.listener.more;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiContentMoreDialog;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;

public class TimerListener implements OnClickListener{

	private static final String TAG="Listener";
	private AiContentMoreDialog mDialog;
	private SharedPreferencesHelper helper = null;
	
	
	
	public TimerListener(AiContentMoreDialog mDialog) {
		super();
		this.mDialog = mDialog;
		helper=new SharedPreferencesHelper(mDialog, "house");
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(mDialog, "ContentPage", "Timer");
		checkAlarmClock();
		
	}
	
	protected void checkAlarmClock() {
		// The flag is stored as a string, and any value other than "true" counts as no alarm set.
		if("true".equals(helper.getValue("alarmsetted"))){
			new AlertDialog.Builder(mDialog).setTitle("提示")
			.setMessage("已设定倒计时，是否取消？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						cancelAlamClock(true);
					}
				})
				.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mDialog.finish();
					}
				}).create().show();
		}else{
			showAlarmDialog();
		}
		
	}
	
	protected void startAlarmClock(int hour,int minutes){
		// The picked time is a duration, not a clock time: 1:30 gives (3600+1800)*1000 = 5,400,000
		// ms from now. The maximum, (23*3600+59*60)*1000 = 86,340,000, stays within int range.
		long future=(hour*3600+minutes*60)*1000;
		String strIntent = "com.cylara.guanjia.alarm";
		Intent intent=new Intent(strIntent);
		// Request code 0 and flags 0 with this action identify the PendingIntent that
		// cancelAlamClock recreates in order to cancel it.
		PendingIntent pIntent=PendingIntent.getBroadcast(mDialog, 0, intent, 0);
		AlarmManager aManager=(AlarmManager) mDialog.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at wall-clock time and wakes the device to send the broadcast.
		aManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+future, pIntent);
		helper.putValue("alarmsetted", "true");
		// The hour part is omitted when it is zero, so 0:45 gives 时间设定在45分钟之后.
		String text="时间设定在"+(hour==0?"":(hour+"小时"))+minutes+"分钟之后";
		Toast.makeText(mDialog, text, Toast.LENGTH_LONG).show();
		mDialog.finish();
	}
	
	private void showAlarmDialog() {
		// The picker starts at 0:00 in 24-hour mode, so the hour field reads as hours of
		// countdown, up to 23.
		TimePickerDialog dialog=new TimePickerDialog(mDialog,
				new OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						Log.i(TAG, "hour="+hourOfDay+"mins="+minute);
						// 0:00 would mean no countdown, so a prompt appears and its OK button
						// reopens the picker.
						if(hourOfDay==0&&minute==0){
							new AlertDialog.Builder(mDialog).setTitle("提示")
							.setMessage("请选择倒计时时间")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										showAlarmDialog();
									}
								}).create().show();
						}else{
							startAlarmClock(hourOfDay, minute);

						}
					}
				}, 0, 0, true);
		// Backing out of the picker also closes the more-options dialog.
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mDialog.finish();
				mDialog.finish();
			}
		});
		
		dialog.show();
	}

	protected void cancelAlamClock(boolean showTip){
		// must match the intent used in startAlarmClock so the pending alarm is found
		Intent intent=new Intent("com.cylara.guanjia.alarm");
		PendingIntent pIntent=PendingIntent.getBroadcast(mDialog, 0, intent, 0);
		AlarmManager aManager=(AlarmManager) mDialog.getSystemService(Context.ALARM_SERVICE);
		aManager.cancel(pIntent);
		// The flag is cleared even when showTip is false, so the stored state matches the
		// cancelled alarm.
		helper.putValue("alarmsetted", "false");
		// Only when showTip is true does the user see a toast and the dialog close.
		if(showTip){
			Toast.makeText(mDialog, "倒计时已取消", Toast.LENGTH_SHORT).show();
			mDialog.finish();
		}
		
	}
}
