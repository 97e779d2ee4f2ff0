/*
 * Adapts a list of Collocation items for an AiFooderContent screen. Each row shows a menu image
 * and the screen's name, a paired image with its title and description, and a green or red marker
 * chosen by the item's tag. A row is built once per position and kept behind a soft reference, so
 * later calls reuse it and ignore convertView. Images come from an AsyncBitmapLoader that runs on
 * this adapter's thread pool: a bitmap it returns at once is shown right away, and a later one
 * arrives through its callback.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiFooderContent;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.diet.entity.Collocation;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiFooderCollocationAdapter extends BaseAdapter{
	private static final String TAG = "adapter";
	private AiFooderContent mContent;
	/**
	 * A cached pool creates threads on demand and reuses idle ones, so many rows loading at once
	 * each get a thread.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool(); // 用于异步载入图片
	/**
	 * Rows keyed by position. Soft references let the garbage collector reclaim them under memory
	 * pressure, and a cleared row is simply rebuilt on the next call.
	 */
	private Map<Integer, SoftReference<View>> viewMap = new HashMap<Integer, SoftReference<View>>();

	private AsyncBitmapLoader loader = null;
	
	private List<Collocation> list;
	public AiFooderCollocationAdapter(AiFooderContent content,List<Collocation> list) {
		this.mContent = content;
		this.list = list;
		// The loader is given the same executor, so the image work runs on this pool.
		loader = new AsyncBitmapLoader(content, exec);
	}
	
	@Override
	public int getCount() {
		return  list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		if (viewMap.get(position) != null) {
			rowView = viewMap.get(position).get();
		}
		if (rowView == null) {
			rowView = LayoutInflater.from(mContent).inflate(R.layout.diet_fooder_collocation_item, null);
			final ImageView flag = (ImageView) rowView.findViewById(R.id.flag);
			final ImageView imgMenu = (ImageView) rowView.findViewById(R.id.img_menu);
			final TextView titleMenu = (TextView) rowView.findViewById(R.id.title_menu);
			final ImageView imgCollocation = (ImageView) rowView.findViewById(R.id.img_collocation);
			final TextView titleCollocation = (TextView) rowView.findViewById(R.id.title_collocation);
			final TextView desc = (TextView) rowView.findViewById(R.id.desc);
			// 先取菜谱的图片
			final String imageUrl = list.get(position).getImg1();
			String picId = "";
			if (imageUrl != null && !"".equals(imageUrl)) {
				// The part after the last slash becomes picId; "a/b/x.jpg" gives "x.jpg". A string
				// with no slash is used whole, because lastIndexOf returns -1.
				picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			} 
			// A null or empty URL leaves picId empty, so the load is skipped and the image view
			// keeps its layout default.
			if (!"".equals(picId)) {
				// The bitmap returned here is shown now; the callback sets any bitmap that arrives
				// later and ignores null.
				Bitmap cacheBit = loader.loadBitmap(imageUrl, picId,
						CacheUtil.DIR_CACHED_IMG,
						new AsyncBitmapLoader.ILoadImageCallback() {
							@Override
							public void onImageLoaded(Bitmap bm, String imageUrl) {
								if (bm != null) {
									imgMenu.setImageBitmap(bm);
								}
							}
						});
				if (cacheBit != null) {
					imgMenu.setImageBitmap(cacheBit);	
				}

			}
			Log.i(TAG, "imageUrl" + imageUrl);
			
			
			// Every row shows the same menu title, taken from the content screen.
			titleMenu.setText(mContent.name);
			
			final String img = list.get(position).getImg();
			
			Log.i(TAG, "img" + img);
			String pic_id = "";
			if (img != null && !"".equals(img)) { 
				pic_id = img.substring(img.lastIndexOf("/") + 1);
				 
			}
			if (!"".equals(pic_id)) {
				// Unlike the menu image, this load passes 250, 250 to the loader.
				Bitmap cacheBit = loader.loadBitmap(img, pic_id,
						CacheUtil.DIR_CACHED_IMG, 250,250,
						new AsyncBitmapLoader.ILoadImageCallback() {
							@Override
							public void onImageLoaded(Bitmap bm, String imageUrl) {
								if (bm != null) {
									imgCollocation.setImageBitmap(bm);
								}
							}
						});
				if (cacheBit != null) {
					imgCollocation.setImageBitmap(cacheBit);	
				}
			}
			
			titleCollocation.setText(list.get(position).getTitle());
			desc.setText(list.get(position).getDesc());
			
			// Tag "1" gives green text (145, 198, 31) with the green marker. Any other value, null
			// included, gives red text (182, 19, 19) with the red marker.
			if("1".equals(list.get(position).getTag())){
				desc.setTextColor(Color.argb(0xff, 145, 198, 31));
				flag.setImageResource(R.drawable.tag_green);
			}else{
				flag.setImageResource(R.drawable.tag_red);
				desc.setTextColor(Color.argb(0xff, 182, 19, 19));
			}
			// Only a built row is stored, so a position's row is built again only after its
			// reference has been cleared.
			viewMap.put(position, new SoftReference<View>(rowView));

		} else {
			rowView = viewMap.get(position).get();
		}
		
		return rowView;
	}
	
}
