/*
 * Touch handler for a button that changes its look on press and release. On release it adds the
 * shown content to a fixed favorites folder in the local database, unless an entry for that
 * content already exists. Pressing gives white text and the down icon on a blue background.
 * Release or cancel returns gray text on gray. On release it also logs an analytics event, queries
 * the database by folder type and content id, and builds a Favorite from the content's fields
 * before inserting it.
 */
package com.cylara.guanjia.ai.listener.content;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.entity.Folder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TrysListener implements View.OnTouchListener {
	
	private AiContent mContent;
	
	public TrysListener(AiContent content){
		this.mContent = content;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MobclickAgent.onEvent(mContent,"ContentPage","WantDo");
		}
		// Both lookups search inside the touched view, so the text and icon must be its
		// descendants.
		TextView tryTxt = (TextView)v.findViewById(R.id.trys_txt);
		ImageView tryIcon = (ImageView)v.findViewById(R.id.trys_icon);
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			tryTxt.setTextColor(Color.argb(255, 153, 153, 153));
			tryIcon.setImageResource(R.drawable.try_icon);
			v.setBackgroundResource(R.drawable.button_gray);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			tryTxt.setTextColor(Color.WHITE);
			tryIcon.setImageResource(R.drawable.try_down_icon);
			v.setBackgroundResource(R.drawable.button_blue);
        } else if(event.getAction() == MotionEvent.ACTION_UP){
        	tryTxt.setTextColor(Color.argb(255, 153, 153, 153));
			tryIcon.setImageResource(R.drawable.try_icon);
			v.setBackgroundResource(R.drawable.button_gray);
			SQLiteDatabase db = DBData.guanjiaDb(mContent);
			// The filter string joins the fixed folder type with the content id; true means an
			// entry already exists, and false leads to an insert.
			boolean flag = DBFavHelper.getFavorteByName(db, "ftype='想做的菜' and favid="+mContent.content.getId());
			if(flag == false){
				List<Folder> folder = DBFavHelper.getFolder(db);
				Favorite fav = new Favorite();
				fav.setFavId(mContent.content.getId());
				// Only the first folder with the fixed title is used; if none matches, fid and
				// fType stay unset on the new entry.
				for(int i = 0; i < folder.size(); i++){
					if("想做的菜".equals(folder.get(i).getTitle())){
						fav.setFid(folder.get(i).getId());
						fav.setfType(folder.get(i).getTitle());
						break;
					}
				}
				fav.setFlag(1);
				fav.setTitle(mContent.content.getTitle());
				fav.setTitlePic(mContent.content.getTitlePic());
				fav.setGongyi(mContent.content.getGongyi());
				fav.setMakeDiff(mContent.content.getMakeDiff());
				fav.setMakeTime(mContent.content.getMakeTime());
				fav.setKouwei(mContent.content.getKouwei());
				DBFavHelper.AddCollect(db, fav);
				// Records the added dish's picture path under the colimgpath key through the
				// content screen's helper.
				mContent.helper.putValue("colimgpath", fav.getTitlePic());
				Toast.makeText(mContent, "加入收藏菜单<想做的菜>", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(mContent, "已收藏过", Toast.LENGTH_SHORT).show();
			}
	    }
		// Returning true consumes every event, including ACTION_DOWN, so the view keeps getting
		// the rest of the gesture and reaches the ACTION_UP branch.
		return true;
	}

}
