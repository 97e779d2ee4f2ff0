/*
 * Lets the user set how the butler addresses them: the field is prefilled from aiaimenick, a
 * non-blank entry is saved through ModifyToMeNickTask, and ToMeHotNickTask loads popular forms of
 * address alongside. The param extra decides which buttons show, and result 2 unwinds the whole
 * make-butler chain, both from close and when a later screen returns it.
 */
package com.cylara.guanjia.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.listener.ToMeNickClearListener;
import com.cylara.guanjia.setting.task.ModifyToMeNickTask;
import com.cylara.guanjia.setting.task.ToMeHotNickTask;
import com.cylara.guanjia.setting.util.SettingActivityBg;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置-管家对我的称呼
 * 
 */
public class SettingAiToMeNick extends ActivityBase {

	public EditText edtNick;

	public String param = "";// "setting"：从设置进入；"1"：打造管家批量设置

	public List<String> list = new ArrayList<String>();// 热门称呼

	/**
	 * Param "1" is the make-AI chain: close and go are shown, and a successful save opens the
	 * voice screen. From Setting ("setting") a successful save returns 7 and closes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_to_me_nick);

		// Null when the extra is missing; the check below uses "1".equals, so null gets the
		// Setting layout.
		param = getIntent().getStringExtra("param");

		edtNick = (EditText) findViewById(R.id.nick);
		edtNick.setText(helper.getValue("aiaimenick"));
		// Cursor placed after the prefilled text so typing appends to it.
		edtNick.setSelection(edtNick.getText().length());

		findViewById(R.id.name_del).setOnClickListener(new ToMeNickClearListener(this));

		// One handler serves both ok and go; only one of the two is visible for a given param.
		View.OnClickListener save = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 称呼为空时不提交
				if (!"".equals((edtNick.getText() + "").trim())) {
					new ModifyToMeNickTask(SettingAiToMeNick.this).execute();
				} else {
					Toast.makeText(SettingAiToMeNick.this, "称呼不能为空",
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		findViewById(R.id.ok).setOnClickListener(save);
		findViewById(R.id.go).setOnClickListener(save);

		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 结束整个打造管家流程
				setResult(2);
				finish();
			}
		});
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back sets no result, so the caller receives the default cancelled result.
				finish();
			}
		});

		if ("1".equals(param)) {
			findViewById(R.id.close).setVisibility(View.VISIBLE);
			findViewById(R.id.go).setVisibility(View.VISIBLE);
			findViewById(R.id.ok).setVisibility(View.GONE);
		} else {
			findViewById(R.id.close).setVisibility(View.GONE);
			findViewById(R.id.go).setVisibility(View.GONE);
			findViewById(R.id.ok).setVisibility(View.VISIBLE);
		}

		// 热门称呼，填充到nick_linear
		new ToMeHotNickTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 布局根节点没有id，取内容区的第一个子View设置背景
		((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)
				.setBackgroundDrawable(
						new SettingActivityBg().settingBg(this, getwidth(), gethigh()));
	}

	/**
	 * 关闭
	 */
	public void exit() {
		// Closes without setting a result, like back.
		SettingAiToMeNick.this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 下一步返回2时一起关闭
		switch (resultCode) {
		// Any other code from the next screen is ignored and this screen stays open.
		case 2:
			setResult(2);
			finish();
			break;
		default:
			break;
		}
	}
}
