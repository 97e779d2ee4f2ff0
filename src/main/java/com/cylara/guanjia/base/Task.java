/*
 * Base AsyncTask for requests that fetch an XML document from the server and hand its root element
 * to a subclass. Before running, the subclass shows progress. In the background, the URL from
 * getXML is fetched by HTTP GET with Basic authorization built from stored preferences. On
 * success, start(root) runs on the worker thread; it also runs after getLocalIs when no response
 * arrived and the local fallback is on. The status code, held in a static field, becomes the
 * result string, and onPostExecute picks a hook or toast from it before calling end and
 * progressEnd.
 */
package com.cylara.guanjia.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.cylara.guanjia.Consts;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * The result string is the HTTP status as text, "0" when no response arrived, or "end" when getXML
 * returns null.
 */
public abstract class Task extends AsyncTask<String, Integer, String> {
	protected static final String TAG = "Task";
	/**
	 * Compared as strings against responseCode + "". NONET "0" is the value responseCode keeps
	 * when execute throws before any status line is read.
	 */
	protected static String SUCCESS = "200";
	protected static String NETWORKBASY = "503";
	protected static String FAIL = "500";
	protected static String NONET = "0";
	/**
	 * Static, so this value is shared across all Task instances rather than held per request.
	 */
	protected static int responseCode = 0; // 访问返回请求
	protected static String MESSAGE = "";// 错误信息
	/**
	 * Both flags are static: isHint turns the no-network toast off, and isGetLocalIs turns the
	 * cache fallback on, for every Task at once.
	 */
	protected static boolean isHint = true;// 是否提示
	protected static boolean isGetLocalIs = false;// 是否取本地缓存
	/**
	 * start(root) reads this field after getLocalIs, so a getLocalIs override can assign it from a
	 * cache.
	 */
	protected Element root;// 返回根节点

	/**
	 * Used only by onCancelled; the request methods create and close their own clients.
	 */
	private org.apache.http.client.HttpClient httpclient = new org.apache.http.impl.client.DefaultHttpClient();// http访问

	public String deviceId = "";// 手机的IMEI
	protected Activity base;
	protected SharedPreferencesHelper helper;

	@Override
	protected void onCancelled() {
		httpclient.getConnectionManager().shutdown();
	}
	
	public Task(Activity base) {
		this.base = base;
		// The "house" preferences supply useremail and userpwd for the Authorization header.
		helper = new SharedPreferencesHelper(base, "house");
		TelephonyManager telephonyManager = (TelephonyManager) base.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null, which string concatenation then writes as "null" in the
		// user agent.
		deviceId = telephonyManager.getDeviceId();
	}

	/**
	 * 加载框
	 */
	abstract public void progressbarShow();

	/**
	 * Called on the background thread, so implementations must not touch views.
	 */
	abstract public void start(Element root);

	/**
	 * Empty hook that nothing in this class calls.
	 */
	protected void setMessage() {

	}

	// 在doInBackground执行完后调用
	abstract public void end(String params);

	protected void progressEnd() {

	}

	// 取地址
	abstract public String getXML();

	@Override
	protected String doInBackground(String... params) {
		// getXML is called up to three times here, so it should return the same URL each time and
		// be cheap.
		Log.i(TAG, "getXML=" + getXML() + responseCode);
		if (getXML() == null) {
			// A null URL skips the request; "end" matches none of the codes, so onPostExecute
			// falls through to the MESSAGE branch.
			return "end";
		}
		root = getRootElementByGet(getXML());
		// A 200 whose body fails to parse leaves root null, so start is skipped here while
		// success() still runs in onPostExecute.
		if (SUCCESS.equals(responseCode + "")) {
			if (root != null) {
				start(root);
			}

		} else if (NONET.equals(responseCode + "")) { // 网络慢

			// 如果需要取本地缓存
			if (isGetLocalIs) {
				// Only the "0" case falls back to the cache; other failure codes do not.
				getLocalIs();
				if (root != null) {
					start(root);
				}
			}

		}
		// Publishes with no values, so a subclass's onProgressUpdate runs on the UI thread with an
		// empty array.
		publishProgress();
		return responseCode + "";
	}

	protected void onPreExecute() {

		// Runs on the UI thread before doInBackground starts.
		progressbarShow();
	}

	/*
	 * 访问成功操作
	 */
	protected void success() {

	}

	/*
	 * 访问失败操作
	 */
	protected void failure() {

	}

	/*
	 * 后取本地缓存
	 */
	protected void getLocalIs() {

	}

	/*
	 * 缓存数据
	 */
	protected void cacheIs(String is) {

	}

