/*
 * Builds a request URL for one dish and turns the XML reply into the dish's counts, uploaded-dish
 * photos, latest comment, main-ingredient entries and a restaurant entry, then fills the AiContent
 * screen. getXML assembles the URL from the dish id, the screen's habit and health lists and
 * stored coordinates. start parses the reply into the fields below. On a SUCCESS result,
 * onPostExecute calls end, which reads those fields to toggle placeholder images, build up to
 * three photo thumbnails and fill the comment block. Only start fills the fields and end reads
 * them, so start must run before end for the views to show data.
 */
package com.cylara.guanjia.ai.task;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.Comment;
import com.cylara.guanjia.ai.entity.Dishes;
import com.cylara.guanjia.ai.entity.Eatery;
import com.cylara.guanjia.ai.entity.Num;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.AsyncBitmapLoader.ILoadImageCallback;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.ImageUtil;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;
import com.cylara.guanjia.diet.entity.Content_Restaurant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dom4j.Element;

public class GetNumTask extends Task {


	/**
	 * Uploaded-dish entries from every cook_mys/result element, in reply order; end shows at most
	 * the first three.
	 */
	private List<Dishes> list = new ArrayList<Dishes>();
	/**
	 * Main-ingredient entries (title, image, unit) taken from zhuliao/result elements.
	 */
	private List<Eatery> zhuLiaoTiZhi = new ArrayList<Eatery>();
	/**
	 * Receives one entry per load_Restaurant call that gets a non-null element.
	 */
	private List<Content_Restaurant> content_Restaurant_List = new ArrayList<Content_Restaurant>();
	/**
	 * A single comment object; each pl element overwrites its fields, so after start it holds the
	 * last pl in the reply.
	 */
	private Comment comment = new Comment();
	/**
	 * Comment, upload and favourite counts kept as strings; start stores "0" for any missing
	 * element.
	 */
	private Num nums = new Num();
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;
	private AiContent mContent;

	public GetNumTask(AiContent mContent) {
		super(mContent);
		this.mContent = mContent;
		// The loader shares the cached thread pool, so image loads run off the calling thread and
		// report back through callbacks.
		loader = new AsyncBitmapLoader(mContent, exec);
	}

