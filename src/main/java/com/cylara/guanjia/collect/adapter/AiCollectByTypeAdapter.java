/*
 * Binds the favorite entries of one category to list rows. Each row shows a title, an image, up to
 * four detail fields arranged in two lines, and a delete button. getView reuses a recycled row
 * through its ViewHolder tag and starts an image load through an AsyncBitmapLoader that runs on
 * this adapter's cached thread pool. It then sets field and line visibility from the entry's
 * strings. The delete button carries the entry's favorite id as its tag, and its click listener is
 * built with the row's position.
 */
package com.cylara.guanjia.collect.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.collect.AiCollectByType;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.listener.AiCollectByTypeDelListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiCollectByTypeAdapter extends BaseAdapter {
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;
	private AiCollectByType mType;
	private List<Favorite> list;
	/**
	 * Points to the holder of the row bound most recently; it is reassigned on every getView call,
	 * so it is meaningful only within that call.
	 */
	private ViewHolder holder = null;
	
	public AiCollectByTypeAdapter(AiCollectByType mType,List<Favorite> list){
		this.mType = mType;
		this.list = list;
		loader = new AsyncBitmapLoader(mType, exec);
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
		// A null convertView means there is no row to recycle, so one is inflated, every child is
		// looked up once, and the holder is stored as the row's tag so later calls skip the
		// lookups.
		if(convertView==null){
			holder = new ViewHolder();
			convertView=LayoutInflater.from(mType).inflate(R.layout.ai_collecttype_item, null);
			holder.name=(TextView)convertView.findViewById(R.id.name);
			holder.diff=(TextView)convertView.findViewById(R.id.diff);
			holder.time=(TextView)convertView.findViewById(R.id.time);
			holder.kw=(TextView)convertView.findViewById(R.id.kw);
			holder.gy=(TextView)convertView.findViewById(R.id.gy);
			holder.isSel=(Button)convertView.findViewById(R.id.is_del);
			holder.top=(LinearLayout)convertView.findViewById(R.id.top_line);
			holder.bot=(LinearLayout)convertView.findViewById(R.id.bot_line);
			holder.img=(ImageView)convertView.findViewById(R.id.img);
			holder.topLeft=(LinearLayout)convertView.findViewById(R.id.top_left);
			holder.topRight=(LinearLayout)convertView.findViewById(R.id.top_right);
			holder.botLeft=(LinearLayout)convertView.findViewById(R.id.bot_left);
			holder.botRight=(LinearLayout)convertView.findViewById(R.id.bot_right);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		final ImageView img = (ImageView) convertView.findViewById(R.id.img);
		String imageUrl = list.get(position).getTitlePic();
		String picId = "";
		if (imageUrl != null && !"".equals(imageUrl)) {
			// The part after the last slash becomes the cache key, so "pics/2/abc.jpg" gives
			// "abc.jpg". A URL with no slash keeps the whole string, because lastIndexOf returns
			// -1 and adding 1 gives 0. A URL ending in "/" gives "", which falls through to the
			// placeholder.
			picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		}
		// Records which URL this ImageView currently belongs to, so a late result for an item this
		// recycled row showed earlier can be recognized.
		img.setTag(imageUrl);
		if (!"".equals(picId)) {
			final String boundUrl = imageUrl;
			Bitmap cacheBit = loader.loadBitmap(imageUrl, picId,CacheUtil.DIR_CACHED_IMG,
					new AsyncBitmapLoader.ILoadImageCallback() {

						@Override
						public void onImageLoaded(Bitmap bm, String imageUrl) {
							// Drops a result whose URL no longer matches the tag, because the row
							// now shows another item.
							if (!boundUrl.equals(img.getTag())) {
								return;
							}
							if (bm != null) {
								img.setImageBitmap(bm);
							}else{
								img.setImageResource(R.drawable.nopic);
							}
						}
					});

			// A bitmap returned at once is shown immediately; otherwise the placeholder stays
			// until the callback fires.
			if (cacheBit != null) {
				img.setImageBitmap(cacheBit);
			}else{
				holder.img.setImageResource(R.drawable.nopic);
			}
		} else {
			img.setImageResource(R.drawable.nopic);
		}
		holder.name.setText(list.get(position).getTitle());
		
		String makeDiff = list.get(position).getMakeDiff();
		String makeTime = list.get(position).getMakeTime();
		String kouwei = list.get(position).getKouwei();
		String gongyi = list.get(position).getGongyi();
		
		// A cell is shown only for a non-null, non-empty string. For example, makeDiff "easy" with
		// makeTime "" shows topLeft, hides topRight and keeps the top line visible.
		if(makeDiff!=null && !"".equals(makeDiff)){
			holder.topLeft.setVisibility(View.VISIBLE);
		}else{
			holder.topLeft.setVisibility(View.GONE);
		}
		
		if(makeTime!=null && !"".equals(makeTime)){
			holder.topRight.setVisibility(View.VISIBLE);
		}else{
			holder.topRight.setVisibility(View.GONE);
		}
		
		if(kouwei!=null && !"".equals(kouwei)){
			holder.botLeft.setVisibility(View.VISIBLE);
		}else{
			holder.botLeft.setVisibility(View.GONE);
		}
		
		if(gongyi!=null && !"".equals(gongyi)){
			holder.botRight.setVisibility(View.VISIBLE);
		}else{
			holder.botRight.setVisibility(View.GONE);
		}
		
		// A whole line is hidden when both of its fields are null or empty.
		if((kouwei==null||"".equals(kouwei))&&(gongyi==null||"".equals(gongyi))){
			holder.bot.setVisibility(View.GONE);
		}else{
			holder.bot.setVisibility(View.VISIBLE);
		}
		if((makeDiff==null||"".equals(makeDiff))&&(makeTime==null||"".equals(makeTime))){
			holder.top.setVisibility(View.GONE);
		}else{
			holder.top.setVisibility(View.VISIBLE);
		}
		
		// Texts are set even for hidden cells, so a recycled row never keeps the previous item's
		// text.
		holder.diff.setText(makeDiff);
		holder.time.setText(makeTime);
		holder.kw.setText(kouwei);
		holder.gy.setText(gongyi);
		
		// Both branches set visibility because a recycled row keeps whatever state its previous
		// item left.
		if(list.get(position).isShowDel()){
			holder.isSel.setVisibility(View.VISIBLE);
		}else{
			holder.isSel.setVisibility(View.GONE);
		}
		// A new listener replaces the one left by the row's earlier item, so a click reports the
		// current position.
		holder.isSel.setTag(Integer.valueOf(list.get(position).getFavId()));
		holder.isSel.setOnClickListener(new AiCollectByTypeDelListener(mType, position));
		return convertView;
	}
	class ViewHolder{
		TextView name;
		TextView diff;
		TextView time;
		TextView kw;
		TextView gy;
		Button isSel;
		LinearLayout top;
		LinearLayout bot;
		LinearLayout botLeft;
		LinearLayout botRight;
		LinearLayout topLeft;
		LinearLayout topRight;
		ImageView img;
	}

}
