package com.cylara.guanjia.base;

import java.util.Base64;

public class BASE64Encoder {

	/** 标准 Base64，不换行（用于 Authorization: Basic 头） */
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
