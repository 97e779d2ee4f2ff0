/*
 * Lays out folders in a grid. Every position but the last shows a folder's title, count and cover
 * image, and the last position shows an add cell built in code. A fresh cell is inflated on every
 * call, and convertView is ignored. For the last position, a separately built vertical layout is
 * returned instead of the inflated cell. Covers load through an AsyncBitmapLoader on this
 * adapter's cached thread pool and fall back to a folder background when no bitmap arrives.
 */
package com.cylara.guanjia.collect.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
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
import com.cylara.guanjia.collect.AiCollectFolder;
import com.cylara.guanjia.collect.entity.Folder;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GridViewAdapter extends BaseAdapter {
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;
	private List<Folder> list;
	private AiCollectFolder mFolder; 
	private static final String TAG="adapter";
	
	public GridViewAdapter(List<Folder> list,AiCollectFolder mFolder){
		this.list = list;
		this.mFolder = mFolder;
		loader = new AsyncBitmapLoader(mFolder, exec);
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
		// This is inflated for every position, including the last, where fold replaces it.
		View view=LayoutInflater.from(mFolder).inflate(R.layout.ai_col_folder_item, null);
		View fold = null;
		// The last element's data is never read, so a one-element list shows only the add cell.
		if(position == list.size()-1){
			// the last cell is the "add new category" button
			LinearLayout topLayout=new LinearLayout(mFolder);
			fold = topLayout;
			topLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout layout=new LinearLayout(mFolder);
			layout.setBackgroundColor(Color.argb(0xff, 0x54, 0xae, 0xff));
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			ImageView icon=new ImageView(mFolder);
			icon.setImageResource(R.drawable.col_gridview_add);
			
			// The value px2dip returns for 95 becomes the height of the colored box.
			int high = mFolder.px2dip(mFolder, 95.0F);
			layout.addView(icon);
			TextView  txt = new TextView(mFolder);
			txt.setText("添加新分类");
			txt.setTextColor(Color.WHITE);
			txt.setTextSize(15);
			txt.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams tvLP=new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// Leaves a 10-pixel gap between the icon and the label.
			tvLP.setMargins(0, 10, 0, 0);
			layout.addView(txt,tvLP);
			// The box fills the cell's width at that height, and the shadow image is stacked below
			// it.
			topLayout.addView(layout,new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,high));
			ImageView folderShadow=new ImageView(mFolder);
			folderShadow.setImageResource(R.drawable.col_gridview_shadow);
			topLayout.addView(folderShadow);
		}else{
			if(position < list.size()-1){
			TextView title=(TextView)view.findViewById(R.id.title);
			TextView num=(TextView)view.findViewById(R.id.num);
			title.setText(list.get(position).getTitle());
			// Appending "" hands setText a String.
			num.setText(list.get(position).getNum()+"");
			final ImageView img=(ImageView)view.findViewById(R.id.img);
			String imageUrl = list.get(position).getImg();
			Log.i(TAG, "img"+imageUrl);
			String picId = "";
			if (imageUrl != null && !"".equals(imageUrl)) {
				// "covers/x.png" gives the key "x.png". An empty or slash-ending URL gives "",
				// which skips loading and leaves the inflated image.
				picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			}
			if (!"".equals(picId)) {
				Bitmap cacheBit = loader.loadBitmap(imageUrl, picId,CacheUtil.DIR_CACHED_IMG,
						new AsyncBitmapLoader.ILoadImageCallback() {

							@Override
							public void onImageLoaded(Bitmap bm, String imageUrl) {
								if (bm != null) {
									img.setImageBitmap(bm);
								}else{
									img.setImageResource(R.drawable.folder_bg);
								}
							}
						});

				// A bitmap returned at once is shown directly; otherwise the folder background
				// shows until the callback supplies one.
				if (cacheBit != null)
					img.setImageBitmap(cacheBit);
				else{
					img.setImageResource(R.drawable.folder_bg);
				}

			}
					
			}
		}
		
		// fold is non-null only for the last position.
		return fold==null?view:fold;
	}

}
