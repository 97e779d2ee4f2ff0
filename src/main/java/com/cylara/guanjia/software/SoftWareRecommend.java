/*
 * Shows a list of recommended software with a header, a load-more footer and a download
 * notification. onCreate sets the layout, inflates the footer without attaching it, wires the
 * item, back and touch listeners, starts the loading task and prepares the notification. onResume
 * reloads the background each time the screen returns. The public fields hold list state such as
 * the items, a page counter starting at 1 and loading flags. Of these, the code shown assigns only
 * IsFirstLoad and the notification fields.
 */
package com.cylara.guanjia.software;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.cylara.guanjia.software.adapter.SoftWareRecommendAdapter;
import com.cylara.guanjia.software.entity.Software;
import com.cylara.guanjia.software.listener.BackListener;
import com.cylara.guanjia.software.listener.SoftWareOnTouchListener;
import com.cylara.guanjia.software.listener.SoftWareRecommendItemListener;
import com.cylara.guanjia.software.task.SoftWareRecommendTask;

import java.util.ArrayList;
import java.util.List;

public class SoftWareRecommend extends ListActivityBase {

	public List<Software> list = new ArrayList<Software>();
	public SoftWareRecommendAdapter mAdapter;
	public View footview;
	public int curPage = 1;
	public boolean IsLoadMore = false;
	public boolean isDownLoad = false;
	public volatile boolean canceled = false;
	public boolean IsFirstLoad;
	private View headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.software_recommend);
		// 下载更多
		footview = LayoutInflater.from(this)
				.inflate(R.layout.list_more, null);
		IsFirstLoad = true;
		getListView().setOnItemClickListener(new SoftWareRecommendItemListener(this));
		// The task starts before the header view is added and the touch listener set; each
		// listener and the task receive this activity.
		new SoftWareRecommendTask(this).execute();

		findViewById(R.id.back).setOnClickListener(new BackListener(this));
		initNotification();

		headerView = LayoutInflater.from(this).inflate(
				R.layout.ai_search_menu_header, null);
		getListView().addHeaderView(headerView);
		getListView().setOnTouchListener(new SoftWareOnTouchListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, so a background changed elsewhere appears once the user
		// returns. It is sized by the base class width and height, and a missing file gives the
		// default background.
		Drawable drawable = new SettingActivityBg().settingBg(SoftWareRecommend.this, getwidth(), gethigh());
		findViewById(R.id.software_recommend).setBackgroundDrawable(drawable);
	}

	public NotificationManager manager;
	public Notification notification;
	public int progressstate;

	private void initNotification() {

		notification = new Notification(R.drawable.icon_launcher, "新的下载",
				System.currentTimeMillis());

		// 设置通知的事件消息
		notification.contentView = new RemoteViews(getApplication()
				.getPackageName(), R.layout.notificationrow);

		// The progress bar runs from 0 to 100 and starts at 0; the text shows progressstate, which
		// is still 0 here.
		notification.contentView.setProgressBar(R.id.notiprogressbar, 100, 0,
				false);
		notification.contentView.setTextViewText(R.id.notiprogressstate, "进度"
				+ progressstate + "%");
		Intent i = new Intent(this, SoftWareRecommend.class);

		// Tapping the notification opens this activity again; the request code and flags are both
		// 0.
		notification.contentIntent = PendingIntent

		.getActivity(getBaseContext(), 0, i, 0);
		// The manager is only fetched here; this method posts no notification.
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
