/*
 * Lists 15 voice choices from Consts.people_Name as a single-select list and saves a pick at once.
 * The index stored under Consts.VOICE_PEOPLE_VAL decides which row starts checked. A click writes
 * the voice type, the index and the extra parameter, each taken at the same position from the
 * parallel Consts arrays. When the "param" extra is "1" the screen is a step of the setup chain:
 * Go opens AiMakeAiEnd, and Close or a result code 2 from that screen finishes this one with
 * result 2.
 */
package com.cylara.guanjia.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiMakeAiEnd;
import com.cylara.guanjia.ai.entity.Voice;
import com.cylara.guanjia.base.ListActivityBase;
import com.cylara.guanjia.setting.adapter.SettingVoiceAdapter;
import com.cylara.guanjia.setting.util.SettingActivityBg;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音设置
 * 
 * 
 */
public class SettingVoice extends ListActivityBase {
	private List<Voice> list = new ArrayList<Voice>();
	private SettingVoiceAdapter adapter2;
	
	/**
	 * "1" turns on chained-setup mode; a null extra means standalone.
	 */
	public String param = "";//批量设置
	private Bitmap bg = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_voice);
		
		param = getIntent().getStringExtra("param");
		
		
		// Assumes Consts.people_Name holds at least 15 names, since it is indexed up to 14.
		for (int i = 0; i < 15; i++) {
			String selectString = helper.getValue(Consts.VOICE_PEOPLE_VAL);
			// With no saved choice the first voice is checked; otherwise the saved index is, e.g.
			// "3" checks the fourth row. A saved index outside 0..14 leaves no row checked.
			if (selectString == null || selectString.equals("")) {
				if (i == 0)
					list.add(new Voice(Consts.people_Name[i], true));
				else
					list.add(new Voice(Consts.people_Name[i], false));
			} else {
				int selectIndex = Integer.parseInt(selectString);
				if (i == selectIndex) {
					list.add(new Voice(Consts.people_Name[i], true));
				} else {
					list.add(new Voice(Consts.people_Name[i], false));
				}
			}
		}

		adapter2 = new SettingVoiceAdapter(this, list);
		getListView().setAdapter(adapter2);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Unchecking every other row keeps the list single-select.
				for (int i = 0; i < list.size(); i++) {
					if (i != position) {
						list.get(i).setChecked(false);
					}
				}
				Log.i("Activity", "position" + position);
				// Clicking the row already checked writes nothing and skips the refresh. The three
				// keys are written together so they describe the same row; e.g. position 2 stores
				// people_Name_Val[2], "2" and people_Name_Val_Param[2].
				if (!list.get(position).isChecked()) {
					helper.putValue(Consts.VOICE_PEOPLE_TYPE,Consts.people_Name_Val[position]);
					helper.putValue(Consts.VOICE_PEOPLE_VAL, position + "");
					helper.putValue(Consts.VOICE_PEOPLE_VAL_PARAM, Consts.people_Name_Val_Param[position]);
					list.get(position).setChecked(true);
					adapter2.notifyDataSetChanged();
				}
			}
		});
		
		findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingVoice.this,AiMakeAiEnd.class);
				startActivityForResult(intent, 1);
			}
		});
		
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(2);
				finish();
			}
		});
		
		
		// Chained mode shows all three buttons; standalone shows only Back.
		if("1".equals(param)){
			findViewById(R.id.close).setVisibility(View.VISIBLE);
			findViewById(R.id.go).setVisibility(View.VISIBLE);
			findViewById(R.id.back).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.back).setVisibility(View.VISIBLE);
			findViewById(R.id.close).setVisibility(View.GONE);
			findViewById(R.id.go).setVisibility(View.GONE);
		}
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();

		// An OutOfMemoryError while building the background is swallowed and the default
		// background stays.
		try {
			bg = new SettingActivityBg().settingBg(this, getwidth(),  gethigh(), true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (bg != null) {
			findViewById(R.id.setting_voice).setBackgroundDrawable(new BitmapDrawable(bg));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (bg != null && !bg.isRecycled())
			bg.recycle();

		if (list != null)
			list = null;

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 from AiMakeAiEnd is passed up so the whole chain closes.
		switch (resultCode) {
		case 2:
			setResult(2);
			finish();
			break;
		default:
			break;
		}
	};
	
}
