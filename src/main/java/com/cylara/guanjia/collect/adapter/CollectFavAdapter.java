/*
 * Binds favorite entries to rows of a shared item layout. Each row is built once per position and
 * kept in a position-keyed map of soft references, and convertView is never recycled. A row is
 * rebuilt when the map has no entry for its position or the garbage collector has cleared the
 * reference. notifyDataSetChanged empties the map before the list asks for views again. Images
 * load through an AsyncBitmapLoader on this adapter's cached thread pool.
 */
package com.cylara.guanjia.collect.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.collect.AiCollectFav;
import com.cylara.guanjia.collect.entity.Favorite;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CollectFavAdapter extends BaseAdapter {
	/**
	 * Cleared whenever the data set changes, so a cached view is rebuilt with the item now at its
	 * position.
	 */
	private Map<Integer,SoftReference<View>> viewMap=new HashMap<Integer, SoftReference<View>>();
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;
	private List<Favorite> list = null;
	private AiCollectFav mFav;
	
	public CollectFavAdapter(AiCollectFav mFav,List<Favorite> list){
		this.mFav = mFav;
		// A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
		this.list = list==null?new ArrayList<Favorite>():list;
		loader = new AsyncBitmapLoader(mFav, exec);
	}
	@Override
	public void notifyDataSetChanged() {
		// The clear must come first, because the super call makes the list call getView again for
		// the new data.
		viewMap.clear();
		super.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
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
		View view = null;
		// A cached row is returned exactly as it was built, with no rebinding.
		if(viewMap.get(position)!=null){
			view = viewMap.get(position).get();
		}
		// Null here means the row was either never built or its soft reference was cleared; both
		// cases lead to a full rebuild.
		if(view == null){
			view=LayoutInflater.from(mFav).inflate(R.layout.ai_collect_item, null);
			final LinearLayout item = (LinearLayout) view.findViewById(R.id.item);
			final TextView name = (TextView) view.findViewById(R.id.name);
			final TextView diff=(TextView)view.findViewById(R.id.diff);
			final TextView time=(TextView)view.findViewById(R.id.time);
			final TextView kw=(TextView)view.findViewById(R.id.kw);
			final TextView gy=(TextView)view.findViewById(R.id.gy);
			final LinearLayout top=(LinearLayout)view.findViewById(R.id.top_line);
			final LinearLayout bot=(LinearLayout)view.findViewById(R.id.bot_line);
			final LinearLayout topLeft=(LinearLayout)view.findViewById(R.id.top_left);
			final LinearLayout topRight=(LinearLayout)view.findViewById(R.id.top_right);
			final LinearLayout botLeft=(LinearLayout)view.findViewById(R.id.bot_left);
			final LinearLayout botRight=(LinearLayout)view.findViewById(R.id.bot_right);
			final ImageView img = (ImageView) view.findViewById(R.id.img);
			String imageUrl = list.get(position).getTitlePic();
			String picId = "";
			if (imageUrl != null && !"".equals(imageUrl)) {
				// "pics/2/abc.jpg" gives the key "abc.jpg". A URL ending in "/" gives "", so no
				// load starts and the image stays as inflated.
				picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			}
			if (!"".equals(picId)) {
				Bitmap cacheBit = loader.loadBitmap(imageUrl, picId,CacheUtil.DIR_CACHED_IMG,
						new AsyncBitmapLoader.ILoadImageCallback() {

							@Override
							public void onImageLoaded(Bitmap bm, String imageUrl) {
								// A null result leaves the image untouched; this adapter sets no
								// placeholder.
								if (bm != null) {
									img.setImageBitmap(bm);
								}
							}
						});

				if (cacheBit != null)
					img.setImageBitmap(cacheBit);

			}
			
			name.setText(list.get(position).getTitle());
			// Stores the favorite id as an Integer tag on the item layout, where code holding the
			// row can read it.
			item.setTag(Integer.valueOf(list.get(position).getFavId()));
			
			String makeDiff = list.get(position).getMakeDiff();
			String makeTime = list.get(position).getMakeTime();
			String kouwei = list.get(position).getKouwei();
			String gongyi = list.get(position).getGongyi();
			
			// For example, makeDiff "easy" with makeTime "" shows topLeft, hides topRight and
			// keeps the top line visible.
			if(makeDiff!=null && !"".equals(makeDiff)){
				topLeft.setVisibility(View.VISIBLE);
			}else{
				topLeft.setVisibility(View.GONE);
			}
			
			if(makeTime!=null && !"".equals(makeTime)){
				topRight.setVisibility(View.VISIBLE);
			}else{
				topRight.setVisibility(View.GONE);
			}
			
			if(kouwei!=null && !"".equals(kouwei)){
				botLeft.setVisibility(View.VISIBLE);
			}else{
				botLeft.setVisibility(View.GONE);
			}
			
			if(gongyi!=null && !"".equals(gongyi)){
				botRight.setVisibility(View.VISIBLE);
			}else{
				botRight.setVisibility(View.GONE);
			}
			
			// A line is hidden when both of its fields are null or empty.
			if((kouwei==null||"".equals(kouwei))&&(gongyi==null||"".equals(gongyi))){
				bot.setVisibility(View.GONE);
			}else{
				bot.setVisibility(View.VISIBLE);
			}
			if((makeDiff==null||"".equals(makeDiff))&&(makeTime==null||"".equals(makeTime))){
				top.setVisibility(View.GONE);
			}else{
				top.setVisibility(View.VISIBLE);
			}
			diff.setText(makeDiff);
			time.setText(makeTime);
			kw.setText(kouwei);
			gy.setText(gongyi);
			// The row is cached only after it is fully bound, so an exception partway through
			// leaves no entry for this position.
			viewMap.put(position, new SoftReference<View>(view));
		}
		return view;
		
	}

}
