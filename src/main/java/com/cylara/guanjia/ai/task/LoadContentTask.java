/*
 * Loads one recipe or article by the static AiContent.meishi_id and lays it out on the content
 * screen. start copies the reply's fields into a NewsContent. On success, end decides whether it
 * is an article, fills the views, stores a read-aloud text and a share text on the screen, and
 * records the item as recently viewed. The title picture comes through an AsyncBitmapLoader that
 * runs on this task's own cached thread pool. A content progress bar is shown while loading and
 * hidden again in progressEnd.
 */
package com.cylara.guanjia.ai.task;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.entity.NewsContent;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.PicManager;
import com.cylara.guanjia.base.Task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.dom4j.Element;

/**
 * 加载菜谱（或文章）正文：标题图、用料、做法、小窍门。
 * 加载完后记下"最近浏览"，再启动 GetNumTask 取评论数和上传作品。
 */
public class LoadContentTask extends Task {
	private AiContent mContent;
	private NewsContent content = new NewsContent();
	/**
	 * Created per task and handed only to the bitmap loader in the constructor.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;

	public LoadContentTask(AiContent mContent) {
		super(mContent);
		this.mContent = mContent;
		loader = new AsyncBitmapLoader(mContent, exec);
		// 分享页会对这三个值做 substring，加载失败时也不能是 null
		content.setTitlePic("");
		content.setNewsPhoto("");
		content.setHref("");
	}

	@Override
	public String getXML() {
		String url = "http://api.cookbook.example/news_one.php";
		url = MyUtils.setUrlParam(url, "id", AiContent.meishi_id);
		url = MyUtils.setUrlParam(url, "source", "android");
		return url;
	}

	@Override
	public void start(Element root) {
		try {
			// A missing or non-numeric id is only logged; the id keeps whatever NewsContent starts
			// with, and the remaining fields are still read.
			content.setId(Integer.parseInt(AiMenuListTask.text(root, "id")));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		content.setTitle(AiMenuListTask.text(root, "title"));
		content.setUserName(AiMenuListTask.text(root, "username"));
		content.setSmallText(AiMenuListTask.text(root, "smalltext"));
		content.setZhuliao(AiMenuListTask.text(root, "zhuliao"));
		content.setFuliao(AiMenuListTask.text(root, "fuliao"));
		content.setTiaoliao(AiMenuListTask.text(root, "tiaoliao"));
		content.setMakeDiff(AiMenuListTask.text(root, "make_diff"));
		content.setMakeTime(AiMenuListTask.text(root, "make_time"));
		content.setMakeAmount(AiMenuListTask.text(root, "make_amount"));
		content.setContent(AiMenuListTask.text(root, "content"));
		content.setKouwei(AiMenuListTask.text(root, "kouwei"));
		content.setGongyi(AiMenuListTask.text(root, "gongyi"));
		content.setTitlePic(AiMenuListTask.text(root, "titlepic"));
		content.setNewsPhoto(AiMenuListTask.text(root, "newsphoto"));
		content.setHref(AiMenuListTask.text(root, "href"));
		content.setTips(AiMenuListTask.text(root, "tips"));
	}

	@Override
	public void end(String result) {
		// The content is handed to the screen even on failure, so the screen then holds the
		// constructor's empty-string defaults and not an older value.
		mContent.content = content;
		if (SUCCESS.equals(result)) {
			// 没有主料的是文章
			mContent.isArticle = "".equals(content.getZhuliao());
			// showContent, playText and sendText all branch on isArticle, so it must be decided
			// before any of them runs.
			showContent();
			mContent.source = playText();
			// The buffer is emptied in place before appending, so a second load replaces the share
			// text instead of adding to it.
			mContent.sendContent.setLength(0);
			mContent.sendContent.append(sendText());
			mContent.recentlyViewed();
		}
		// 评论数写在 comment_list 的 tag 上，发表评论后要用，所以总要取一次
		new GetNumTask(mContent).execute();
	}

	private void showContent() {
		((TextView) mContent.findViewById(R.id.big_title)).setText(content.getTitle());
		showTitlePic();
		setText(R.id.linear_name, R.id.user_name, content.getUserName());
		setText(R.id.linear_gongyi, R.id.gongyi, content.getGongyi());
		setText(R.id.linear_kowei, R.id.kowei, content.getKouwei());
		setText(R.id.linear_diff, R.id.make_diff, content.getMakeDiff());
		setText(R.id.linear_amount, R.id.make_amount, content.getMakeAmount());
		setText(R.id.linear_time2, R.id.make_time, content.getMakeTime());

		// 主料
		if ("".equals(content.getZhuliao())) {
			// Main ingredients go into a TextView created here and added to shicaiItem, so each
			// call adds one more child; with no main ingredient the whole block is hidden instead.
			mContent.shicaiItem.setVisibility(View.GONE);
		} else {
			TextView zhuliao = new TextView(mContent);
			zhuliao.setText(content.getZhuliao());
			mContent.shicaiItem.addView(zhuliao);
			mContent.shicaiItem.setVisibility(View.VISIBLE);
		}
		// 辅料、调料
		setText(R.id.fuliao_title, R.id.fuliao, content.getFuliao());
		setText(R.id.tiaoliao_title, R.id.tiaoliao, content.getTiaoliao());
		// The middle section is hidden only when both side lists are empty; one non-empty list
		// keeps it shown.
		if ("".equals(content.getFuliao()) && "".equals(content.getTiaoliao())) {
			mContent.findViewById(R.id.middle).setVisibility(View.GONE);
		}
		// 简介和做法（文章的正文也在这里）
		setText(R.id.make_desc, R.id.make_desc, content.getSmallText());
		// Passing the same id as title and text, as for make_desc just above and other below,
		// makes setText show, hide and fill a single view.
		setText(R.id.make_title, R.id.make, content.getContent());
		// For articles the body stays visible, but its heading and the upload entry are hidden.
		if (mContent.isArticle) {
			mContent.findViewById(R.id.make_title).setVisibility(View.GONE);
			// 文章没有"上传我的作品"
			mContent.vote.setVisibility(View.GONE);
		}
		setText(R.id.other, R.id.other, content.getTips());
	}

	/**
	 * 值为空时把标题和内容一起隐藏。
	 */
	private void setText(int titleId, int textId, String value) {
		// The title view and the text view always change visibility together; for example, an
		// empty kouwei hides both linear_kowei and kowei.
		if ("".equals(value)) {
			mContent.findViewById(titleId).setVisibility(View.GONE);
			mContent.findViewById(textId).setVisibility(View.GONE);
		} else {
			mContent.findViewById(titleId).setVisibility(View.VISIBLE);
			mContent.findViewById(textId).setVisibility(View.VISIBLE);
			((TextView) mContent.findViewById(textId)).setText(value);
		}
	}

