/*
 * Posts the final answers to the guess-option service, then uses the XML reply to store the user's
 * preferences and save the returned dishes as favorites. doInBackground calls getXML to fill the
 * params field, posts it through getRootElementByPost, and on success hands the root element to
 * start. start writes preference values through helper and saves each returned dish into the
 * folder found by title. end then reads the status text and either swaps panels, closes with
 * result 1, or shows a toast and closes.
 */
package com.cylara.guanjia.ai.task;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.ai.AiJoke;
import com.cylara.guanjia.base.BASE64Encoder;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.entity.Folder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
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
 * 提交按钮
 */
public class AiSpeakElevenSubmitTask extends Task {
	/**
	 * Hosting screen; it supplies the sk, sv and ans values sent to the server and the views that
	 * end toggles.
	 */
	private AiJoke mJoke;
	/**
	 * Form fields that getXML appends to and doInBackground posts.
	 */
	private List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	/**
	 * Id of the target folder; it stays 0 when no folder title matches in start.
	 */
	private int fid = 0;

	public AiSpeakElevenSubmitTask(AiJoke mJoke) {
		super(mJoke);
		this.mJoke = mJoke;
	}

	/**
	 * Only the text "200" counts as success. On the first success, when the "aijoke" preference is
	 * null or empty, jokeLinear is swapped for eatLinear and a value is stored, so the next
	 * success takes the other branch: result 1 and close. Any other text, including "end" from a
	 * missing URL, shows a short toast and closes.
	 */
	@Override
	public void end(String param) {
		Log.i("Task", "param" + param);
		if ("200".equals(param)) {
			if (mJoke.helper.getValue("aijoke") == null
					|| "".equals(mJoke.helper.getValue("aijoke"))) {
				mJoke.jokeLinear.setVisibility(View.GONE);
				mJoke.eatLinear.setVisibility(View.VISIBLE);
				mJoke.helper.putValue("aijoke", "嘻嘻");
			} else {
				mJoke.setResult(1);
				mJoke.finish();
			}

		} else {
			Toast.makeText(mJoke, "提交失败", Toast.LENGTH_SHORT).show();
			mJoke.finish();
		}

	}

	/**
	 * Walks the options/item pairs, maps each known key label to a preference name and stores val
	 * under it; a key matching none of the labels leaves name as the empty string. It then finds
	 * the folder by title, saves each newses/item with a non-empty id into it, and stores the last
	 * picture seen under "colimgpath".
	 */
	@Override
	@SuppressWarnings({ "unchecked" })
	public void start(Element root) {

		Iterator i_option = root.elementIterator("options");
		Element e_options;
		while (i_option.hasNext()) {
			e_options = (Element) i_option.next();

			Iterator i_item = e_options.elementIterator("item");
			Element e_item;
			while (i_item.hasNext()) {
				e_item = (Element) i_item.next();
				String key = "";
				if (e_item.element("key") != null) {
					key = e_item.elementText("key");
				}
				String val = "";
				if (e_item.element("val") != null) {
					val = e_item.elementText("val");
				}

				String name = "";
				if ("家乡".equals(key)) {
					name = "area";
				} else if ("生鲜".equals(key)) {
					name = "haixians";
				} else if ("蔬菜".equals(key)) {
					name = "sus";
				} else if ("喜爱口味".equals(key)) {
					name = "likekouweis";
				} else if ("工艺".equals(key)) {
					name = "gongyis";
				} else if ("不喜欢吃的".equals(key)) {
					name = "nolikekouweis";
				} else if ("哪类人群".equals(key)) {
					name = "people";
				} else if ("是否喜爱喝汤".equals(key)) {
					name = "soup";
				} else if ("美食偏好".equals(key)) {
					name = "like";
				}

				helper.putValue(name, val);

			}
		}

		// Takes the first folder whose title matches. If none does, fid keeps its earlier value (0
		// on a fresh task) and fType stays empty.
		SQLiteDatabase db = DBData.guanjiaDb(mJoke);
		List<Folder> folders = DBFavHelper.getFolder(db);
		String fType = "";

		for (int i = 0; i < folders.size(); i++) {

			if ("最爱的菜".equals(folders.get(i).getTitle())) {
				fid = folders.get(i).getId();
				fType = folders.get(i).getTitle();
				break;
			}

		}

		Log.i("Task", "fid" + fid + "ftype" + fType);

		Iterator i_newses = root.elementIterator("newses");
		Element e_newses;
		// Declared outside the loop so that afterwards it holds the titlepic of the last saved
		// item. Items skipped for an empty id never touch it. If the last saved item has no
		// titlepic it ends as the empty string, and with no items at all it also stays empty.
		String endTitlePic = "";
		while (i_newses.hasNext()) {
			e_newses = (Element) i_newses.next();

			Iterator i_item = e_newses.elementIterator("item");
			Element e_item;
			while (i_item.hasNext()) {
				e_item = (Element) i_item.next();
				Favorite favorite = new Favorite();
				favorite.setFid(fid);
				favorite.setfType(fType);
				/*
				 * 数据库id
				 */
				String favid = "";
				if (e_item.element("id") != null) {
					favid = e_item.elementText("id");
				}
				// An item without an id is skipped, because favId is parsed from it below.
				if ("".equals(favid)) {
					continue;
				}

				String title = "";
				if (e_item.element("title") != null) {
					title = e_item.elementText("title");
				}
				favorite.setTitle(title);
				favorite.setFlag(1);

				if (e_item.element("titlepic") != null) {
					endTitlePic = e_item.elementText("titlepic");
				} else {
					endTitlePic = "";
				}
				favorite.setTitlePic(endTitlePic);

				/*
				 * 难易度
				 */
				String diff = "";
				if (e_item.element("md") != null) {
					diff = e_item.elementText("md");
				}

				/*
				 * 时间
				 */
				String time = "";
				if (e_item.element("mt") != null) {
					time = e_item.elementText("mt");
				}

				/*
				 * 工艺
				 */
				String gongyi = "";
				if (e_item.element("gongyi") != null) {
					gongyi = e_item.elementText("gongyi");
				}

				/*
				 * 口味
				 */
				String kouwei = "";
				if (e_item.element("kouwei") != null) {
					kouwei = e_item.elementText("kouwei");
				}

				// parseInt throws NumberFormatException for a non-numeric id such as "12a", and
				// nothing in start catches it.
				favorite.setFavId(Integer.parseInt(favid));
				favorite.setMakeDiff(diff);
				favorite.setMakeTime(time);
				favorite.setGongyi(gongyi);
				favorite.setKouwei(kouwei);
				// The sort key is the current Date's toString text, not a numeric time.
				favorite.setOrderby("" + new Date());
				// The delete runs first with the same favId and fid that the insert below uses, so
				// whatever it removes for this dish and folder is gone before the new row goes in.
				delCollect(favorite.getFavId() + "", favorite.getFid() + "");

				addCollect(favorite);

			}
		}

		helper.putValue("colimgpath", endTitlePic);

	}

