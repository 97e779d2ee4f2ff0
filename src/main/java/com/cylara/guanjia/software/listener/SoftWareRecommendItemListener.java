/*
 * Handles taps in the recommendation list. A tap on the footer view asks for the next page, and a
 * tap on a data row shows a confirmation dialog that starts a download of that row's software.
 */
package com.cylara.guanjia.software.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cylara.guanjia.software.SoftWareRecommend;
import com.cylara.guanjia.software.task.DownLoadTask;
import com.cylara.guanjia.software.task.SoftWareRecommendTask;

public class SoftWareRecommendItemListener implements AdapterView.OnItemClickListener{
	
	private SoftWareRecommend mRecommend;
	
	public SoftWareRecommendItemListener(SoftWareRecommend mRecommend){
		this.mRecommend=mRecommend;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		
		// The page counter is bumped before the task runs because the task reads curPage to build
		// its request. IsLoadMore makes it notify the existing adapter instead of building a new
		// one.
		if (view == mRecommend.footview){
			mRecommend.curPage++;
			mRecommend.IsLoadMore = true;
			new SoftWareRecommendTask(mRecommend).execute();
		}else if (position > 0){// 0 is the header row
		
			new AlertDialog.Builder(mRecommend)
			.setTitle("是否下载推荐应用")
			.setMessage(mRecommend.list.get(position-1).getDesc())
			.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// 用户确定
							if (mRecommend.isDownLoad){
								// DownLoadTask sets isDownLoad in the background and clears it in
								// its result handler, so a confirmation while a download runs only
								// shows this message.
								Toast.makeText(mRecommend, "应用下载中，请稍候。",
										Toast.LENGTH_SHORT).show();
							}else{
								new DownLoadTask(mRecommend,mRecommend.list.get(position-1)).execute();
							}
						}
					})
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// 用户取消
						}
					}).show();
		}
	}

}
