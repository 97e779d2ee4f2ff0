/*
 * Stand-in for the iflytek MSC SDK's traditional Chinese strings; same layout as DefaultStrings.
 */
package com.iflytek.skin;

class TraditionalChineseStrings {

	static String[] labels = { "確定", "取消", "重說" };

	static String[] titles = { "語音識別", "語音合成" };

	static String[][] phrases = { { "今天吃什麼", "紅燒肉怎麼做" } };

	static String[] descriptions = { "", "沒有匹配的結果", "沒有檢測到語音" };

	static String[] texts = { "正在播放", "正在識別", "發生錯誤" };
}
