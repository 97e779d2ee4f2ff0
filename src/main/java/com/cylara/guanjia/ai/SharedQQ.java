/*
 * Prepares a text-and-image share. It reads the dish title, photo path and link from the launching
 * intent and loads the photo's local copy by file name from the Temp/imgs directory under
 * Consts.ROOT_DIR. It fills an editable message and shows how many of 140 characters remain. A
 * broadcast receiver for the auth browser action is registered in onCreate and unregistered in
 * onDestroy. The back and share buttons hand control to listeners that receive this activity.
 */
package com.cylara.guanjia.ai;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.shared.QQBackListener;
import com.cylara.guanjia.ai.listener.shared.QQSharedListener;
import com.cylara.guanjia.ai.receiver.AuthReceiver;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.diet.util.StatusTextWatcher;
import com.cylara.guanjia.diet.util.TextViewTextWatcher;
import com.cylara.guanjia.setting.util.SettingActivityBg;

public class SharedQQ extends ActivityBase {
	private AuthReceiver receiver = null;
	public String title = "";
	public String titleName = "";
	public String photo = "";
	private String newphoto = "";
	public String href = "";
	public EditText sharedText = null;
	private TextView status = null;
	private ImageView img = null;
	public String filePhoto = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shared_qq);
		img = (ImageView) findViewById(R.id.photo);
		status = (TextView) findViewById(R.id.status);
		titleName = getIntent().getStringExtra("title");
		photo = getIntent().getStringExtra("photo");
		newphoto = getIntent().getStringExtra("newphoto");
		href = getIntent().getStringExtra("href");
		sharedText = (EditText) findViewById(R.id.shared_text);
		sharedText.setLineSpacing(0.1f, 1.3f);
		// Keeps only the text after the last "/", e.g. "a/b/c.jpg" → "c.jpg". A slash at index 0
		// alone leaves the string unchanged, and a missing "photo" extra throws a
		// NullPointerException here.
		String cpy = photo.substring((photo.lastIndexOf("/") > 0 ? photo.lastIndexOf("/") + 1 : 0));
		filePhoto = Consts.ROOT_DIR + "Temp/imgs/" + cpy;
		newphoto = newphoto.substring((newphoto.lastIndexOf("/") > 0 ? newphoto.lastIndexOf("/") + 1 : 0));
		Bitmap bm = BitmapFactory.decodeFile(filePhoto);
		img.setImageBitmap(bm);
		title ="我的美食机器人管家#伊特#找到了【"+titleName+"】"+href+"，我很喜欢[]~(￣▽￣)~ ";
		sharedText.setText(title);
		sharedText.addTextChangedListener(watcher);
		findViewById(R.id.back).setOnClickListener(new QQBackListener(this));
		findViewById(R.id.shared).setOnClickListener(new QQSharedListener(this));
		// Initial remaining count, e.g. a 100-character message shows 40. It may go negative.
		status.setText(String.valueOf((140 - (""+sharedText.getText()).length())));
		registerIntentReceivers();
	}
	/**
	 * The callback reads the status field when the text changes, and by then onCreate has assigned
	 * it.
	 */
	private StatusTextWatcher watcher = new StatusTextWatcher(status, new TextViewTextWatcher.ITextChangedCallback() {
		@Override
		public void OnTextChanged(CharSequence charsBefore,
				CharSequence charsAfter, int start, int count) {
			status.setText(String.valueOf((140 - charsAfter.length())));
		}});
	@Override
	protected void onResume() {
		super.onResume();
		Drawable drawable = new SettingActivityBg().settingBg(this,getwidth(), gethigh());
		findViewById(R.id.shared_qq).setBackgroundDrawable(drawable);
	}
	private void registerIntentReceivers() {
		receiver = new AuthReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tencent.auth.BROWSER");
		registerReceiver(receiver, filter);
	}

	private void unregisterIntentReceivers() {
		unregisterReceiver(receiver);
	}
	@Override
	public void finish() {
		// Result code 1 is set before finishing so the caller receives it on every exit path.
		setResult(1);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded so a receiver that was never created is not unregistered.
		if (receiver != null)
			unregisterIntentReceivers();
	}
}
