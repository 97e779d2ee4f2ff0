/*
 * Loads one step of a question flow from the guess-option service and fills the screen's list of
 * Guess entries. The constructor reads the device id for the user agent. onPreExecute shows the
 * progress bar, and doInBackground posts the step fields and passes the parsed root to ParserXml
 * on the worker thread. onPostExecute then hides the bar and sets the title, adapter and buttons
 * from the first list entry. The screen's list is written in the background and read on the UI
 * thread afterwards.
 */
package com.cylara.guanjia.ai.task;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeakEleven;
import com.cylara.guanjia.ai.adapter.AiSpeakElevenAdapter;
import com.cylara.guanjia.ai.entity.Guess;
import com.cylara.guanjia.base.BASE64Encoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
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

/*
 * 管家11问列表数据加载
 */
public class AiSpeakElevenTask extends AsyncTask<String, Integer, String> {
	private static final String TAG = "Task";
	private AiSpeakEleven mEleven;

	/**
	 * Sent in the user agent; set once in the constructor from TelephonyManager.
	 */
	private String deviceId = "";

	public AiSpeakElevenTask(AiSpeakEleven mEleven) {
		this.mEleven = mEleven;
		TelephonyManager telephonyManager = (TelephonyManager) mEleven
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mEleven.findViewById(R.id.pb).setVisibility(View.VISIBLE);

	}

	@Override
	protected String doInBackground(String... params) {
		String url = "http://api.cookbook.example/butler/guess_option.php";
		List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
		param.add(new BasicNameValuePair("format", "xml"));
		param.add(new BasicNameValuePair("sk", mEleven.stepKey));
		param.add(new BasicNameValuePair("sv", mEleven.val));
		param.add(new BasicNameValuePair("ans", mEleven.value));
		// The area field is sent for every step except "pro".
		if (!"pro".equals(mEleven.stepKey))
			param.add(new BasicNameValuePair("area", mEleven.area));
		/*
		 * 增加页面标识符
		 */
		param.add(new BasicNameValuePair("source", "android"));
		Log.i(TAG, "url=" + url);
		// A null root from a failed request makes ParserXml return at once, leaving the list
		// untouched.
		Element root = getRootElementByPost(url, param);
		ParserXml(root);
		// The result is unused; onPostExecute works only from mEleven.list.
		return null;
	}

	@SuppressWarnings({ "unchecked" })
	public void ParserXml(Element root) {
		if (root == null) {
			return;
		}

		String stepKey = "";
		if (root.element("step_key") != null) {
			stepKey = root.elementText("step_key");
		}

		String title = "";
		if (root.element("title") != null) {
			title = root.elementText("title");
		}

		String isEnd = "";
		if (root.element("is_end") != null) {
			isEnd = root.elementText("is_end");
		}

		String isRadio = "";
		if (root.element("is_radio") != null) {
			isRadio=root.elementText("is_radio");
		}
		
		Iterator i_data = root.elementIterator("data");
		Element e_data;
		while (i_data.hasNext()) {
			e_data = (Element) i_data.next();
			// Counts the items placed since the last padding. It restarts at 0 for each data
			// element.
			int num = 0;
			Iterator i_item = e_data.elementIterator("item");
			Element e_item;
			while (i_item.hasNext()) {
				e_item = (Element) i_item.next();
				Guess guess = new Guess();
				String key = "";
				if (e_item.element("key") != null) {
					key = e_item.elementText("key");
				}
				guess.setKey(key);

				String val = "";
				if (e_item.element("val") != null) {
					val = e_item.elementText("val");
				}
				guess.setValue(val);

				guess.setStepKey(stepKey);

				guess.setTitle(title);
				guess.setIsEnd(isEnd);

				guess.setIsRadio(isRadio);
				
				if (mEleven.list == null) {
					mEleven.list = new ArrayList<Guess>();
				}
				/*
				 * 遇到上一题选过的值时，用空视图补齐当前行
				 */
				if (mEleven.list != null && mEleven.list.size() > 1
						&& "r2".equals(mEleven.list.get(0).getStepKey())) {
					// Each beforeVal entry is compared by its text after the first colon when that
					// colon is past position 0. So "2:beef" compares as "beef", while ":beef" and
					// "beef" are compared whole.
					String[] beforeVal = mEleven.beforeVal.split(",");
					for (int j = 0; j < beforeVal.length; j++) {
						if (guess.getValue().equals(
								beforeVal[j].indexOf(":") > 0 ? beforeVal[j]
										.substring(beforeVal[j].indexOf(":") + 1)
										: beforeVal[j])) {
							if (mEleven.list != null && mEleven.list.size() > 1) {
								// Adds 7 minus num empty Guess entries before the match, so with
								// num at 3 it adds 4 blanks. num is then reset, and num++ below
								// counts the matching item as 1, so the match starts a new run.
								for (int i = 0; i < (7 - (num)); i++) {
									mEleven.list.add(new Guess());
								}
							}
							num = 0;
							break;
						}
					}
				}
				num++;

				if (mEleven.list == null) {
					mEleven.list = new ArrayList<Guess>();
				}
				mEleven.list.add(guess);

			}
		}
	}

	/**
	 * Order matters: next is first shown or hidden by step key, and an is_end of "1" then
	 * overrides that by hiding next and showing submit. With an empty list only the progress bar
	 * changes.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		mEleven.findViewById(R.id.pb).setVisibility(View.GONE);
		if (mEleven.list != null && mEleven.list.size() > 0) {

			if ("pro".equals(mEleven.list.get(0).getStepKey())) {
				mEleven.findViewById(R.id.back).setVisibility(View.GONE);
			} else {
				mEleven.findViewById(R.id.back).setVisibility(View.VISIBLE);
			}

			mEleven.bigTitle.setText(mEleven.list.get(0).getTitle());
			new AiSpeakElevenAdapter(mEleven).getView();
			if ("pro".equals(mEleven.list.get(0).getStepKey())) {
				mEleven.next.setVisibility(View.GONE);
			} else {
				mEleven.next.setVisibility(View.VISIBLE);
			}

			if ("1".equals(mEleven.list.get(0).getIsEnd())) {
				mEleven.submit.setVisibility(View.VISIBLE);
				mEleven.next.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Uses the same request shape as the submit task but with a 30-second connect timeout and a
	 * local status code. Any listed exception or non-200 reply yields null.
	 */
	protected Element getRootElementByPost(String url,
			List<BasicNameValuePair> params) {
		Element root = null;
		HttpClient httpclient = null;
		try {
			HttpPost request = new HttpPost(url);
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			httpclient = new DefaultHttpClient(httpParameters);
			// 若有参数，作为表单提交
			if (params != null) {
				request.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			}

			// Version:ai1.0;udid:手机IMEI
			String userAgent = "Version:ai1.0;udid:" + deviceId;
			HttpProtocolParams.setUserAgent(httpParameters, userAgent);
			// 用户登录验证
			request.setHeader("Authorization", "Basic "
					+ BASE64Encoder.encode((mEleven.helper.getValue("useremail") + ":"
							+ mEleven.helper.getValue("userpwd")).getBytes()));

			HttpResponse httpResponse = httpclient.execute(request);
			int responseCode = httpResponse.getStatusLine().getStatusCode();

			if (responseCode == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.v(TAG, strResult + "--------------");
				InputStream is = new ByteArrayInputStream(strResult.getBytes());
				SAXReader saxReader = new SAXReader();
				// 不加载外部实体
				saxReader.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				Document document;

				document = saxReader.read(is);
				root = document.getRootElement();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
		} catch (DocumentException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike to release the client's connections.
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}

		return root;

	}
}
