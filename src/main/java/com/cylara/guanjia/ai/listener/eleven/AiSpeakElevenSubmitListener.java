/*
 * Submit handler that acts only when the clicked view's tag marks it enabled. A user with no
 * stored email is sent to the login screen. Otherwise it collects the selected keys, writes this
 * step's pair into the answer string and opens the joke screen with it.
 */
package com.cylara.guanjia.ai.listener.eleven;

import android.content.Intent;
import android.view.View;

import com.cylara.guanjia.ai.AiJoke;
import com.cylara.guanjia.ai.AiSpeakEleven;
import com.cylara.guanjia.main.Login;

public class AiSpeakElevenSubmitListener implements View.OnClickListener {
	private AiSpeakEleven mEleven;
	
	public AiSpeakElevenSubmitListener(AiSpeakEleven eleven) {
		this.mEleven = eleven;
	}

	@Override
	public void onClick(View v) {
		if("提交".equals(v.getTag())){
			// A null or empty email returns right after login is launched, so no answers are
			// collected or changed.
			if(mEleven.helper.getValue("useremail")==null || "".equals(mEleven.helper.getValue("useremail"))){
				Intent myIntent = new Intent(mEleven ,Login.class);
                mEleven.startActivityForResult(myIntent,1);
                return;
			}
			 mEleven.val = "";
			for (int i = 0; i < mEleven.list.size(); i++) {
				if (mEleven.list.get(i).isClick()) {
					mEleven.val += mEleven.list.get(i).getKey() + ",";
				}
			}
			// An answer this step already has, from a submit that was refused, is cut first.
			int index = (";" + mEleven.value).indexOf(";" + mEleven.list.get(0).getStepKey() + ":");
			if (index >= 0) {
				mEleven.value = mEleven.value.substring(0, index);
			}
			// For value pro:x;, step key k and selected keys a and b, the result is pro:x;k:a,b;.
			mEleven.value += mEleven.list.get(0).getStepKey() + ":" + mEleven.val + ";";
			mEleven.stepKey = mEleven.list.get(0).getStepKey();
			Intent myIntent = new Intent(mEleven,AiJoke.class);
			// The fixed param value joke goes with sk, sv and ans, which carry the step key, its
			// selected keys and the full answer string.
			myIntent.putExtra("param", "joke");
			myIntent.putExtra("sk",mEleven.stepKey);
			myIntent.putExtra("sv",mEleven.val);
			myIntent.putExtra("ans",mEleven.value);
			mEleven.startActivityForResult(myIntent,1);
		}

	}
}
