/*
 * Date string helpers. regularStr2Date parses text of the form year-month-day hour:minute into a
 * Date. formatDateTime compares that Date with the current time and returns a Chinese "ago" label.
 * getWeekDay returns the English short weekday name, and getTime and twoDigits build zero-padded
 * timestamps.
 */
package com.cylara.guanjia.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormater {

	public static String formatDateTime(String yyyymdhms) {
		String settime = "-- --";
		Date publishTime = null;
		try {
			publishTime = regularStr2Date(yyyymdhms);
		} catch (Exception e) {
			// Any parse failure, such as a string with no space, yields "-- --".
			return settime;
		}

		Date currentTime = new Date();
		// Fields are compared from year down to minute, and the first field where now is larger
		// picks the unit.
		if (currentTime.getYear() > publishTime.getYear()) {
			int t = currentTime.getYear() - publishTime.getYear();
			settime = "" + t + "年前";
		} else if (currentTime.getMonth() > publishTime.getMonth()) {
			int t = currentTime.getMonth() - publishTime.getMonth();
			settime = "" + t + "个月前";
		} else if (currentTime.getDate() > publishTime.getDate()) {
			int t = currentTime.getDate() - publishTime.getDate();
			settime = "" + t + "天前";
		} else if (currentTime.getHours() > publishTime.getHours()) {
			if (currentTime.getHours() - publishTime.getHours() == 1) {
				// When the hours differ by exactly one, minutes are counted across the boundary.
				// For example, 10:50 to 11:20 gives 20+60-50 = 30, so "30分钟前"; 10:20 to 11:30
				// gives 70, so "1小时前".
				int t = (currentTime.getMinutes() + 60) - publishTime.getMinutes();
				if (t < 60) {
					settime = "" + t + "分钟前";
				} else {
					settime = "1小时前";
				}
			} else {
				int t = currentTime.getHours() - publishTime.getHours();
				settime = "" + t + "小时前";
			}
		} else if (currentTime.getMinutes() > publishTime.getMinutes()) {
			// A gap of fewer than 3 minutes is shown as "刚刚".
			if (currentTime.getMinutes() - publishTime.getMinutes() < 3) {
				settime = "刚刚";
			} else {
				settime = (currentTime.getMinutes() - publishTime.getMinutes()) + "分钟前";
			}
		} else {
			settime = "刚刚";
		}
		return settime;
	}

	public static String getWeekDay(String DateStr) {
		SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");
		// Locale.ENGLISH makes names such as "Mon" independent of the device locale; unparseable
		// input returns an empty string.
		SimpleDateFormat formatD = new SimpleDateFormat("E", Locale.ENGLISH);
		String weekDay = "";
		try {
			Date d = formatYMD.parse(DateStr);
			weekDay = formatD.format(d);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weekDay;
	}

	public static Date regularStr2Date(String str) {
		String[] strs = str.split(" ");
		String[] ymds = strs[0].split("-");
		// Any seconds part is ignored, but a missing space or a missing minute throws an index
		// exception.
		String[] hmss = strs[1].split(":");
		// Date expects the year minus 1900 and a zero-based month
		Date d = new Date(Integer.parseInt(ymds[0]) - 1900, Integer.parseInt(ymds[1]) - 1,
				Integer.parseInt(ymds[2]), Integer.parseInt(hmss[0]),
				Integer.parseInt(hmss[1]));
		return d;
	}

	public static String getMinute(int Minute) {
		String MinuteStr;
		// Values below 10 get a leading zero, for example 5 becomes "05".
		if (Minute < 10) {
			MinuteStr = "0" + Minute;
		} else {
			MinuteStr = "" + Minute;
		}
		return MinuteStr;
	}

	public static String getTime(int year, int month, int day, int hour,
			int minute, int second) {
		// month is printed as given, not shifted, so 3 prints "03". Hour 9, minute 5 and second 0
		// end in "09:05:00".
		return year + "-" + twoDigits(month) + "-" + twoDigits(day) + " "
				+ twoDigits(hour) + ":" + twoDigits(minute) + ":"
				+ twoDigits(second);

	}

	public static String twoDigits(int val) {
		String string;
		if (val < 10) {
			string = "0" + val;
		} else {
			string = "" + val;
		}
		return string;
	}

}
