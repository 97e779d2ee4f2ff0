/*
 * Builds a question card for the AiSpeak.list entry at the given position. Each element of
 * getAnswers() becomes an inflated group with a title and a row of option chips, one chip per
 * key/value pair in its answer list. Only the first group starts visible; the rest are added
 * hidden. Every chip shares one AiSpeakLayoutMianListener type and records which question and
 * option it is.
 */
package com.cylara.guanjia.ai.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.ByValueAnswer;
import com.cylara.guanjia.ai.listener.AiSpeakLayoutMianListener;

/**
 * 头发
 * 
 */
@SuppressLint("InflateParams")
public class AddType5View {
	
	private AiSpeak mSpeak;

	public AddType5View(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	/**
	 * Throws if position is out of range or the entry's answer lists are null.
	 */
	public View getView(int position) {
		View convertView = null;
		convertView = LayoutInflater.from(mSpeak).inflate(R.layout.ai_speak_five_layout, null);
		LinearLayout contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
		for (int i = 0; i < AiSpeak.list.get(position).getAnswers().size(); i++) {
			LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(mSpeak).inflate(R.layout.ai_speak_item_five, null);
			TextView item_five_title = (TextView) itemLayout.findViewById(R.id.title);
			item_five_title.setText(AiSpeak.list.get(position).getAnswers().get(i).getTitle());
			LinearLayout testLayout = (LinearLayout) itemLayout.findViewById(R.id.test_layout);
			LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 10 px gap below each question group.
			itemLayoutParams.setMargins(0, 0, 0, 10);
			itemLayout.setLayoutParams(itemLayoutParams);
			for (int j = 0; j < AiSpeak.list.get(position).getAnswers().get(i).getAnswerList().size(); j++) {
				String key = AiSpeak.list.get(position).getAnswers().get(i).getAnswerList().get(j).getKey();
				String val = AiSpeak.list.get(position).getAnswers().get(i).getAnswerList().get(j).getVal();

				LinearLayout.LayoutParams tiLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Weight 1 lets the chips share the row's leftover space equally.
				tiLp.weight = 1;
				tiLp.setMargins(0, 0, 5, 0);
				TextView tx = new TextView(mSpeak);
				tx.setGravity(Gravity.CENTER);
				tx.setLayoutParams(tiLp);
				// The chip label joins key and value with two spaces, so key "A" and val "yes"
				// show as "A  yes".
				tx.setText(key + "  " + val);
				tx.setTextSize(14);
				tx.setBackgroundResource(R.drawable.xunfei_canel);
				tx.setTextColor(Color.GRAY);
				// The row index goes into the id and the question and option indices go into the
				// tag; the second option of the first question gets questionIndex 0 and
				// answerIndex 1.
				tx.setId(position);
				ByValueAnswer byValue = new ByValueAnswer();
				byValue.setQuestionIndex(i);
				byValue.setAnswerIndex(j);
				tx.setTag(byValue);
				tx.setOnClickListener(new AiSpeakLayoutMianListener(mSpeak));
				testLayout.addView(tx);

			}
			// An empty answers list leaves the card with no groups.
			if (i == 0) {
				itemLayout.setVisibility(View.VISIBLE);
			} else {
				itemLayout.setVisibility(View.GONE);
			}
			contentLayout.addView(itemLayout);
		}
		return convertView;
	}
}
