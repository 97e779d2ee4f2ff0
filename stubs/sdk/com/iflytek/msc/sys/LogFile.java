/*
 * Stand-in for the iflytek MSC SDK's log file. The stand-in keeps its log in logcat (Logger), so
 * creating the file only records the path asked for; nothing is written to disk.
 */
package com.iflytek.msc.sys;

public class LogFile {

	public static void create(String path) {
		Logger.log("log file: " + path);
	}
}
