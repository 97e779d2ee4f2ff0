/*
 * Explains one assistant feature chosen by the "param" extra by showing a usage hint and a
 * description, then returns to the caller when the user taps start.
 */
package com.cylara.guanjia.ai;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.setting.util.SettingActivityBg;

public class AiNeedJieShuo extends ActivityBase{
	private TextView txtContent;
	private TextView txtDesc;
	private String content;
	private String desc;
	public String param;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_need_jieshuo);
		txtDesc = (TextView)findViewById(R.id.desc);
		txtContent = (TextView)findViewById(R.id.content);
		param = getIntent().getStringExtra("param");
		// Only four param values are known; any other value leaves content and desc null before
		// they are set on the views.
		if("todayeat".equals(param)){
			content="主人，点击右上角菜单图标，从菜单中选择“今天吃什么”；或直接将“早餐“、“中餐”、“下午茶”、“晚餐”或“宵夜”输入命令框搜索各时段菜谱！";
			desc = "主人，每天我都会根据您的美食属性按不同时段推荐各种您喜爱的菜哦！";
		}else if("choose".equals(param)){
			content="主人，点击右上角菜单图标，从菜单中选择“智能选菜”，并输入多个食材名；或直接将多个食材名输入命令框搜索即可！";
			desc = "主人，智能选菜能将多种食材任意搭配组合，您家中的各种食材就交给我吧！";
		}else if("buy".equals(param)){
			content="主人，点击右上角菜单图标，从菜单中选择“食材怎么买”，并输入需查找的食材名；或直接将食材名输入命令框搜索即可！";
			desc = "主人，如果您想成为一个精明的买菜达人，就让我来帮助您吧！";
		}else if("menu".equals(param)){
			content="主人，点击右上角菜单图标，从菜单中选择“菜谱大全”，再从菜谱类别中查找菜谱分类；或直接将菜谱类名输入命令框搜索即可！";
			desc = "主人，十万菜谱的强大数据源，细化的菜谱分类让您没有找不到菜谱类！";
		}
		txtDesc.setText(desc);
		txtContent.setText(content);
		findViewById(R.id.start_using).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Result code 2 carries the launching intent back with param put on it, so the
				// caller learns which feature was chosen.
				AiNeedJieShuo.this.setResult(2,getIntent().putExtra("param", param));
				AiNeedJieShuo.this.finish();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The background drawable is rebuilt on every resume, so a change to the user's background
		// setting shows when the screen returns.
		Drawable drawable = new SettingActivityBg().settingBg(this,getwidth(), gethigh());
		findViewById(R.id.ai_need_jieshuo).setBackgroundDrawable(drawable);
	}


}
