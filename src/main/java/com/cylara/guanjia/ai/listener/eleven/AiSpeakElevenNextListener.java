/*
 * Next button handler that acts only when the button's tag marks it enabled. It joins the keys of
 * all selected options, replaces this step's entry in the running answer string and opens the next
 * step for result.
 */
package com.cylara.guanjia.ai.listener.eleven;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiSpeakEleven;

public class AiSpeakElevenNextListener implements View.OnClickListener {
	private static final String TAG = "Listener";
	private AiSpeakEleven mEleven;
	public AiSpeakElevenNextListener(AiSpeakEleven eleven) {
		this.mEleven = eleven;
	}

	@Override
	public void onClick(View v) {
		if("下一题".equals(mEleven.next.getTag())){
			 mEleven.val = "";
			for (int i = 0; i < mEleven.list.size(); i++) {
				if (mEleven.list.get(i).isClick()) {
					// For selected keys a and b this builds a,b, with a trailing comma; with
					// nothing selected it stays empty.
					mEleven.val += mEleven.list.get(i).getKey() + ",";
				}
			}
			mEleven.beforeVal = mEleven.list.get(0).getStepKey() + ":"
					+ mEleven.val + ";";
			Intent myIntent = new Intent(mEleven, AiSpeakEleven.class);
			mEleven.stepKey = mEleven.list.get(0).getStepKey();
			// As in the item listener, any earlier pair for this step and all pairs after it are
			// cut before the new one is appended.
			int index = (";" + mEleven.value).indexOf(";" + mEleven.stepKey + ":");
			if (index >= 0) {
				mEleven.value = mEleven.value.substring(0, index);
			}
			mEleven.value += mEleven.stepKey + ":" + mEleven.val + ";";
			myIntent.putExtra("stepKey", mEleven.stepKey);
			myIntent.putExtra("val", mEleven.val);
			myIntent.putExtra("ans", mEleven.value);
			myIntent.putExtra("beforeVal", mEleven.beforeVal);
			myIntent.putExtra("area", mEleven.area);
			myIntent.putExtra("reset", mEleven.reset);
			mEleven.startActivityForResult(myIntent,1);
		}
     
	}

}
