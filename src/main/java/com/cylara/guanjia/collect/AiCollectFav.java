/*
 * List screen of saved recipes. Each onResume resets the paging fields and starts
 * AiCollectFavDBTask with this activity, and taps on items go to AiCollectFavItemListener.
 */
package com.cylara.guanjia.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.collect.adapter.CollectFavAdapter;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.listener.AiCollectFavItemListener;
import com.cylara.guanjia.collect.task.AiCollectFavDBTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of AiCollect's second tab (zjsc): the saved recipes of all folders.
 */
public class AiCollectFav extends ListActivityBase {

	/**
	 * The fields are public because the task and the item listener work on this screen's adapter,
	 * list, footer and paging state.
	 */
	public CollectFavAdapter adapter = null;
	public List<Favorite> list = new ArrayList<Favorite>();
	public View footView;
	public boolean isFirstLoad = false;
	public boolean loadMore = false;
	public int num = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_collect_zjsc);

		// 加载更多，只创建一次
		footView = LayoutInflater.from(this).inflate(R.layout.list_more_nobg, null);
		getListView().setOnItemClickListener(new AiCollectFavItemListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到本页都从第一页重新读取
		Refresh();
	}

	/**
	 * 从第一页重新读取收藏
	 */
	public void Refresh() {
		// The reset comes before execute so that the task starts from the first page and not from
		// where the last load stopped.
		num = 0;
		isFirstLoad = true;
		loadMore = false;
		new AiCollectFavDBTask(this).execute();
	}

}
