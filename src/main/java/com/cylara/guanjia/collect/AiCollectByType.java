/*
 * Lists the favorites kept in one folder, named by the "id" and "type" extras, with type also used
 * as the screen title. AiCollectByTypeDBTask, started in onCreate, loads the data, and the task
 * and the listeners all receive this activity and work on its public fields. On exit the screen
 * always returns 1, which AiCollect uses to refresh its folder tab, unless a child returned 2,
 * which is passed on.
 */
package com.cylara.guanjia.collect;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.collect.adapter.AiCollectByTypeAdapter;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.listener.AiCollectByTypeBackListener;
import com.cylara.guanjia.collect.listener.AiCollectByTypeItemListener;
import com.cylara.guanjia.collect.listener.AiCollectByTypeOperateListener;
import com.cylara.guanjia.collect.task.AiCollectByTypeDBTask;
import com.cylara.guanjia.setting.util.SettingActivityBg;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要是处理分类收藏的列表列表
 * 整个收藏夹的内容
 */
public class AiCollectByType extends ListActivityBase {

    public List<Favorite> list = new ArrayList<Favorite>();
    public AiCollectByTypeAdapter adapter = null;
    public View footView;
    public int num;
    public int id;
    public String type = "";
    public ImageView operate;
    public boolean isFirstLoad = true;
    public boolean isLoadMore = false;
    public boolean isShowDel = false;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_collectbytype);

        footView = LayoutInflater.from(this)
                .inflate(R.layout.list_more, null);
        operate = (ImageView) findViewById(R.id.operate);
        tvTitle = (TextView) findViewById(R.id.title);
        // A missing "id" extra leaves 0.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");

        Log.i("Activity", "id=" + id + "type=" + type);
        operate.setOnClickListener(new AiCollectByTypeOperateListener(this));
        findViewById(R.id.back).setOnClickListener(new AiCollectByTypeBackListener(this));
        tvTitle.setText(type);
        View v = LayoutInflater.from(AiCollectByType.this).inflate(
                R.layout.ai_search_menu_header, null);
        // The header is attached before the load task starts.
        getListView().addHeaderView(v);
        new AiCollectByTypeDBTask(this).execute();

        getListView().setOnItemClickListener(new AiCollectByTypeItemListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background is built again on every resume, sized to the screen.
        findViewById(R.id.ai_collectbytype).setBackgroundDrawable(
                new SettingActivityBg().settingBg(this, getwidth(), gethigh()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        switch (resultcode) {
            case 2:
                setResult(2);
                // super.finish bypasses the override below, so the result stays 2 and is not reset
                // to 1.
                super.finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Returning 1 makes AiCollect reload its folder tab.
        setResult(1);
        super.finish();
    }
}
