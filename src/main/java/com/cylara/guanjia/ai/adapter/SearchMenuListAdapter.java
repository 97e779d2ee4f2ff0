/*
 * Builds the rows of a search result list from NewsTitle entries. Each row shows a title, a
 * picture fetched through AsyncBitmapLoader, and up to four detail cells. Each row is built once
 * per position and kept in a map of soft references, so getView reuses it until the garbage
 * collector clears it. The convertview passed in by Android is not used. The loader runs its work
 * on the cached thread pool created with the adapter.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.base.AdapterBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchMenuListAdapter extends AdapterBase {

	private AiSearchMenuList mList;
	private List<NewsTitle> list;
	/**
	 * Keyed by list position. The soft reference lets memory pressure drop a row, after which
	 * getView inflates and fills it again.
	 */
	private Map<Integer, SoftReference<View>> viewMap = new HashMap<Integer, SoftReference<View>>();
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;

	public SearchMenuListAdapter(AiSearchMenuList mList, List<NewsTitle> list) {
		this.mList = mList;
		this.list = list;
		// The loader gets the list activity as context and the adapter's own pool, so image work
		// runs off the calling thread.
		loader = new AsyncBitmapLoader(mList, exec);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup arg2) {
		View view = null;
		// If a position has no entry, or its reference has been cleared, view stays null and a new
		// row is built below.
		if (viewMap.get(position) != null) {
			view = viewMap.get(position).get();
		}
		if (view == null) {
			view = LayoutInflater.from(mList).inflate(
					R.layout.ai_menu_list_item, null);
			TextView title = (TextView) view.findViewById(R.id.item_title);
			TextView diff = (TextView) view.findViewById(R.id.item_diff);
			TextView time = (TextView) view.findViewById(R.id.item_time);
			TextView kw = (TextView) view.findViewById(R.id.item_kw);
			TextView gy = (TextView) view.findViewById(R.id.item_gy);
			LinearLayout top = (LinearLayout) view.findViewById(R.id.top_line);
			LinearLayout bot = (LinearLayout) view.findViewById(R.id.bot_line);
			LinearLayout topLeft = (LinearLayout) view
					.findViewById(R.id.top_left);
			LinearLayout topRight = (LinearLayout) view
					.findViewById(R.id.top_right);
			LinearLayout botLeft = (LinearLayout) view
					.findViewById(R.id.bot_left);
			LinearLayout botRight = (LinearLayout) view
					.findViewById(R.id.bot_right);
			String imageUrl = list.get(position).getTitlePic();
			String picId = "";
			// The picture id is the text after the last slash, so "a/b/123.jpg" gives "123.jpg".
			// An empty URL keeps picId as the empty string.
			if (!"".equals(imageUrl)) {
				picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			}
			final ImageView pic = (ImageView) view.findViewById(R.id.pic);
			// A non-null return is shown at once below. Otherwise the callback sets the picture
			// when the loader delivers one, and a null bitmap there leaves the image view as it
			// is.
			Bitmap bitmap = loader.loadBitmap(imageUrl, picId,
					CacheUtil.DIR_CACHED_IMG,
					new AsyncBitmapLoader.ILoadImageCallback() {
						public void onImageLoaded(Bitmap bm, String imageUrl) {
							if (bm != null) {
								pic.setImageBitmap(bm);
							}
						}
					});
			if (bitmap != null) {
				pic.setImageBitmap(bitmap);
			}
			title.setText(list.get(position).getTitle());
			String makeDiff = list.get(position).getMakeDiff();
			String makeTime = list.get(position).getMakeTime();
			String kouwei = list.get(position).getKouwei();
			String gongyi = list.get(position).getGongyi();
			// Each cell is hidden when its text is null or empty, so a row shows only the details
			// it has.
			if (makeDiff == null || "".equals(makeDiff)) {
				topLeft.setVisibility(View.GONE);
			} else {
				topLeft.setVisibility(View.VISIBLE);
			}
			if (makeTime == null || "".equals(makeTime)) {
				topRight.setVisibility(View.GONE);
			} else {
				topRight.setVisibility(View.VISIBLE);
			}
			if (kouwei == null || "".equals(kouwei)) {
				botLeft.setVisibility(View.GONE);
			} else {
				botLeft.setVisibility(View.VISIBLE);
			}
			if (gongyi == null || "".equals(gongyi)) {
				botRight.setVisibility(View.GONE);
			} else {
				botRight.setVisibility(View.VISIBLE);

			}
			// The line-level checks count null or "" as empty, like the cell checks
			// above.
			if ((kouwei == null || "".equals(kouwei)) && (gongyi == null || "".equals(gongyi))) {
				bot.setVisibility(View.GONE);
			} else {
				bot.setVisibility(View.VISIBLE);
			}
			// The top line is hidden only when both difficulty and time are empty. The bottom line
			// works the same way for kouwei and gongyi. A single filled cell keeps its line
			// visible.
			if ((makeDiff == null || "".equals(makeDiff)) && (makeTime == null || "".equals(makeTime))) {
				top.setVisibility(View.GONE);
			} else {
				top.setVisibility(View.VISIBLE);
			}
			diff.setText(makeDiff);
			time.setText(makeTime);
			kw.setText(kouwei);
			gy.setText(gongyi);
			// The row is stored only after all text and visibility are set, so a reused row is
			// already complete.
			viewMap.put(position, new SoftReference<View>(view));
		} else {
			view = viewMap.get(position).get();
		}
		return view;
	}

	class ViewHolder {
		ImageView pic;
		TextView diff;
		TextView time;
		ProgressBar pb;
		TextView kw;
		TextView gy;
		TextView title;
		LinearLayout topLeft;
		LinearLayout topRight;
		LinearLayout botLeft;
		LinearLayout botRight;
		LinearLayout top;
		LinearLayout bot;

	}
}
