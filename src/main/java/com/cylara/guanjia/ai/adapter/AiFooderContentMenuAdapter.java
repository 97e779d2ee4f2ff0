/*
 * Feeds a list of Fooder entries into rows built from ai_fooder_menu_item, one row per element.
 * Finished rows are kept in a position-keyed map of soft references and returned on later calls
 * for the same position, so convertView is ignored. A row is built again only when its reference
 * has been cleared. Each new row shows the name and four optional detail cells, and requests its
 * picture from an AsyncBitmapLoader that runs on this adapter's cached thread pool.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiFooderContent;
import com.cylara.guanjia.ai.entity.Fooder;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiFooderContentMenuAdapter extends BaseAdapter
{
	/**
	 * Row cache keyed by adapter position. Soft references let the garbage collector drop rows
	 * under memory pressure, and getView then inflates them again. Entries are only added, never
	 * removed.
	 */
	private Map<Integer, SoftReference<View>> viewMap = new HashMap<Integer, SoftReference<View>>();
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;
	private AiFooderContent mContent;
	private List<Fooder> list = null;
	
	public AiFooderContentMenuAdapter(AiFooderContent mContent, List<Fooder> list)
	{
		this.mContent = mContent;
		this.list = list;
		// The loader gets the activity as its context and shares the pool created above. The list
		// is held by reference, so getCount follows whatever the caller puts in it.
		loader = new AsyncBitmapLoader(mContent, exec);
	}
	
	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, giving ids 0 to getCount()-1.
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View rowView = null;
		// A missing map entry and a cleared soft reference both leave rowView null, which leads to
		// a fresh inflate below.
		if((null != viewMap.get(position)))
		{
			rowView = viewMap.get(position).get();
		}
		if(null == rowView)
		{
			// Inflated without a parent. Reuse happens through viewMap, not through convertView.
			rowView = LayoutInflater.from(mContent).inflate(R.layout.ai_fooder_menu_item, null);
			final ImageView img = (ImageView) rowView.findViewById(R.id.pic);
			final TextView title = (TextView) rowView.findViewById(R.id.title);
			final TextView diff = (TextView) rowView.findViewById(R.id.diff);
			final TextView time = (TextView) rowView.findViewById(R.id.time);
			final TextView kw = (TextView) rowView.findViewById(R.id.kw);
			final TextView gy = (TextView) rowView.findViewById(R.id.gy);
			LinearLayout top = (LinearLayout) rowView.findViewById(R.id.top_line);
			LinearLayout bot = (LinearLayout) rowView.findViewById(R.id.bot_line);
			LinearLayout topLeft = (LinearLayout) rowView.findViewById(R.id.top_left);
			LinearLayout topRight = (LinearLayout) rowView.findViewById(R.id.top_right);
			LinearLayout botLeft = (LinearLayout) rowView.findViewById(R.id.bot_left);
			LinearLayout botRight = (LinearLayout) rowView.findViewById(R.id.bot_right);
            String id = "";
			String imageUrl = list.get(position).getImg();
			if (null != imageUrl && !"".equals(imageUrl))
            {
                int p = imageUrl.lastIndexOf("/");        
                id = imageUrl.substring(p + 1);
            }
			if(!"".equals(id))
			{
				// A non-null return is shown at once. Otherwise the image view keeps what the
				// layout set until the callback delivers a bitmap. A null bitmap from the callback
				// is ignored.
				Bitmap cacheBit = loader.loadBitmap(imageUrl, id, CacheUtil.DIR_CACHED_IMG, 250, 250, new AsyncBitmapLoader.ILoadImageCallback(){
		            @Override
		            public void onImageLoaded(Bitmap bm, String imageUrl) {
		            	if(null != bm)
		            	{
		            		img.setImageBitmap(bm);
		            	}
		            }
				});
				if(cacheBit != null)
				{
					img.setImageBitmap(cacheBit);
				}
			}
			title.setText(list.get(position).getName());
			String makeDiff = list.get(position).getDiff();
			String makeTime = list.get(position).getMakeTime();
			String kouwei = list.get(position).getKw();
			String gongyi = list.get(position).getMake();
			// Each cell is shown only when its value is non-null and non-empty. A whole line is
			// hidden only when both of its cells are empty. For example, empty taste and process
			// values hide bot_line, while a non-empty difficulty alone keeps top_line.
			if(null != makeDiff && !"".equals(makeDiff))
			{
				topLeft.setVisibility(View.VISIBLE);
			}else
            {
				topLeft.setVisibility(View.GONE);
            }
			if(null != makeTime && !"".equals(makeTime))
			{
				topRight.setVisibility(View.VISIBLE);
			}else
            {
				topRight.setVisibility(View.GONE);
            }
			if(null != kouwei && !"".equals(kouwei))
			{
				botLeft.setVisibility(View.VISIBLE);
			}else
            {
				botLeft.setVisibility(View.GONE);
            }
			if(null != gongyi && !"".equals(gongyi))
			{
				botRight.setVisibility(View.VISIBLE);
			}else
            {
				botRight.setVisibility(View.GONE);
            }
			if((null == kouwei || "".equals(kouwei)) && (null == gongyi || "".equals(gongyi)))
			{
				bot.setVisibility(View.GONE);
			}else
            {
				bot.setVisibility(View.VISIBLE);
            }
			if((null == makeDiff || "".equals(makeDiff)) && (null == makeTime || "".equals(makeTime)))
			{
				top.setVisibility(View.GONE);
			}else
            {
				top.setVisibility(View.VISIBLE);
            }
			diff.setText(makeDiff);
			time.setText(makeTime);
			kw.setText(kouwei);
			gy.setText(gongyi);
			// Stored only after the row is fully bound, so a cached row is returned as it is,
			// without rebinding.
			viewMap.put(position, new SoftReference<View>(rowView));
		}else
		{
			// Reached when the soft reference still held the row; the row is read from the map
			// again.
			rowView = viewMap.get(position).get();
		}
		return rowView;
	}
}
