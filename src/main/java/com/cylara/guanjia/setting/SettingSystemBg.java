/*
 * Background chooser: builds one Image entry per Consts.BG item, shown in a grid whose item clicks
 * go to SettingBgItemListener. With param "1" the screen is a step in a flow: nothing is
 * preselected, and "go" opens SettingAiToMeNick once an item is marked. Result code 2 from that
 * screen, or the close button, finishes this screen with result 2, passing the exit back up the
 * chain. With any other param, the stored curr_bg index is preselected and the close and go
 * buttons are hidden.
 */
package com.cylara.guanjia.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.adapter.SettingSystemBgAdapter;
import com.cylara.guanjia.setting.entity.Image;
import com.cylara.guanjia.setting.listener.SettingBgItemListener;
import com.cylara.guanjia.setting.util.SettingActivityBg;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置-系统背景
 * 
 */
public class SettingSystemBg extends ActivityBase {

	private GridView gridView;
	public SettingSystemBgAdapter adapter;
	public List<Image> list = new ArrayList<Image>();
	private TextView bigTitle;
	/**
	 * Mode flag from the starting intent; "1" means the flow mode and any other value, including
	 * null, means plain selection.
	 */
	public String param = "";
	private Bitmap bg = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.setting_system_bg);

		bigTitle = (TextView) this.findViewById(R.id.big_title);
		gridView = (GridView) this.findViewById(R.id.gridview);
		param = this.getIntent().getStringExtra("param");

		for (int i = 0; i < Consts.BG.length; i++) {
			Image image = new Image();
			image.setHead(Consts.BG[i]);
			image.setName("背景" + (i + 1));
			image.setOk(false);
            // The stored curr_bg must hold an integer string; an unset value selects index 0, and
            // "3" marks the fourth entry ("背景4").
            if(!"1".equals(param)){
            	String str = helper.getValue("curr_bg");
            	if("".equals(str)){
            		str = "0";//如果没有设置过，默认背景为背景0对应的图片
            	}
				int position = Integer.parseInt(str);
				if(position == i){
					image.setOk(true);
				}
            }
			list.add(image);
		}
		adapter = new SettingSystemBgAdapter(this, list);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new SettingBgItemListener(this));
		this.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击了"完成"按钮
				setResult(2);
				SettingSystemBg.this.finish();
			}
		});
		this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SettingSystemBg.this.finish();
			}
		});
		if("1".equals(param)){
			bigTitle.setText("选择管家背景");
			this.findViewById(R.id.close).setVisibility(View.VISIBLE);
			this.findViewById(R.id.go).setVisibility(View.VISIBLE);
		} else {
			bigTitle.setText("选择管家背景");
			this.findViewById(R.id.close).setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			this.findViewById(R.id.go).setVisibility(View.INVISIBLE);
		}
		this.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Scans for any item with its ok flag set; continuing is allowed only when a
				// background is selected.
				boolean flag = false;
				for (int i = 0;i < list.size(); i++) {
					if(list.get(i).isOk()){
						flag = true;
						break;
					}
				}
				if(flag){
					Intent intent = new Intent(SettingSystemBg.this,SettingAiToMeNick.class);
					intent.putExtra("param", param);
					// Request code 1; the param is forwarded so the next screen knows it runs in
					// the same flow.
					SettingSystemBg.this.startActivityForResult(intent, 1);
				}else{
					new AlertDialog.Builder(SettingSystemBg.this)
							.setTitle("提示")
							.setMessage("请选择背景")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

								}
							}).show();
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			bg = new SettingActivityBg().settingBg(this, getwidth(),gethigh(),true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		if (bg != null) {
			findViewById(R.id.setting_system_bg).setBackgroundDrawable(new BitmapDrawable(bg));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
		//释放资源
		if(list!=null){
			list = null;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 matters: it is passed on and this screen closes; the missing break
		// ends in the default case, which does nothing.
		switch(resultCode){
			case 2:
				this.setResult(2);
				this.finish();
			default:
				break;
		}
	};
}
