/*
 * Syncs local favorites with a remote service in the background. doInBackground reads every local
 * favorite and encodes them into one form field. It posts that field with Basic credentials taken
 * from shared preferences, and start parses the XML reply into the shared favs and folderTitles
 * fields. On the UI thread, onPostExecute hands any parsed favorites to end, which creates missing
 * folders, stores the favorites and refreshes the visible screen; otherwise it only refreshes. The
 * progress dialog opened in onPreExecute is closed in onPostExecute, so both callbacks must run in
 * that order.
 */
package com.cylara.guanjia.collect.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.cylara.guanjia.base.BASE64Encoder;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.collect.AiCollect;
import com.cylara.guanjia.collect.AiCollectFav;
import com.cylara.guanjia.collect.AiCollectFolder;
import com.cylara.guanjia.collect.AiCollectViewed;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.entity.Folder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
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
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DownloadSyncCollectionTask extends AsyncTask<String, Integer, Integer> {
	/**
	 * Local favorites read in doInBackground; the method later declares a same-named local list of
	 * form pairs that hides this field.
	 */
	private List<Favorite> list = new ArrayList<Favorite>();
	/**
	 * Stays 0 when the request throws before a status line is read.
	 */
	private int responseCode = 0;

	/**
	 * Favorites parsed from the server reply, filled by start on the background thread and read by
	 * end on the UI thread.
	 */
	private List<Favorite> favs = new ArrayList<Favorite>();

	private AiCollect mCollect;
	private ProgressDialog dialog;
	private SharedPreferencesHelper helper;
	private static final String TAG = "Task";

	public DownloadSyncCollectionTask(AiCollect mCollect) {
		this.mCollect = mCollect;
		helper = new SharedPreferencesHelper(mCollect, "house");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(mCollect, "提示", "同步中请稍候…");
	}

	@Override
	protected Integer doInBackground(String... params) {
		list = DBFavHelper.getFavorite(DBData.guanjiaDb(mCollect), "", "", true);
		// One "type##fid:id1,id2;" group per folder type
		String fav = "";
		String ftype = "";
		for (int i = 0; i < list.size(); i++) {
			if (!ftype.equals(list.get(i).getfType())) {
				String desc = list.get(i).getfType() + "##"
						+ list.get(i).getFid() + ":";
				ftype = list.get(i).getfType();
				fav += desc;
				for (int j = 0; j < list.size(); j++) {
					if (ftype.equals(list.get(j).getfType())) {
						fav += list.get(j).getFavId() + ",";
					}
				}
				// The inner loop always appends at least the current row, so a trailing comma
				// exists; it is swapped for the group separator.
				fav = fav.substring(0, fav.lastIndexOf(",")) + ";";
			}
		}
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		Log.i(TAG, "fav"+fav);
		list.add(new BasicNameValuePair("act", "download"));
		list.add(new BasicNameValuePair("fav", fav));
		list.add(new BasicNameValuePair("source", "android"));
		Element root = getRootElementByPost(getXML(), list);
		if (root != null) {
			start(root);
		}
		return responseCode;
	}

	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Nothing was parsed when the request failed, returned non-200, or every item lacked a
		// commid.
		if (favs != null && favs.size() > 0) {
			end();
		} else {
			Activity curr = mCollect.getCurrentActivity();
			// Exact class comparison, so subclasses of these screens are not refreshed; the viewed
			// screen only gets its parent's refreshOperate.
			if (curr.getClass() == AiCollectFav.class) {
				((AiCollectFav) curr).Refresh();
				AiCollect collect = (AiCollect) ((AiCollectFav) curr)
						.getParent();
				collect.refreshOperate();
			} else if (curr.getClass() == AiCollectFolder.class) {
				((AiCollectFolder) curr).Refresh();
				AiCollect collect = (AiCollect) ((AiCollectFolder) curr)
						.getParent();
				collect.refreshOperate();
			} else if (curr.getClass() == AiCollectViewed.class) {
				AiCollect collect = (AiCollect) ((AiCollectViewed) curr)
						.getParent();
				collect.refreshOperate();
			}

		}

		dialog.dismiss();
	}

	/**
	 * Comma-joined folder names from the reply, each followed by a comma, e.g. "A,B,".
	 */
	private String folderTitles = "";

	public void end() {
		SQLiteDatabase db = DBData.guanjiaDb(mCollect);

		List<Folder> list = DBFavHelper.getFolder(db);
		// split drops the trailing empty string, so "A,B," yields ["A","B"].
		String[] t = folderTitles.split(",");
		for (int j = 0; j < t.length; j++) {
			boolean flag = false;
			for (int i = 0; i < list.size(); i++) {
				if (t[j].equals(list.get(i).getTitle())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				Folder folder = new Folder();
				folder.setTitle(t[j]);
				folder.setFlag(0);
				DBFavHelper.AddFolder(db, folder);
			}
		}

		// Reloaded so folders inserted just above have ids for the mapping below.
		list = DBFavHelper.getFolder(db);
		for (int i = 0; i < favs.size(); i++) {
			if (i == favs.size() - 1) {
				// The last favorite's picture path is kept as the collection image.
				helper.putValue("colimgpath", favs.get(i).getTitlePic());
			}
			for (int j = 0; j < list.size(); j++) {
				// The server's folder id is replaced by the local id of the folder with the same
				// title; if several titles match, the last one wins.
				if (list.get(j).getTitle().equals(favs.get(i).getfType())) {
					favs.get(i).setFid(list.get(j).getId());
				}
			}
			DBFavHelper.AddCollect(db, favs.get(i));

			// The screen is refreshed once, after the final insert.
			if (i == favs.size() - 1) {
				Activity curr = mCollect.getCurrentActivity();
				if (curr.getClass() == AiCollectFav.class) {
					((AiCollectFav) curr).Refresh();
					AiCollect collect = (AiCollect) ((AiCollectFav) curr)
							.getParent();
					collect.refreshOperate();
				} else if (curr.getClass() == AiCollectFolder.class) {
					((AiCollectFolder) curr).Refresh();
					AiCollect collect = (AiCollect) ((AiCollectFolder) curr)
							.getParent();
					collect.refreshOperate();
				} else if (curr.getClass() == AiCollectViewed.class) {
					AiCollect collect = (AiCollect) ((AiCollectViewed) curr)
							.getParent();
					collect.refreshOperate();
				}
			}
		}
	}

	/**
	 * Expects root/item elements carrying filename and filename_id, each with array/item children
	 * holding the favorites; missing text fields become "".
	 */
	public void start(Element root) {
		Iterator<?> i_item = root.elementIterator("item");
		while (i_item.hasNext()) {
			Element e_item = (Element) i_item.next();
			String fType;
			if (e_item.element("filename") != null) {
				fType = e_item.elementText("filename");
			} else {
				fType = "";
			}
			folderTitles += (fType + ",");
			String fid;
			if (e_item.element("filename_id") != null) {
				fid = e_item.elementText("filename_id");
			} else {
				fid = "";
			}
			Iterator<?> i_array = e_item.elementIterator("array");
			while (i_array.hasNext()) {
				Element e_array = (Element) i_array.next();
				Iterator<?> i_child = e_array.elementIterator("item");
				while (i_child.hasNext()) {
					Element e_child = (Element) i_child.next();
					Favorite favorite = new Favorite();
					String title;
					if (e_child.element("title") != null) {
						title = e_child.elementText("title");
					} else {
						title = "";
					}
					favorite.setTitle(title);
					String favid;
					if (e_child.element("commid") != null) {
						favid = e_child.elementText("commid");
					} else {
						favid = "";
					}
					// Children without a commid are skipped; a non-numeric commid or filename_id
					// makes parseInt throw NumberFormatException, which nothing here catches.
					if (favid.length() == 0) {
						continue;
					}
					favorite.setFavId(Integer.parseInt(favid));
					if (fid.length() > 0) {
						favorite.setFid(Integer.parseInt(fid));
					}
					favorite.setfType(fType);
					favorite
							.setTitlePic((e_child.element("titlepic") != null ? e_child
									.elementText("titlepic") : ""));
					favorite.setGongyi((e_child.element("gongyi") != null ? e_child
							.elementText("gongyi") : ""));
					favorite.setKouwei((e_child.element("kouwei") != null ? e_child
							.elementText("kouwei") : ""));
					favorite.setMakeDiff((e_child.element("md") != null ? e_child
							.elementText("md") : ""));
					favorite.setMakeTime((e_child.element("mt") != null ? e_child
							.elementText("mt") : ""));
					// Flag 1 marks favorites downloaded from the server, unlike folders created in
					// end with flag 0.
					favorite.setFlag(1);
					favorite.setOrderby(new Date() + "");
					favs.add(favorite);
				}
			}

		}

	}

	public String getXML() {
		return "http://api.cookbook.example/assistant/fav_sync.php";
	}

	protected Element getRootElementByPost(String url,
			List<BasicNameValuePair> list) {
		Element root = null;
		// Both connect and read time out after 5 seconds.
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
		HttpConnectionParams.setSoTimeout(httpParams, 5000);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		try {
			HttpPost post = new HttpPost(url);
			if (list != null) {
				post.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
			}
			// Basic auth: Base64 of "useremail:userpwd" as stored in shared preferences.
			post.setHeader(
					"Authorization",
					"Basic "
							+ BASE64Encoder.encode((helper.getValue("useremail")
									+ ":" + helper.getValue("userpwd"))
									.getBytes()));
			HttpResponse reponse = httpClient.execute(post);
			responseCode = reponse.getStatusLine().getStatusCode();
			Log.v(TAG, responseCode + "码");
			// Any other status leaves root null, though responseCode still records it.
			if (reponse.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils
						.toString(reponse.getEntity(), "utf-8");
				Log.v(TAG, result + "--------------");
				InputStream is = new ByteArrayInputStream(result.getBytes());
				SAXReader saxReader = new SAXReader();
				// Never load external entities referenced by the response
				saxReader.setEntityResolver(new EntityResolver() {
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
		}
		finally {
			// A new client is built per call, so its connections are released here on every path.
			httpClient.getConnectionManager().shutdown();
		}

		return root;
	}
}
