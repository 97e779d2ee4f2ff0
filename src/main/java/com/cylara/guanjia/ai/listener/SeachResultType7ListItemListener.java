/*
 * Opens the AiSearchEatery screen for a tapped restaurant in AiSearchNearEateryInfo's list,
 * passing that row's sid under AiSpeak.CANGUAN_SID.
 */
package com.cylara.guanjia.ai.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.ai.AiSearchEatery;
import com.cylara.guanjia.ai.AiSearchNearEateryInfo;
import com.cylara.guanjia.ai.AiSpeak;

public class SeachResultType7ListItemListener implements AdapterView.OnItemClickListener
{
	private AiSearchNearEateryInfo mRecommend;
	private static final String TAG = "Listener";
	public SeachResultType7ListItemListener(AiSearchNearEateryInfo mRecommend)
	{
		this.mRecommend = mRecommend;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Log.i(TAG, "list.size="+mRecommend.list.size());
		String meishi_id = mRecommend.list.get(position).getCommid() + "";
		Intent intent = new Intent(mRecommend, AiSearchEatery.class);
		
		// The position indexes list directly with no header offset, so the list order must match
		// the adapter's rows for the right restaurant to open.
		String meishi_id_in = mRecommend.list.get(position).getSid();
		intent.putExtra(AiSpeak.CANGUAN_SID, meishi_id_in);
		mRecommend.startActivity(intent);
	}
}
