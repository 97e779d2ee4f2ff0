/*
 * Binds comment rows with a ViewHolder and loads the avatars through AsyncBitmapLoader on a thread
 * pool owned by the adapter. The avatar view is tagged with its URL before loading. The async
 * callback then draws only if that tag still matches, so a recycled row never shows a late image
 * meant for an earlier comment. Bitmaps are drawn with rounded corners. Until an image arrives,
 * the default header is shown.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.base.ListAdapterBase;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiCommentList;
import com.cylara.guanjia.ai.entity.Comment;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.DateFormater;
import com.cylara.guanjia.base.ImageUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 菜谱评论列表：头像、评论人、楼层、时间和内容。
 */
public class CommentListAdapter extends ListAdapterBase<Comment> {
	private AiCommentList mComment = null;
	/**
	 * A cached pool makes threads on demand and belongs to this adapter alone, which passes it to
	 * the loader.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool();
	private AsyncBitmapLoader loader = null;

	public CommentListAdapter(List<Comment> list, AiCommentList mComment) {
		super(list);
		this.mComment = mComment;
		loader = new AsyncBitmapLoader(mComment, exec);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder saves the findViewById lookups on recycled rows, and the tag carries it
		// between binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mComment).inflate(R.layout.ai_comment_item, null);
			holder.head = (ImageView) convertView.findViewById(R.id.head);
			holder.username = (TextView) convertView.findViewById(R.id.username);
			holder.floor = (TextView) convertView.findViewById(R.id.floor);
			holder.createTime = (TextView) convertView.findViewById(R.id.create_time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Comment comment = list.get(position);
		holder.username.setText(comment.getUserName());
		// Floor is kept as a string and gets a suffix, so "3" displays as "3楼".
		holder.floor.setText(comment.getFloor() + "楼");
		holder.createTime.setText(DateFormater.formatDateTime(comment.getCreateTime()));
		holder.content.setText(comment.getContent());

		// 行会被复用，回调只在头像还属于这个地址时才设置
		final ImageView head = holder.head;
		final String imageUrl = comment.getPhoto();
		// The tag is set before the load starts, so the callback check below always compares
		// against this row's current URL.
		head.setTag(imageUrl);
		// 缓存文件名取最后一个"/"之后的部分
		String picId = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		// A non-null return is a bitmap that is already available and is drawn at once. Otherwise
		// only the callback can draw one.
		Bitmap pre = loader.loadBitmap(imageUrl, picId, CacheUtil.DIR_CACHED_IMG,
				new AsyncBitmapLoader.ILoadImageCallback() {
					@Override
					public void onImageLoaded(Bitmap bm, String url) {
						// Skips the image if the row was rebound to another comment while it
						// loaded.
						if (bm != null && url.equals(head.getTag())) {
							head.setImageBitmap(ImageUtil.getRoundedCornerBitmap(bm, 5.0f));
						}
					}
				});
		if (pre != null) {
			head.setImageBitmap(ImageUtil.getRoundedCornerBitmap(pre, 5.0f));
		} else {
			// The placeholder clears a recycled row's earlier avatar while the new one loads.
			head.setImageResource(R.drawable.header);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView head;
		TextView username;
		TextView floor;
		TextView createTime;
		TextView content;
	}
}
