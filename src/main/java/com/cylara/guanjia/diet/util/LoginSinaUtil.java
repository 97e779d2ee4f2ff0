/*
 * Builds the parameters for posting a status, with an optional picture and coordinates. It then
 * hands them to AsyncWeiboRunner as a POST, so the outcome reaches the caller through the given
 * listener.
 */
package com.cylara.guanjia.diet.util;

import android.content.Context;
import android.text.TextUtils;

public class LoginSinaUtil {

	private static final String TAG = "Task";

	/*
	 * 发布微博，有图片时一并上传
	 * 
	 * @param context
	 * 
	 * @param weibo
	 * 
	 * @param source
	 * 
	 * @param file
	 * 
	 * @param status
	 * 
	 * @param lon
	 * 
	 * @param lat
	 * 
	 * @param listener
	 * 
	 * @throws WeiboException
	 * 
	 * @return String
	 */
	public static String upload(Context context, Weibo weibo, String source,
			String file, String status, String lon, String lat,
			AsyncWeiboRunner.RequestListener listener) throws WeiboException {
		WeiboParameters bundle = new WeiboParameters();

		bundle.add("source", source);
		String url = Weibo.SERVER + "statuses/update.json";
		// A file that is neither null nor "" switches the endpoint from statuses/update.json to
		// statuses/upload.json and is added as pic. For example, file "" keeps update.json and
		// sends no pic.
		if (null != file && !"".equals(file)) {
			url = Weibo.SERVER + "statuses/upload.json";
			bundle.add("pic", file);
		}
		bundle.add("status", status);
		bundle.add("access_token", weibo.getAccessToken().getToken());

		// TextUtils.isEmpty is true for both null and "", so a coordinate is sent only when given.
		// lon and lat are checked separately, so one may be sent without the other.
		if (!TextUtils.isEmpty(lon))
			bundle.add("lon", lon);
		if (!TextUtils.isEmpty(lat))
			bundle.add("lat", lat);
		String rlt = "";
		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(context, url, bundle, "POST", listener);

		return rlt;
	}

}
