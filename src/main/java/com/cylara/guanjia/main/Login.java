/*
 * Runs the login screen: email and password fields with clear buttons, a login button, three
 * third-party binding entries, a register shortcut and a back button. Most behaviour lives in
 * listener objects that are handed this activity. The public fields and methods, such as
 * settingIconTextColor and LoginRenren, are what those objects can reach. A broadcast receiver for
 * the Tencent browser auth action is registered in onCreate and released in onDestroy. Register's
 * result is relayed upward, and finish also hides the soft keyboard.
 */
package com.cylara.guanjia.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.diet.entity.User;
import com.cylara.guanjia.main.listener.LoginBindingQQListener;
import com.cylara.guanjia.main.listener.LoginBindingRenRenListener;
import com.cylara.guanjia.main.listener.LoginBindingSinaListener;
import com.cylara.guanjia.main.listener.LoginEditTextEmailFocusListener;
import com.cylara.guanjia.main.listener.LoginEditTextEmailWatcher;
import com.cylara.guanjia.main.listener.LoginEditTextPwdFocusListener;
import com.cylara.guanjia.main.listener.LoginEditTextPwdWatcher;
import com.cylara.guanjia.main.listener.LoginListener;
import com.cylara.guanjia.main.listener.LoginRenrenAuthListener;
import com.cylara.guanjia.main.receiver.LoginAuthReceiver;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.meltavex.api.connect.android.Renren;

/**
 * 
 * @Description 智能管家软件用户登录界面
 * 
 * @see ActivityBase
 * 
 * @see LoginBindingQQListener
 * @see LoginBindingRenRenListener
 * @see LoginBindingSinaListener
 * @see LoginListener
 * @see LoginRenrenAuthListener
 * @see LoginEditTextEmailWatcher
 * @see LoginEditTextPwdWatcher
 * @see LoginEditTextEmailFocusListener
 * @see LoginEditTextPwdFocusListener
 * @see LoginAuthReceiver
 */
public class Login extends ActivityBase {
	
	public EditText email, pwd;// 邮件/用户名和密码控件
	
	public ImageView emailDel, pwdDel;// 删除邮件/用户名和密码的按钮
	
	private ImageView register;// 跳转到注册界面的按钮
	
	private ImageView renrenIcon, sinaIcon, qqIcon;// 第三方登录的图标
	
	private TextView renrenTxt, sinaTxt, qqTxt;// 取得第三方登录的字体控件
	
	private LinearLayout bindingQQ;// 绑定QQ的布局
	
	private LinearLayout bindingRenRen;// 绑定人人网的布局
	
	private LinearLayout bindingSina;// 绑定新浪微博的布局
	
	public Renren renren;// 人人网登录的对象
	
	private LoginAuthReceiver receiver = null;// 第三方登录验证的广播接收者

	/**
	 * Created with the activity, so the object exists before any listener fires.
	 */
	public User user = new User();// 用户登录对象

