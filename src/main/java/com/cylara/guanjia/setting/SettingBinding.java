/*
 * Shows and changes the QQ, Sina and Renren bindings. Refresh() derives each label from stored
 * state: a non-empty qqAccessToken, a non-empty token (the key the Sina sign-in stores its token
 * under), and a valid Renren session. It runs on every resume and again whenever the Tencent auth
 * broadcast arrives, through a receiver registered in onCreate and unregistered in onDestroy.
 */
package com.cylara.guanjia.setting;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.listener.binding.BindingBackListener;
import com.cylara.guanjia.setting.listener.binding.BindingQQListener;
import com.cylara.guanjia.setting.listener.binding.BindingRenRenListener;
import com.cylara.guanjia.setting.listener.binding.BindingSinaListener;
import com.cylara.guanjia.setting.listener.binding.RenrenAuthListener;
import com.cylara.guanjia.setting.receiver.BindingAuthReceiver;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.meltavex.api.connect.android.Renren;

/**
 * 设置-绑定帐号（腾讯、新浪、人人）
 * 
 */
public class SettingBinding extends ActivityBase {

	public Renren renren;// 人人网对象

	public TextView renrenBinding;
	private TextView qqBinding;
	private TextView sinaBinding;

	private BindingAuthReceiver receiver = null;// 腾讯授权返回的广播接收者

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_binding);

		qqBinding = (TextView) findViewById(R.id.qq_binding);
		sinaBinding = (TextView) findViewById(R.id.sina_binding);
		renrenBinding = (TextView) findViewById(R.id.renren_binding);

		findViewById(R.id.back).setOnClickListener(new BindingBackListener(this));
		findViewById(R.id.binding_qq).setOnClickListener(new BindingQQListener(this));
		findViewById(R.id.binding_sina).setOnClickListener(new BindingSinaListener(this));
		findViewById(R.id.binding_renren).setOnClickListener(new BindingRenRenListener(this));

		// Built in onCreate, before the first onResume, so Refresh can already query its session.
		renren = new Renren("YOUR_RENREN_API_KEY",
				"YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", this);

		registerIntentReceivers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		findViewById(R.id.setting_binding).setBackgroundDrawable(
				new SettingActivityBg().settingBg(this, getwidth(), gethigh()));
		Refresh();
	}

	/**
	 * 刷新三个帐号的绑定状态
	 */
	public void Refresh() {
		qqBinding.setText("".equals(helper.getValue("qqAccessToken")) ? "未绑定" : "已绑定");
		sinaBinding.setText("".equals(helper.getValue("token")) ? "未绑定" : "已绑定");
		renrenBinding.setText(renren.isSessionKeyValid() ? "已绑定" : "未绑定");
	}

	/**
	 * 人人网登录验证
	 */
	public void LoginRenren() {
		// The authorization outcome goes to RenrenAuthListener, which is handed this activity.
		renren.authorize(SettingBinding.this, new RenrenAuthListener(SettingBinding.this));
	}

	/**
	 * 注册腾讯授权的广播接收者，收到后刷新绑定状态
	 */
	private void registerIntentReceivers() {
		receiver = new BindingAuthReceiver(SettingBinding.this) {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The base receiver handles the broadcast first, then the labels are recomputed.
				super.onReceive(context, intent);
				Refresh();
			}
		};
		IntentFilter filter = new IntentFilter();
		// Only this Tencent action is listened for.
		filter.addAction("com.tencent.auth.BROWSER");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registration in onCreate.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
}
