/*
 * Loads one page of comments for the comment list screen and applies it to that screen's shared
 * list, adapter and footer. getXML builds the request from the screen's id and current page, start
 * parses each comment element of the response into the local comments list, and end merges that
 * list into the screen's list. The screen's IsMoreLoad and IsFirstLoad flags decide whether the
 * list is replaced or appended to and whether the adapter is created or only refreshed, and end
 * clears whichever flag it acts on.
 */
package com.cylara.guanjia.ai.task;

import android.util.Log;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiCommentList;
import com.cylara.guanjia.ai.adapter.CommentListAdapter;
import com.cylara.guanjia.ai.entity.Comment;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class CommentListTask extends Task{
	
	private AiCommentList mComment;
	/**
	 * Filled by start and read by end, so start must have run for end to show any rows; it holds
	 * only the comments parsed by this task instance.
	 */
	private List<Comment> comments = new ArrayList<Comment>();
	
	public CommentListTask (AiCommentList context) {
		super(context);
		mComment = context;
	}

	@Override
	public void end(String result) {
		//true表示 正在加载更多，非重新加载
		Log.i("Task", "IsMoreLoad="+mComment.IsMoreLoad);
		// A fresh load drops the old rows so the new page replaces them, while a load-more keeps
		// them and appends.
		if (!mComment.IsMoreLoad) {
			mComment.list.clear();
		}
		Log.i("Task", "list.size="+mComment.list.size());
		// Only the first load that is not a load-more builds the adapter and binds it to the list
		// view; every later load reuses that adapter.
		if (mComment.IsFirstLoad && !mComment.IsMoreLoad) {
			mComment.adapter = new CommentListAdapter(mComment.list, mComment);
			mComment.getListView().setAdapter(mComment.adapter);
			mComment.IsFirstLoad = false;
		} else {
			mComment.adapter.notifyDataSetChanged();
			mComment.IsMoreLoad = false;
		}
		
		// A page of 10 or more comments keeps the load-more footer and a shorter page removes it,
		// e.g. 10 rows add the footer and 7 rows remove it; an empty page also removes it.
		if (comments != null && comments.size() > 0) {
			mComment.list.addAll(comments);
			//评论数小于10表示没有下一页
			if (comments.size() < 10) {
				//如果有加载更多的控件存在，则去掉
				if (mComment.getListView().getFooterViewsCount() > 0) mComment.getListView().removeFooterView(mComment.footview);
			} else {
				//没有加载更多的控件，则添加上去
				if (mComment.getListView().getFooterViewsCount() <= 0) mComment.getListView().addFooterView(mComment.footview);
			}
		} else {
			if (mComment.getListView().getFooterViewsCount() > 0) mComment.getListView().removeFooterView(mComment.footview);
		}
		//列表没有数据时，显示没有结果的提示界面
		if (mComment.list != null && mComment.list.size() > 0) {
			mComment.findViewById(R.id.null_list).setVisibility(View.GONE);
		} else {
			mComment.findViewById(R.id.null_list).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void start(Element ele) {
		String total = "";
		// A missing total leaves the empty string, which parseInt rejects, and the catch then
		// keeps the previous value of num.
		if (ele.element("total") != null) {
			total = ele.elementText("total");
		}
		Log.i("Task", "total="+total);
		try {
			mComment.num = Integer.parseInt(total);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Each comment child becomes one Comment, and any missing field is stored as an empty
		// string rather than null.
		Iterator<?> i_comment = ele.elementIterator("comment");
		while(i_comment.hasNext()) {
			Comment comment = new Comment();
			Element e_comment = (Element)i_comment.next();
			
			String content = "";
			if (e_comment.element("content") != null) {
				content = e_comment.elementText("content");
			}
			comment.setContent(content);
			
			String createTime = "";
			if (e_comment.element("create_time") != null) {
				createTime = e_comment.elementText("create_time");
			}
			comment.setCreateTime(createTime);
			
			String floor = "";
			if (e_comment.element("floor") != null) {
				floor = e_comment.elementText("floor");
			}
			comment.setFloor(floor);
			
			String userId = "";
			if (e_comment.element("user_id") != null) {
				userId = e_comment.elementText("user_id");
			}
			comment.setUserId(userId);
			
			String userName = "";
			if (e_comment.element("user_name") != null) {
				userName = e_comment.elementText("user_name");
			}
			comment.setUserName(userName);
			
			String photo = "";
			if (e_comment.element("photo") != null) {
				photo = e_comment.elementText("photo");
			}
			comment.setPhoto(photo);
			
			comments.add(comment);
		}
	}

	@Override
	public String getXML() {
		
		String url = "http://api.cookbook.example/get_pl.php";
		// The item id and the current page number are added as query parameters, so curPage
		// selects which page of comments the server returns.
		url = MyUtils.setUrlParam(url, "id", mComment.id);
    	url = MyUtils.setUrlParam(url, "page", mComment.curPage + "");
    	return url;
	}
	

	@Override
	public void progressbarShow() {
		mComment.findViewById(R.id.list_pb).setVisibility(View.VISIBLE);

	}
	
	@Override
	protected void progressEnd() {
		super.progressEnd();
		// The base progressEnd runs first, then the list spinner shown by progressbarShow is
		// hidden.
		mComment.findViewById(R.id.list_pb).setVisibility(View.GONE);
	}
}