	public boolean isThree = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		email = (EditText) findViewById(R.id.email);// 获取邮件控件
		emailDel = (ImageView) findViewById(R.id.email_del);// 获取删除邮件的按钮
		pwdDel = (ImageView) findViewById(R.id.pwd_del);// 获取删除密码的按钮
		register = (ImageView) findViewById(R.id.register);// 获取注册按钮
		/* 获取第三方登录的图标和字体控件 */
		renrenIcon = (ImageView) findViewById(R.id.renren_icon);
		renrenTxt = (TextView) findViewById(R.id.renren_txt);
		sinaIcon = (ImageView) findViewById(R.id.sina_icon);
		sinaTxt = (TextView) findViewById(R.id.sina_txt);
		qqIcon = (ImageView) findViewById(R.id.qq_icon);
		qqTxt = (TextView) findViewById(R.id.qq_txt);
		pwd = (EditText) findViewById(R.id.pwd);// 获取密码控件
		bindingQQ = (LinearLayout) findViewById(R.id.binding_qq);// 获取绑定QQ的布局
		bindingRenRen = (LinearLayout) findViewById(R.id.binding_renren);// 获取绑定人人网的布局
		bindingSina = (LinearLayout) findViewById(R.id.binding_sina);// 获取绑定新浪微博的布局
		findViewById(R.id.login).setOnClickListener(new LoginListener(this));// 给登录按钮添加事件
		bindingQQ.setOnClickListener(new LoginBindingQQListener(this));// 给绑定QQ的按钮添加事件
		bindingRenRen.setOnClickListener(new LoginBindingRenRenListener(this));// 给绑定人人网的按钮添加事件
		bindingSina.setOnClickListener(new LoginBindingSinaListener(this));// 给绑定新浪微博的按钮添加事件
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses request code 1; Register's answer comes back through onActivityResult
				// below, where only result code 2 is acted on.
				Intent intent = new Intent(Login.this, Register.class);
				startActivityForResult(intent, 1);
			}
		});
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden only when some view has focus, because the window token
				// comes from that view.
				if (getCurrentFocus() != null) {
					InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					manager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				finish();
			}
		});
		emailDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button together with clearing the text leaves no clear button over an
				// empty field.
				email.setText("");
				emailDel.setVisibility(View.GONE);
			}
		});
		pwdDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pwd.setText("");
				pwdDel.setVisibility(View.GONE);
			}
		});
		email.addTextChangedListener(new LoginEditTextEmailWatcher(this));// 给邮件/用户名控件添加事件
		pwd.addTextChangedListener(new LoginEditTextPwdWatcher(this));// 给密码控件添加事件
		pwd.setOnFocusChangeListener(new LoginEditTextPwdFocusListener(this));// 给密码控件添加获得焦点事件
		email.setOnFocusChangeListener(new LoginEditTextEmailFocusListener(this));// 给邮件控件添加获得焦点事件
		// 实例化人人网登录对象
		renren = new Renren("YOUR_RENREN_API_KEY",
				"YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", Login.this);
		// Registered after all views and listeners are bound; onDestroy unregisters it, so each
		// created activity holds one registration.
		registerIntentReceivers();
	}

	/**
	 * 设置第三方图标和字体的颜色
	 * 
	 * @param bg1
	 *            QQ背景
	 * @param bg2
	 *            新浪背景
	 * @param bg3
	 *            人人背景
	 * @param icon1
	 *            QQ图标
	 * @param icon2
	 *            新浪图标
	 * @param icon3
	 *            人人图标
	 * @param color1
	 *            QQ字体颜色
	 * @param color2
	 *            新浪字体颜色
	 * @param color3
	 *            人人字体颜色
	 */
	public void settingIconTextColor(int bg1, int bg2, int bg3, int icon1,
			int icon2, int icon3, int color1, int color2, int color3) {
		// Each group of three is applied in QQ, Sina, Renren order. The first three are background
		// drawable ids and the middle three image resource ids. The last three are colour values
		// rather than colour resource ids, because setTextColor takes a colour int.
		bindingQQ.setBackgroundResource(bg1);
		bindingSina.setBackgroundResource(bg2);
		bindingRenRen.setBackgroundResource(bg3);
		qqIcon.setImageResource(icon1);
		sinaIcon.setImageResource(icon2);
		renrenIcon.setImageResource(icon3);
		qqTxt.setTextColor(color1);
		sinaTxt.setTextColor(color2);
		renrenTxt.setTextColor(color3);
	}

	/**
	 * 窗口激活时设置背景图片
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The background is rebuilt from the current screen width and height on every resume, so
		// the drawable reflects whatever SettingActivityBg returns at that moment.
		SettingActivityBg sab = new SettingActivityBg();
		Drawable drawable = sab.settingBg(this, getwidth(), gethigh());
		findViewById(R.id.logins).setBackgroundDrawable(drawable);
	}

	/**
	 * 实例化广播对象
	 */
	private void registerIntentReceivers() {
		// 点击验证按钮时返回的广播接收者
		receiver = new LoginAuthReceiver(Login.this);
		// 过滤器
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach the receiver; the string must match what the
		// sender broadcasts.
		filter.addAction("com.tencent.auth.BROWSER");
		registerReceiver(receiver, filter);
	}

	/**
	 * 注册成功: Register's result 2 (with isThree) goes on to Loading, and this screen closes too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, including a plain back from Register, leaves this screen open.
		if (resultCode == 2) {
			setResult(2, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check pairs with registerIntentReceivers, because unregistering a receiver that
		// was never registered throws.
		if (receiver != null) {
			unregisterIntentReceivers();
		}
	}

	/**
	 * 人人网登录验证方法
	 */
	public void LoginRenren() {
		if (renren != null) {
			// The listener is given this activity so the authorization outcome can be handled
			// against it.
			renren.authorize(Login.this, new LoginRenrenAuthListener(Login.this));
		}
	}

	/**
	 * 释放广播对象
	 */
	private void unregisterIntentReceivers() {
		unregisterReceiver(receiver);
	}

	@Override
	public void finish() {
		super.finish();
		// super.finish runs first, and the keyboard is then hidden while the focused view and its
		// window token are still reachable. The back button also hides it before calling here, so
		// this second call finds it already hidden.
		if (getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
