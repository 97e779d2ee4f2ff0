/*
 * Highlights the chosen option among rows 4 onward of AiSpeechResultScreen's option layout and
 * stores its index in the Diff index field; rows 0 to 3 belong to the time selector and are left
 * untouched.
 */
package com.cylara.guanjia.ai.listener;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.cylara.guanjia.ai.AiSpeechResultScreen;

public class AiSpeechResultScreenUserSelectDiff implements OnClickListener {

	AiSpeechResultScreen ai_Speech;

	public AiSpeechResultScreenUserSelectDiff(AiSpeechResultScreen ai_speech) {
		super();
		ai_Speech = ai_speech;
	}

	@Override
	public void onClick(View v) {
		for (int i = 4; i < ai_Speech.aI_SpeechResult_Screen_linearLaout.getChildCount(); i++) {
			((LinearLayout) ai_Speech.aI_SpeechResult_Screen_linearLaout.getChildAt(i)).getChildAt(0)
					.setBackgroundColor(Color.WHITE);
		}
		// The clicked view's id must equal its row index, e.g. id 5 grays row 5.
		int scelcetIndex = v.getId();
		((LinearLayout) ai_Speech.aI_SpeechResult_Screen_linearLaout.getChildAt(scelcetIndex)).getChildAt(0)
				.setBackgroundColor(Color.GRAY);
		ai_Speech.aI_SpeechResult_Screen_User_Select_Diff_Index = scelcetIndex;
	}
}
