/*
 * Marks the tapped constellation as the only selected item, refreshes the adapter and loads the
 * matching query.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.view.View;
import android.widget.AdapterView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.ai.AiSpeak;

/**
 * 星座列表的点击事件
 *
 */
public class ConstellationItemListener implements AdapterView.OnItemClickListener {
	private AiSpeak mSpeak;
	public ConstellationItemListener(AiSpeak mSpeak){
		this.mSpeak = mSpeak;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
     for(int i = 0;i < mSpeak.cList.size();i ++){
  	   mSpeak.cList.get(i).setClick(false);
     }
  	   mSpeak.cList.get(position).setClick(true);
  	   mSpeak.constellationAdapter.notifyDataSetChanged();
       // The position indexes both cList and Consts.NAME, so the two must share order and length.
       // For example, tapping position 2 selects item 2 and loads NAME[2].
       mSpeak.LoadDefault(Consts.NAME[position]);
    	
     }
}
