/*
 * Builds rows for AiSpeak from BaseEntity items, choosing one of three layouts by the item's type.
 * It then loads the item's picture into the R.id.pic view of whichever layout was inflated. A
 * fresh view is inflated on every call for types 1 to 3. Picture loading goes through
 * AsyncBitmapLoader on the adapter's cached thread pool.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;
import com.cylara.guanjia.base.AdapterBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeakListItemAdapter extends AdapterBase {

	private ExecutorService exec = Executors.newCachedThreadPool();
	private AiSpeak mRecommend;
	private List<BaseEntity> list;
	private AsyncBitmapLoader loader;

	public SpeakListItemAdapter(AiSpeak mRecommend, List<BaseEntity> list) {
		this.mRecommend = mRecommend;
		this.list = list;
		loader = new AsyncBitmapLoader(mRecommend, exec);
	}

	@Override
	public int getCount() {// 数据的条数
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Types 1, 2 and 3 each inflate their own layout. Any other type leaves convertView as the
		// caller passed it, and the picture lookup below runs on that view.
		switch (list.get(position).getType()) {
		case 1:
			convertView = LayoutInflater.from(mRecommend).inflate(
					R.layout.ai_speak_item_one, null);
			ViewHolder topViewHolder = new ViewHolder();
			topViewHolder.item_one_title = (TextView) convertView
					.findViewById(R.id.title);
			topViewHolder.item_one_shiyi = (TextView) convertView
					.findViewById(R.id.ai_seach_item_one_shiyi);
			topViewHolder.item_one_tizhi = (TextView) convertView
					.findViewById(R.id.tizhi);

			// Appending "" turns a null title into the text "null" rather than passing null to
			// setText.
			topViewHolder.item_one_title.setText(list.get(position)
					.getItem_one_title() + "");
			// Index 0 fills tizhi. Every later index writes the title of shop entry 1 into shiyi,
			// so with three shops shiyi is set to the same title twice.
			for (int i = 0; i < list.get(position).getShop().size(); i++) {
				if (i == 0) {
					topViewHolder.item_one_tizhi.setText(list.get(position)
							.getShop().get(0).getTitle()
							+ "");
				} else {
					topViewHolder.item_one_shiyi.setText(list.get(position)
							.getShop().get(1).getTitle()
							+ "");
				}
			}
			break;
		case 2:
			convertView = LayoutInflater.from(mRecommend).inflate(
					R.layout.ai_speak_item_two, null);
			ViewHolder midViewHolder = new ViewHolder();

			midViewHolder.item_two_title = (TextView) convertView
					.findViewById(R.id.title);
			midViewHolder.item_two_dis = (TextView) convertView
					.findViewById(R.id.desc);

			midViewHolder.item_two_title.setText(list.get(position)
					.getItem_two_title()
					+ "");
			midViewHolder.item_two_dis.setText(list.get(position)
					.getItem_two_dis()
					+ "");

			break;
		case 3:
			convertView = LayoutInflater.from(mRecommend).inflate(
					R.layout.ai_speak_item_three, null);
			ViewHolder lastViewHolder = new ViewHolder();

			lastViewHolder.item_two_dis = (TextView) convertView
					.findViewById(R.id.desc);

			lastViewHolder.item_two_dis.setText(list.get(position)
					.getItem_two_dis()
					+ "");

			break;
		}
		final ImageView pic = (ImageView) convertView.findViewById(R.id.pic);
		String BaseUrl = list.get(position).getPhoto_pic();
		// Keeps the text after the last slash, so "img/p/45.jpg" gives "45.jpg". When there is no
		// slash, or the only slash is at index 0, the whole string is kept.
		String name = BaseUrl.substring(BaseUrl.lastIndexOf('/') > 0 ? BaseUrl
				.lastIndexOf('/') + 1 : 0).trim();
		// The local copy under the root directory is preferred. Only when Wi-Fi is active and that
		// file is missing does the URL switch to the remote one, so without Wi-Fi the local path
		// is always used.
		String imageUrl = Consts.ROOT_DIR + "Temp/imgs/" + name;
		if (isWifiActive(mRecommend)) {
			File file = new File(imageUrl);
			if (!file.exists()) {
				imageUrl = BaseUrl;
			}
		}
		Log.i("Adapter", "imageUrl=" + imageUrl);
		Bitmap bitmap = loader.loadBitmap(imageUrl, name.trim(),
				CacheUtil.DIR_CACHED_IMG,
				new AsyncBitmapLoader.ILoadImageCallback() {
					public void onImageLoaded(Bitmap bm, String imageUrl) {
						if (bm != null) {
							pic.setImageBitmap(bm);
						} else {
							pic.setImageResource(R.drawable.nopic);
						}
					}
				});
		// A bitmap returned at once is shown. Otherwise nopic stays until the callback supplies an
		// image, and a null result from the callback keeps nopic.
		if (bitmap != null) {
			pic.setImageBitmap(bitmap);
		} else {
			pic.setImageResource(R.drawable.nopic);
		}
		return convertView;

	}

	class ViewHolder {
		ImageView photo_pic;
		TextView item_two_title;
		TextView item_one_title;
		TextView item_two_dis;
		TextView item_one_shiyi;
		TextView item_one_tizhi;

	}
}