	@Override
	public void end(String parameter) {
		mContent.commentList.setTag(nums.getComment()+"");
		Log.i("Task", "nums.getUpCook()="+nums.getUpCook());
		// An empty or "0" upload count hides the photo strip and shows the description drawable.
		// The count decides this branch, not the size of list, so a nonzero count with no parsed
		// results shows an empty strip.
		if ("".equals(nums.getUpCook())||"0".equals(nums.getUpCook())){
			mContent.imgMain.setVisibility(View.GONE);
			mContent.imgDesc.setVisibility(View.VISIBLE);
			mContent.imgDesc.setBackgroundResource(R.drawable.img_desc);
		}else{
			mContent.textVote.setText("共"+nums.getUpCook()+"人上传");
			mContent.imgMain.setVisibility(View.VISIBLE);
			mContent.imgDesc.setVisibility(View.GONE);
			mContent.imgContent.removeAllViews();
			// Caps the strip at three thumbnails: with 5 parsed dishes the loop runs i = 0..2,
			// with 2 it runs i = 0..1.
			for (int i = 0; i < (list.size() > 3 ? 3:list.size()); i++) {
				LinearLayout linear = new LinearLayout(mContent);
				linear.setOrientation(LinearLayout.VERTICAL);

				LinearLayout imgLinear = new LinearLayout(mContent);
				final ImageView img = new ImageView(mContent);
				img.setScaleType(ScaleType.CENTER_CROP);
				TextView desc = new TextView(mContent);
				desc.setTextColor(Color.RED);
				desc.setSingleLine(true);
				desc.setTextSize(17);
				desc.setGravity(Gravity.CENTER);
				desc.setText(list.get(i).getUserName());
				String imageUrl = list.get(i).getPhoto();
				// The cache id is the text after the last slash, e.g. ".../a/b.jpg" gives "b.jpg".
				// With no slash, lastIndexOf is -1 and the whole URL is used.
				String picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
				// loadBitmap returns a cached bitmap at once or null. The callback may later
				// replace the image set below, with nopic when loading yields null.
				Bitmap cacheBit = loader.loadBitmap(imageUrl, picId,
						CacheUtil.DIR_CACHED_IMG, new ILoadImageCallback() {
							@Override
							public void onImageLoaded(Bitmap bitmap,
									String imageUrl) {
								if (bitmap != null) {
									img.setImageBitmap(bitmap);
								} else {
									img.setImageResource(R.drawable.nopic);
								}
							}
						});
				if (cacheBit != null) {
					img.setImageBitmap(cacheBit);
				} else {
					img.setImageResource(R.drawable.nopic);
				}
				// thumbnail size depends on the screen width
				int width;
				// Integer division, then a per-width offset. For example, 640 gives 213-54=159,
				// 480 gives 160-30=130, 320 gives 106-33=73, and any other width such as 720 gives
				// 240-45=195 pixels square.
				if (mContent.getwidth()==640){
					width = mContent.getwidth()/3-54;  
				}else if (mContent.getwidth()==480){
					width = mContent.getwidth()/3-30;
				}else if (mContent.getwidth()==320){
					width = mContent.getwidth()/3-33;
				}else{
					width = mContent.getwidth()/3-45;
				}
				LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(width,width);
				imgLp.setMargins(0, 5, 5,0);
				// The wrapper is 10 px larger than the image so that its 5 px top and right
				// margins fit inside.
				LinearLayout.LayoutParams imgLinearLp = new LinearLayout.LayoutParams(width+10,width+10);
				if (i==2){
					imgLinearLp.setMargins(0, 0, 0,0);
				}else{
					imgLinearLp.setMargins(0, 0, 0,0);
				}
				imgLinear.addView(img, imgLp);
				linear.addView(imgLinear, imgLinearLp);
				LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
				descLp.setMargins(0, 3, 0, 0);
				linear.addView(desc, descLp);
				mContent.imgContent.addView(linear);
			}
		}
		// The same rule applies to comments: an empty or "0" count shows the comment placeholder;
		// otherwise the count and the single parsed comment are shown.
		if ("".equals(nums.getComment())||"0".equals(nums.getComment())){
			mContent.commentDesc.setVisibility(View.VISIBLE);
			mContent.commentList.setVisibility(View.GONE);
			mContent.commentDesc.setBackgroundResource(R.drawable.comment_desc);
		}else{
			mContent.commentDesc.setVisibility(View.GONE);
			mContent.commentList.setVisibility(View.VISIBLE);
			mContent.commentNum.setText("共"+nums.getComment()+"条评论");
			mContent.commentName.setText(comment.getUserName());
			mContent.commentText.setText(comment.getContent());
			final String imageUrl = comment.getPhoto();
			// Avatar loading is skipped when the photo is null or empty, leaving commentHead as it
			// was.
			if (imageUrl != null&&!"".equals(imageUrl)) {
				// Here the id keeps the leading slash, e.g. "/b.jpg", unlike the thumbnail id
				// above.
				String picId = imageUrl.substring(imageUrl
						.lastIndexOf("/"));
				// Both a cached hit and a later callback pass the bitmap through
				// ImageUtil.getRoundedCornerBitmap with radius 0 before showing it.
				Bitmap cacheBit = loader.loadBitmap(imageUrl, picId,
						CacheUtil.DIR_CACHED_IMG,
						new ILoadImageCallback() {
							@Override
							public void onImageLoaded(Bitmap bitmap,
									String imagePath) {
								if (bitmap != null) {
									mContent.commentHead
											.setImageBitmap(ImageUtil
													.getRoundedCornerBitmap(
															bitmap, 0));
								}
							}
						});
				if (cacheBit != null) {
					mContent.commentHead.setImageBitmap(ImageUtil
							.getRoundedCornerBitmap(cacheBit, 0));
				}
			}
		}

	}

