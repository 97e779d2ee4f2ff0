/*
 * Small helpers that append a URL-encoded query parameter and close streams without throwing.
 */
package com.cylara.guanjia.base;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MyUtils {

	/**
	 * 给 url 加一个参数：没有 "?" 时用 "?"，否则用 "&"；值按 UTF-8 编码，null 当作 ""
	 */
	public static String setUrlParam(String url, String name, String value) {
		if (value == null) {
			value = "";
		}
		try {
			value = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, the raw value is appended unencoded.
			e.printStackTrace();
		}
		// Example: ("a?x=1", "q", "b c") gives "a?x=1&q=b+c". The name itself is not encoded.
		return url + (url.contains("?") ? "&" : "?") + name + "=" + value;
	}

	/**
	 * 关闭流：null 时什么也不做，关闭出错只打印
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
