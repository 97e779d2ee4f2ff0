/*
 * Supplies rows for a comment list, each showing the commenter's name, the text, the formatted
 * creation time, a floor number and a rounded avatar. getView reuses inflated rows through a
 * ViewHolder stored as the view's tag. Avatars come from an AsyncBitmapLoader running on a cached
 * thread pool. A bitmap the loader returns at once is shown directly; otherwise the header
 * drawable shows until the callback delivers a result.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiDishesContent;
import com.cylara.guanjia.ai.entity.Comment;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.DateFormater;
import com.cylara.guanjia.base.ImageUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DishesContentAdapter extends BaseAdapter {
	private AiDishesContent mContent = null;

	/**
	 * Pool the loader uses for background image fetches; threads are created as needed.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;

	private List<Comment> list = null;
	public DishesContentAdapter(AiDishesContent mContent, List<Comment> list){
		this.mContent = mContent;
		loader = new AsyncBitmapLoader(mContent,exec);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Rows read list directly by position, so getItem and getItemId return fixed placeholder
	 * values.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Holds the holder of the row bound most recently; getView reassigns it on each call.
	 */
	private ViewHolder holder = null;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(R.layout.ai_dishes_content_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.day = (TextView) convertView.findViewById(R.id.day);
			holder.floor = (TextView) convertView.findViewById(R.id.floor);
			holder.pic =(ImageView) convertView.findViewById(R.id.head);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getUserName());
		holder.content.setText(list.get(position).getContent());
		holder.day.setText(DateFormater.formatDateTime(list.get(position).getCreateTime()));
		// Floor number with the suffix 楼 appended.
		holder.floor.setText(list.get(position).getFloor()+"楼");
		final ImageView pic =(ImageView) convertView.findViewById(R.id.head);
		String imageUrl = list.get(position).getPhoto();
		// The cache name is the text after the last "/", so "a/b/c.jpg" gives "c.jpg". A URL
		// without "/" is used whole, because lastIndexOf returns -1.
		String picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		final String requestUrl = imageUrl;
		// Tagging the view with its URL lets the callback ignore images that arrive after this
		// recycled row was bound to another comment.
		pic.setTag(requestUrl);
		Bitmap pre = loader.loadBitmap(imageUrl, picId,
				CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
					@Override
					public void onImageLoaded(final Bitmap bm, String imageUrl) {
						if (!requestUrl.equals(pic.getTag())) {
							return;
						}
						if(bm!=null){
								// Loaded avatars get corners rounded with radius 5 before display;
								// a null result falls back to the header drawable.
								pic.setImageBitmap(ImageUtil.getRoundedCornerBitmap(bm, 5.0f));
						}else{
							pic.setImageResource(R.drawable.header);
						}
					}
				});
		// A non-null return means the image was available at once; otherwise the placeholder shows
		// until the callback fires.
		if (pre != null) {
			pic.setImageBitmap(ImageUtil.getRoundedCornerBitmap(pre, 5.0f));
		} else {
			holder.pic.setImageResource(R.drawable.header);
		}
		return convertView;
	}
	class ViewHolder{
		TextView name;
		TextView content;
		TextView day;
		TextView floor;
		ImageView pic;
	}
	}
