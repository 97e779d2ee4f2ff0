/*
 * Click handler for one answer option of the questionnaire, bound to a fixed position in the
 * screen's shared option list. It toggles that option's selection. Radio steps allow a single
 * choice, and some multi-choice steps clear options that conflict. The next and submit buttons are
 * styled and tagged as enabled only while at least one option is selected. For radio steps it also
 * writes the answer into the running answer string and opens the next step for result.
 */
package com.cylara.guanjia.ai.listener.eleven;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeakEleven;
import com.cylara.guanjia.ai.adapter.AiSpeakElevenAdapter;

public class AiSpeakElevenItemListener implements View.OnClickListener {

	private static final String TAG = "Listener";
	private AiSpeakEleven mEleven;
	private int position;

	public AiSpeakElevenItemListener(AiSpeakEleven eleven, int position) {

		this.mEleven = eleven;
		this.position = position;

	}

	@Override
	public void onClick(View v) {

		// A view tagged with the string false ignores clicks.
		if (!"false".equals(v.getTag())) {
			// For a radio option every option is cleared first, so the check below always finds
			// this one unselected and selects it.
			if ("1".equals(mEleven.list.get(position).getIsRadio())) {
				for (int i = 0; i < mEleven.list.size(); i++) {
					mEleven.list.get(i).setClick(false);
				}
			}

			// Clicking a selected option deselects it; the buttons stay enabled only if some other
			// option is still selected.
			if (mEleven.list.get(position).isClick()) {
				mEleven.list.get(position).setClick(false);
				boolean flag = false;
				for (int i = 0; i < mEleven.list.size(); i++) {
					if (mEleven.list.get(i).isClick()) {
						flag = true;
						break;
					}
				}
				if (flag) {
					mEleven.next.setTag("下一题");
					mEleven.next.setBackgroundResource(R.drawable.button_blue);
					mEleven.nextTxt.setTextColor(Color.WHITE);
					mEleven.nextIcon.setImageResource(R.drawable.go_icon);
					mEleven.submit.setTag("提交");
					mEleven.submit.setBackgroundResource(R.drawable.button_blue);
					mEleven.submit.setTextColor(Color.WHITE);
				} else {
					mEleven.submit.setTag("");
					mEleven.submit.setBackgroundResource(R.drawable.button_gray);
					mEleven.submit.setTextColor(Color.argb(255, 102, 102, 102));
					mEleven.next.setTag("");
					mEleven.next.setBackgroundResource(R.drawable.button_gray);
					mEleven.nextTxt
							.setTextColor(Color.argb(255, 102, 102, 102));
					mEleven.nextIcon.setImageResource(R.drawable.go_icon_gray);
				}

			} else {
				// An option under step key pro records its key as the area and resets the answer
				// string to empty.
				if ("pro".equals(mEleven.list.get(position).getStepKey())) {
					mEleven.area = mEleven.list.get(position).getKey();
					mEleven.value = "";
				}else if("shui".equals(mEleven.list.get(position).getStepKey()) || "nkw".equals(mEleven.list.get(position).getStepKey())){
					// In the shui and nkw steps the two fixed values compared here exclude the
					// rest: picking one clears every option, and picking any other clears the
					// first of them found.
					if("不吃".equals(mEleven.list.get(position).getValue()) || "没有".equals(mEleven.list.get(position).getValue())){
						for(int i = 0; i < mEleven.list.size(); i++){
							mEleven.list.get(i).setClick(false);
						}
					}else{
						for(int i = 0; i < mEleven.list.size(); i++){
							if("不吃".equals(mEleven.list.get(i).getValue()) || "没有".equals(mEleven.list.get(i).getValue())){
								mEleven.list.get(i).setClick(false);
								break;
							}
						}
					}
				}

				mEleven.next.setTag("下一题");
				mEleven.next.setBackgroundResource(R.drawable.button_blue);
				mEleven.nextTxt.setTextColor(Color.WHITE);
				mEleven.nextIcon.setImageResource(R.drawable.go_icon);
				mEleven.submit.setTag("提交");
				mEleven.submit.setBackgroundResource(R.drawable.button_blue);
				mEleven.submit.setTextColor(Color.WHITE);
				// Selection is set after the clearing loops so they cannot undo it.
				mEleven.list.get(position).setClick(true);

			}

			AiSpeakElevenAdapter adapter = new AiSpeakElevenAdapter(mEleven);
			adapter.notifyDataSetChanged();
			Log.i(TAG, "key" + mEleven.list.get(position).getKey());
			// Radio steps are detected from the first option and advance at once, without the next
			// button.
			if ("1".equals(mEleven.list.get(0).getIsRadio())) {

				Intent myIntent = new Intent(mEleven, AiSpeakEleven.class);

				myIntent.putExtra("stepKey", mEleven.list.get(position)
						.getStepKey());
				String stepKeyNext = mEleven.list.get(0).getStepKey();
				// The leading semicolon lets a match at the very start be found; the step's
				// earlier pair and everything after it are dropped. For value pro:x;shui:a;nkw:b;
				// and step shui, index is 6, leaving pro:x; before the new pair is appended.
				int index = (";" + mEleven.value).indexOf(";" + stepKeyNext + ":");
				if (index >= 0) {
					mEleven.value = mEleven.value.substring(0, index);
				}
				mEleven.value += stepKeyNext + ":"
						+ mEleven.list.get(position).getValue() + ";";
				mEleven.val = mEleven.list.get(position).getKey();
				// beforeVal holds only this step's pair, unlike the running answer string.
				mEleven.beforeVal = mEleven.list.get(0).getStepKey() + ":"
						+ mEleven.val + ";";
				myIntent.putExtra("beforeVal", mEleven.beforeVal);
				myIntent.putExtra("ans", mEleven.value);
				myIntent.putExtra("val", mEleven.list.get(position).getKey());
				myIntent.putExtra("area", mEleven.area);
				myIntent.putExtra("reset", mEleven.reset);

				// Request code 1 opens the next step as a new instance of the same screen.
				mEleven.startActivityForResult(myIntent, 1);
			}

		}

	}
}
