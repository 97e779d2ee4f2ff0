/*
 * Plays a scripted two-question exchange about combining ingredients into dishes, adding one entry
 * per second to the shared static AiSpeak.list. execute adds the first question after 1.5 s. The
 * handler then resets the greeting and posts updateThread, which adds the next entry and messages
 * the handler a second later; the two alternate from there. The counter i drives both the entry
 * chosen and the stop.
 */
package com.cylara.guanjia.ai.task;

import android.os.Handler;
import android.os.Message;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

/**
 * 指导选菜
 */
public class ChooseLeadTask {

	private AiSpeak mSpeak;
	private String[] question = { "土豆牛肉白菜能做点什么", "然后呢" };
	private String[] answer = { "请点击右上角菜单图标，从菜单中选择“智能组菜”。", "直接在命令框中，输入“土豆牛肉白菜”搜索即可" };

	/** 定义索引计数器同时也是定义两个索引为一组的计数器 */
	private int i = 0;

	public ChooseLeadTask(AiSpeak speak) {
		mSpeak = speak;
	}

	/**
	 * Expects i to be 0, which is true only on a new instance. The first message carries what = 0
	 * and leaves i at 1, so the chain resumes at answer[0].
	 */
	public void execute() {

		// 延时开始
		handler.postDelayed(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = i;
				AiSpeak.list.clear();
				BaseEntity entity = new BaseEntity();
				entity.setType(222);
				entity.setQuestion(question[i]);
				AiSpeak.list.add(entity);
				mSpeak.search = question[i];
				i++;
				handler.sendMessage(msg);
			}
		}, 1500);

	}

	/**
	 * 更新ui线程
	 */
	Runnable updateThread = new Runnable() {
		public void run() {
			Message msg = new Message();
			// Even i adds question[i / 2] and odd i adds answer[(i - 1) / 2]. At i = 4 the closing
			// entry is type 121, and the message what = 4 ends the chain.
			if (i < question.length * 2) {
				if (i % 2 == 0) {
					// 所谓 i % 2 == 0 就是说除以二后余数为0 当然指的是偶数。
					BaseEntity entity = new BaseEntity();
					entity.setType(222);
					// i / 2 是因为循环的时候一个循环执行了两遍只是i%2来判断拆分
					int s = i / 2;
					entity.setQuestion(question[s]);
					AiSpeak.list.add(entity);
					mSpeak.search = question[s];
				} else {
					BaseEntity entity = new BaseEntity();
					entity.setType(1111);
					// 奇数位显示对应问题的答案
					int s = (i - 1) / 2;
					entity.setAnswer(answer[s]);
					AiSpeak.list.add(entity);
				}
			} else {
				BaseEntity entity = new BaseEntity();
				entity.setType(121);
				AiSpeak.list.add(entity);
			}

			msg.what = i;
			i++;

			handler.sendMessageDelayed(msg, 1000);
		}
	};

	/**
	 * 显示更新界面的handler
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			/** 打招呼的文字需要从配置文件取昵称来显示 **/
			String name = mSpeak.helper.getValue("aiaimenick");
			mSpeak.desc.setText(("".equals(name) ? "主人" : name) + ",我能将多种食材搭配出您喜欢吃的菜。");
			if (msg.what < question.length * 2) {
				mSpeak.initViews(100);
				handler.post(updateThread);
			} else {
				/** 更新完毕，消除runable **/
				mSpeak.initViews(0);
				handler.removeCallbacks(updateThread);
			}
		}
	};

}
