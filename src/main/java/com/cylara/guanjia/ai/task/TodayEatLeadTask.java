/*
 * Plays a scripted demo on the AiSpeak screen, walking through three recipe questions and their
 * answers. execute waits 1.5 seconds and shows the first question. From then on, the shared
 * counter i and the Handler drive a loop: each message refreshes the description text and re-posts
 * updateThread, which adds the next chat entry and sends another message a second later. The loop
 * ends once i reaches twice the question count. The Handler binds to the constructing thread's
 * Looper, so the task must be built on such a thread.
 */
package com.cylara.guanjia.ai.task;

import android.os.Handler;
import android.os.Message;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

public class TodayEatLeadTask {

	private String[] question = { "我想知道今天吃什么", "早上，我想知道午餐吃什么", "我都能找到哪些时段的菜谱呢" };
	private String[] answer = {
			"您可以通过点击右上角菜单图标，从菜单中直接选择“今天吃什么”，我会为您推荐当前时段的各种菜谱",
			"您可以直接在命令框中输入“午餐”查找菜谱",
			"除“午餐”外，您还能直接查找“早餐”、“下午茶”、“晚餐”或“宵夜”的时段菜谱。" };
	private int i = 0;

	private AiSpeak mSpeak;

	public TodayEatLeadTask(AiSpeak mContext) {
		mSpeak = mContext;
	}

	public void execute() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = i;
				handler.sendMessage(msg);

				// The shared list is cleared so the demo starts empty; raising i to 1 makes
				// updateThread's first run add answer[0] under this question.
				AiSpeak.list.clear();
				BaseEntity base = new BaseEntity();
				base.setType(222);
				base.setQuestion(question[i]);
				AiSpeak.list.add(base);
				mSpeak.search = question[i];
				i++;
			}
		}, 1500);
	}

	Runnable updateThread = new Runnable() {
		public void run() {
			Message msg = new Message();

			// even steps add a question, odd steps add its answer
			if (i < question.length * 2) {

				if (i % 2 == 0) {
					BaseEntity base = new BaseEntity();
					base.setType(222);
					// Trace: i 2 adds question[1], i 3 adds answer[1], and i 6 falls through to
					// the single closing entry.
					int length = i / 2;
					base.setQuestion(question[length]);
					AiSpeak.list.add(base);
					mSpeak.search = question[length];
				} else {
					BaseEntity base = new BaseEntity();
					base.setType(1111);
					int length = (i - 1) / 2;
					base.setAnswer(answer[length]);
					AiSpeak.list.add(base);
				}

			} else {
				BaseEntity base = new BaseEntity();
				base.setType(120);
				AiSpeak.list.add(base);
			}

			msg.what = i;
			i++;
			handler.sendMessageDelayed(msg, 1000);
		}
	};
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String ainick = mSpeak.helper.getValue("aiaimenick");
			mSpeak.desc
					.setText(
							("".equals(ainick) ? "主人" : ainick)
									+ ",我能根据您的美食属性为您解决每天不知道吃什么的难题哦！");

			// msg.what carries the i of the step that sent it; at 6 the loop resets the views and
			// removes updateThread, so no further message is queued.
			if(msg.what < question.length * 2){
				mSpeak.initViews(100);
				handler.post(updateThread);
				
			} else{
				mSpeak.initViews(0);
				handler.removeCallbacks(updateThread);
			}
		};
	};
}
