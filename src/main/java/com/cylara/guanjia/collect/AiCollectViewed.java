/*
 * Shows the list of viewed entries. AiCollectViewedDBTask reads this activity's public fields to
 * fill it, and every resume resets the paging state before starting a new task. The footer view is
 * inflated once and kept for the task and adapter to use.
 */
package com.cylara.guanjia.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.collect.adapter.CollectViewedAdapter;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.listener.CollectViewdItemListener;
import com.cylara.guanjia.collect.task.AiCollectViewedDBTask;

import java.util.ArrayList;
import java.util.List;

public class AiCollectViewed extends ListActivityBase {

    public CollectViewedAdapter adapter = null;
    public List<Favorite> list = new ArrayList<Favorite>();
    public View footView;
    public boolean isFirstLoad = false;
    public boolean isLoadMore = false;
    /**
     * Reset to 0 on each resume, so loading starts again from the beginning.
     */
    public int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_collect_zjll);

        isFirstLoad = true;
        footView = LayoutInflater.from(this).inflate(R.layout.list_more_nobg, null);
        getListView().setOnItemClickListener(new CollectViewdItemListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from its first page on every resume, so coming back from another
        // screen refreshes it.
        isFirstLoad = true;
        num = 0;
        new AiCollectViewedDBTask(this).execute();
    }

}
