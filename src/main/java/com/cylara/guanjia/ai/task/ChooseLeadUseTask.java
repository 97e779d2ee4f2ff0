/*
 * Shows a short prompt for the ingredient-combining feature. It adds the feature name as a
 * question, then the instruction to enter the ingredients at home. At the end it empties the
 * shared list and shows the cursor and soft keyboard on the search box. execute adds the question
 * after one second, and the handler and updateThread then alternate one second apart until the
 * shared counter i reaches twice the question count.
 */
package com.cylara.guanjia.ai.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.BaseEntity;

/**
 * 指导选菜
 */
public class ChooseLeadUseTask {

	private AiSpeak mSpeak;
	private String[] question = { "智能组菜" };
	private String[] answer = { "请输入您家里有的食材", };

	/** 定义计数器 */
	private int i = 0;

	public ChooseLeadUseTask(AiSpeak speak) {
		mSpeak = speak;
	}

	public void execute() {

		// 延时开始
		handler.postDelayed(new Runnable() {
			public void run() {
				Message msg = new Message();
				msg.what = i;
				// Clearing the static list first drops entries left from any earlier exchange.
				AiSpeak.list.clear();
				BaseEntity entity = new BaseEntity();
				entity.setType(222);
				entity.setQuestion(question[i]);
				AiSpeak.list.add(entity);
				mSpeak.search = question[i];
				i++;
				handler.sendMessage(msg);
			}
		}, 1000);

	}

	/**
	 * 更新ui线程
	 */

	Runnable updateThread = new Runnable() {
		public void run() {
			Message msg = new Message();
			// With one question, i = 1 adds answer[0]. i = 2 adds nothing but sends what = 2,
			// closing the prompt a second later.
			if (i < question.length * 2) {
				if (i == 0) {
					AiSpeak.list.clear();
				}
				if (i % 2 == 0) {
					BaseEntity entity = new BaseEntity();
					entity.setType(222);
					// i / 2 是因为循环的时候一个循环执行了两遍只是i%2来判断拆分
					int s = i / 2;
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
			mSpeak.desc.setText(("".equals(name) ? "主人" : name) + ",我能解决烹饪的任何问题，请吩咐…");
			mSpeak.editTextSearch.setFocusable(true);
			if (msg.what < question.length * 2) {
				// Only the first message, sent by execute, sets isRemoveView before initViews(0).
				if (msg.what == 0) {
					mSpeak.isRemoveView = true;
				}
				mSpeak.initViews(0);
				handler.post(updateThread);
			} else {
				mSpeak.editTextSearch.setCursorVisible(true);
				InputMethodManager manager = ((InputMethodManager) mSpeak
						.getSystemService(Context.INPUT_METHOD_SERVICE));
				manager.showSoftInput(mSpeak.editTextSearch, 0);
				mSpeak.isRemoveView = true;
				AiSpeak.list.clear();
				handler.removeCallbacks(updateThread);
			}
		}
	};
}
