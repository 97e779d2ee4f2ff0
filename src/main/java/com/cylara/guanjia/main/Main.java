/*
 * Shows the logged-in user's profile: name, title, avatar and stored taste properties read from
 * helper, refreshed on every resume. Tapping the avatar offers logout, which clears cached and
 * stored login data, sets the global exit flag and closes with result 4. Results from child
 * screens are relayed upward. Every ordinary close goes through the overridden finish, which sets
 * result 9. exit and the direct super.finish calls skip it, so a more specific code survives.
 */
package com.cylara.guanjia.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeakPropertyInfo;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.diet.util.Weibo;
import com.cylara.guanjia.main.listener.ToCollectListener;
import com.cylara.guanjia.main.listener.ToSettingListener;
import com.meltavex.api.connect.android.Renren;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * @Description 智能管家软件主界面
 * 
 * @see ActivityBase
 * 
 * @see Weibo
 */
public class Main extends ActivityBase {
	
	public String isUpdate = "NoUpdate";

	private TextView username = null, appellation = null;// 显示用户名/昵称的控件
	
	private TextView home, vegetable, aquaticProduct, taste, gongyi;// 显示属性值的控件
	
	private ImageView head = null;// 显示头像的控件
	
	private AsyncBitmapLoader loader = null;// 异步加载对象

	private ExecutorService exec = Executors.newCachedThreadPool();// 异步加载使用的线程池
	
	private Renren renren;// 人人网对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MobclickAgent.onEvent(Main.this, "ProPage");
		loader = new AsyncBitmapLoader(this, exec);
		username = (TextView) findViewById(R.id.username);
		appellation = (TextView) findViewById(R.id.appellation);
		head = (ImageView) findViewById(R.id.head);
		home = (TextView) findViewById(R.id.home);
		vegetable = (TextView) findViewById(R.id.vegetable);
		aquaticProduct = (TextView) findViewById(R.id.aquatic_product);
		taste = (TextView) findViewById(R.id.taste);
		gongyi = (TextView) findViewById(R.id.gongyi);
		findViewById(R.id.setting).setOnClickListener(new ToSettingListener(this));
		findViewById(R.id.to_collect).setOnClickListener(new ToCollectListener(this));
		findViewById(R.id.to_setting).setOnClickListener(new ToSettingListener(this));
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		renren = new Renren("YOUR_RENREN_API_KEY",
				"YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", this);
		head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(Main.this)
						.setTitle("提示")
						.setMessage("注销登录？")
						.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// This flag makes screens that check it in onStart close
										// themselves, and Logo clears it on the next launch.
										Consts.isProgramExit = true;
										helper.putValue("isLogin", "true");
										// The cached avatar file name is built from userid before
										// helper.deleteValue runs below.
										File file = new File(CacheUtil.DIR_CHCHED_HEAD,
												helper.getValue("userid") + ".jpg");
										if (file.exists()) {
											file.delete();
										}
										renren.clearValues(Main.this);
										helper.deleteValue();
										Weibo weibo = Weibo.getInstance();
										weibo.clearValues(Main.this);
										Toast.makeText(Main.this, "登出成功",
												Toast.LENGTH_SHORT).show();
										// exit calls super.finish directly, so result 4 is not
										// replaced by the 9 that the overridden finish would set.
										setResult(4);
										exit();
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).show();
			}
		});
		findViewById(R.id.property_info).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(Main.this, "ProPage", "LookAll");
						Intent intent = new Intent(Main.this,
								AiSpeakPropertyInfo.class);
						startActivityForResult(intent, 1);
					}
				});
	}

	public void RefreshLogin() {
		if (null == helper.getValue("username")
				|| "".equals(helper.getValue("username"))) {
			username.setText("未登录");
		} else {
			Log.i("Activity", "username=" + helper.getValue("username"));
			String name = helper.getValue("username");
			username.setText(name);
		}
		if (null == helper.getValue("application")
				|| "".equals(helper.getValue("application"))) {
			appellation.setText("这家伙太懒了");
		} else {
			appellation.setText(helper.getValue("application"));
		}
		String icon = helper.getValue("userphoto");
		// A non-null return value is shown straight away. The callback sets the image again when
		// it is called, using the default header if it receives null.
		Bitmap cacheBitamp = loader.loadBitmap(icon, helper.getValue("userid")
				+ ".jpg", CacheUtil.DIR_CHCHED_HEAD,
				new AsyncBitmapLoader.ILoadImageCallback() {
					@Override
					public void onImageLoaded(Bitmap bm, String imageUrl) {
						if (null != bm) {
							head.setImageBitmap(bm);
						} else {
							head.setImageResource(R.drawable.header);
						}
					}
				});
		if (null != cacheBitamp) {
			head.setImageBitmap(cacheBitamp);
		} else {
			head.setImageResource(R.drawable.header);
		}
		// Without a stored area nothing below is filled in, and the property views keep what the
		// layout gave them.
		if (null == helper.getValue("area")
				|| "".equals(helper.getValue("area"))) {
		} else {
			home.setText("@" + helper.getValue("area"));
			String vehint = helper.getValue("sus");
			// An empty value hides both the text and its label, so no blank row is shown; for
			// example sus equal to "" hides vegetable and ve_hint.
			if (!"".equals(vehint)) {
				vegetable.setText(vehint);
				vegetable.setVisibility(View.VISIBLE);
				findViewById(R.id.ve_hint).setVisibility(View.VISIBLE);
			} else {
				vegetable.setVisibility(View.GONE);
				findViewById(R.id.ve_hint).setVisibility(View.GONE);
			}
			String aptxt = helper.getValue("haixians");
			if (!"".equals(aptxt)) {
				aquaticProduct.setText(aptxt);
				aquaticProduct.setVisibility(View.VISIBLE);
				findViewById(R.id.ap_hint).setVisibility(View.VISIBLE);
			} else {
				aquaticProduct.setVisibility(View.GONE);
				findViewById(R.id.ap_hint).setVisibility(View.GONE);
			}
			taste.setText(helper.getValue("likekouweis"));
			gongyi.setText(helper.getValue("gongyis"));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		RefreshLogin();
	}
	
	/**
	 * 子界面返回结果时执行此方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Results 4 and 11 are passed on through super.finish, so the overridden finish does not
		// turn them into 9.
		case 4:
			setResult(4);
			super.finish();
			break;
		case 11:
			setResult(11, data);
			super.finish();
			break;
		// Result 1 closes through the overridden finish, so the caller sees 9.
		case 1:
			finish();
			break;
		case 2:
			// Result 2 is recorded but the screen stays open; if it later closes through finish, 9
			// replaces it.
			setResult(2);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loader = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Closes without setting a result once a logout has set the exit flag.
		if (Consts.isProgramExit) {
			super.finish();
		}
	}

	@Override
	public void finish() {
		// Every close through this method reports 9, including the back button and onKeyDown.
		setResult(9);
		exit();
	}

	/**
	 * @Description 关闭当前界面
	 */
	private void exit() {
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes through finish with the left push animation, and the key event is
		// then still passed to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
