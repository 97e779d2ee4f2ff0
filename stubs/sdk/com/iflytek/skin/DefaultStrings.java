/*
 * Stand-in for the iflytek MSC SDK's default (simplified Chinese) strings, read by LocaleStrings.
 * labels: buttons; titles: 0 recognition, 1 synthesis; descriptions: error texts by id
 * (SpeechError); texts: status lines, 2 being the generic error.
 */
package com.iflytek.skin;

class DefaultStrings {

	static String[] labels = { "确定", "取消", "重说" };

	static String[] titles = { "语音识别", "语音合成" };

	static String[][] phrases = { { "今天吃什么", "红烧肉怎么做" } };

	static String[] descriptions = { "", "没有匹配的结果", "没有检测到语音" };

	static String[] texts = { "正在播放", "正在识别", "发生错误" };
}
