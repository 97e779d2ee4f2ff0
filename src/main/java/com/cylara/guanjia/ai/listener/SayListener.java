package com.cylara.guanjia.ai.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylara.guanjia.ai.AiSpeak;

/**
 * Opens the voice input UI on the speaking screen only when the helper holds a non-empty "tip1"
 * value, then hides the soft keyboard.
 */
public class SayListener implements View.OnClickListener
{
	private AiSpeak mSpeak;
	public SayListener(AiSpeak mSpeak)
	{
		this.mSpeak = mSpeak;
	}
	@Override
	public void onClick(View v)
	{
			if(mSpeak.helper.getValue("tip1") != null && !"".equals(mSpeak.helper.getValue("tip1")))
			{
				mSpeak.initXunfeiUi();
				// getCurrentFocus is null when no view has focus, and its window token is needed
				// to hide the keyboard.
				if(mSpeak.getCurrentFocus() != null)
				{
					InputMethodManager imm = (InputMethodManager) mSpeak
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							mSpeak.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
	
	}
}
