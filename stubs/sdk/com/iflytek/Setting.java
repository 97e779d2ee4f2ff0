/*
 * Stand-in for the iflytek MSC SDK's log settings: it only keeps the level and path that
 * ParamBuilder reads. No file is touched.
 */
package com.iflytek;

public class Setting {

	public static enum LOG_LEVEL {
		all, detail, normal, low, none
	}

	public static LOG_LEVEL logLevel = LOG_LEVEL.none;
	public static String logPath = null;

	public static void saveLogFile(LOG_LEVEL level, String path) {
		logLevel = level;
		logPath = path;
	}
}
