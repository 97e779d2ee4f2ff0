/*
 * Screen with the folder grid. Each onResume starts AiCollectFolderDBTask with this activity, and
 * taps and long presses on cells go to the two folder listeners.
 */
package com.cylara.guanjia.collect;

import android.os.Bundle;
import android.widget.GridView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.collect.adapter.GridViewAdapter;
import com.cylara.guanjia.collect.entity.Folder;
import com.cylara.guanjia.collect.listener.CollectFolderItemListener;
import com.cylara.guanjia.collect.listener.CollectFolderItemLongListener;
import com.cylara.guanjia.collect.task.AiCollectFolderDBTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of AiCollect's third tab (favorite): the folder grid, with an "add" cell at the end.
 */
public class AiCollectFolder extends ActivityBase {

	/**
	 * Public so the task and listeners can share the folder list, adapter and grid; the adapter
	 * stays null until it is set from outside this class.
	 */
	public List<Folder> list = new ArrayList<Folder>();
	public GridViewAdapter adapter = null;
	public GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_collect_folder);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new CollectFolderItemListener(this));
		gridView.setOnItemLongClickListener(new CollectFolderItemLongListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 回到本页时刷新文件夹数目和封面
		Refresh();
	}

	/**
	 * 重新读取文件夹
	 */
	public void Refresh() {
		// Runs on every resume, so returning from another screen reloads the folder counts and
		// covers.
		new AiCollectFolderDBTask(this).execute();
	}

}
