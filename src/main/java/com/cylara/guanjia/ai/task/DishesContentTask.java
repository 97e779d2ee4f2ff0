/*
 * Fetches the details of one dish and fills the dish screen with them. getXML builds the request
 * from the screen's id and cmid, start copies the fields of the response root element into the
 * screen's shared mDishes object, and end reads that object back to set the avatar, dish picture,
 * author name, description and formatted creation time. Images go through an AsyncBitmapLoader
 * that runs on this task's own cached thread pool.
 */
package com.cylara.guanjia.ai.task;

import android.graphics.Bitmap;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiDishesContent;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.DateFormater;
import com.cylara.guanjia.base.ImageUtil;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.PicManager;
import com.cylara.guanjia.base.Task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dom4j.Element;

public class DishesContentTask extends Task {
	private AiDishesContent mContent;
	/**
	 * Handed to the loader in the constructor; a cached pool creates threads as image requests
	 * need them and reuses idle ones.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;
	
    public DishesContentTask(AiDishesContent context) {
		super(context);
		mContent = context;
		loader = new AsyncBitmapLoader(mContent, exec);
	}

	@Override
	public void end(String result) {
		String imageUrl = "", chacheFile= "";
		Bitmap cacheBit = null;
		
		imageUrl = mContent.mDishes.getUserPhoto();
		if (imageUrl != null && !"".equals(imageUrl)) {
			// The cache file name is the part after the last slash, e.g. a URL ending in
			// /img/a1.jpg is cached as a1.jpg; a URL with no slash is used whole, since
			// lastIndexOf gives -1 and the substring starts at 0.
			chacheFile = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			// A non-null return is shown at once below, and the callback sets the avatar when the
			// loader delivers a bitmap; both paths round the corners with a radius of 5.
			cacheBit = loader.loadBitmap(imageUrl, chacheFile, CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback () {

				@Override
				public void onImageLoaded(Bitmap bitmap, String imageUrl) {
					if (bitmap != null) {
						mContent.head.setImageBitmap(ImageUtil.getRoundedCornerBitmap(bitmap, 5));
					}
				}});
			if (cacheBit != null) {
				mContent.head.setImageBitmap(ImageUtil.getRoundedCornerBitmap(cacheBit, 5));
			}
		}
		
		imageUrl = mContent.mDishes.getPhoto();
		// An empty or null photo URL skips this whole block and leaves the picture view as it was.
		if (imageUrl != null && !"".equals(imageUrl)) {
			chacheFile = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			// Both the immediate result and the callback scale the picture to the screen width,
			// and both fall back to the no-picture drawable when the bitmap is null.
			cacheBit = loader.loadBitmap(imageUrl, chacheFile, CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback () {
				@Override
				public void onImageLoaded(Bitmap bitmap, String imageUrl) {
					if (bitmap != null) {
						mContent.pic.setImageBitmap(PicManager.zoombitmap(bitmap, mContent.getwidth()));
					} else {
						mContent.pic.setImageResource(R.drawable.content_nopic);
					}
				}});
			if (cacheBit != null) {
				mContent.pic.setImageBitmap(PicManager.zoombitmap(cacheBit, mContent.getwidth()));
			} else {
				mContent.pic.setImageResource(R.drawable.content_nopic);
			}
		}
		
		mContent.name.setText(mContent.mDishes.getUserName());
		mContent.content.setText(mContent.mDishes.getDescr());
		mContent.day.setText(DateFormater.formatDateTime(mContent.mDishes.getCreateTime()));
	}
	
	@Override
	public void start(Element ele) {
		// Fields are read directly from the root element, not from a child, and each missing one
		// is stored as an empty string.
		Element e_result = ele; 
			
		String id = "";
		if (e_result.element("id") != null) {
			id = e_result.elementText("id");
		}
		mContent.mDishes.setId(id);
		
		String descr = "";
		if (e_result.element("descr") != null) {
			descr = e_result.elementText("descr");
		}
		mContent.mDishes.setDescr(descr);
		
		String photo = "";
		if (e_result.element("photo") != null) {
			photo = e_result.elementText("photo");
		}
		mContent.mDishes.setPhoto(photo);
		
		String userName = "";
		if (e_result.element("user_name") != null) {
			userName = e_result.elementText("user_name");
		}
		mContent.mDishes.setUserName(userName);
		
		String photoUser = "";
		if (e_result.element("user_photo") != null) {
			photoUser = e_result.elementText("user_photo");
		}
		mContent.mDishes.setUserPhoto(photoUser);
		
		String createTime = "";
		if (e_result.element("create_time") != null) {
			createTime = e_result.elementText("create_time");
		}
		mContent.mDishes.setCreateTime(createTime);
		
		String createSource = "";
		if (e_result.element("create_source") != null) {
			createSource = e_result.elementText("create_source");
		}
		mContent.mDishes.setCreateSource(createSource);
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/news_cook_one.php";
		url = MyUtils.setUrlParam(url, "id", mContent.id);
		url = MyUtils.setUrlParam(url, "cmid",  mContent.cmid);
		return url;
	}
	
	@Override
	public void progressbarShow() {
		mContent.findViewById(R.id.list_pb).setVisibility(View.VISIBLE);

	}
	
	@Override
	protected void progressEnd() {
		super.progressEnd();
		mContent.findViewById(R.id.list_pb).setVisibility(View.GONE);

	}
}
