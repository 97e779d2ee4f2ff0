/*
 * Binds recipe search result rows. Each row has a title, an optional top line of technique and
 * taste, an optional bottom line of difficulty and time, a summary text and a title picture.
 * getView first decides which optional lines show, then reads their visibility back to pick a
 * single-line summary, a multi-line summary or none. The picture path resolves to a local copy
 * under Consts.ROOT_DIR or to the remote address. It loads through an AsyncBitmapLoader whose
 * callback checks the view tag, so recycled rows keep their own picture.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.entity.NewsTitle;
import com.cylara.guanjia.base.AdapterBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecommendAdapter extends AdapterBase {


	private AiSearchMenuList mRecommend = null;
	private List<NewsTitle> list = null;
	ExecutorService exec = Executors.newCachedThreadPool();
	AsyncBitmapLoader loader = null;
	public RecommendAdapter(AiSearchMenuList mRecommend, List<NewsTitle> list){
		this.mRecommend = mRecommend;
		this.list = list;
		loader = new AsyncBitmapLoader(mRecommend,exec);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
    private static final String TAG = "adapter";
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mRecommend).inflate(R.layout.ai_seach_title_menu_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.gongyi = (TextView) convertView.findViewById(R.id.item_gy);
			holder.kouwei = (TextView) convertView.findViewById(R.id.item_kw);
			holder.itemContentSingleline = (TextView)convertView.findViewById(R.id.item_content_singline);
			holder.itemContentMaxline = (TextView)convertView.findViewById(R.id.item_content_maxline);
			holder.makeDiff = (TextView)convertView.findViewById(R.id.item_diff);
			holder.makeTime  =(TextView)convertView.findViewById(R.id.item_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(list.get(position).getTitle());
		// The top line shows only when the technique text is non-null and non-empty, and the taste
		// text is set only alongside it.
		if(list.get(position).getGongyi() != null  && !"".equals(list.get(position).getGongyi())) {
			convertView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
			holder.gongyi.setText(list.get(position).getGongyi());
		   holder.kouwei.setText(list.get(position).getKouwei());
		}else{
			convertView.findViewById(R.id.top_line).setVisibility(View.GONE);
		}

		// The bottom line likewise depends on a non-empty difficulty text, with the time set
		// alongside it.
		if(list.get(position).getMakeDiff() != null  && !"".equals(list.get(position).getMakeDiff())){
			convertView.findViewById(R.id.bot_line).setVisibility(View.VISIBLE);
			holder.makeDiff.setText(list.get(position).getMakeDiff());
		 holder.makeTime.setText(list.get(position).getMakeTime());
		}else{
			convertView.findViewById(R.id.bot_line).setVisibility(View.GONE);
		}

		// When exactly one optional line is shown, the summary goes in the single-line view and
		// the multi-line view is hidden.
		if(View.GONE == convertView.findViewById(R.id.bot_line).getVisibility() && convertView.findViewById(R.id.top_line).getVisibility() == View.VISIBLE){
			holder.itemContentSingleline.setVisibility(View.VISIBLE);
			holder.itemContentMaxline.setVisibility(View.GONE);
			holder.itemContentSingleline.setText(list.get(position).getSmallText());
		}
		if(convertView.findViewById(R.id.bot_line).getVisibility() == View.VISIBLE && View.GONE == convertView.findViewById(R.id.top_line).getVisibility()){
				holder.itemContentSingleline.setVisibility(View.VISIBLE);
				holder.itemContentSingleline.setText(list.get(position).getSmallText());
				holder.itemContentMaxline.setVisibility(View.GONE);
		}

		// When both lines are shown, neither summary view is displayed and no summary text is set.
		if(convertView.findViewById(R.id.bot_line).getVisibility() == View.VISIBLE && convertView.findViewById(R.id.top_line).getVisibility() == View.VISIBLE){
					holder.itemContentSingleline.setVisibility(View.GONE);
				holder.itemContentMaxline.setVisibility(View.GONE);
		}
		/* 底部和顶部都为空的情况 */
		if((View.GONE == convertView.findViewById(R.id.bot_line).getVisibility()) && (View.GONE == convertView.findViewById(R.id.top_line).getVisibility()))
		{
			// When neither line is shown, the summary moves into the multi-line view; this is the
			// only case that uses it.
			convertView.findViewById(R.id.bot_line).setVisibility(View.GONE);
			convertView.findViewById(R.id.top_line).setVisibility(View.GONE);
			holder.itemContentSingleline.setVisibility(View.GONE);
			holder.itemContentMaxline.setText(list.get(position).getSmallText());
			holder.itemContentMaxline.setVisibility(View.VISIBLE);
			Log.i(TAG, "执行了");

		}
		final ImageView pic =(ImageView) convertView.findViewById(R.id.pic);

		String BaseUrl = list.get(position).getTitlePic();
		// Takes the text after the last '/' only when that slash lies past index 0. "x/y.png"
		// gives "y.png", while "y.png" and "/y.png" are used whole.
		int temp=BaseUrl.lastIndexOf('/')>0?BaseUrl.lastIndexOf('/')+1:0;
		String imgname = BaseUrl.substring(temp).trim();
		// Local copy path in the Temp/imgs directory under the app root, keyed by the file name.
		String imageUrl = Consts.ROOT_DIR+"Temp/imgs/"+imgname;




		// With a network available and no local file, the remote title picture address is loaded
		// instead. Without a network, the local path is used whether or not it exists.
		if (isWifiActive(mRecommend) || (Check3Gor2GState(mRecommend))) {
			File fl = new File(imageUrl);
		     if (fl.exists()) {} else {
			imageUrl = BaseUrl;
				   }
					}
		Log.i(TAG, "imageUrl=" + imageUrl);
		final String requestUrl = imageUrl;
		// The tag marks which request this view waits for; the callback drops results whose URL no
		// longer matches after the row is reused.
		pic.setTag(requestUrl);
		// The same file name is passed whether the source is local or remote.
		Bitmap cacheBitmap = loader.loadBitmap(imageUrl, imgname,
				CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
					@Override
					public void onImageLoaded(final Bitmap bm, String imageUrl) {
						if (!requestUrl.equals(pic.getTag())) {
							return;
						}
						if(bm!=null){
								pic.setImageBitmap(bm);
						}else{
							pic.setImageResource(R.drawable.nopic);
						}
					}
				});
		// A bitmap returned at once is shown immediately; otherwise nopic stays until the callback
		// runs.
		if (cacheBitmap != null) {
			pic.setImageBitmap(cacheBitmap);
		} else {
			pic.setImageResource(R.drawable.nopic);
		}
		return convertView;
	}
	class ViewHolder{
		TextView title;
		TextView gongyi;
		TextView kouwei;
		  TextView itemContentSingleline;
		  TextView itemContentMaxline;
		  TextView makeDiff;
		  TextView makeTime;
		  ImageView pic;
		}

}
