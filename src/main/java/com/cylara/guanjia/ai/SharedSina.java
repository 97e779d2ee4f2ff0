/*
 * Prepares a Sina Weibo share screen. It reads the title, photo, newphoto and href extras, shows
 * the cached photo and prefills an editable message with a live 140-minus-length counter. Unlike
 * the Renren screen it holds no client: publishing and going back are left to the share and back
 * listeners it attaches.
 */
package com.cylara.guanjia.ai;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.shared.SinaBackListener;
import com.cylara.guanjia.ai.listener.shared.SinaSharedListener;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.diet.util.StatusTextWatcher;
import com.cylara.guanjia.diet.util.TextViewTextWatcher;
import com.cylara.guanjia.setting.util.SettingActivityBg;

/**
 * 新浪微博分享
 */
public class SharedSina extends ActivityBase {
	public String title = "";
	public String photo = "";
	public String href = "";
	private String newphoto = "";
	public EditText sharedText = null;
	private TextView status = null;
	private String titleName = "";
	private ImageView img = null;
	/**
	 * Shows 140 minus the current length, so a 150-character message shows -10.
	 */
	private StatusTextWatcher watcher = new StatusTextWatcher(status, new TextViewTextWatcher.ITextChangedCallback() {

		@Override
		public void OnTextChanged(CharSequence charsBefore, CharSequence charsAfter, int start, int count) {
			status.setText(String.valueOf(140 - charsAfter.length()));
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shared_sina);

		// 获取照片地址
		sharedText = (EditText) findViewById(R.id.shared_text);
		img = (ImageView) findViewById(R.id.photo);
		status = (TextView) findViewById(R.id.status);
		titleName = getIntent().getStringExtra("title");
		photo = getIntent().getStringExtra("photo");
		newphoto = getIntent().getStringExtra("newphoto");
		href = this.getIntent().getStringExtra("href");
		
		findViewById(R.id.back).setOnClickListener(new SinaBackListener(this));
		findViewById(R.id.shared).setOnClickListener(new SinaSharedListener(this));
		
		// The public photo field is overwritten with just its file name, the text after the last
		// slash unless that slash sits at index 0. Later readers therefore see the short name
		// rather than the full path.
		photo = photo.substring(photo.lastIndexOf("/") > 0 ? photo.lastIndexOf("/") + 1 : 0);
		newphoto = newphoto.substring(newphoto.lastIndexOf("/") > 0 ? newphoto.lastIndexOf("/") + 1 : 0);
		Bitmap bm = BitmapFactory.decodeFile(Consts.ROOT_DIR + "Temp/imgs/" + photo);
		img.setImageBitmap(bm);

		title = "我的美食机器人管家#伊特#找到了【" + titleName + "】" + href + "，我很喜欢[]~(￣▽￣)~ ";
		Log.i("Activity", "title=" + title);
		sharedText.setLineSpacing(0.1f, 1.3f);
		sharedText.setText(title);
		// The watcher is attached after the prefill so the initial setText does not run the
		// callback.
		sharedText.addTextChangedListener(watcher);
		
		// Same arithmetic as the callback: a 60-character prefill shows "80".
		status.setText(140 - ("" + sharedText.getText()).length() + "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		SettingActivityBg settingActivityBg = new SettingActivityBg();
		Drawable drawable = settingActivityBg.settingBg(this, getwidth(), gethigh());
		// The background is recomputed on every resume from the current screen width and height.
		findViewById(R.id.shared_sina).setBackgroundDrawable(drawable);
	}

	@Override
	public void finish() {
		// Every close returns result code 1 to the caller.
		setResult(1);
		super.finish();
	}
}
