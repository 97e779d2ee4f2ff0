/*
 * Lists the candidate sentences passed in the "list" extra and hands the tapped one back to the
 * caller. The sentences come from the starting intent.
 */
package com.cylara.guanjia.ai;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.SpeechResultAdapter;
import com.cylara.guanjia.base.ActivityBase;

import java.util.ArrayList;

/**
 * 语音识别结果列表：选中一句后以结果码3和"text"返回给调用的页面
 */
public class AiSpeechResult extends ActivityBase {

	private ArrayList<String> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_speech_result);
		list = getIntent().getStringArrayListExtra("list");
		ListView listView = (ListView) findViewById(R.id.listof);
		listView.setAdapter(new SpeechResultAdapter(this, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reuses the starting intent as the result, so the caller gets back its own extras
				// (including "list") plus "text".
				setResult(3, getIntent().putExtra("text", list.get(position)));
				finish();
			}
		});
	}
}
