/*
 * Loads one page of up to ten entries, with the last query flag false, for the AiCollectViewed
 * screen and merges it into its list. start keeps the page, and end updates the list, the
 * load-more footer and the adapter.
 */
package com.cylara.guanjia.collect.task;

import android.database.sqlite.SQLiteDatabase;

import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.DBTask;
import com.cylara.guanjia.collect.AiCollectViewed;
import com.cylara.guanjia.collect.adapter.CollectViewedAdapter;
import com.cylara.guanjia.collect.entity.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏和点击
 */
public class AiCollectViewedDBTask extends DBTask {

	private List<Favorite> list=new ArrayList<Favorite>();
	private AiCollectViewed mViewed;
	public AiCollectViewedDBTask(AiCollectViewed mViewed) {
		super(mViewed);
		this.mViewed=mViewed;
		dbName="fav";
	}

	@Override
	public void start(SQLiteDatabase db) {
		// This is the same query as the favorites task except that the flag is false, with the
		// range "num,10".
		list=DBFavHelper.getFavorite(db, "", mViewed.num+",10",false);
	}
	@Override
	public void end() {
		if(mViewed.isFirstLoad){
			mViewed.list.clear();
			mViewed.list.addAll(list);
		}else {
			mViewed.list.addAll(list);
		}
		// Only a full page of 10 keeps the footer. For example, 4 rows remove it, and the count
		// check prevents a second footer.
		if(list!=null&&list.size()==10){
			if(mViewed.getListView().getFooterViewsCount()<=0){
				mViewed.getListView().addFooterView(mViewed.footView);
			}
		}else {
			if(mViewed.getListView().getFooterViewsCount()>0){
				mViewed.getListView().removeFooterView(mViewed.footView);
			}
		}
		// The first load replaces the list contents, builds the adapter and clears isFirstLoad.
		if(mViewed.isFirstLoad){
			mViewed.adapter=new CollectViewedAdapter(mViewed, mViewed.list);
			mViewed.getListView().setAdapter(mViewed.adapter);
			mViewed.isFirstLoad=false;
		}else {
			// Later pages clear isLoadMore before notifying the adapter, while the first load
			// leaves that flag unchanged.
			mViewed.isLoadMore=false;
			mViewed.adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void progressbarShow() {
	}

}
