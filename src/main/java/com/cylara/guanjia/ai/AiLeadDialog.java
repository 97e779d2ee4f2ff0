/*
 * Shows the beginner guide as a title-less activity with four choices and a close button. Each
 * choice gets its own ToIsLeadListener built on this activity, and the listener works out the
 * choice from the clicked view's tag.
 */
package com.cylara.guanjia.ai;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.ToIsLeadListener;

/**
 * 新手指导：选择一项解说（今天吃什么、智能组菜、食材选购、菜谱大全），以结果码11和"param"返回
 */
public class AiLeadDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws when the window feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_lead_dialog);

		// 标签即返回的 param，AiSpeak 按它启动对应的解说
		findViewById(R.id.today_eat).setTag("todayeat");
		findViewById(R.id.choose).setTag("choose");
		findViewById(R.id.buy).setTag("buy");
		findViewById(R.id.menu).setTag("menu");
		// The tags above are set before any listener is attached, so a click always finds its tag.
		findViewById(R.id.today_eat).setOnClickListener(new ToIsLeadListener(this));
		findViewById(R.id.choose).setOnClickListener(new ToIsLeadListener(this));
		findViewById(R.id.buy).setOnClickListener(new ToIsLeadListener(this));
		findViewById(R.id.menu).setOnClickListener(new ToIsLeadListener(this));
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishes without setResult, so the caller gets RESULT_CANCELED and no "param".
				finish();
			}
		});
	}
}