	@Override
	protected void onPostExecute(String params) {
		// params is the string doInBackground returned; a 403 is only logged.
		if (SUCCESS.equals(params)) {
			success();
		} else if ("403".equals(params)) {
			Log.i(TAG, "缺少参数");
		} else if (NETWORKBASY.equals(params)) {
			Toast.makeText(base, "服务器繁忙,请稍后再试", Toast.LENGTH_SHORT).show();
		} else if (NONET.equals(params)) {// 网络慢
			if (isHint) {
				Toast.makeText(base, "您的网络似乎不太通畅,\n请检查您的网络连接.", Toast.LENGTH_SHORT).show();
			}
		} else {
			// MESSAGE is static and starts empty, so codes such as 500 or "end" show a toast only
			// if something set it.
			if (MESSAGE != null && !"".equals(MESSAGE)) {
				Toast.makeText(base, MESSAGE, Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after every branch, followed by progressEnd, whatever the status.
		end(params);
		progressEnd();
	}

	// 检测移动网络是否连接
	public boolean Check3Gor2GState(Context context) {
		// Returns true only when the mobile network is connected or connecting and
		// Consts.CHECK2OR3 is false. A device with no mobile network type gets null info and
		// false.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo == null) {
			return false;
		}
		NetworkInfo.State mobile = mobileInfo.getState();
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {

			if (!Consts.CHECK2OR3) {

				return true;
			} else {
				return false;
			}

		} else {
			return false;
		}

	}

	/**
	 * 判断网络是否联通
	 * 
	 * @param mContext
	 * @return
	 */
	public boolean isNetWork(Context mContext) {
		ConnectivityManager cwjManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, which gives false.
		if (cwjManager != null && cwjManager.getActiveNetworkInfo() != null)
			return cwjManager.getActiveNetworkInfo().isAvailable();
		else
			return false;
	}

	/**
	 * GET访问服务器
	 * 
	 * @param nsUrl
	 * @return
	 */
	protected Element getRootElementByGet(String nsUrl) {
		Element root = null;
		// Reset before the request so a thrown exception leaves 0, which doInBackground treats as
		// no network.
		responseCode = 0;
		org.apache.http.client.HttpClient httpClient = null;
		try {
			HttpParams httpParams = new BasicHttpParams();
			// The connect and socket-read limits are both 5 seconds.
			HttpConnectionParams.setConnectionTimeout(httpParams, 5 * 1000); // 连接超时
			HttpConnectionParams.setSoTimeout(httpParams, 5 * 1000); // 请求超时

			httpClient = new org.apache.http.impl.client.DefaultHttpClient(
					httpParams);
			HttpGet get = new HttpGet(nsUrl);

			String user_agent = "Version:" + "ai1.0" + ";udid:" + deviceId;

			HttpProtocolParams.setUserAgent(httpParams, user_agent);

				// Joins the stored email and password with a colon and Base64-encodes them, as
				// HTTP Basic requires.
				get.setHeader(
						"Authorization",
						"Basic "
								+ BASE64Encoder.encode((helper.getValue("useremail") + ":" + helper.getValue("userpwd")).getBytes()));
				HttpResponse reponse = httpClient.execute(get);

			responseCode = reponse.getStatusLine().getStatusCode();
			Log.v(TAG, responseCode + "码");
			// Only a 200 is read and parsed; any other code is recorded with root left null.
			if (reponse.getStatusLine().getStatusCode() == 200) {
				// The raw body goes to cacheIs before parsing, so even a body that then fails to
				// parse is cached.
				String result = EntityUtils.toString(reponse.getEntity(),
						"utf-8");

				Log.v(TAG, result + "--------------");

				// 缓存
				cacheIs(result);
				ByteArrayInputStream is = new ByteArrayInputStream(
						result.getBytes());
				SAXReader saxReader = new SAXReader();
				// 不解析外部实体
				saxReader.setEntityResolver(new EntityResolver() {
					// Every external entity or DTD reference resolves to empty input, so it is
					// read as empty text.
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				Document document = saxReader.read(is);

				root = document.getRootElement();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} finally {
			// Releases the client's connections whether the request and parse succeeded or threw.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return root;
	}

	/**
	 * POst访问服务器
	 * 
	 * @param nsUrl
	 * @param nvps
	 * @return
	 */
	protected Element getRootElementByPost(String nsUrl,
			List<BasicNameValuePair> nvps) {
		Element root = null;
		// Same flow as the GET version, but with a 30-second connect timeout, no socket timeout
		// set here, and no cacheIs call. Form fields are URL-encoded as UTF-8 when nvps is
		// non-null.
		responseCode = 0;
		org.apache.http.client.HttpClient httpclient = null;
		try {

			HttpPost request = new HttpPost(nsUrl);

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);

			httpclient = new org.apache.http.impl.client.DefaultHttpClient(
					httpParameters);

			if (nvps != null) {
				request.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
			}

			String user_agent = "Version:" + "ai1.0" + ";udid:" + deviceId;

			HttpProtocolParams.setUserAgent(httpParameters, user_agent);

			request.setHeader(
					"Authorization",
					"Basic "
							+ BASE64Encoder.encode((helper.getValue("useremail") + ":" + helper.getValue("userpwd")).getBytes()));
			HttpResponse response = httpclient.execute(request);

			responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == 200) {
				// With no charset given, HttpClient uses the entity's declared charset and falls
				// back to ISO-8859-1.
				String strResult = EntityUtils.toString(response.getEntity());

				Log.v(TAG, strResult + "--------------");

				ByteArrayInputStream is = new ByteArrayInputStream(
						strResult.getBytes());
				SAXReader saxReader = new SAXReader();
				// 不解析外部实体
				saxReader.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				Document document = saxReader.read(is);
				root = document.getRootElement();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {

		}catch (DocumentException e) {
			e.printStackTrace();
		} finally {
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
		return root;
	}
}