	@Override
	protected void failure() {
		super.failure();
	}

	@Override
	protected void onPostExecute(String parameter) {
		setMessage();
		// On SUCCESS the views are filled before progressEnd. On any other result progressEnd runs
		// first, a toast is chosen by the result code, and failure() is called last.
		if (SUCCESS.equals(parameter)) {
			success();
			end(parameter);

			progressEnd();
		} else {
			progressEnd();
			if (NETWORKBASY.equals(parameter)) {
				Toast.makeText(mContent, "服务器繁忙,请稍后再试", Toast.LENGTH_SHORT).show();
			} else if (FAIL.equals(parameter)) {
				if (MESSAGE != null && !"".equals(MESSAGE)) {
					Toast.makeText(mContent, MESSAGE, Toast.LENGTH_SHORT).show();
				}
			} else if (NONET.equals(parameter)) {
				// The no-network toast appears only when isNetWork reports true.
				boolean isnetwork = isNetWork(mContent);
				if (isnetwork)
					Toast.makeText(mContent,
							"您的网络似乎不太通畅,\n请检查您的网络连接.",
							Toast.LENGTH_SHORT).show();
			} else {
				if (MESSAGE != null && !"".equals(MESSAGE)) {
					Toast.makeText(mContent, MESSAGE, Toast.LENGTH_SHORT).show();
				}
			}
			failure();
		}
	}

	@Override
	public void start(Element rootElement) {
		
		// Each count defaults to "0" when its element is absent, which end treats the same as an
		// empty value.
		nums.setComment(rootElement.element("pl_num")!=null ? rootElement.elementText("pl_num") : "0");
		nums.setUpCook(rootElement.element("up_cook_num")!=null ? rootElement.elementText("up_cook_num") : "0");
		nums.setCollect(rootElement.element("fav_num")!=null ? rootElement.elementText("fav_num") : "0");
		
		// This is a nested walk: every result child of every cook_mys element becomes one Dishes,
		// with "" for each missing child.
		Iterator<?> i_item = rootElement.elementIterator("cook_mys");
		while (i_item.hasNext()) {
			Iterator<?> i_result = ((Element) i_item.next())
					.elementIterator("result");
			while (i_result.hasNext()) {
				Element e_dishes = (Element) i_result.next();
				Dishes dishes = new Dishes();
				dishes.setId(e_dishes.element("id")!=null ? e_dishes.elementText("id") : "");
				dishes.setDescr(e_dishes.element("descr")!=null ? e_dishes.elementText("descr") : "");
				dishes.setPhoto(e_dishes.element("photo")!=null ? e_dishes.elementText("photo") : "");
				dishes.setUserName(e_dishes.element("user_name")!=null ? e_dishes.elementText("user_name") : "");
				list.add(dishes);
			}
		}

		i_item = rootElement.elementIterator("pl");
		while (i_item.hasNext()) {
			Element e_item = (Element) i_item.next();
			comment.setContent(e_item.element("content")!=null ? e_item.elementText("content") : "");
			comment.setUserId(e_item.element("user_id")!=null ? e_item.elementText("user_id") : "");
			comment.setUserName(e_item.element("user_name")!=null ? e_item.elementText("user_name") : "");
			comment.setPhoto(e_item.element("photo")!=null ? e_item.elementText("photo") : "");
		}

		// zhuliao is optional; without it zhuLiaoTiZhi stays unchanged.
		Element element_specialties = rootElement.element("zhuliao");
		if (element_specialties != null) {
			Iterator<?> i_item_properties_item_options = element_specialties.elementIterator("result");
			while (i_item_properties_item_options.hasNext()) {
				Element i_item_properties_item_item_options_item = (Element) i_item_properties_item_options
						.next();
				Eatery resulet_Ti_tag = new Eatery();
				resulet_Ti_tag.setTitle_title(i_item_properties_item_item_options_item
						.element("title")!=null ? i_item_properties_item_item_options_item
						.elementText("title") : "");
				resulet_Ti_tag.setTitle_img(i_item_properties_item_item_options_item
						.element("img")!=null ? i_item_properties_item_item_options_item
						.elementText("img") : "");
				resulet_Ti_tag.setUnit(i_item_properties_item_item_options_item
						.element("unit")!=null ? i_item_properties_item_item_options_item
						.elementText("unit") : "");
				zhuLiaoTiZhi.add(resulet_Ti_tag);
			}
		}
		
		// A missing restaurant element passes null, which load_Restaurant returns on without
		// adding anything.
		Element restaurant = rootElement.element("restaurant");
		load_Restaurant(restaurant);
	}