	/**
	 * Opens the database through DBData and passes the flag "1" along with both ids.
	 */
	private void delCollect(String id, String fid) {
		SQLiteDatabase db = DBData.guanjiaDb(mJoke);
		DBFavHelper.delFavoriteByFid(db, id, fid, "1");
	}

	private void addCollect(Favorite fav) {

		SQLiteDatabase db = DBData.guanjiaDb(mJoke);
		DBFavHelper.AddCollect(db, fav);
	}

	/**
	 * Returns the status code as text. A null URL returns "end" at once. When the code matches
	 * SUCCESS the parsed root goes to start; when it matches NONET and isGetLocalIs is set,
	 * getLocalIs runs and start follows only if root is then non-null.
	 */
	@Override
	protected String doInBackground(String... params) {

		String url = getXML();
		Log.i("Task", "getXML=" + url + responseCode);
		if (url == null) {
			return "end";
		}
		root = getRootElementByPost(url, this.params);
		if (SUCCESS.equals(responseCode + "")) {
			if (root != null) {

				start(root);
			}
		} else if (NONET.equals(responseCode + "") && isGetLocalIs) {
			getLocalIs();
			if (root != null) {
				start(root);
			}
		}

		// publishProgress is reached on every path except the null-URL return, whether or not
		// start ran.
		publishProgress();
		return responseCode + "";
	}

	/**
	 * Posts the form as UTF-8 with a 60-second connect timeout and a Basic header built from the
	 * stored email and password, then parses a 200 body with dom4j.
	 */
	@Override
	protected Element getRootElementByPost(String url,
			List<BasicNameValuePair> params) {
		Element root = null;
		// Reset first so that a failure before any response leaves 0 instead of the previous
		// call's code.
		responseCode = 0;
		HttpClient httpclient = null;
		try {
			HttpPost request = new HttpPost(url);
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			httpclient = new DefaultHttpClient(httpParameters);
			if (params != null) {
				request.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			}

			// Version:ai1.0;udid:手机IMEI
			String userAgent = "Version:ai1.0;udid:" + deviceId;
			HttpProtocolParams.setUserAgent(httpParameters, userAgent);
			// 用户登录验证
			request.setHeader("Authorization", "Basic "
					+ BASE64Encoder.encode((helper.getValue("useremail") + ":"
							+ helper.getValue("userpwd")).getBytes()));

			HttpResponse httpResponse = httpclient.execute(request);
			responseCode = httpResponse.getStatusLine().getStatusCode();

			if (responseCode == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.v("Task", strResult + "--------------");
				// getBytes uses the platform default charset to turn the body back into bytes for
				// the parser.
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
			// Shutting down the connection manager releases the client's connections whether or
			// not the request succeeded.
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}

		return root;

	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/butler/guess_option.php";

		// Appends to the shared params field; sk, sv and ans are taken from the screen's current
		// fields.
		params.add(new BasicNameValuePair("format", "xml"));
		params.add(new BasicNameValuePair("sk", mJoke.sk));
		params.add(new BasicNameValuePair("sv", mJoke.sv));
		params.add(new BasicNameValuePair("ans", mJoke.ans));
		/*
		 * 增加页面标识符
		 */
		params.add(new BasicNameValuePair("source", "android"));
		Log.i("Task", "ans" + mJoke.ans);
		Log.i("Task", "sv" + mJoke.sv);
		Log.i("Task", "sk" + mJoke.sk);

		return url;
	}

	@Override
	protected void progressEnd() {
		super.progressEnd();
	}

	/**
	 * Left empty, so this task shows no progress bar.
	 */
	@Override
	public void progressbarShow() {

	}

}
