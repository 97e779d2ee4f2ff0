/*
 * Builds a view that lists every question of the entry at position. Each question is a white row
 * with the assistant head icon on the left and, on the right, the question title above its
 * answers, two per line. Each answer is a gray TextView button tagged with a ByValueAnswer that
 * holds the question index, the answer index and the answer text, with the item position as its
 * id; each has its own AiSpeakLayoutMianListener bound to mSpeak.
 */
package com.cylara.guanjia.ai.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.Answer;
import com.cylara.guanjia.ai.entity.ByValueAnswer;
import com.cylara.guanjia.ai.listener.AiSpeakLayoutMianListener;
import com.cylara.guanjia.setting.util.SettingActivityBg;

public class AddType111View {

	private AiSpeak mSpeak;

	public AddType111View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(int position) {
		View convertView = LayoutInflater.from(mSpeak).inflate(
				R.layout.ai_speak_five_layout, null);
		LinearLayout contentLayout = (LinearLayout) convertView
				.findViewById(R.id.content_layout);

		// Rows follow the order of getAnswers(); an empty answers list leaves content_layout with
		// no rows.
		for (int i = 0; i < mSpeak.list.get(position).getAnswers().size(); i++) {
			LinearLayout linear = new LinearLayout(mSpeak);
			linear.setOrientation(LinearLayout.HORIZONTAL);
			linear.setBackgroundColor(Color.WHITE);
			linear.setPadding(8, 8, 8, 8);

			// The head icon is a square whose side, used as pixels in LayoutParams, is
			// mSpeak.px2dip(mSpeak, 40); the same size is passed to settingAiHead for the
			// drawable.
			ImageView head = new ImageView(mSpeak);
			int width = mSpeak.px2dip(mSpeak, 40);
			Drawable headDrawable = new SettingActivityBg().settingAiHead(
					mSpeak, width, width);
			head.setImageDrawable(headDrawable);
			LayoutParams headLP = new LayoutParams(width, width);
			linear.addView(head, headLP);

			TextView title = new TextView(mSpeak);
			title.setText(mSpeak.list.get(position)
					.getAnswers().get(i).getTitle());
			title.setTextColor(Color.argb(0XFF, 0X33, 0X33, 0X33));
			title.setTextSize(17);

			LinearLayout right = new LinearLayout(mSpeak);
			right.setOrientation(LinearLayout.VERTICAL);
			right.addView(title);

			LinearLayout line = null;
			// 每一条list集合针对题目的答案集合
			for (int j = 0; j < mSpeak.list.get(position)
					.getAnswers().get(i).getAnswerList().size(); j++) {
				Answer answer = mSpeak.list.get(position)
						.getAnswers().get(i).getAnswerList().get(j);
				// A new line starts at each even index. It is attached to the column when the odd
				// partner, or the last answer, is added. With 4 answers, lines are added at j=1 and j=3.
				if (j % 2 == 0) {
					line = new LinearLayout(mSpeak);
					line.setOrientation(LinearLayout.HORIZONTAL);
				}
				TextView btn = new TextView(mSpeak);
				btn.setText(answer.getVal());

				// 每一个button的绑定list集合、角标、题目的position
				ByValueAnswer byValues = new ByValueAnswer();
				byValues.setQuestionIndex(i);
				byValues.setAnswerIndex(j);
				byValues.setTitle(answer.getVal());
				btn.setTag(byValues);
				btn.setId(position);

				btn.setGravity(Gravity.CENTER);
				// Weight 1 with MATCH_PARENT width splits a line evenly between its buttons, so a
				// lone last button fills the whole line.
				LayoutParams btnLP = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 1);
				// 对应答案
				btn.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));
				btn.setTextColor(Color.argb(255, 153, 153, 153));
				btn.setTextSize(15f);
				btn.setBackgroundResource(R.drawable.button_gray);

				// The second button of a pair gets an 8-pixel left margin as the gap from the
				// first.
				if (j % 2 != 0) {
					btnLP.setMargins(8, 0, 0, 0);
				}
				// line is never null here, because j starts at 0 and every even index creates a
				// new line before it is used.
				line.addView(btn, btnLP);
				LayoutParams lineLP = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				lineLP.setMargins(0, 0, 0, 8);
				// 每两个答案为一行
				if ((j != 0 && j % 2 != 0)
						|| j == mSpeak.list.get(position)
								.getAnswers().get(i).getAnswerList().size() - 1) {
					// With 3 answers, the first line is added at j=1 and the single-button line at
					// j=2, since 2 is the last index; each line gets an 8-pixel bottom margin.
					right.addView(line, lineLP);
				}
			}

			LayoutParams rightLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			rightLP.setMargins(8, 0, 0, 0);
			linear.addView(right, rightLP);

			LayoutParams linearLP = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			linearLP.setMargins(0, 0, 0, 8);

			contentLayout.addView(linear, linearLP);
		}
		return convertView;
	}
}
