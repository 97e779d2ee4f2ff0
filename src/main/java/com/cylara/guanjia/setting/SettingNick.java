/*
 * Nickname editing screen: the field starts with the stored username, and the text-change, clear,
 * back and confirm actions are handled by listener classes given this activity. The background
 * bitmap is rebuilt on every resume and recycled when the activity is destroyed.
 */
package com.cylara.guanjia.setting;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.listener.NickClearListener;
import com.cylara.guanjia.setting.listener.NickEditTextListener;
import com.cylara.guanjia.setting.listener.NickOkListener;
import com.cylara.guanjia.setting.listener.SettingNickBackListener;
import com.cylara.guanjia.setting.util.SettingActivityBg;

/**
 * 设置-昵称编辑
 *
 */
public class SettingNick extends ActivityBase {

	public EditText edtNick;
	public ImageView del;
	public ImageView ok;
	private Bitmap bg = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.setting_nick);
		
		edtNick = (EditText) this.findViewById(R.id.nick);
		del = (ImageView) this.findViewById(R.id.speak_del);
		ok = (ImageView) this.findViewById(R.id.ok);
		
		edtNick.addTextChangedListener(new NickEditTextListener(this));
		del.setOnClickListener(new NickClearListener(this));
		this.findViewById(R.id.back).setOnClickListener(new SettingNickBackListener(this));
		ok.setOnClickListener(new NickOkListener(this));
		
		edtNick.setText(helper.getValue("username"));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// An OutOfMemoryError while building the background is only logged and leaves the
			// current background in place.
			bg = new SettingActivityBg().settingBg(this, getwidth(),gethigh(),true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		if (bg != null) {
			findViewById(R.id.setting_nick).setBackgroundDrawable(new BitmapDrawable(bg));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bg != null && !bg.isRecycled()) {
			bg.recycle();
		}
	}
	
	/**
	 * 取消
	 */
	public void exit(){
		SettingNick.this.finish();
	}
}
