/*
 * Plays a scripted two-question exchange into the shared static AiSpeak.list, one entry per
 * second. execute adds the first question after 1.5 s and sends the first message. From then on
 * the handler and updateThread alternate: the handler resets the greeting and posts updateThread,
 * which adds the next entry and messages the handler a second later. The counter i is shared by
 * all three; it picks each entry and decides when the chain stops.
 */
package com.cylara.guanjia.ai.task;

import android.os.Handler;
import android.os.Message;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

/**
 * 指引到食材保存与选购
 */
public class BuyLeadTask {

	private AiSpeak mSpeak;
	private String[] question = { "如何挑选优质的牛肉呢", "之后呢" };
	private String[] answer = { "先点击右上角菜单图标，从菜单中选择“食材保存与选购”。", "在弹出的命令框中直接输入“牛肉”查找即可！" };

	/** 定义索引计数器同时也是定义两个索引为一组的计数器 */
	private int i = 0;

	public BuyLeadTask(AiSpeak speak) {
		mSpeak = speak;
	}

	/**
	 * Relies on i being 0, which holds only on a new instance, since nothing resets it.
	 */
	public void execute() {

		// 延时开始
		handler.postDelayed(new Runnable() {
			public void run() {
				Message msg = new Message();
				// what is 0 while i moves to 1, so updateThread starts with answer[0] instead of
				// repeating question[0].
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
			// With two questions this adds answer 0, question 1 and answer 1 at i = 1, 2, 3. At i
			// = 4 it adds the closing type-122 entry and sends what = 4, on which the handler
			// stops.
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
				entity.setType(122);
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
			mSpeak.desc.setText(("".equals(name) ? "主人" : name) + ",如果您想成为一个精明的买菜达人，就让我来帮助您吧！");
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
