/*
 * Loads one page of up to ten favorites for the AiCollectFav screen, passing an empty folder
 * argument, and merges it into the screen's list. start keeps the page, and end applies it to the
 * list, the load-more footer and the adapter.
 */
package com.cylara.guanjia.collect.task;

import android.database.sqlite.SQLiteDatabase;

import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.DBTask;
import com.cylara.guanjia.collect.AiCollectFav;
import com.cylara.guanjia.collect.adapter.CollectFavAdapter;
import com.cylara.guanjia.collect.entity.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏和点击
 */
public class AiCollectFavDBTask extends DBTask {

	private List<Favorite> list=new ArrayList<Favorite>();
	private AiCollectFav mFav;
	public AiCollectFavDBTask(AiCollectFav mFav) {
		super(mFav);
		this.mFav=mFav;
		dbName="fav";
	}

	@Override
	public void start(SQLiteDatabase db) {
		// An empty string replaces a folder id, with the same "num,10" range as the by-folder
		// task.
		list=DBFavHelper.getFavorite(db, "", mFav.num+",10",true);
	}
	@Override
	public void end() {
		if(mFav.isFirstLoad){
			mFav.list.clear();
			mFav.list.addAll(list);
		}else {
			mFav.list.addAll(list);
		}
		// A page of exactly 10 keeps a single footer, and a shorter page removes it. For example,
		// 7 rows remove the footer.
		if(list!=null&&list.size()==10){
			if(mFav.getListView().getFooterViewsCount()<=0){
				mFav.getListView().addFooterView(mFav.footView);
			}
		}else {
			if(mFav.getListView().getFooterViewsCount()>0){
				mFav.getListView().removeFooterView(mFav.footView);
			}
		}
		// The first load builds the adapter and clears isFirstLoad. Later pages notify the adapter
		// only while loadMore is set, and no empty-result view is toggled here.
		if(mFav.isFirstLoad){
			mFav.adapter=new CollectFavAdapter(mFav, mFav.list);
			mFav.getListView().setAdapter(mFav.adapter);
			mFav.isFirstLoad=false;
		}else if(mFav.loadMore){
			mFav.adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void progressbarShow() {
		
	}

}
