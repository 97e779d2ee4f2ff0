/*
 * Builds a view with one white row per question of the entry at position. Each row holds the
 * assistant head icon and a column with the question title above its answer buttons, two per line.
 * Only the first row is visible; later rows are added hidden. Each button's tag is a ByValueAnswer
 * with the question and answer indices, its id is the item position, and it has its own
 * AiSpeakLayoutMianListener bound to mSpeak.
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

public class AddType11View {

	private AiSpeak mSpeak;

	public AddType11View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	public View getView(int position) {
		View convertView = LayoutInflater.from(mSpeak).inflate(
				R.layout.ai_speak_five_layout, null);
		LinearLayout contentLayout = (LinearLayout) convertView
				.findViewById(R.id.content_layout);
		for (int i = 0; i < mSpeak.list.get(position).getAnswers().size(); i++) {
			final LinearLayout linear = new LinearLayout(mSpeak);
			linear.setOrientation(LinearLayout.HORIZONTAL);
			linear.setBackgroundColor(Color.WHITE);
			linear.setPadding(8, 8, 8, 8);

			ImageView head = new ImageView(mSpeak);
			Drawable headDrawable = new SettingActivityBg()
					.settingAiHead(mSpeak);
			head.setImageDrawable(headDrawable);
			int width = mSpeak.px2dip(mSpeak, 40);
			LayoutParams headLP = new LayoutParams(width, width);
			linear.addView(head, headLP);

			TextView title = new TextView(mSpeak);
			title.setText(mSpeak.list.get(position)
					.getAnswers().get(i).getTitle());
			title.setTextColor(Color.argb(0XFF, 0X33, 0X33, 0X33));
			title.setTextSize(17);

			LinearLayout right = new LinearLayout(mSpeak);
			right.setOrientation(LinearLayout.VERTICAL);
			title.setPadding(0, 0, 0, 0);
			right.addView(title);

			LinearLayout line = null;
			// 每一条list集合针对题目的答案集合
			for (int j = 0; j < mSpeak.list.get(position)
					.getAnswers().get(i).getAnswerList().size(); j++) {
				Answer answer = mSpeak.list.get(position)
						.getAnswers().get(i).getAnswerList().get(j);
				// An even index opens a new horizontal line, which is attached to the column at
				// the next odd index or at the last answer. With 3 answers, line one is added at
				// j=1 and the single-button line at j=2.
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
				btn.setTag(byValues);
				btn.setId(position);

				btn.setGravity(Gravity.CENTER);
				// Weight 1 with MATCH_PARENT width splits each line evenly between its buttons;
				// the odd-index button also gets an 8-pixel left gap.
				LayoutParams btnLP = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 1);
				// 对应答案
				btn.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));
				btn.setTextColor(Color.argb(255, 153, 153, 153));
				btn.setTextSize(15f);
				btn.setBackgroundResource(R.drawable.button_gray);

				if (j % 2 != 0) {
					btnLP.setMargins(8, 0, 0, 0);
				}
				line.addView(btn, btnLP);
				LayoutParams lineLP = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 1);
				// Each line gets an 8-pixel top margin, which separates it from the title or from
				// the line above.
				lineLP.setMargins(0, 8, 0, 0);

				// 每两个答案为一行
				if ((j != 0 && j % 2 != 0) || j == mSpeak.list.get(position)
						.getAnswers().get(i).getAnswerList().size() - 1) {
					right.addView(line, lineLP);
				}
			}

			LayoutParams rightLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			rightLP.setMargins(8, 0, 0, 0);
			linear.addView(right, rightLP);

			// Only the row for the first question starts visible; rows at i >= 1 stay in the
			// layout as GONE, so they take no space until shown.
			if (i == 0) {
				linear.setVisibility(View.VISIBLE);
			} else {
				linear.setVisibility(View.GONE);
			}

			LayoutParams linearLP = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			linearLP.setMargins(0, 0, 0, 8);
			contentLayout.addView(linear, linearLP);
		}
		return convertView;
	}
}
