/*
 * Stand-in for the iflytek MSC SDK's default audio settings, used by ParamBuilder for any value
 * the caller has not set.
 */
package com.iflytek.speech;

public class SpeechConfig {

	public static int getSampleRate() {
		return 16000;
	}

	public static int getTtsSampleRate() {
		return 16000;
	}

	public static String getVoiceName() {
		return "xiaoyu";
	}

	public static String getSpeed() {
		return "50";
	}

	public static String getVolume() {
		return "50";
	}

	public static int getPitch() {
		return 50;
	}

	public static String getBackgroundSound() {
		return "0";
	}
}
