/*
 * Plays a short scripted exchange in the AiSpeak chat list. After one second, execute adds the
 * question entry and sends message 0. The handler then posts updateThread, which adds a type 11111
 * entry and sends message 1 a second later, and that message ends the sequence. The counter i
 * tracks the step and is shared by both runnables and the handler on the main looper.
 */
package com.cylara.guanjia.ai.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

public class MenuLeadUseTask{
	
	private AiSpeak mSpeak;
	private String[] question = new String[]{"菜谱大全"};
	private String[] answer = new String[]{"菜谱大全"};
	private final static String TAG = "Task";
	private int i=0;
	public MenuLeadUseTask(AiSpeak speak){
		this.mSpeak = speak;
		i=0;
	}
	
	public void execute() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = i;
				// The list is cleared only while the "menu" preference is unset or empty; once it
				// is set, later runs append to the existing conversation.
				if (mSpeak.helper.getValue("menu")==null||"".equals(mSpeak.helper.getValue("menu"))){
					mSpeak.helper.putValue("menu", "嘻嘻");
					AiSpeak.list.clear();
				}
				BaseEntity entity = new BaseEntity();
				entity.setType(111*2);
				entity.setQuestion(question[0]);
				AiSpeak.list.add(entity);
				mSpeak.search = question[0];
				Log.i(TAG, "第一次执行的i"+i);
				i++;
				
				handler.sendMessage(msg);
			}
		}, 1000);
		
	}
	
	Runnable updateThread = new Runnable() {
		
		public void run() {
			Message msg = new Message();
			msg.what = i;
				BaseEntity entity = new BaseEntity();
				entity.setType(11111);
				AiSpeak.list.add(entity);
			
			Log.i(TAG, "第二次执行的i"+i);
			i++;
			handler.sendMessageDelayed(msg, 1000);
		}
	};
	

    Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		String aiNick = mSpeak.helper.getValue("aiaimenick");
    		mSpeak.desc.setText((!"".equals(aiNick)?aiNick:"主人")+",我能解决烹饪的任何问题，请吩咐…");
    		Log.i(TAG, "what"+msg.what);
    		// Message 0 starts the second step; message 1 or higher removes pending updateThread
    		// posts, so nothing more is added.
    		if (msg.what < 2){
    			mSpeak.initViews(0);
    			if (msg.what <1){
    				handler.post(updateThread);
    			}else{
    				handler.removeCallbacks(updateThread);
    			}
    			
    		}else{
    			handler.removeCallbacks(updateThread);
    		}
    	}
    };
	
	

}
