/*
 * Stand-in for the iflytek MSC SDK's parameter map: ordered key/value pairs written as
 * "k1=v1,k2=v2". Null values are not stored.
 */
package com.iflytek.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamMap {

	private LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		put(key, value, true);
	}

	/**
	 * With replace false a value already present is kept, so the caller's own parameters win
	 * over the builder's defaults.
	 */
	public void put(String key, String value, boolean replace) {
		if (value == null)
			return;
		if (replace || !values.containsKey(key))
			values.put(key, value);
	}

	public String get(String key) {
		return values.get(key);
	}

	public boolean getBoolean(String key, boolean def) {
		String value = values.get(key);
		if (value == null)
			return def;
		return "true".equalsIgnoreCase(value) || "1".equals(value);
	}

	public void putAll(ParamMap other) {
		values.putAll(other.values);
	}

	public void clear() {
		values.clear();
	}

	/**
	 * Adds "k=v,k=v". A piece without "=" is kept as a key with an empty value.
	 */
	public void addParams(String params) {
		if (params == null)
			return;
		for (String pair : params.split(",")) {
			pair = pair.trim();
			if (pair.length() == 0)
				continue;
			int eq = pair.indexOf('=');
			if (eq < 0)
				values.put(pair, "");
			else
				values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : values.entrySet()) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}
}
