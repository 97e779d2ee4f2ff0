/*
 * Shows the built-in avatars from Consts.HEAD in a grid and lets the user pick one, either on its
 * own or as one step of a chained setup flow when the "param" extra is "1".
 * SettingHeadItemListener marks the tapped Image in the shared list and saves its index as
 * "curr_head". In chained mode the Go button then opens SettingSystemBg. A result code 2 coming
 * back from that screen, or a tap on Close, is passed up with setResult(2) so the screens in the
 * chain finish one after another.
 */
package com.cylara.guanjia.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.adapter.SettingSystemHeadAdapter;
import com.cylara.guanjia.setting.entity.Image;
import com.cylara.guanjia.setting.listener.SettingHeadItemListener;
import com.cylara.guanjia.setting.util.SettingActivityBg;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统头像
 * 
 */
public class SettingSystemHead extends ActivityBase {

	private GridView gridview;// 框体

	/**
	 * Public so SettingHeadItemListener can call notifyDataSetChanged after it changes the
	 * selection.
	 */
	public SettingSystemHeadAdapter adapter;// 适配器

	/**
	 * Shared with the adapter and SettingHeadItemListener; the listener leaves at most one entry
	 * with its ok flag set, and Go checks that flag.
	 */
	public List<Image> list = new ArrayList<Image>();// 图片列表

	/**
	 * "1" selects chained-setup mode; a missing extra leaves null, which every "1".equals check
	 * treats as standalone mode.
	 */
	public String param = "";

	/**
	 * Compared with "ai" here in onKeyDown and in SettingHeadItemListener.
	 */
	public String data = "";// ai

	private Bitmap bg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_system_head);

		param = getIntent().getStringExtra("param");
		data = getIntent().getStringExtra("data");

		for (int i = 0; i < Consts.HEAD.length; i++) {
			Image image = new Image();
			image.setHead(Consts.HEAD[i]);
			image.setName("头像" + (i + 1));
			image.setOk(false);

			// Only standalone mode pre-marks the saved avatar. In chained mode nothing starts
			// selected, so the user must tap one before Go passes its check. Example: a stored
			// "curr_head" of "2" marks the third entry, 头像3; an empty stored value falls back to
			// index 0.
			if (!"1".equals(param)) {

				String str = helper.getValue("curr_head");
				if ("".equals(str))
					str = "0";
				int position = Integer.parseInt(str);

				if (position == i)
					image.setOk(true);
			}

			list.add(image);

		}

		// Chained mode shows Close and Go and hides Back. Standalone hides Close and makes Go
		// invisible while it still takes layout space.
		if ("1".equals(param)) {
			findViewById(R.id.close).setVisibility(View.VISIBLE);
			findViewById(R.id.go).setVisibility(View.VISIBLE);
			findViewById(R.id.back).setVisibility(View.GONE);
		} else {
			findViewById(R.id.back).setVisibility(View.VISIBLE);
			findViewById(R.id.close).setVisibility(View.GONE);
			findViewById(R.id.go).setVisibility(View.INVISIBLE);
		}

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		Log.i("Activity", "list.size" + list.size());
		gridview = (GridView) findViewById(R.id.gridview);
		adapter = new SettingSystemHeadAdapter(this, list);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new SettingHeadItemListener(this));

		findViewById(R.id.close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						setResult(2);
						finish();
					}
				});

		findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				boolean flag = false;

				// Go proceeds only if some entry was marked by SettingHeadItemListener; otherwise
				// a prompt asks the user to choose.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isOk()) {
						flag = true;
						break;
					}
				}

				if (flag) {
					Intent intent = new Intent(SettingSystemHead.this,
							SettingSystemBg.class);
					intent.putExtra("param", param);
					// Request code 1; onActivityResult reacts only to result code 2, not to the
					// request code.
					startActivityForResult(intent, 1);
				} else {
					new AlertDialog.Builder(SettingSystemHead.this)
							.setTitle("提示")
							.setMessage("请选择头像")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				}

			}
		});

	}

	protected void onResume() {
		super.onResume();

		// Building a full-screen bitmap may exhaust memory; the error is swallowed and the layout
		// keeps its default background.
		try {
			bg = new SettingActivityBg().settingBg(this, getwidth(),  gethigh(), true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (bg != null) {
			findViewById(R.id.setting_system_head).setBackgroundDrawable(new BitmapDrawable(bg));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Recycling frees the bitmap's pixel memory; the isRecycled check avoids recycling it
		// twice.
		if (bg != null && !bg.isRecycled())
			bg.recycle();

		if (list != null)
			list = null;

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 means the next screen in the chain was closed, so this screen reports 2 to its
		// own caller and finishes as well.
		switch (resultCode) {
		case 2:
			setResult(2);
			finish();
			break;
		default:
			break;
		}
	};

	/**
	 * 覆写该方法: 从A.I界面进入且尚未完成A.I设置时,不处理按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super leaves the key unhandled, so Back does not close
		// the screen when "data" is "ai" and "makeai" is null or empty. Every other case uses the
		// default handling.
		switch (keyCode) {
		default:
			// 如果是A.I界面过来,则不退出
			if ("ai".equals(data)) {
				if (helper.getValue("makeai") == null
						|| "".equals(helper.getValue("makeai")))
					return false;
				else
					return super.onKeyDown(keyCode, event);
			} else {

				return super.onKeyDown(keyCode, event);
			}
		}

	}

}
