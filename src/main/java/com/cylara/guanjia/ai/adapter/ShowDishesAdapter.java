/*
 * Builds grid cells for AiShowDishes, each showing a dish photo, a user name and a count from
 * Dishes entries. The cell count and getItem read the activity's list field, while cell content
 * comes from the list passed to the constructor, which becomes an empty list when null. Cells are
 * kept per position in soft references and are rebuilt once a reference is cleared.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiShowDishes;
import com.cylara.guanjia.ai.entity.Dishes;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.PicManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShowDishesAdapter extends BaseAdapter {

	private ArrayList<Dishes> list = null;
	private AiShowDishes mDishes;

	private Map<Integer, SoftReference<View>> viewMap = new HashMap<Integer, SoftReference<View>>();

	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;

	public ShowDishesAdapter(ArrayList<Dishes> list, AiShowDishes mDishes) {
		this.list = (null == list) ? new ArrayList<Dishes>() : list;
		this.mDishes = mDishes;
		loader = new AsyncBitmapLoader(mDishes, exec);
	}

	@Override
	public int getCount() {
		return mDishes.list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mDishes.list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup arg2) {
		View view = null;
		if (viewMap.get(position) != null) {
			view = viewMap.get(position).get();
		}
		// When position is not below the size of the activity's list, nothing is built and the
		// cached view, possibly null, is returned.
		if (position < mDishes.list.size()) {
			if (view == null) {
				view = LayoutInflater.from(mDishes).inflate(
						R.layout.ai_dishes_item, null);
				TextView desc = (TextView) view.findViewById(R.id.desc);
				TextView count = (TextView) view.findViewById(R.id.count);
				count.setText(list.get(position).getPlnum());
				desc.setText(list.get(position).getUserName());
				final ImageView photo = (ImageView) view.findViewById(R.id.pic);
				// This margin is subtracted from half the screen width so that two square cells
				// fit side by side.
				final int widthbrim = mDishes.px2dip(mDishes, 20);
				Bitmap bitmap = loader.loadBitmap(list.get(position).getPhoto(),
						list.get(position).getId(), CacheUtil.DIR_CACHED_IMG,
						new AsyncBitmapLoader.ILoadImageCallback() {
							public void onImageLoaded(Bitmap bm, String imageUrl) {
								if (bm != null) {
									photo.setImageBitmap(PicManager.zoombitmap(
											bm, mDishes.getwidth() / 2
													- widthbrim));
								} else {
									photo.setImageResource(R.drawable.nopic);
								}
							}
						});
				// A bitmap returned at once is scaled to half the width. Without one, nopic shows
				// until the callback delivers an image.
				if (bitmap != null) {
					photo.setImageBitmap(PicManager.zoombitmap(bitmap,
							mDishes.getwidth() / 2));
				} else {
					photo.setImageResource(R.drawable.nopic);
				}
				// The photo frame is square. If getwidth returns 720 and widthbrim is 10, the
				// frame is 350 by 350.
				photo.setLayoutParams(new RelativeLayout.LayoutParams(
						mDishes.getwidth() / 2 - widthbrim, mDishes
								.getwidth()
								/ 2 - widthbrim));
				viewMap.put(position, new SoftReference<View>(view));
			}

		}
		return view;
	}

}
