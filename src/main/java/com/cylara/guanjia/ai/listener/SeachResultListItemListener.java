/*
 * Opens a detail screen for a tapped row of the shared AiSpeak.list results. Type 1 rows open
 * AiResultInfoDis and type 2 (recipe) rows open AiSearchMenuList; other types do nothing.
 */
package com.cylara.guanjia.ai.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.ai.AiResultInfoDis;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.AiSpeak;

//返回的数据 条件事件
public class SeachResultListItemListener implements AdapterView.OnItemClickListener
{
	private AiSpeak ai_main;
	public SeachResultListItemListener(AiSpeak ai_main)
	{
		this.ai_main = ai_main; 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Rows are read at position - 1, which skips one leading header row; for example, tapped
		// position 1 reads list index 0.
		if(view != ai_main.header)
		{
			switch(AiSpeak.list.get(position -1).getType())
			{
				case 1:
					Intent intent_type2 = new Intent(ai_main,AiResultInfoDis.class);
					// Only taps on the last two entries (list index size-2 or size-1) pass the
					// current search text as the SEARCHSTR extra.
					if ((position) >= AiSpeak.list.size() - 1 && AiSpeak.list.get(position -1) != null)
					{
						String search = ai_main.search;
						intent_type2.putExtra(AiSpeak.SEARCHSTR, search);
					}
					ai_main.startActivity(intent_type2);
					break;
					
				case 2://菜谱
					Intent i = new Intent(ai_main, AiSearchMenuList.class);
					if ((position) >= AiSpeak.list.size() - 1
							&& AiSpeak.list.get(position -1) != null)
					{
						String search = ai_main.search;
						i.putExtra(AiSpeak.SEARCHSTR, search);
					}
					ai_main.startActivity(i);
					break;
				
			}
		}
	}

}
