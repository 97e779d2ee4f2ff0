package com.cylara.guanjia.ai.task;

import android.os.Handler;
import android.os.Message;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

/**
 * Scripted walkthrough. It adds question/answer entries to AiSpeak.list one step per handler
 * message: Q0, A0, Q1, A1, then a type-123 entry.
 */
public class MenuLeadTask{
	
	private AiSpeak mSpeak;
	private String[] question = new String[]{"告诉我一些凉菜类菜谱吧","有更方便的查找方式吗"};
	private String[] answer = new String[]{"从出现的四个菜谱大类中，点击“家常菜谱”选择“凉菜”即可！","您也可以通过命令框，用语音或文字输入“凉菜”"};
	private int i=0;
	
	public MenuLeadTask(AiSpeak speak){
		this.mSpeak = speak;
	}
	
	public void execute() {
		// After 1.5 s the main thread clears the list and adds question 0. It sends what=0 and
		// leaves i at 1, so the first updateThread adds answer 0.
		handler.postDelayed(new Runnable() {
			public void run() {
					// Setting "menu" makes MenuLeadUseTask skip clearing the list.
					mSpeak.helper.putValue("menu", "嘻嘻");
					Message msg = new Message();
					msg.what = i;
					AiSpeak.list.clear();
					BaseEntity entity = new BaseEntity();
					// 222 marks a question entry, while updateThread uses 1111 for answers and 123
					// for the closing entry.
					entity.setType(111*2);
					entity.setQuestion(question[i]);
					AiSpeak.list.add(entity);
					mSpeak.search = question[i];
					i++;
					handler.sendMessage(msg);
			}
		}, 1500);
		
	}
	
	
	// even steps add a question, odd steps the matching answer
	Runnable updateThread = new Runnable() {

		public void run() {
			Message msg = new Message();
			if (i < question.length*2){
				if (i % 2 == 0) {
					BaseEntity entity = new BaseEntity();
					entity.setType(111*2);
					int pos = i/2;
					entity.setQuestion(question[pos]);
					AiSpeak.list.add(entity);
					mSpeak.search = question[pos];
				} else {
					BaseEntity entity = new BaseEntity();
					entity.setType(111*10+1);
					int pos = (i-1)/2;
					entity.setAnswer(answer[pos]);
					AiSpeak.list.add(entity);
				}
			} else {
				BaseEntity entity = new BaseEntity();
				entity.setType(123);
				AiSpeak.list.add(entity);
			}
			msg.what = i;
			i++;
			// The message is delivered one second later, spacing the steps without blocking the looper.
			handler.sendMessageDelayed(msg, 1000);
		}
	};

    Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		String ainick = mSpeak.helper.getValue("aiaimenick");
    		mSpeak.desc.setText((!"".equals(ainick)?ainick:"主人")+",我会做十万道菜哦，请在“菜谱大全”选择分类");
    		// Messages with what below 4 schedule another step. What=4 comes from the closing
    		// entry and stops the sequence.
    		if (msg.what < question.length*2){
    			mSpeak.initViews(100);
    			handler.post(updateThread);
    		}else{
    			mSpeak.initViews(0);
    			handler.removeCallbacks(updateThread);
    		}
    	}
    };
	
	

}
