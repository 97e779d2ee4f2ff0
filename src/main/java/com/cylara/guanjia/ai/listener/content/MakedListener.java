/*
 * Touch listener for the "made it" button. On press and release or cancel, it switches the label
 * color, the icon and the background between blue and gray. On release it also logs an analytics
 * event. It then adds the current recipe to the favorites folder titled 做过的菜, unless a matching
 * favorite already exists, and shows a toast either way.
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

/**
 * 做过
 * 
 * 
 */
public class MakedListener implements View.OnTouchListener {

	private AiContent mContent;

	public MakedListener(AiContent mContent) {
		this.mContent = mContent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		
		// The analytics event is recorded only on release, not on press or cancel.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			MobclickAgent.onEvent(mContent, "ContentPage", "DoYet");
		}

		// The label and icon are looked up inside the touched view, so that view must contain
		// make_txt and make_icon.
		TextView makeTxt = (TextView) v.findViewById(R.id.make_txt);
		ImageView makeIcon = (ImageView) v.findViewById(R.id.make_icon);

		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			makeTxt.setTextColor(Color.argb(255, 153, 153, 153));
			makeIcon.setImageResource(R.drawable.maked_icon);
			v.setBackgroundResource(R.drawable.button_gray);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			makeTxt.setTextColor(Color.WHITE);
			makeIcon.setImageResource(R.drawable.maked_down_icon);
			v.setBackgroundResource(R.drawable.button_blue);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			makeTxt.setTextColor(Color.argb(255, 153, 153, 153));
			makeIcon.setImageResource(R.drawable.maked_icon);
			v.setBackgroundResource(R.drawable.button_gray);

			// 加入做过的菜单
			SQLiteDatabase mDb = DBData.guanjiaDb(mContent);
            // The lookup uses a raw where clause combining the folder type with this recipe's id.
            // A true result means the recipe is already saved, and nothing is inserted.
            boolean b = DBFavHelper.getFavorteByName(mDb, "ftype='做过的菜' and favid=" + mContent.content.getId());
            
            
            if (!b) {

                List<Folder> mList = DBFavHelper.getFolder(mDb);
                Favorite fav = new Favorite();
                fav.setFavId(mContent.content.getId());

                // The first folder whose title is 做过的菜 supplies fid and fType. If no folder
                // matches, both stay unset on the new favorite.
                for (int i = 0; i < mList.size(); i++) {
                    if ("做过的菜".equals(mList.get(i).getTitle())) {
                        fav.setFid(mList.get(i).getId());
                        fav.setfType(mList.get(i).getTitle());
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

                DBFavHelper.AddCollect(mDb, fav);
                // The saved picture path is also stored under "colimgpath" in the activity's
                // preferences.
                mContent.helper.putValue("colimgpath", fav.getTitlePic());
                Toast.makeText(mContent, "加入收藏菜单<做过的菜>", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContent, "已收藏", Toast.LENGTH_SHORT).show();
            }
			
		}

		// Returning true consumes every event, so the view's own click and pressed-state handling
		// never runs and the colors above are the only feedback.
		return true;
	}

}
