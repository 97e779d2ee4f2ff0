/*
 * Opens the AiContent screen for a tapped recipe in AiSearchMenuList's list, passing that item's
 * commid as the string extra "meishi_id".
 */
package com.cylara.guanjia.ai.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiSearchMenuList;

public class SeachResultTitleListItemListener implements AdapterView.OnItemClickListener
{
	private AiSearchMenuList mRecommend;
	private static final String TAG = "Listener";
	public SeachResultTitleListItemListener(AiSearchMenuList mRecommend)
	{
		this.mRecommend = mRecommend;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Log.i(TAG, "list.size="+mRecommend.list.size());
		// The position indexes list directly with no header offset, so the list must hold the
		// adapter's rows in the same order; concatenation turns the id into text.
		String meishi_id = mRecommend.list.get(position).getCommid() + "";
		Log.i(TAG, "meishi_id="+meishi_id);
		Intent intent = new Intent(mRecommend, AiContent.class);
		intent.putExtra("meishi_id", meishi_id);
		mRecommend.startActivity(intent);
	}
}
