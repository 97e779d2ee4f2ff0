/*
 * Lets the user edit and publish a recipe share post to the Renren feed. onCreate reads the title,
 * photo, newphoto and href extras, shows the cached photo, prefills an editable message and keeps
 * a 140-minus-length counter in the status view. Back and share clicks go to separate listener
 * objects, and the Renren client created in onCreate is initialised again on every resume.
 * SharedRenren shows a progress dialog and publishes asynchronously; on the UI thread it then
 * either toasts success and finishes, or reports the failure and stays open.
 */
package com.cylara.guanjia.ai;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.shared.RenRenBackListener;
import com.cylara.guanjia.ai.listener.shared.RenRenSharedListener;
import com.cylara.guanjia.ai.listener.shared.RenrenAuthListener;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.diet.util.StatusTextWatcher;
import com.cylara.guanjia.diet.util.TextViewTextWatcher;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.meltavex.api.connect.android.AsyncRenren;
import com.meltavex.api.connect.android.Renren;
import com.meltavex.api.connect.android.common.AbstractRequestListener;
import com.meltavex.api.connect.android.exception.RenrenError;
import com.meltavex.api.connect.android.feed.FeedPublishRequestParam;
import com.meltavex.api.connect.android.feed.FeedPublishResponseBean;

/**
 * 人人网分享
 */
public class SharedRenRen extends ActivityBase {
	private Renren renren;
	public String title = "";
	public String titleName = "";
	public String photo = "";
	/**
	 * Starts true. It becomes false only in the publish success callback, and both failure
	 * callbacks set it back to true.
	 */
	public boolean flag = true;
	private String newphoto = "";
	public String href = "";
	public EditText sharedText = null;
	private TextView status = null;
	private ImageView img = null;
	/**
	 * The counter callback shows 140 minus the current text length, so a 150-character message
	 * displays -10.
	 */
	private StatusTextWatcher watcher = new StatusTextWatcher(status, new TextViewTextWatcher.ITextChangedCallback() {

		@Override
		public void OnTextChanged(CharSequence charsBefore, CharSequence charsAfter, int start, int count) {
			status.setText(String.valueOf(140 - charsAfter.length()));
		}
	});
	
	ProgressDialog dialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shared_renren);
		sharedText = (EditText) findViewById(R.id.shared_text);
		img = (ImageView) findViewById(R.id.photo);
		titleName = getIntent().getStringExtra("title");
		status = (TextView) findViewById(R.id.status);
		photo = getIntent().getStringExtra("photo");
		newphoto = getIntent().getStringExtra("newphoto");
		href = this.getIntent().getStringExtra("href");

		sharedText.setLineSpacing(0.1f, 1.3f);
		// Keeps only the file name after the last slash, so "a/b/c.jpg" gives "c.jpg". With no
		// slash, or a slash only at index 0, the whole string is kept. The name is then looked up
		// under Consts.ROOT_DIR + "Temp/imgs/".
		String curPhoto = photo.substring(photo.lastIndexOf("/") > 0 ? photo.lastIndexOf("/") + 1 : 0);
		newphoto = newphoto.substring(newphoto.lastIndexOf("/") > 0 ? newphoto.lastIndexOf("/") + 1 : 0);

		Bitmap bm = BitmapFactory.decodeFile(Consts.ROOT_DIR + "Temp/imgs/" + curPhoto);
		img.setImageBitmap(bm);

		// 内容分享字符
		title = "我的美食机器人管家#伊特#找到了【" + titleName + "】" + href + "，我很喜欢[]~(￣▽￣)~ ";
		
		sharedText.setText(title);
		// The watcher is attached after setText, so the prefilled text does not run the counter
		// callback. The initial count is set explicitly at the end of onCreate.
		sharedText.addTextChangedListener(watcher);

		findViewById(R.id.back).setOnClickListener(new RenRenBackListener(this));
		findViewById(R.id.shared).setOnClickListener(new RenRenSharedListener(this));
		
		// 初始化人人SDK
		renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET",
				"YOUR_RENREN_APP_ID", this);
		
		// The subtraction binds before the string concatenation, so a 40-character message shows
		// "100".
		status.setText(140 - ("" + sharedText.getText()).length() + "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		SettingActivityBg settingActivityBg = new SettingActivityBg();
		Drawable drawable = settingActivityBg.settingBg(this, getwidth(), gethigh());
		findViewById(R.id.shared_renren).setBackgroundDrawable(drawable);
		// Re-initialises the client against this activity on every resume, after the background
		// has been rebuilt from the current screen size.
		renren.init(this);
	}
	
	public void LoginRenren() {
		Log.i("Activity", "renren=" + renren);
		// renren is assigned in onCreate, so authorisation is skipped only if this runs before
		// that.
		if (renren != null) {
			renren.authorize(this, new RenrenAuthListener(this));
		}
	}

	public void SharedRenren(String name, String description, String url, String imageUrl, String caption, String actionName, String actionLink, String message) {
		if (renren != null) {
			AsyncRenren asyncRenren = new AsyncRenren(renren);
			// The dialog is shown before the request starts and is kept in the field so that each
			// of the three callbacks can dismiss it.
			dialog = ProgressDialog.show(SharedRenRen.this, "提示", "正在分享……");
			FeedPublishRequestParam param = new FeedPublishRequestParam(name, description, url, imageUrl, caption, actionName, actionLink, message);
			AbstractRequestListener<FeedPublishResponseBean> listener = new AbstractRequestListener<FeedPublishResponseBean>() {

				@Override
				public void onComplete(FeedPublishResponseBean bean) {
					// Each callback switches to the UI thread because showing toasts, dismissing
					// the dialog and finishing the activity must happen there.
					SharedRenRen.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							flag = false;
							Toast.makeText(SharedRenRen.this, "分享成功", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							// Hides the soft keyboard from the focused view before closing. The
							// focus check avoids calling getWindowToken when nothing has focus.
							if (getCurrentFocus() != null) {
								InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
							}
							// Goes through the overridden finish below, so the caller receives
							// result code 1.
							finish();
						}
					});
				}

				@Override
				public void onRenrenError(final RenrenError renrenError) {
					SharedRenRen.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							flag = true;
							Log.i("Activity", "renrenError=" + renrenError.getErrorCode() + renrenError.getMessage());
							Toast.makeText(SharedRenRen.this, "分享失败," + renrenError.getMessage(), Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
				}

				@Override
				public void onFault(Throwable fault) {
					SharedRenRen.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							flag = true;
							Toast.makeText(SharedRenRen.this, "分享失败", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
				}
			};
			asyncRenren.publishFeed(param, listener, true);
		}
	}

	@Override
	public void finish() {
		// Result code 1 is set whichever path closes the screen, whether or not a post was
		// published.
		setResult(1);
		super.finish();
	}
}
