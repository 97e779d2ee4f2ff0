/*
 * Click handler that opens a date picker for the birthday field of SettingInfo and writes the
 * chosen date back to that field. The current label text is parsed into year, month and day to
 * seed the picker, with a fixed default when the label is empty. The chosen date goes into a
 * shared Calendar and is shown in yyyy年MM月dd日 form. A flag keeps a second dialog from opening
 * until the first is set or dismissed.
 */
package com.cylara.guanjia.setting.listener.info;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import com.cylara.guanjia.setting.SettingInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期
 * 
 * @see SettingInfo
 */
public class SettingInfoToBirthdayListener implements View.OnClickListener {

	private static final String TAG = "Listener";
	
	private SettingInfo mInfo;
	
	final Calendar cal = Calendar.getInstance(Locale.CHINA);
	
	/**
	 * True while no date dialog is open; it is cleared on click and set back to true when a date
	 * is set or the dialog is dismissed.
	 */
	private boolean flag = true;

	public SettingInfoToBirthdayListener(SettingInfo info) {
		mInfo = info;
	}

	@Override
	public void onClick(View v) {
		// 选择生日
		if (flag) {
			flag = false;
			String date = "" + mInfo.tvBirthday.getText();
			if ("".equals(date)) {
				date = "1990年4月13日";
			}
			Log.i(TAG, "date" + date);
			// The text is split on 年/月/日 (or dashes). For example, "1990年4月13日" gives yIndex 4 and
			// year 1990, then "4月13日" gives month 4 and day 13.
			int yIndex = date.indexOf("年");
			if (yIndex > 0	) {
				yIndex = date.indexOf("年");
			}else{
				// With no 年, a dash-separated date such as 1990-4-13 is split at the first dash
				// instead.
				yIndex = date.indexOf("-");
			}
			final int year = Integer.parseInt(date.substring(0, yIndex));
			String currDate = date.substring(yIndex + 1);
			int mIndex = currDate.indexOf("月");
			if (mIndex > 0) {
				mIndex = currDate.indexOf("月");
			}else{
				mIndex = currDate.indexOf("-");
			}
			final int month = Integer.parseInt(currDate.substring(0, mIndex));
			int dIndex = currDate.indexOf("日");
			if(dIndex > 0){
				dIndex = currDate.indexOf("日");
			}else{
				dIndex = currDate.length();
			}
			final int day = Integer.parseInt(currDate.substring(mIndex + 1, dIndex));
			
			DatePickerDialog dialog = new DatePickerDialog(mInfo,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							flag = true;
							cal.set(Calendar.YEAR, year);
							cal.set(Calendar.MONTH, monthOfYear);
							cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							updateDate();
						}
					}, year, month - 1, day);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					Log.i(TAG, "cancle");
					flag = true;
				}
			});
			dialog.show();
		}
	}

	private void updateDate() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		mInfo.tvBirthday.setText(df.format(cal.getTime()));

	}
}
