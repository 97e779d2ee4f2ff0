/*
 * Stand-in for the iflytek MSC SDK's English strings; same layout as DefaultStrings.
 */
package com.iflytek.skin;

class EnglishStrings {

	static String[] labels = { "OK", "Cancel", "Retry" };

	static String[] titles = { "Speech recognition", "Speech synthesis" };

	static String[][] phrases = { { "What to eat today", "How to cook braised pork" } };

	static String[] descriptions = { "", "No match", "No speech detected" };

	static String[] texts = { "Playing", "Recognising", "An error occurred" };
}
