/*
 * Deletes one saved recipe from a folder. A click shows a blocking progress dialog, a background
 * thread removes the matching database rows, and a handler then drops the list row and refreshes
 * the adapter. The listener is built with the list position it owns, and the recipe id comes from
 * the clicked view's tag. Message 1 is the only link between the worker thread and the handler.
 */
package com.cylara.guanjia.collect.listener;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.collect.AiCollectByType;

//收藏夹笔记数据删除监听器
public class AiCollectByTypeDelListener implements OnClickListener
{
	private static final String TAG="Listener";
	private AiCollectByType mType;
	private ProgressDialog dialog;
	/**
	 * Index into mType.list that is removed once the delete finishes; it is fixed when the
	 * listener is built.
	 */
	private int pos;
	public AiCollectByTypeDelListener(AiCollectByType type, int position)
	{
		this.mType=type;
		pos=position;
	}
	   /**
	    * The no-argument Handler binds to the looper of the thread that builds this listener, and
	    * handleMessage runs there.
	    */
	   Handler mHandler = new Handler()
	   {
	       @Override
           public void handleMessage(Message msg)
	       {
	           switch (msg.what)
	           {
	           // Message 1 is sent only after the delete. It closes the progress dialog, takes the
	           // row out of the list on the main thread, where the list view reads it, and shows
	           // the empty view when no rows remain.
	           case 1:
	               dialog.dismiss();
	               mType.list.remove(pos);
	               if (mType.list.size() == 0)
	               {
	            	   mType.findViewById(R.id.no_result).setVisibility(View.VISIBLE);
	               }
	               else
	               {
	            	   mType.findViewById(R.id.no_result).setVisibility(View.GONE);
	               }
	               mType.adapter.notifyDataSetChanged();
	               Toast.makeText(mType, "删除成功", Toast.LENGTH_SHORT).show();
	               break;
	           }
	       }
	   };
	@Override
	public void onClick(final View v)
	{
		// Indeterminate and not cancelable, so the user cannot dismiss it before the handler does.
		dialog=ProgressDialog.show(mType, "删除提示", "正在删除……", true, false);
		//删除单条数据
		new Thread(
            new Runnable()
            {
                @Override
                public void run()
                {
                    // The tag text goes inside in(...), so tag 12 in folder Mom's gives favid
                    // in(12) and ftype='Mom''s', with quotes doubled to stay inside the SQL
                    // string.
                    String favid = v.getTag() + "";
                    SQLiteDatabase db = DBData.guanjiaDb(mType);
                    String selection = "favid in(" + favid + ") and ftype='"
                            + String.valueOf(mType.type).replace("'", "''") + "'";
                    Log.i(TAG, "selection" + selection);
                    DBFavHelper.delFavoriteByName(db, selection);
                    mHandler.sendEmptyMessage(1);
                }
            })
	            
	            .start();
		//重置加载状态
		mType.isFirstLoad = false;
		// These resets run as soon as the thread starts, before the delete ends; num is the paging
		// value the item listener raises by 10 for each load.
		mType.num = 0;
	}

}
