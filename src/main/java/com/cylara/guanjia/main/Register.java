package com.cylara.guanjia.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.main.listener.RegisterEditTextPwdFocusListener;
import com.cylara.guanjia.main.listener.RegisterListener;
import com.cylara.guanjia.main.listener.RegisterRenrenAuthListener;
import com.cylara.guanjia.main.task.RegisterTask;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.meltavex.api.connect.android.Renren;

/**
 * 
 * @Description 智能管家软件用户注册界面: e-mail, password and nickname, or an account through Renren.
 *              Once registered the user is logged in (RegisterTask answers Loading with result 2).
 * 
 * @see ActivityBase
 * 
 * @see RegisterListener
 * @see RegisterEditTextPwdFocusListener
 * @see RegisterRenrenAuthListener
 * @see RegisterTask
 */
public class Register extends ActivityBase {

	/** Public because the listeners and RegisterTask read them. */
	public EditText email, pwd, name;// 邮箱,密码和昵称控件

	public ImageView pwdDel;// 删除密码的按钮

	public Renren renren;// 人人网登录的对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		email = (EditText) findViewById(R.id.email);
		pwd = (EditText) findViewById(R.id.pwd);
		name = (EditText) findViewById(R.id.name);
		pwdDel = (ImageView) findViewById(R.id.pwd_del);
		findViewById(R.id.register).setOnClickListener(new RegisterListener(this));// 注册
		pwd.setOnFocusChangeListener(new RegisterEditTextPwdFocusListener(this));
		clearOnClick(findViewById(R.id.email_del), email);
		clearOnClick(pwdDel, pwd);
		clearOnClick(findViewById(R.id.name_del), name);
		renren = new Renren("YOUR_RENREN_API_KEY",
				"YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", Register.this);
		findViewById(R.id.renren).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				renren.authorize(Register.this, new RegisterRenrenAuthListener(Register.this));
			}
		});
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 删除按钮: empties its field.
	 */
	private void clearOnClick(View del, final EditText edit) {
		del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit.setText("");
			}
		});
	}

	/**
	 * 窗口激活时设置背景图片
	 */
	@Override
	protected void onResume() {
		super.onResume();
		findViewById(R.id.registers).setBackgroundDrawable(
				new SettingActivityBg().settingBg(this, getwidth(), gethigh()));
	}
}
