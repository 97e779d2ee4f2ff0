/*
 * Closes the AiLeadDialog with result code 11, returning its own intent with the clicked view's
 * tag as text under "param"; a null tag becomes "null".
 */
package com.cylara.guanjia.ai.listener;

import android.view.View;

import com.cylara.guanjia.ai.AiLeadDialog;

public class ToIsLeadListener implements View.OnClickListener
{
	private AiLeadDialog mDialog ; 
	public ToIsLeadListener(AiLeadDialog mDialog)
	{
		this.mDialog = mDialog;
	}
	@Override
	public void onClick(View v)
	{
		mDialog.setResult(11, mDialog.getIntent().putExtra("param", v.getTag()+""));
		mDialog.finish();
	}

}
