/*
 * Loads all folders for the AiCollectType screen and marks as selected each folder whose title
 * appears among the type strings stored for the favorite with the screen's id. end shows the
 * result through a new AiCollectTypeAdapter.
 */
package com.cylara.guanjia.collect.task;

import android.database.sqlite.SQLiteDatabase;

import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.DBTask;
import com.cylara.guanjia.collect.AiCollectType;
import com.cylara.guanjia.collect.adapter.AiCollectTypeAdapter;

import java.util.List;

public class AiCollectTypeDBTask extends DBTask {

	private AiCollectType mType;

	public AiCollectTypeDBTask(AiCollectType mType) {
		super(mType);
		this.mType = mType;
		dbName = "fav";
	}

	@Override
	public void progressbarShow() {
		
	}
	@Override
	public void start(SQLiteDatabase db) {
		mType.folders.clear();
		mType.folders = DBFavHelper.getFolder(db);
		// The returned strings are compared with folder titles, so a favorite filed under two
		// titles marks two folders.
		List<String> strings = DBFavHelper.getfTypeByfavid(db, "favid=" + mType.id);
		for (int i = 0; i < mType.folders.size(); i++) {
			if (strings != null && strings.size() > 0) {
				for (int j = 0; j < strings.size(); j++) {
					// Null titles and null strings are skipped. Matching uses exact equality, and
					// folders without a match keep their previous issel value.
					if (mType.folders.get(i).getTitle() != null && strings.get(j) != null) {
						if (strings.get(j).equals(mType.folders.get(i).getTitle()))
							mType.folders.get(i).setIssel(true);
					}

				}
			}
		}
	}
	@Override
	public void end() {
		mType.adapter=new AiCollectTypeAdapter(mType,mType.folders);
		mType.getListView().setAdapter(mType.adapter);
	}
}