	public void load_Restaurant(Element rootElement) {
		if (rootElement == null) {
			return;
		}

		// Each field falls back to "" when its child element is absent, so the entry never carries
		// null from a missing tag.
		String headTile="";
		if (rootElement.element("guanjia_a") != null) {
			headTile = rootElement.elementText("guanjia_a");
		} else {
			headTile = "";
		}

		String img = "";
		if(rootElement.element("img") != null) {
			img = rootElement.elementText("img");
		} else {
			img = "";
		}

		String title = "";
		if(rootElement.element("title") != null) {
			title = rootElement.elementText("title");
		} else {
			title = "";
		}

		String addr = "";
		if(rootElement.element("addr") != null) {
			addr = rootElement.elementText("addr");
		} else {
			addr = "";
		}

		String distance = "";
		if(rootElement.element("distance") != null) {
			distance = rootElement.elementText("distance");
		} else {
			distance = "";
		}

		String load_more = "";
		if(rootElement.element("load_more") != null) {
			load_more = rootElement.elementText("load_more");
		} else {
			load_more = "";
		}

		Content_Restaurant mContent_Restaurant = new Content_Restaurant();
		mContent_Restaurant.setHeadtitle(headTile);
		mContent_Restaurant.setTitle(title);
		mContent_Restaurant.setImg(img);
		mContent_Restaurant.setAddr(addr);
		mContent_Restaurant.setDistance(distance);
		mContent_Restaurant.setLoad_more(load_more);

		// This appends rather than replaces, so calling start twice on the same task adds a second
		// entry.
		content_Restaurant_List.add(mContent_Restaurant);
	}
	

	@Override
	public void progressbarShow() {
		
	}



	@Override
	public String getXML() {
		String url = "http://api.cookapp.example/guanjia/news_info.php";
		url = MyUtils.setUrlParam(url, "id", AiContent.meishi_id);
		// Example: habitu [a] with health [b, c] gives "a;b;c". Habitu entries always get a
		// trailing ";" while health entries are only joined, so habitu [a] with empty health gives
		// "a;".
		String tizhis = "";
		if (mContent.habitu!=null){
			for (int i=0;i<mContent.habitu.size();i++){
				tizhis = tizhis+mContent.habitu.get(i)+";";
			}
		}
		if (mContent.health!=null){
			for (int i=0;i<mContent.health.size();i++){
				tizhis = tizhis+mContent.health.get(i);
				if (i!=mContent.health.size()-1){
					tizhis = tizhis+";";
				}
			}
		}
		url = MyUtils.setUrlParam(url, "tizhis",tizhis);
		String Jingdu = helper.getValue(AiSpeak.Longitude);
		String WeiDu = helper.getValue(AiSpeak.Latitude);
		// Coordinates are added only when stored and non-empty; without them the URL has no lon or
		// lat.
		if(Jingdu!=null&&!Jingdu.equals("")){
			url = MyUtils.setUrlParam(url, "lon", Jingdu);
		}
		if(WeiDu!=null&&!WeiDu.equals("")){
			url = MyUtils.setUrlParam(url, "lat", WeiDu);
		}
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

}