	/**
	 * 标题图缓存到 Temp/imgs/<文件名>，分享页直接从那里读图。
	 */
	private void showTitlePic() {
		final ImageView pic = (ImageView) mContent.findViewById(R.id.pic);
		String imageUrl = content.getTitlePic();
		if ("".equals(imageUrl)) {
			pic.setImageResource(R.drawable.content_nopic);
			return;
		}
		// The cache file name is the part after the last slash, so a/b/c.jpg gives c.jpg; a URL
		// with no slash gives lastIndexOf -1 and keeps the whole string.
		String picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		// A non-null return is drawn at once; otherwise the placeholder shows until the callback
		// supplies a bitmap or null, and both paths scale to the screen width from getwidth.
		Bitmap cacheBit = loader.loadBitmap(imageUrl, picId, CacheUtil.DIR_CACHED_IMG,
				new AsyncBitmapLoader.ILoadImageCallback() {
					@Override
					public void onImageLoaded(Bitmap bitmap, String imageUrl) {
						if (bitmap != null) {
							pic.setImageBitmap(PicManager.zoombitmap(bitmap, mContent.getwidth()));
						} else {
							pic.setImageResource(R.drawable.content_nopic);
						}
					}
				});
		if (cacheBit != null) {
			pic.setImageBitmap(PicManager.zoombitmap(cacheBit, mContent.getwidth()));
		} else {
			pic.setImageResource(R.drawable.content_nopic);
		}
	}

	/**
	 * 朗读的文字。
	 */
	private String playText() {
		// Empty sections are skipped by append; for example, a title of 红烧肉 with only zhuliao 五花肉
		// yields 红烧肉。主料：五花肉。
		StringBuffer sb = new StringBuffer(content.getTitle()).append("。");
		append(sb, "主料：", content.getZhuliao(), "。");
		append(sb, "辅料：", content.getFuliao(), "。");
		append(sb, "调料：", content.getTiaoliao(), "。");
		// Article bodies are read without the method label.
		append(sb, mContent.isArticle ? "" : "做法：", content.getContent(), "。");
		append(sb, "小窍门：", content.getTips(), "。");
		return sb.toString();
	}

	/**
	 * 短信和邮件分享的正文，最后附上网页地址。
	 */
	private String sendText() {
		StringBuffer sb = new StringBuffer("【").append(content.getTitle()).append("】\n");
		append(sb, "主料：", content.getZhuliao(), "\n");
		append(sb, "辅料：", content.getFuliao(), "\n");
		append(sb, "调料：", content.getTiaoliao(), "\n");
		append(sb, mContent.isArticle ? "" : "做法：\n", content.getContent(), "\n");
		append(sb, "小窍门：", content.getTips(), "\n");
		// When present, the web address gets ?id= and the same meishi_id used in the request; for
		// example, href h with id 12 ends the text with h?id=12.
		if (!"".equals(content.getHref())) {
			sb.append(content.getHref()).append("?id=").append(AiContent.meishi_id);
		}
		return sb.toString();
	}

	private void append(StringBuffer sb, String label, String value, String end) {
		// The label and end mark are added only together with a non-empty value, so no bare labels
		// appear.
		if (!"".equals(value)) {
			sb.append(label).append(value).append(end);
		}
	}

	@Override
	public void progressbarShow() {
		mContent.findViewById(R.id.content_pb).setVisibility(View.VISIBLE);
	}

	@Override
	protected void progressEnd() {
		// super.progressEnd runs first, then the bar shown by progressbarShow is hidden.
		super.progressEnd();
		mContent.findViewById(R.id.content_pb).setVisibility(View.GONE);
	}
}
