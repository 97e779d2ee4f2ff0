/*
 * Stand-in for the iflytek MSC SDK's operator lookup: maps the SIM's MCC+MNC to a carrier.
 */
package com.iflytek.msc.sys;

import android.content.Context;
import android.telephony.TelephonyManager;

public class OperatorResolver {

	public static enum OperatorType {
		China_Mobile, China_Unicom, China_Telecom, unknown
	}

	private String simOperator;

	public OperatorResolver(Context context) throws Exception {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		simOperator = tm.getSimOperator();
	}

	public OperatorType getOperator() {
		if (simOperator == null)
			return OperatorType.unknown;
		if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007"))
			return OperatorType.China_Mobile;
		if (simOperator.equals("46001") || simOperator.equals("46006"))
			return OperatorType.China_Unicom;
		if (simOperator.equals("46003") || simOperator.equals("46005") || simOperator.equals("46011"))
			return OperatorType.China_Telecom;
		return OperatorType.unknown;
	}
}
