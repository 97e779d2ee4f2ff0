/*
 * Copies a check box's state into the matching folder's selected flag, using the button's tag as
 * the index into the folder list.
 */
package com.cylara.guanjia.collect.listener;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.cylara.guanjia.collect.AiCollectType;

public class AiCollectTypeCheckListener implements OnCheckedChangeListener
{
	private AiCollectType mType;

	public AiCollectTypeCheckListener(AiCollectType type)
	{
		this.mType=type;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		String tag=""+buttonView.getTag();
		// The tag must hold an integer string; a null or non-numeric tag makes parseInt throw
		// NumberFormatException.
		int pos=Integer.parseInt(tag);
		mType.folders.get(pos).setIssel(isChecked);
	}
}
