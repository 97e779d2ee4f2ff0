package com.cylara.guanjia.ai.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;
import com.cylara.guanjia.ai.entity.Clock;
import com.cylara.guanjia.base.TreatRom;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a reminder built from a recommendation into a stored list of Clock objects, and records in
 * shared preferences which list slot belongs to each reminder time. The constructor loads the list
 * from storage. onClick builds the day-and-time key and then either appends a new Clock through
 * addClock or replaces a slot through setClock. Both paths write the preference, rewrite the whole
 * stored list and show a toast.
 */
public class ResaltTiShiAddSaveListener 
{
	private BaseEntity mRecommend; 
	public AiSpeak context;
	public List<Clock> clock_List = null;
	public Clock nowClock = null;
	public boolean isOldClock = false; 
	public ResaltTiShiAddSaveListener(AiSpeak context,BaseEntity mRecommend,Clock clock)
	{
		this.mRecommend = mRecommend;
		this.context = context;
		// If no list is stored yet it starts empty, so the first clock added gets id 0.
		clock_List = (List<Clock>)TreatRom.Reader(Consts.AIREMARK); 
		if(clock_List == null)
		clock_List = new ArrayList<Clock>();
		if(clock != null)
			isOldClock = true;
		else
			isOldClock = false; 
		nowClock = clock;
	}
	public void setClock(SharedPreferences sharedPreferences,String timer,String timer_12,Clock oldClock)
	{
		nowClock = new Clock();
		// timer_12 must be a decimal index into clock_List, because it becomes both the clock id
		// and the slot replaced by set(); for example "3" needs at least four stored clocks.
		nowClock.setId(Integer.parseInt(timer_12));
		nowClock.setShowStr(mRecommend.getWords());
		nowClock.setShowTime("提示时间"+timer);
		nowClock.setShowTime_12("提示时间"+timer_12);
		nowClock.setShowSet("0");
		sharedPreferences.edit().remove(timer).commit();
		sharedPreferences.edit().putString(timer,nowClock.getId()+"").commit();
		clock_List.set(nowClock.getId(), nowClock);
		TreatRom.write("", Consts.AIREMARK);
		TreatRom.write(clock_List, Consts.AIREMARK);
		Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
	}
	public void addClock(SharedPreferences sharedPreferences,String timer,String timer_12)
	{
		nowClock = new Clock();
		// The id equals the current list size, which is the index the clock takes after add();
		// with two stored clocks the new one gets id 2 and the preference value "2".
		nowClock.setId(clock_List.size());
		nowClock.setShowStr(mRecommend.getWords());
		nowClock.setShowTime("提示时间"+timer);
		nowClock.setShowTime_12("提示时间"+timer_12);
		nowClock.setShowSet("0");
		sharedPreferences.edit().putString(timer,clock_List.size()+"").commit();
		clock_List.add(nowClock);
		TreatRom.write("", Consts.AIREMARK);
		TreatRom.write(clock_List, Consts.AIREMARK);
		Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
	}
	public void onClick(View v)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("alarm_record_String_06", Context.MODE_PRIVATE);
		// The preference key is the reminder's day and time joined by a space, so one slot is kept
		// for each distinct day-time pair.
		String timer = mRecommend.getthishi_day()+" "+mRecommend.gettishi_time();
		String timer_12 = "";
		
		String getTime = sharedPreferences.getString(timer, null);
		if(nowClock != null)
		{
			nowClock.getShowTime();
		}
		// No slot is recorded for this time, so a clock handed to the constructor is rewritten in
		// its own slot by its id; otherwise a new one is appended.
		if(getTime ==null)
		{//将没有设置过闹铃
			if(nowClock ==  null)
			{
				//创建一个这些时候的闹铃
				addClock(sharedPreferences,timer,timer_12);
			}
			else
			{
				//重新设置这个闹铃
				setClock(sharedPreferences,timer,nowClock.getId()+"",nowClock);
				
			}
		}
		else
		{
			// A slot already stored for this time wins over any clock passed in, and its stored
			// index is reused as the id.
			if(getTime != null)
			{//已设置过闹铃,覆盖原来的
				setClock(sharedPreferences,timer,getTime,nowClock);
			}
		}
	}
}
