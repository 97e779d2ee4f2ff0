/*
 * Shows a countdown picker with hour (0–23), minute and second wheels and schedules a one-shot
 * AlarmManager broadcast to AlarmClockReceiver that fires after the chosen duration. The last
 * duration is kept as "h:m:s" under "alarmtimer" in the "house" preferences, and "alarmsetted"
 * decides whether Start or Stop is visible. startAlarmClock and cancelAlamClock build the same
 * broadcast PendingIntent, so the cancel matches the scheduled alarm. Wheel listeners mirror the
 * selection into the time label. MyCount holds the "starting" flag that stops onCreate from
 * restarting a countdown already under way.
 */
package com.cylara.guanjia.ai;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.receiver.AlarmClockReceiver;
import com.cylara.guanjia.ai.service.TimerService;
import com.cylara.guanjia.base.SharedPreferencesHelper;
import com.cylara.guanjia.diet.pickview.widget.NumericWheelAdapter;
import com.cylara.guanjia.diet.pickview.widget.OnWheelChangedListener;
import com.cylara.guanjia.diet.pickview.widget.OnWheelScrollListener;
import com.cylara.guanjia.diet.pickview.widget.WheelView;

import java.util.Calendar;

public class AiTimerPickerDialog extends Activity {
	
	private static final String TAG = "Activity";
	
	private WheelView hours;
	private WheelView mins;
	private WheelView sec;
	
	/**
	 * Only ever set and reset around a label update inside the wheel and scroll listeners; nothing
	 * here reads it.
	 */
	private boolean timeChanged = false;
	private SharedPreferencesHelper helper = null;
	private TextView time = null;
	
