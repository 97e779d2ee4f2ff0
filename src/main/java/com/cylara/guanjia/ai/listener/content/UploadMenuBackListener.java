/*
 * Back button for the upload screen: it hides the soft keyboard from whichever view has focus,
 * then finishes the activity.
 */
package com.cylara.guanjia.ai.listener.content;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cylara.guanjia.ai.AiUploadMenus;

public class UploadMenuBackListener implements View.OnClickListener {  
	
	private AiUploadMenus mMenu;
	
	public UploadMenuBackListener(AiUploadMenus menus) {
		this.mMenu = menus;
	}

	@Override
    public void onClick(View v) {
    	// With no focused view there is no window token to pass, so the keyboard step is skipped.
    	if (mMenu.getCurrentFocus() != null) {
            ((InputMethodManager) mMenu.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    mMenu.getCurrentFocus().getWindowToken(),  
                    InputMethodManager.HIDE_NOT_ALWAYS);  
        }
        mMenu.finish();
    }
    
}
