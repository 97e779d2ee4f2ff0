/*
 * Maps the device's preferred APN to one of the NetworkType values, with wifi as the fallback. The
 * constructor resolves the carrier once through OperatorResolver. getNetworkType then reads the
 * first row of the telephony preferred-APN provider through readPreferredApn into an ApnInfo, and
 * picks a wap or net type for that carrier from the APN name prefix.
 */
package com.iflytek.msc.sys;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ApnResolver {
	/**
	 * Content provider URI whose first row is the APN the system currently prefers.
	 */
	private final static Uri preferredApnUri = Uri.parse("content://telephony/carriers/preferapn");

	private Context context;
	/**
	 * Set once in the constructor and switched on by getNetworkType, so a carrier outside the
	 * three cases always yields wifi.
	 */
	private OperatorResolver.OperatorType operator;

	public static enum NetworkType {
		wifi, cmwap, ctwap, uniwap, cmnet, uninet, ctnet
	}

	/**
	 * Any exception from OperatorResolver reaches the caller, so no instance exists unless the
	 * operator lookup has run.
	 */
	public ApnResolver(Context context) throws Exception {
		this.context = context;
		OperatorResolver resolver = new OperatorResolver(this.context);
		operator = resolver.getOperator();
	}

	/**
	 * Returns null when the query gives no cursor or zero rows, and getNetworkType reads that as
	 * wifi. Otherwise only the first row is copied, and each column is set only if the provider
	 * exposes it, so missing ones keep the ApnInfo defaults (id -1, strings null).
	 */
	private ApnInfo readPreferredApn() throws Exception {
		ApnInfo apnInfo = null;
		Cursor cursor = context.getContentResolver().query(preferredApnUri, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			int id = cursor.getColumnIndex("_id");
			int name = cursor.getColumnIndex("name");
			int apn = cursor.getColumnIndex("apn");
			int proxy = cursor.getColumnIndex("proxy");
			int port = cursor.getColumnIndex("port");
			int user = cursor.getColumnIndex("user");
			int pwd = cursor.getColumnIndex("password");

			apnInfo = new ApnInfo();

			if (id != -1)
				apnInfo.setId(cursor.getShort(id));

			if (name != -1)
				apnInfo.setName(cursor.getString(name));

			if (apn != -1)
				apnInfo.setApn(cursor.getString(apn));

			if (proxy != -1)
				apnInfo.setProxy(cursor.getString(proxy));

			if (port != -1)
				apnInfo.setPort(cursor.getString(port));

			if (user != -1)
				apnInfo.setUser(cursor.getString(user));

			if (pwd != -1)
				apnInfo.setPassword(cursor.getString(pwd));
		}
		// The cursor is closed on both the empty and the filled path, after every value has been
		// copied out.
		if (cursor != null)
			cursor.close();
		return apnInfo;
	}

	/**
	 * Every failure inside lands in the catch and yields wifi, so callers get a value rather than
	 * an exception. This includes a null apn string and a null operator reaching the switch.
	 */
	public NetworkType getNetworkType() throws Exception {
		try {
			NetworkType retType = NetworkType.wifi;
			ApnInfo apnInfo = readPreferredApn();

			if (apnInfo == null)
				return retType;

			String apn = apnInfo.getApn();
			String user = apnInfo.getUser();
			switch (operator) {
			case China_Mobile:
				retType = (apn.startsWith("cmwap")) ? NetworkType.cmwap : NetworkType.cmnet;
				break;
			case China_Unicom:
				// Unicom counts uniwap, 3gwap and cmwap prefixes as wap, so an apn of "3gwap"
				// gives uniwap and "3gnet" gives uninet.
				retType = (apn.startsWith("uniwap") || apn.startsWith("3gwap") || apn.startsWith("cmwap")) ? NetworkType.uniwap : NetworkType.uninet;
				break;
			case China_Telecom:
				// Telecom also checks the APN user, so apn "ctnet" with a user starting "ctwap"
				// still gives ctwap. The user is null-checked here, but apn is not.
				retType = (apn.startsWith("ctwap") || (user != null && user.startsWith("ctwap"))) ? NetworkType.ctwap : NetworkType.ctnet;
				break;
			default:
				retType = NetworkType.wifi;
			}

			return retType;
		} catch (Exception e) {
			System.out.print("");
		}
		return NetworkType.wifi;
	}

	/**
	 * Inner, non-static holder, so it is created through an ApnResolver instance. mmsc is set only
	 * by the full constructor, and only getApn and getUser are read back.
	 */
	public class ApnInfo {
		public ApnInfo() {
			this(null, null, -1, null, null, null, null, null);
		}

		public ApnInfo(String name, String apn, int id, String proxy, String port, String user, String password, String mmsc) {
			this.name = name;
			this.apn = apn;
			this.id = id;
			this.proxy = proxy;
			this.port = port;
			this.user = user;
			this.password = password;
			this.mmsc = mmsc;
		}

		private String name;
		private String apn;
		private int id;
		private String proxy;
		private String port;
		private String user;
		private String password;
		private String mmsc;

		public String getApn() {
			return apn;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUser() {
			return user;
		}

		public void setApn(String apn) {
			this.apn = apn;
		}

		public void setProxy(String proxy) {
			this.proxy = proxy;
		}

		public void setPort(String port) {
			this.port = port;
		}

		public void setUser(String user) {
			this.user = user;
		}

		public void setPassword(String password) {
			this.password = password;
		}

	}
}
