/*
 * Binds NewsTitle entries to ai_menu_list_item rows for the AiMenuList screen. The first call for
 * a position inflates and fills a row, then caches it under a soft reference; later calls return
 * that cached row as long as it survives. Each row shows a title, a picture from the async loader,
 * and up to four detail cells. These are laid out on two lines that collapse when their cells are
 * empty.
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
import com.cylara.guanjia.ai.AiMenuList;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiMenuListAdapter extends BaseAdapter
{
	/**
	 * Position-keyed cache of finished rows. If the collector clears a soft reference, the next
	 * getView for that position rebuilds the row.
	 */
	private Map<Integer, SoftReference<View>> viewMap = new HashMap<Integer, SoftReference<View>>();
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;
	private AiMenuList mList;
	private List<NewsTitle> list;
	
	public AiMenuListAdapter(AiMenuList mList, List<NewsTitle> list)
	{
		this.mList = mList;
		this.list = list;
		
		// The loader runs its work on exec, a cached pool owned by this adapter, and uses the
		// activity as its context.
		loader = new AsyncBitmapLoader(mList, exec);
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
		// Ids are simply positions, so they shift if items are inserted or removed.
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View rowView = null;
		// A null entry means the position was never built; a non-null entry may still hold a
		// cleared reference. Both cases fall through to inflation.
		if((null != viewMap.get(position)))
		{
			rowView = viewMap.get(position).get();
		}
		if(null == rowView)
		{
			rowView = LayoutInflater.from(mList).inflate(R.layout.ai_menu_list_item, null);
			final TextView title = (TextView) rowView.findViewById(R.id.item_title);
			final TextView diff = (TextView) rowView.findViewById(R.id.item_diff);
			final TextView time = (TextView) rowView.findViewById(R.id.item_time);
			final TextView kw = (TextView) rowView.findViewById(R.id.item_kw);
			final TextView gy = (TextView) rowView.findViewById(R.id.item_gy);
			LinearLayout top = (LinearLayout) rowView.findViewById(R.id.top_line);
			LinearLayout bot = (LinearLayout) rowView.findViewById(R.id.bot_line);
			LinearLayout topLeft = (LinearLayout) rowView.findViewById(R.id.top_left);
			LinearLayout topRight = (LinearLayout) rowView.findViewById(R.id.top_right);
			LinearLayout botLeft = (LinearLayout) rowView.findViewById(R.id.bot_left);
			LinearLayout botRight = (LinearLayout) rowView.findViewById(R.id.bot_right);
            String id = "";
			String imageUrl = list.get(position).getTitlePic();
			// Null and the empty string are checked here; the cache name is the text after the last
			// slash, e.g. ".../p/a.jpg" gives "a.jpg".
			if (null != imageUrl && !"".equals(imageUrl))
            {
                int p = imageUrl.lastIndexOf("/");        
                id = imageUrl.substring(p + 1);
            }
			final ImageView pic = (ImageView) rowView.findViewById(R.id.pic);
			// The load is requested for every row, including a null or empty URL with an empty id.
			// There are no size arguments here, unlike the fooder menu rows.
			Bitmap cacheBitmap = loader.loadBitmap(imageUrl, id, CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
	            @Override
	            public void onImageLoaded(Bitmap bm, String imageUrl) {
	            	if (null != bm)
	            	{
	            		pic.setImageBitmap(bm);
	            	}
	            }
			});
			// A cached bitmap is applied right away. A later callback overwrites it only with a
			// non-null bitmap.
			if(cacheBitmap != null)
			{
				pic.setImageBitmap(cacheBitmap);
			}
			title.setText(list.get(position).getTitle());
			String makeDiff = list.get(position).getMakeDiff();
			String makeTime = list.get(position).getMakeTime();
			String kouwei = list.get(position).getKouwei();
			String gongyi = list.get(position).getGongyi();
			// Difficulty and time share top_line, and taste and process share bot_line. Each cell
			// appears only with non-empty text.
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
			// Both taste and process being null or empty hides the whole bottom line. For example,
			// kouwei "" and gongyi null give GONE, while gongyi "steam" gives VISIBLE.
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
			// Text is set even on hidden cells. A null value leaves the TextView empty.
			diff.setText(makeDiff);
			time.setText(makeTime);
			kw.setText(kouwei);
			gy.setText(gongyi);
			// Cached after binding, so returning this row later skips all the lookups and
			// visibility work above.
			viewMap.put(position, new SoftReference<View>(rowView));
		}else
		{
			rowView = viewMap.get(position).get();
		}
		return rowView;
	}
}
