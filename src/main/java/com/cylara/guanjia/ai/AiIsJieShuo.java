/*
 * Asks whether the user wants an explanation of a feature, choosing the question text from the
 * param extra. The need button opens AiNeedJieShuo with the same param and waits for a result. The
 * other button returns result code 2 with param attached and closes. A code 2 coming back from
 * AiNeedJieShuo is passed up with its data, so both paths end this screen with code 2.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;

public class AiIsJieShuo extends ActivityBase {
	
	private TextView txtDesc;
	private String desc;
	public String param;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_is_jieshuo);
		txtDesc = (TextView) findViewById(R.id.desc);
		param = getIntent().getStringExtra("param");
		// Only todayeat, choose, buy and menu are matched. Any other value, or a missing one,
		// leaves desc null, and the TextView then shows nothing.
		if("todayeat".equals(param)) {
			desc = "主人，您首次使用“今天吃什么” 功能，是否需要我给您做解说呢？";
		} else if("choose".equals(param)) {
			desc = "主人，您首次使用“智能选菜” 功能，是否需要我给您做解说呢？";
		} else if("buy".equals(param)) {
			desc = "主人，您首次使用“食材怎么买” 功能，是否需要我给您做解说呢？";
		} else if("menu".equals(param)) {
			desc = "主人，您首次使用“菜谱大全” 功能，是否需要我给您做解说呢？";
		}
		txtDesc.setText(desc);
		findViewById(R.id.need).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AiIsJieShuo.this, AiNeedJieShuo.class);
				intent.putExtra("param", param);
				startActivityForResult(intent, 2);
			}
		});
		findViewById(R.id.debian_package).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// putExtra changes the launching intent in place and returns it, so the caller
				// gets back the original extras plus param.
				setResult(2, getIntent().putExtra("param", param));
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the settingBg overload that returns a Drawable, and no OutOfMemoryError is caught
		// here.
		Drawable draw = new SettingActivityBg().settingBg(this, getwidth(), gethigh());
		findViewById(R.id.ai_is_jieshuo).setBackgroundDrawable(draw);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 2:
			setResult(2, data);
			finish();
			break;
		}
	}

}
