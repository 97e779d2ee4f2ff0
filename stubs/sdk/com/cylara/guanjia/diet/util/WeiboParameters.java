/*
 * Stand-in for the Sina Weibo SDK's request parameters: ordered name/value pairs.
 */
package com.cylara.guanjia.diet.util;

import java.util.LinkedHashMap;

public class WeiboParameters {

	private LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public String getValue(String key) {
		return values.get(key);
	}
}
