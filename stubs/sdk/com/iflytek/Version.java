/*
 * Stand-in for the iflytek MSC SDK's version, sent by ParamBuilder as "msc_ver".
 */
package com.iflytek;

public class Version {

	public static String getVersion() {
		return "1.0.0-standin";
	}
}
