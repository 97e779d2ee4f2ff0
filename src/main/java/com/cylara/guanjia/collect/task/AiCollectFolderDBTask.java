/*
 * Rebuilds the folder grid of the AiCollectFolder screen from the "fav" database. start loads
 * every folder, counts its favorites, takes the first favorite's title picture as the cover,
 * writes both back to the folder row, and appends a blank Folder as the last grid cell. end binds
 * a new GridViewAdapter to the result. progressbarShow and progressEnd show and hide the list_pb
 * spinner.
 */
package com.cylara.guanjia.collect.task;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.base.DBTask;
import com.cylara.guanjia.collect.AiCollectFolder;
import com.cylara.guanjia.collect.adapter.GridViewAdapter;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.entity.Folder;

import java.util.List;

public class AiCollectFolderDBTask extends DBTask {

	private AiCollectFolder mFavorite;

	public AiCollectFolderDBTask(AiCollectFolder mFavorite) {
		super(mFavorite);
		this.mFavorite = mFavorite;
		dbName = "fav";
	}

	@Override
	public void progressbarShow() {
		mFavorite.findViewById(R.id.list_pb).setVisibility(View.VISIBLE);
	}
	@Override
	protected void progressEnd() {
		super.progressEnd();
		mFavorite.findViewById(R.id.list_pb).setVisibility(View.GONE);
	}
	@Override
	public void start(SQLiteDatabase db) {
		// The old list object is emptied before the field is replaced by getFolder's result, so
		// anything still holding the old object sees it empty.
		mFavorite.list.clear();
		mFavorite.list = DBFavHelper.getFolder(db);
		for (int i = 0; i < mFavorite.list.size(); i++) {
			// The empty range argument requests all of the folder's favorites, of which only the
			// count and the first picture are used. For example, 3 favorites give num 3 and the
			// first favorite's picture as the cover.
			List<Favorite> favorites = DBFavHelper.getFavorite(db, mFavorite.list.get(i).getId() + "", "", true);
			if (favorites.size() > 0) {
				Log.i("DBTask", "img=" + favorites.get(0).getTitlePic() + "type" + favorites.get(0).getfType());
				mFavorite.list.get(i).setNum(favorites.size());
				mFavorite.list.get(i).setImg(favorites.get(0).getTitlePic());
			} else {
				// An empty folder is reset to a count of 0 and an empty image.
				mFavorite.list.get(i).setNum(0);
				mFavorite.list.get(i).setImg("");
			}
			// A folder with a null or empty title is not written back. Other folders are updated
			// by id with the new count and cover.
			if (mFavorite.list.get(i).getTitle() != null && !"".equals(mFavorite.list.get(i).getTitle())) {
				DBFavHelper.ModifyFolder(db, mFavorite.list.get(i), "id=" + mFavorite.list.get(i).getId());
			}
		}
		Log.i("DBTask", "list" + mFavorite.list.size());
		// The blank Folder is added after the write-back loop, so it is never saved. It becomes
		// the grid's last cell.
		mFavorite.list.add(new Folder());
	}

	@Override
	public void end() {
		Log.i("DBTask", "mFavorite.adapter" + mFavorite.adapter);
		mFavorite.adapter = new GridViewAdapter(mFavorite.list, mFavorite);
		mFavorite.gridView.setAdapter(mFavorite.adapter);
	}
}
