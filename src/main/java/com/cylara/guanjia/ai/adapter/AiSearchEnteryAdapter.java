/*
 * Shows eatery search results with a title, a strip of coloured tag labels, and a picture. Rows
 * are recycled through convertView with a ViewHolder, so every bind clears and rebuilds the tag
 * strip and resets the picture. The picture is loaded from a local file under Consts.ROOT_DIR when
 * present, or from the remote URL when a network is up. The view tag guards against late loads
 * landing on a recycled row.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSearchEatery;
import com.cylara.guanjia.ai.entity.Eatery;
import com.cylara.guanjia.base.AdapterBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiSearchEnteryAdapter extends AdapterBase
{
	private static final String TAG = "adapter";
	private List<Eatery> list = null;
	ExecutorService exec = Executors.newCachedThreadPool();
	AsyncBitmapLoader loader = null;
	private AiSearchEatery mRecommend; 
	/**
	 * The holder lookups cache only title and the horizontal tag container. The picture is looked
	 * up on every bind.
	 */
	class ViewHolder
	{
		TextView title;
		ImageView pic;
		TextView itemContentSingleline;
		TextView itemContentMaxline;

		TextView makeDiff;
		TextView makeTime;
		TextView kouwei;
		TextView gongyi;

		LinearLayout ai_Seach_Item7_TiZhi_H;
	}

	public AiSearchEnteryAdapter(AiSearchEatery mRecommend, List<Eatery> list)
	{
		this.mRecommend = mRecommend;
		this.list = list;
		loader = new AsyncBitmapLoader(mRecommend, exec);
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// A new row is inflated and its holder stored in the view tag. A recycled row gets the
		// same holder back.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mRecommend).inflate(R.layout.ai_seach_item_type7_content_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.ai_seach_item_type7_content_list_title);
			holder.ai_Seach_Item7_TiZhi_H = (LinearLayout) convertView.findViewById(R.id.ai_seach_item_type7_tizhi_Hori);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(list.get(position).getTitle_title());
		TextView textview = (TextView) LayoutInflater.from(mRecommend).inflate(R.layout.ai_seach_item_type7_content_list_tizhi_item, null).findViewById(R.id.ai_seach_item_one_shiyi);
		// Cleared first because a recycled row still carries the tag views of its previous item.
		holder.ai_Seach_Item7_TiZhi_H.removeAllViews();
		// One TextView per tizhi entry, with a 10px right margin, 10px side padding, white 16sp
		// text, and centred gravity.
		for (int i = 0; i < list.get(position).getTizhi().size(); i++)
		{
			LinearLayout.LayoutParams tx_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tx_params.setMargins(0, 0, 10, 0);
			final TextView tx = new TextView(mRecommend);
			tx.setPadding(10, 0, 10, 0);
			tx.setGravity(Gravity.CENTER);
			tx.setLayoutParams(tx_params);
			tx.setText(list.get(position).getTizhi().get(i).getTizhi());
			// Type 0 is green, 1 is red, and 2 is blue; any other value also falls back to green.
			switch (list.get(position).getTizhi().get(i).getType())
			{
			case 0:
				tx.setBackgroundResource(R.drawable.green_fill);
				break;
			case 1:
				tx.setBackgroundResource(R.drawable.red_fill);
				break;
			case 2:
				tx.setBackgroundResource(R.drawable.blue_fill);
				break;
			default:
				tx.setBackgroundResource(R.drawable.green_fill);
				break;
			}
			tx.setTextSize(16);
			tx.setTextColor(Color.WHITE);
			holder.ai_Seach_Item7_TiZhi_H.addView(tx);
		}

		final ImageView pic = (ImageView) convertView.findViewById(R.id.pic);
		// 取得 Item的图片的base路径 
		String imgBaseUrl = list.get(position).getTitle_img();
		int length = imgBaseUrl.lastIndexOf('/');
		if (length > 0)
		{
			length += 1;
		}
		else
		{
			length = 0;
		}
		String imgName = imgBaseUrl.substring(length).trim();
		// Local candidate path built from the app root, e.g. ROOT_DIR + "Temp/imgs/a.png".
		String imgTarget = Consts.ROOT_DIR + "Temp/imgs/" + imgName;

		// 有网络时，找不到本地文件就改用网络地址
		if (isWifiActive(mRecommend) || Check3Gor2GState(mRecommend))
		{
			File file = new File(imgTarget);
			if (!file.exists())
			{
				imgTarget = imgBaseUrl;
			}
		}
		Log.i(TAG, "imageUrl=" + imgTarget);
		final String loadTarget = imgTarget;
		// The tag records which target this row currently wants. The callback compares against it.
		pic.setTag(loadTarget);
		Bitmap cacheBitmap = loader.loadBitmap(loadTarget, imgName, CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback()
		{
			@Override
			public void onImageLoaded(Bitmap bm, String imageUrl)
			{
				// By the time a load finishes, the row may already be bound to another item. A tag
				// mismatch drops the result so an old image does not replace the current one.
				if (!loadTarget.equals(pic.getTag()))
				{
					return;
				}
				if (null != bm)
				{
					pic.setImageBitmap(bm);
				}
				else
				{
					pic.setImageResource(R.drawable.nopic);
				}
			}
		});

		// With nothing returned at once, the nopic placeholder is shown until the callback
		// supplies a bitmap. If the callback's bitmap is null, the placeholder is kept.
		if (cacheBitmap != null)
		{
			pic.setImageBitmap(cacheBitmap);
		}
		else
		{
			pic.setImageResource(R.drawable.nopic);
		}

		return convertView;
	}
}
