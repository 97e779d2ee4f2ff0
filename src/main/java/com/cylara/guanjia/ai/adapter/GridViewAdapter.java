/*
 * Feeds at most three dishes to a grid, each cell showing the dish description and its photo.
 * Photos come from an AsyncBitmapLoader on a cached thread pool. A bitmap returned at once is
 * shown immediately; otherwise the nopic drawable stays until the callback sets the loaded image,
 * or keeps nopic on failure.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.entity.Dishes;
import com.cylara.guanjia.base.AdapterBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GridViewAdapter extends AdapterBase{
	private AiContent mContent = null;
	private List<Dishes> list = null;
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;

	public GridViewAdapter(AiContent mContent, List<Dishes> list){
		this.mContent = mContent;
		this.list=list;
		loader = new AsyncBitmapLoader(mContent,exec);
	}

	@Override
	public int getCount() {
		// Caps the grid at three cells, so a list of 5 dishes shows 3 and a list of 2 shows 2.
		return list.size()>3?3:list.size();
	}
	@Override
	public Object getItem(int pos) {
		return super.getItem(pos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new  ViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(R.layout.ai_content_gal, null);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Looked up again on every call, since the holder keeps only the description view.
		final ImageView img =(ImageView) convertView.findViewById(R.id.img);

		holder.desc.setText(list.get(position).getDescr());
		String imageUrl = list.get(position).getPhoto();
		// The photo's cache name is the text after its last "/", and the whole URL when there is
		// none.
		String picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		Bitmap pre = loader.loadBitmap(imageUrl, picId,
				CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
					@Override
					public void onImageLoaded(final Bitmap bm, String imageUrl) {
						// A null bitmap means the load failed, so the nopic drawable is shown
						// instead.
						if(bm!=null){
							img.setImageBitmap(bm);
						}else{
							img.setImageResource(R.drawable.nopic);
						}
					}
				});
		if (pre != null) {
			img.setImageBitmap(pre);
		} else {
			img.setImageResource(R.drawable.nopic);
		}
		return convertView;
	}
	class ViewHolder{
		TextView desc;
	}
}
