/*
 * Lets the user pick a cooking time and a difficulty as filters for a search string from the
 * launching intent. It then opens AiSearchMenuList with the string and any chosen filters. Each
 * clickable child of the options row gets its own index as view id and a time or difficulty
 * listener that receives this activity. The search button reads the two public index fields, which
 * start at 0, and maps them through the params array.
 */
package com.cylara.guanjia.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.AiSpeechResultScreenUserSelectDiff;
import com.cylara.guanjia.ai.listener.AiSpeechResultScreenUserSelectTime;
import com.cylara.guanjia.base.ActivityBase;

public class AiSpeechResultScreen extends ActivityBase {

	public int aI_SpeechResult_Screen_User_Select_Time_Index;

	public int aI_SpeechResult_Screen_User_Select_Diff_Index;

	public LinearLayout aI_SpeechResult_Screen_linearLaout;

	/**
	 * Index 0 and 4 hold the two header labels, 1–3 the time choices and 5–7 the difficulty
	 * choices.
	 */
	public String[] aI_SpeechResult_Screen_User_Select_Time_Str = {
			"时间", "10分钟", "30分钟", "60分钟", "难度",
			"新手尝试", "初中水平", "高级厨师" };

	/**
	 * Parallel to the labels array: the same index gives the value sent in the search intent.
	 * Index 2, the 30-minute choice, sends "4", and index 6, the middle difficulty, also sends
	 * "4".
	 */
	public String[] aI_SpeechResult_Screen_User_Select_Time_Params = {
			"时间", "2", "4", "5", "难度",
			"2", "4", "5" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_search_result_screen);

		aI_SpeechResult_Screen_linearLaout = (LinearLayout) findViewById(R.id.ai_search_result_screen_layout);
		
		// getExtras() must be non-null here, so the launching intent has to carry extras,
		// SEARCHSTR among them.
		final String search = getIntent().getExtras().getString(AiSpeak.SEARCHSTR);
		
		findViewById(R.id.ai_search_result_main_screen_search).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(AiSpeechResultScreen.this, AiSearchMenuList.class);
				intent.putExtra(AiSpeak.SEARCHSTR, search);
				// Index 0 is the header position, so no time extra is sent until a choice above 0
				// is stored.
				if (aI_SpeechResult_Screen_User_Select_Time_Index > 0) {
					intent.putExtra(AiSpeak.SEARCH_TIME, aI_SpeechResult_Screen_User_Select_Time_Params[aI_SpeechResult_Screen_User_Select_Time_Index]);
				}
				// Difficulty also indexes the Time_Params array, which holds both halves. An index
				// left at 0 sends no value.
				if (aI_SpeechResult_Screen_User_Select_Diff_Index > 0) {
					intent.putExtra(AiSpeak.SEARCH_DIFF, aI_SpeechResult_Screen_User_Select_Time_Params[aI_SpeechResult_Screen_User_Select_Diff_Index]);
				}
				startActivity(intent);
			}
		});
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
        
		// children 1-3 select the time, children after 4 select the difficulty
		for (int i = 0; i < aI_SpeechResult_Screen_linearLaout.getChildCount(); i++) {
			if (i > 0 && i < 4) {
				View v = aI_SpeechResult_Screen_linearLaout.getChildAt(i);
				// The id becomes the child's index, so a clicked view's id equals its position in
				// the labels and params arrays.
				v.setId(i);
				v.setOnClickListener(new AiSpeechResultScreenUserSelectTime(this));
			}
			if (i > 4) {
				View v = aI_SpeechResult_Screen_linearLaout.getChildAt(i);
				v.setId(i);
				v.setOnClickListener(new AiSpeechResultScreenUserSelectDiff(this));
			}
		}
	}
}
