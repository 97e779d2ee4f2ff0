/*
 * Fills rows of the recommended-apps list with each Software's name, description and icon. Icons
 * come through an AsyncBitmapLoader that runs on this adapter's cached thread pool and saves files
 * under CacheUtil.DIR_CACHED_IMG. Each icon view is tagged with the URL it should show, so a
 * bitmap that arrives after the row was reused for another app is dropped.
 */
package com.cylara.guanjia.software.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.base.ListAdapterBase;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.software.SoftWareRecommend;
import com.cylara.guanjia.software.entity.Software;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 推荐应用列表: icon, name and description of each application.
 */
public class SoftWareRecommendAdapter extends ListAdapterBase<Software> {
	private SoftWareRecommend mRecommend;
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader;

	public SoftWareRecommendAdapter(SoftWareRecommend mRecommend, List<Software> list) {
		super(list);
		this.mRecommend = mRecommend;
		// The loader shares the executor above, so all icon fetches for this list run on one pool.
		loader = new AsyncBitmapLoader(mRecommend, exec);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mRecommend).inflate(R.layout.soft_item, parent, false);
		}
		Software soft = list.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(soft.getName());
		((TextView) convertView.findViewById(R.id.desc)).setText(soft.getDesc());
		final ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		final String url = soft.getIcon();
		// 行会被复用: the tag keeps a late image from landing on another application's row
		icon.setTag(url);
		// Reset to the launcher icon first, or a reused row would keep the previous app's picture
		// until its own arrives.
		icon.setImageResource(R.drawable.icon_launcher);
		if (url != null && !"".equals(url)) {
			// The cache file name is the URL's last path segment; a URL ending in /icons/7.png is
			// stored as 7.png.
			Bitmap bm = loader.loadBitmap(url, url.substring(url.lastIndexOf("/") + 1),
					CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
						@Override
						public void onImageLoaded(Bitmap bitmap, String imageUrl) {
							// Checked against the tag at delivery time, not at request time,
							// because the row may have been rebound in between.
							if (bitmap != null && imageUrl.equals(icon.getTag())) {
								icon.setImageBitmap(bitmap);
							}
						}
					});
			// A non-null return is shown at once; otherwise the placeholder stays until the
			// callback delivers.
			if (bm != null) {
				icon.setImageBitmap(bm);
			}
		}
		return convertView;
	}
}