	/**
	 * 滚轮是否处于滚动状态
	 */
	private boolean timeScrolled = false;
	//成员变量
	int curHours = 0;
	int curMinutes = 0;
	int curSec = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_timerpicker);
		helper = new SharedPreferencesHelper(this, "house");
		
		time = (TextView) findViewById(R.id.time);
		
		hours = (WheelView) findViewById(R.id.hour);
		hours.setAdapter(new NumericWheelAdapter(0, 23));
		hours.setLabel("时");
		
		mins = (WheelView) findViewById(R.id.mins);
		mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		mins.setLabel("分");
		mins.setCyclic(true);

		sec = (WheelView) findViewById(R.id.sec);
		sec.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		sec.setLabel("秒");
		sec.setCyclic(true);
		
		// set current time
		Calendar calendar = Calendar.getInstance();
		//get value
		if(helper.getValue("alarmtimer") != null && !"".equals(helper.getValue("alarmtimer"))){
			// The stored value must be three colon-separated integers, the format startAlarmClock
			// writes; any other shape makes parseInt or the index access throw here.
			String[] alarmtime =  helper.getValue("alarmtimer").split(":");
			curHours = Integer.parseInt(alarmtime[0]);
			curMinutes = Integer.parseInt(alarmtime[1]);
			curSec = Integer.parseInt(alarmtime[2]);
		}else{
			// With no stored duration the wheels open at the current time of day, e.g. 14:05:30.
			curHours = calendar.get(Calendar.HOUR_OF_DAY);
			curMinutes = calendar.get(Calendar.MINUTE);
			curSec = calendar.get(Calendar.SECOND);
			
		}
		
		hours.setCurrentItem(curHours);
		mins.setCurrentItem(curMinutes);
		sec.setCurrentItem(curSec);
		
		// Registered before wheelListener, so each wheel resets its label before the time text is
		// refreshed.
		addChangingListener(mins, "分");
		addChangingListener(hours, "时");
		addChangingListener(sec, "秒");
		
		// updating time after scrolling of wheels
		hours.addChangingListener(wheelListener);
		mins.addChangingListener(wheelListener);
		sec.addChangingListener(wheelListener);

		// While a wheel is being dragged, timeScrolled suppresses the per-step text updates in
		// wheelListener; the text is written once when scrolling stops.
		hours.addScrollingListener(scrollListener);
		mins.addScrollingListener(scrollListener);
		sec.addScrollingListener(scrollListener);
		
		// An all-zero or unstored duration only prompts the user. A stored nonzero one starts the
		// alarm at once unless "starting" is already set.
		if(curHours ==0 &&curMinutes ==0 &&curSec ==0 || "".equals(helper.getValue("alarmtimer"))){
			Toast.makeText(this, "请选择倒计时时间", Toast.LENGTH_SHORT).show();
		}else{
			if(helper.getValue("starting") == null || "".equals(helper.getValue("starting"))){
				//直接启动倒计时
				startAlarmClock(curHours,curMinutes,curSec);
			}
		}
		
		if("true".equals(helper.getValue("alarmsetted"))){
			findViewById(R.id.start).setVisibility(View.GONE);
			findViewById(R.id.stop).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.start).setVisibility(View.VISIBLE);
			findViewById(R.id.stop).setVisibility(View.GONE);
		}
		
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startAlarmClock(hours.getCurrentItem(),mins.getCurrentItem(),sec.getCurrentItem());
			}
		});
		
		findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelAlamClock(true);
			}
		});
		
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AiTimerPickerDialog.this.finish();
			}
		});
	}
	
	/**
	 * Rebuilds the broadcast PendingIntent with the same receiver and request code 0 that
	 * startAlarmClock uses, so the system matches and cancels the pending alarm. It also clears
	 * the stored duration, so the next onCreate shows the prompt instead of starting an alarm.
	 */
	protected void cancelAlamClock(boolean showTip) {
		Intent in = new Intent(this, AlarmClockReceiver.class);
		
		PendingIntent pIntent = PendingIntent.getBroadcast(this, 0,in, 0);

		AlarmManager aManager =(AlarmManager)getSystemService(Context.ALARM_SERVICE);

		aManager.cancel(pIntent);
		
		helper.putValue("alarmsetted", "false");
		helper.putValue("alarmtimer", "");
		
		// Reads back the flag just written as "false", so after a cancel Start is shown and Stop
		// is hidden.
		if("true".equals(helper.getValue("alarmsetted"))){
			findViewById(R.id.start).setVisibility(View.GONE);
			findViewById(R.id.stop).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.start).setVisibility(View.VISIBLE);
			findViewById(R.id.stop).setVisibility(View.GONE);
		}
		
		if(showTip){
			Toast.makeText(this, "倒计时已取消", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Durations are whole wheel values. The milliseconds are computed in int and widened to long.
	 * The largest wheel value, 23:59:59, gives 86,399,000 ms, which fits. Example: 1:30:15 → 5415
	 * s → 5,415,000 ms after now.
	 */
	protected void startAlarmClock(int hour,int minutes,int sec){
      long mm = 1000 * (hour*3600+minutes*60+sec);
      Intent in = new Intent(this, AlarmClockReceiver.class);
      PendingIntent pIntent = PendingIntent.getBroadcast(this, 0,in, 0);
  	
	  AlarmManager aManager =(AlarmManager)getSystemService(Context.ALARM_SERVICE);
      // RTC_WAKEUP takes wall-clock time, so the trigger is the current time plus the duration,
      // and the device wakes to deliver the broadcast.
      aManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + mm, pIntent); 
		
		helper.putValue("alarmsetted", "true");
		// Stored in the same "h:m:s" form that onCreate splits and parses.
		helper.putValue("alarmtimer", hour+":"+minutes+":"+sec);
		
		// The hours part is left out when it is zero, e.g. 0:5:3 reads as 5 minutes 3 seconds.
		String toastMsg = "时间设定在"+(hour==0? "":hour+"小时")+minutes+"分钟"+sec+"秒之后";
		if("true".equals(helper.getValue("alarmsetted"))){
			findViewById(R.id.start).setVisibility(View.GONE);
			findViewById(R.id.stop).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.start).setVisibility(View.VISIBLE);
			findViewById(R.id.stop).setVisibility(View.GONE);
		}
		
		
		Intent intent = new Intent(this,TimerService.class);
		startActivity(intent);

		Toast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();
	}

	// Wheel changed listener
	OnWheelChangedListener wheelListener = new OnWheelChangedListener() {

		// Refreshes the label only for changes that do not come from a drag; onScrollingFinished
		// covers drags.
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			
			if (!timeScrolled) {
				timeChanged = true;
				time.setText(hours.getCurrentItem()+":"+mins.getCurrentItem()+":"+sec.getCurrentItem());

				timeChanged = false;
			}
		}
	};

	// Wheel scrolled listener
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		public void onScrollingStarted(WheelView wheel) {
			timeScrolled = true;
		}

		public void onScrollingFinished(WheelView wheel) {
			timeScrolled = false;
			timeChanged = true;
			time.setText(hours.getCurrentItem()+":"+mins.getCurrentItem()+":"+sec.getCurrentItem());
			timeChanged = false;
		}
	};

	/**
	 * Adds changing listener for wheel that updates the wheel label
	 * @param wheel the wheel
	 * @param label the wheel label
	 */
	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wheel.setLabel(newValue != 1 ? label : label);
			}
		});
	}
	
	/**
	 * The constructor marks "starting" with a non-empty value and onFinish clears it. While the
	 * mark is set, onCreate does not auto-start the stored alarm.
	 */
	class MyCount extends CountDownTimer{   
        public MyCount(long millisInFuture,long countDownInterval){   
            super(millisInFuture,countDownInterval);   
            helper.putValue("starting", "正 在计时");
        }   
        @Override   
        public void onFinish() {
        	helper.putValue("starting", "");
            Log.i(TAG, "计时结束");   
        }   

        @Override   
        public void onTick(long millisUntilFinished){
            // Each tick shows the remaining time as unpadded h:m:s.
            time.setText(formatLongToTimeStr(millisUntilFinished));
        }   
    }
	
	public void finish(){
		super.finish();
	}

	
	/**
	 * Splits seconds into minutes only when they exceed 60, and minutes into hours only when they
	 * exceed 60. Example: 3,725,000 ms → 3725 s → 62 min 5 s → 1 h 2 min → "1:2:5". The long goes
	 * through intValue before dividing.
	 */
	public String formatLongToTimeStr(Long l) {   
		  int hour = 0, minute = 0, second = 0;   
		  second = l.intValue() / 1000;   
		    
		  if (second > 60) {   
			   minute = second / 60;    
			   second = second % 60;   
		  }   
		  if (minute > 60) {   
			   hour = minute / 60;    
			   minute = minute % 60;   
		  }   
		  return(hour +":" + minute + ":" + second);   
	} 
}
