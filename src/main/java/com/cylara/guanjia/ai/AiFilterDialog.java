/*
 * Dialog-style activity with two wheel pickers, one for time and one for difficulty. Their
 * starting positions come from the mt and md int extras, which default to 0, the first entry of
 * each array. Each wheel's change listener records both the chosen label and its index in public
 * fields. AiFilterDialogConfirmListener receives this activity and can read those fields, while
 * back just closes the dialog.
 */
package com.cylara.guanjia.ai;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.menulist.AiFilterDialogConfirmListener;
import com.cylara.guanjia.diet.pickview.widget.ArrayWheelAdapter;
import com.cylara.guanjia.diet.pickview.widget.OnWheelChangedListener;
import com.cylara.guanjia.diet.pickview.widget.WheelView;
import com.umeng.analytics.MobclickAgent;

public class AiFilterDialog extends Activity {
	
	/**
	 * Index 0 of each array is the catch-all entry, so a missing extra starts that wheel on it.
	 */
	String times[] = new String[] {"全部时间", "<5分钟","<10分钟","<15分钟","<30分钟","<60分钟","<90分钟","<2小时","<数小时","<一天","<数天"};
	
	String diffs[] = new String[] {"全部难度", "新手尝试","初级入门","初中水平","中级掌勺","高级厨师","厨神级"};
	
	public String selTime;
	public int selTimeIndex;
	public String selDiff;
	public int selDiffIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_filter_dialog);
		WheelView time = (WheelView) findViewById(R.id.time);
		time.setVisibleItems(5);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(times);
		time.setAdapter(adapter);
		
		WheelView diff = (WheelView) findViewById(R.id.diff);
		diff.setVisibleItems(5);
		ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(diffs);
		diff.setAdapter(adapter1);
		
		// Only the indexes come from the intent. selTime and selDiff stay null until their wheel
		// is moved, so a confirm with no move sees null labels but valid indexes.
		selDiffIndex = getIntent().getIntExtra("md", 0);
		selTimeIndex = getIntent().getIntExtra("mt", 0);
		
		time.setCurrentItem(selTimeIndex);
		diff.setCurrentItem(selDiffIndex);
		
		time.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue indexes straight into the array and must stay within the adapter's
				// range. For example, newValue 3 gives the label <15分钟 and index 3.
				selTime = times[newValue];
				selTimeIndex = newValue;
			}
		});
		
		diff.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selDiff = diffs[newValue];
				selDiffIndex = newValue;
			}
		});
		
		findViewById(R.id.confirm).setOnClickListener(new AiFilterDialogConfirmListener(this));
		
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the MobclickAgent call in onPause, so each showing and hiding of this screen
		// is reported.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
