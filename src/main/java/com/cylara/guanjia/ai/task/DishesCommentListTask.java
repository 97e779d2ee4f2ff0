/*
 * Loads one page of comments for the dish detail screen, whose list shows the dish content as a
 * header above the comment rows. getXML asks for the page given by pid and curPage, start turns
 * each result element into a Comment, and end merges those comments into the screen's list. The
 * screen's isFirstLoad and isMoreLoad flags choose between replacing and appending, and between
 * creating the adapter and refreshing it.
 */
package com.cylara.guanjia.ai.task;

import com.cylara.guanjia.ai.AiDishesContent;
import com.cylara.guanjia.ai.adapter.DishesContentAdapter;
import com.cylara.guanjia.ai.entity.Comment;
import com.cylara.guanjia.base.MyUtils;
import com.cylara.guanjia.base.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class DishesCommentListTask extends Task {
	private AiDishesContent mContent;
	/**
	 * Collected by start and consumed by end for the current page only.
	 */
	private List<Comment> comments = new ArrayList<Comment>();
	
	public DishesCommentListTask (AiDishesContent context) {
		super(context);
		mContent = context;
	}
	@Override
	public void end(String result) {
		if (!mContent.isMoreLoad) {
			mContent.list.clear();
		}
		
		// On the first fresh load the content header is added before setAdapter, because older
		// ListView versions reject headers added after an adapter is set; the header count check
		// keeps it from being added twice.
		if (mContent.isFirstLoad && !mContent.isMoreLoad) {
			mContent.isFirstLoad = false;
			if (mContent.getListView().getHeaderViewsCount() <= 0) {
				mContent.getListView().addHeaderView(mContent.contentTop);
			}
			mContent.adapter = new DishesContentAdapter(mContent, mContent.list);
			mContent.getListView().setAdapter(mContent.adapter);
		} else {
			mContent.isMoreLoad = false;
			mContent.adapter.notifyDataSetChanged();
		}
		
		// Ten or more comments on a page means another page may follow, so the footer is kept;
		// fewer comments, or none at all, remove it.
		if (comments != null && comments.size() > 0) {
			mContent.list.addAll(comments);
			//评论数小于10表示没有下一页
			if (comments.size() >= 10) {
				//没有加载更多的控件，则添加上去
				if (mContent.getListView().getFooterViewsCount() <= 0) mContent.getListView().addFooterView(mContent.footview);
			} else {
				//如果有加载更多的控件存在，则去掉
				if (mContent.getListView().getFooterViewsCount() > 0) mContent.getListView().removeFooterView(mContent.footview);
			}
		} else {
			if (mContent.getListView().getFooterViewsCount() > 0) mContent.getListView().removeFooterView(mContent.footview);
		}
	}
	
	@Override
	public void start(Element ele) {
		Element e_result;

		// The response lists comments as result elements; name and avatar map onto the Comment's
		// user name and photo, and any missing field becomes an empty string.
		Iterator<?> i_comment = ele.elementIterator("result");
		while(i_comment.hasNext()) {
			Comment comment = new Comment();
			e_result = (Element)i_comment.next();
			
			String cid = "";
			if (e_result.element("cid") != null) {
				cid = e_result.elementText("cid");
			}
			comment.setCid(cid);
			
			String content = "";
			if (e_result.element("content") != null) {
				content = e_result.elementText("content");
			}
			comment.setContent(content);
			
			String createTime = "";
			if (e_result.element("create_time") != null) {
				createTime = e_result.elementText("create_time");
			}
			comment.setCreateTime(createTime);
			
			String userName = "";
			if (e_result.element("name") != null) {
				userName = e_result.elementText("name");
			}
			comment.setUserName(userName);
			
			String photo = "";
			if (e_result.element("avatar") != null) {
				photo = e_result.elementText("avatar");
			}
			comment.setPhoto(photo);
			
			String floor = "";
			if (e_result.element("floor") != null) {
				floor = e_result.elementText("floor");
			}
			comment.setFloor(floor);
			
			comments.add(comment);
		}		
	}

	@Override
	public String getXML() {
		
		String url = "http://api.cookbook.example/get_cook_pl.php";
		url = MyUtils.setUrlParam(url, "pid", mContent.pid);
    	url = MyUtils.setUrlParam(url, "page", mContent.curPage + "");
		// The source parameter is always sent as android.
		url = MyUtils.setUrlParam(url, "source", "android");
    	return url;
	}
	
	@Override
	public void progressbarShow() {

	}
	
	@Override
	protected void progressEnd() {
		super.progressEnd();
	}
}
