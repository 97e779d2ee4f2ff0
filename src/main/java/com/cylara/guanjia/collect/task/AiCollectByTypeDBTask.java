/*
 * Loads one page of up to ten favorites for the folder id held by the AiCollectByType screen and
 * merges it into that screen's list. start queries the "fav" database and keeps the page in a
 * private list. end then replaces or extends the screen's list depending on isFirstLoad, and
 * updates the load-more footer, the empty-result view and the adapter. The screen's num is the
 * position where the page starts.
 */
package com.cylara.guanjia.collect.task;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.DBTask;
import com.cylara.guanjia.collect.AiCollectByType;
import com.cylara.guanjia.collect.adapter.AiCollectByTypeAdapter;
import com.cylara.guanjia.collect.entity.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏和点击
 */
public class AiCollectByTypeDBTask extends DBTask {

	private List<Favorite> list=new ArrayList<Favorite>();
	private AiCollectByType mType;
	public AiCollectByTypeDBTask(AiCollectByType mType) {
		super(mType);
		this.mType=mType;
		dbName="fav";
	}

	@Override
	public void start(SQLiteDatabase db) {
		// The range argument is built as "num,10", so num 20 gives "20,10". The last argument is
		// true here and in the favorites task, and false in the viewed-history task.
		list=DBFavHelper.getFavorite(db, mType.id+"", mType.num+",10",true);
		Log.i("DBTask", "size="+list.size()+"isFirstLoad"+mType.isFirstLoad);
		
	}
	@Override
	public void end() {
		if(mType.isFirstLoad){
			mType.list.clear();
			mType.list.addAll(list);
		}else {
			mType.list.addAll(list);
		}
		// Only a page of exactly 10 keeps the footer, and the count check stops it being added
		// twice. For example, 23 favorites load as 10, 10 and 3, and the page of 3 removes the
		// footer.
		if(list!=null&&list.size()==10){
			if(mType.getListView().getFooterViewsCount()<=0){
				mType.getListView().addFooterView(mType.footView);
			}
		}else {
			if(mType.getListView().getFooterViewsCount()>0){
				mType.getListView().removeFooterView(mType.footView);
			}
		}
		// The empty view depends on the whole merged list, not on this page, so an empty later
		// page still hides it.
		if(mType.list!=null&&mType.list.size()>0) {
			mType.findViewById(R.id.no_result).setVisibility(View.GONE);
		}else 
			mType.findViewById(R.id.no_result).setVisibility(View.VISIBLE);
		// The adapter is built only on the first load, and isFirstLoad is then cleared so later
		// calls append. Later pages reuse the adapter and only notify it.
		if(mType.isFirstLoad){
			mType.adapter=new AiCollectByTypeAdapter(mType, mType.list);
			mType.getListView() .setAdapter(mType.adapter);
			mType.isFirstLoad=false;
		}else {
			
			mType.adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void progressbarShow() {}

}
