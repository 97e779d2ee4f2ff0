/*
 * Dispatches clicks in AiSpeak's result list by the type of the entity at the clicked index: some
 * types open detail, search, eatery or weather screens, others run quizzes whose answers are
 * stored in the entity, repainted in place and, on the last question, joined into
 * AiSpeak.answerParam before LoadDefault reloads. State is shared through AiSpeak's static list,
 * answerParam, haveScene and sceneId and its public views. Each clickable view's id must be its
 * item's index in list, and its tag carries a SpeakByValue or ByValueAnswer describing what was
 * tapped.
 */
package com.cylara.guanjia.ai.listener;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiFooderContent;
import com.cylara.guanjia.ai.AiSearchEatery;
import com.cylara.guanjia.ai.AiSearchMenuList;
import com.cylara.guanjia.ai.AiSearchNearEateryInfo;
import com.cylara.guanjia.ai.AiSearchWeatherInfo;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.entity.Answer;
import com.cylara.guanjia.ai.entity.BaseEntity;
import com.cylara.guanjia.ai.entity.ByValueAnswer;
import com.cylara.guanjia.ai.entity.NearEatery;
import com.cylara.guanjia.ai.entity.Scene;
import com.cylara.guanjia.ai.entity.SpeakByValue;

import java.util.List;

public class AiSpeakLayoutMianListener implements OnClickListener {
	private static final String TAG = "Listener";
	private AiSpeak mSpeak;

	public AiSpeakLayoutMianListener(AiSpeak speak) {
		mSpeak = speak;
	}

	/**
	 * Turns an answer's position within its question into a letter: 0 to 3 give A to D, and any
	 * other index, such as 4 or -1, also gives 'A'.
	 */
	public char getTiNumChar(int ti) {
		char resulat = 'A';

		switch (ti) {
		case 0:
			resulat = 'A';
			break;
		case 1:
			resulat = 'B';
			break;
		case 2:
			resulat = 'C';
			break;
		case 3:
			resulat = 'D';
			break;

		default:
			resulat = 'A';
			break;
		}

		return resulat;
	}

	/**
	 * Opens AiContent for one recipe, passing the id under "meishi_id"; callers build the id from
	 * the item's commid as a string.
	 */
	public void GoToType4(String meishi_id) {

		Intent intent = new Intent(mSpeak, AiContent.class);
		intent.putExtra("meishi_id", meishi_id);
		mSpeak.startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		// The clicked view's id is its index in AiSpeak.list; the header view can also reach this
		// listener but is skipped.
		int position = v.getId();
		if (v != mSpeak.header && AiSpeak.list.size() >= position) {

			switch (AiSpeak.list.get(position).getType()) {
			case 1:// 食材
				if (position <= AiSpeak.list.size() - 1) {
					if (AiSpeak.list.get(position) != null) {
						// Opens AiFooderContent with the item's item_one_name as its "title"
						// extra.
						String shiCaiName = AiSpeak.list.get(position).getItem_one_name();
						Intent intent = new Intent(mSpeak, AiFooderContent.class);
						intent.putExtra("title", shiCaiName);
						mSpeak.startActivity(intent);
					}
				}
				break;
			case 2:// 动态菜谱更多

				Intent i = new Intent(mSpeak, AiSearchMenuList.class);
				if (position <= AiSpeak.list.size() - 1) {
					if (AiSpeak.list.get(position) != null) {
						// The query comes from AiSpeak's current search text, not from the clicked
						// item, so every type 2 item opens the same list.
						String search = mSpeak.search;
						i.putExtra(AiSpeak.SEARCHSTR, search);
						mSpeak.startActivity(i);
					}
				}
				break;
			case 4:// 静态菜谱
				String meishi_id = AiSpeak.list.get(position).getCommid() + "";
				// The tag's IsLoadMore value picks the target: 0 opens the recipe detail, 1 opens
				// a menu search for the tag's title, and any other value or a null tag does
				// nothing.
				SpeakByValue speakByValue = (SpeakByValue) v.getTag();
				if (speakByValue != null) {
					switch (speakByValue.IsLoadMore()) {
					case 0:
						GoToType4(meishi_id);
						break;
					case 1:
						Intent itent_type4 = new Intent(mSpeak, AiSearchMenuList.class);
						itent_type4.putExtra(AiSpeak.SEARCHSTR, speakByValue.getTitle());
						mSpeak.startActivity(itent_type4);
						break;

					default:
						break;
					}
				}

				break;
			case 5:// 类| 5
				// The tag names the question and answer tapped; e.g. question 1, answer 2 is the
				// third option of the second question.
				ByValueAnswer type5_answers = (ByValueAnswer) v.getTag();
				// 当前提
				int qustion_index = type5_answers.getQuestionIndex();
				// 当前答案
				int answer_index = type5_answers.getAnswerIndex();
				// Each question is single-choice: all its answers are cleared before the tapped
				// one is set.
				for (int ti = 0; ti < AiSpeak.list.get(position).getAnswers().get(qustion_index).getAnswerList()
						.size(); ti++) {
					// 先全部置为false
					AiSpeak.list.get(position).getAnswers().get(qustion_index).getAnswerList().get(ti)
							.setSelect(false);
				}
				// 将当前选中的 设置为true
				AiSpeak.list.get(position).getAnswers().get(qustion_index).getAnswerList().get(answer_index)
						.setSelect(true);
				// Child 0 of mainLayout is the header, so item N's view is child N + 1; inside it
				// the question block sits at the question index, and its option row is child 1 of
				// that block's child 1.
				LinearLayout convertView = (LinearLayout) mSpeak.mainLayout.getChildAt(position + 1);
				convertView = (LinearLayout) convertView.getChildAt(0);
				LinearLayout qustion_Layout = (LinearLayout) convertView.getChildAt(qustion_index);
				LinearLayout answerLinear = (LinearLayout) qustion_Layout.getChildAt(1);
				answerLinear = (LinearLayout) answerLinear.getChildAt(1);

				// Repaints the options from the model: the selected one gets xunfei_again with
				// white text, the rest xunfei_canel with gray.
				for (int ti = 0; ti < AiSpeak.list.get(position).getAnswers().get(qustion_index).getAnswerList()
						.size(); ti++) {
					if (AiSpeak.list.get(position).getAnswers().get(qustion_index).getAnswerList().get(ti).isSelect()) {
						answerLinear.getChildAt(ti).setBackgroundResource(R.drawable.xunfei_again);
						((TextView) answerLinear.getChildAt(ti)).setTextColor(Color.WHITE);
					} else {
						answerLinear.getChildAt(ti).setBackgroundResource(R.drawable.xunfei_canel);
						((TextView) answerLinear.getChildAt(ti)).setTextColor(Color.GRAY);
					}
				}
				// On the last question the letters of every selected answer are joined in question
				// order; e.g. picking the second, first, then fourth option gives "BAD", and
				// answerParam becomes getType5_Result_Num() + ":BAD" while LoadDefault gets an
				// empty query.
				if (qustion_index >= AiSpeak.list.get(position).getAnswers().size() - 1) {
					String selectNum = "";
					for (int bigTi = 0; bigTi < AiSpeak.list.get(position).getAnswers().size(); bigTi++) {
						for (int ti = 0; ti < AiSpeak.list.get(position).getAnswers().get(bigTi).getAnswerList()
								.size(); ti++) {
							if (AiSpeak.list.get(position).getAnswers().get(bigTi).getAnswerList().get(ti)
									.isSelect()) {
								selectNum = selectNum + getTiNumChar(ti);
							}
						}
					}
					AiSpeak.answerParam = AiSpeak.list.get(position).getType5_Result_Num() + ":" + selectNum;

					mSpeak.LoadDefault("");
				} else {
					// Otherwise the next question index is stored on the item and the next
					// question block is made visible.
					AiSpeak.list.get(position).setType_Result_Ti_Num(qustion_index + 1);
					LinearLayout NextTi = null;
					NextTi = (LinearLayout) convertView.getChildAt(qustion_index + 1);
					NextTi.setVisibility(View.VISIBLE);

				}
				// The scroll is posted so it runs after the current layout pass, keeping the
				// newest content in view.
				mSpeak.mainScroll.post(new Runnable() {
					@Override
					public void run() {
						mSpeak.mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
				break;

			case 7:// 类 7 附近餐馆
				// 0 opens the eatery by its sid, which requires the list item to be a NearEatery;
				// 1 opens the nearby-eatery list with no extras.
				SpeakByValue speakByValue_cangguan = (SpeakByValue) v.getTag();
				switch (speakByValue_cangguan.IsLoadMore()) {
				case 0:
					Intent intent = new Intent(mSpeak, AiSearchEatery.class);
					String sid = ((NearEatery) AiSpeak.list.get(position)).getSid();
					intent.putExtra(AiSpeak.CANGUAN_SID, sid);
					mSpeak.startActivity(intent);
					break;
				case 1:
					Intent itent_type7 = new Intent(mSpeak, AiSearchNearEateryInfo.class);
					mSpeak.startActivity(itent_type7);
					break;

				default:
					break;
				}

				break;
			case 8: // 动态天气预报更多
				Intent intent_wh = new Intent(mSpeak, AiSearchWeatherInfo.class);
				intent_wh.putExtra(AiSpeak.WHEATHER_POS, position);
				mSpeak.startActivity(intent_wh);
				break;
			case 10: // 动态问答 | 10
				String meishi_id10 = AiSpeak.list.get(position).getCommid() + "";
				// 0 and 1 act as in type 4 but only once "tip1" is set; 2 sends the tag's title as
				// a new query.
				SpeakByValue speakByValue_type10 = (SpeakByValue) v.getTag();
				if (speakByValue_type10 != null) {
					int type = speakByValue_type10.IsLoadMore();
					Log.i(TAG, "type" + type);
					switch (type) {
					case 0:
						if (!(mSpeak.helper.getValue("tip1") == null || "".equals(mSpeak.helper.getValue("tip1")))) {
							GoToType4(meishi_id10);
						}

						break;
					case 1:
						if (!(mSpeak.helper.getValue("tip1") == null || "".equals(mSpeak.helper.getValue("tip1")))) {
							Intent itent_type4 = new Intent(mSpeak, AiSearchMenuList.class);
							itent_type4.putExtra(AiSpeak.SEARCHSTR, speakByValue_type10.getTitle());
							mSpeak.startActivity(itent_type4);
						}
						break;
					case 2:
						// The fixed "喜好选择" title, also loaded by type 111, reloads only once
						// "tip1" is set, and answerParam is cleared first.
						if ("喜好选择".equals(speakByValue_type10.getTitle())) {
							if (!(mSpeak.helper.getValue("tip1") == null
									|| "".equals(mSpeak.helper.getValue("tip1")))) {
								AiSpeak.answerParam = "";
								mSpeak.LoadDefault(speakByValue_type10.getTitle());
							}

							break;
						}

						// A case-2 tap made while "tip1" is unset sets it, enables the search box,
						// empties list and mainLayout and re-adds the header; this unlocks the
						// handlers that check "tip1".
						if (mSpeak.helper.getValue("tip1") == null || "".equals(mSpeak.helper.getValue("tip1"))) {
							mSpeak.editTextSearch.setEnabled(true);
							mSpeak.helper.putValue("tip1", "嘻嘻");
							AiSpeak.list.clear();
							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							mSpeak.findViewById(R.id.tip_top).setVisibility(View.VISIBLE);
							mSpeak.helper.putValue("tip1", "嘻嘻");
						}
						// Each such tap advances eatPage by one before loading, whereas a typed
						// search resets it to 1.
						mSpeak.eatPage++;
						mSpeak.LoadDefault(speakByValue_type10.getTitle());

						break;

					default:
						break;
					}
				}
				break;
			case 11:// 类 11

				// Same single-choice marking as type 5, but the options sit in rows of a grid and
				// are all disabled after the pick.
				ByValueAnswer type11_answers = (ByValueAnswer) v.getTag();
				// 当前提
				int qustion_index11 = type11_answers.getQuestionIndex();

				List<Answer> answer11 = AiSpeak.list.get(position).getAnswers().get(qustion_index11).getAnswerList();
				// 当前答案
				int answer_index11 = type11_answers.getAnswerIndex();
				for (int ti = 0; ti < answer11.size(); ti++) {
					// 先全部置为false
					answer11.get(ti).setSelect(false);
				}
				answer11.get(answer_index11).setSelect(true);
				LinearLayout convertView11 = (LinearLayout) mSpeak.mainLayout.getChildAt(position + 1);
				convertView11 = (LinearLayout) convertView11.getChildAt(0);
				LinearLayout qustion_Layout11 = (LinearLayout) convertView11.getChildAt(qustion_index11);
				LinearLayout answerLinear11 = (LinearLayout) qustion_Layout11.getChildAt(1);
				int size = answer11.size();
				Log.i(TAG, "answerIndex" + answer_index11);
				int pos = 0;
				// Rows start at child 1 of the option block and pos walks the answers in row
				// order; with 4 answers, children 1 and 2 cover answers 0 to 3.
				for (int j = 0; j < size / 2; j++) {
					LinearLayout linearChild = (LinearLayout) answerLinear11.getChildAt(j + 1);
					for (int ti = 0; ti < linearChild.getChildCount(); ti++) {
						TextView tv = (TextView) linearChild.getChildAt(ti);
						boolean isSelect = answer11.get(pos).isSelect();
						// Every option is grayed and disabled, so a question can be answered once;
						// only the tapped, now selected answer turns blue.
						tv.setBackgroundResource(R.drawable.button_gray);
						tv.setTextColor(Color.GRAY);
						tv.setEnabled(false);
						if (pos == answer_index11 && isSelect) {
							tv.setBackgroundResource(R.drawable.button_blue);
							tv.setTextColor(Color.WHITE);

						}
						pos++;
					}
				}

				// The last question builds answerParam as in type 5, and isScrollBottom is also
				// set before loading.
				if (qustion_index11 >= AiSpeak.list.get(position).getAnswers().size() - 1) {
					String selectNum = "";
					for (int bigTi = 0; bigTi < AiSpeak.list.get(position).getAnswers().size(); bigTi++) {
						for (int ti = 0; ti < AiSpeak.list.get(position).getAnswers().get(bigTi).getAnswerList()
								.size(); ti++) {
							if (AiSpeak.list.get(position).getAnswers().get(bigTi).getAnswerList().get(ti)
									.isSelect()) {
								selectNum = selectNum + getTiNumChar(ti);
							}
						}
					}
					AiSpeak.answerParam = AiSpeak.list.get(position).getType5_Result_Num() + ":" + selectNum;
					mSpeak.isScrollBottom = true;
					mSpeak.LoadDefault("");
				} else {
					AiSpeak.list.get(position).setType_Result_Ti_Num(qustion_index11 + 1);

					LinearLayout NextTi = null;

					if (qustion_index11 == 0) {
						NextTi = (LinearLayout) convertView11.getChildAt(qustion_index11 + 1);
					} else {
						NextTi = (LinearLayout) convertView11.getChildAt(qustion_index11 + 1);

					}

					NextTi.setVisibility(View.VISIBLE);

				}
				mSpeak.mainScroll.post(new Runnable() {
					@Override
					public void run() {
						mSpeak.mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
				break;
			case 110:// 类 110
				// A scene tap appends a type 1111 entity holding the scene's ask text to the
				// shared list, renders via initViews(0), and records haveScene and the scene id in
				// AiSpeak's static fields; the item must be a Scene.
				Scene scendME = (Scene) AiSpeak.list.get(position);
				BaseEntity AI_Head = new BaseEntity();
				AI_Head.setAnswer(scendME.getAsk());
				AI_Head.setType(1111);
				AiSpeak.list.add(AI_Head);
				mSpeak.initViews(0);
				AiSpeak.haveScene = true;
				AiSpeak.sceneId = scendME.getSceneId();
				mSpeak.mainScroll.post(new Runnable() {
					@Override
					public void run() {
						mSpeak.mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
				break;
			case 111: // 类 111
				// Type 111 marks and locks its options like type 11, then acts on the answer index
				// instead of collecting letters.
				ByValueAnswer type111_answers = (ByValueAnswer) v.getTag();
				// 当前提
				int qustion_index111 = type111_answers.getQuestionIndex();
				List<Answer> answer111 = AiSpeak.list.get(position).getAnswers().get(qustion_index111)
						.getAnswerList();
				// 当前答案
				int answer_index111 = type111_answers.getAnswerIndex();
				for (int ti = 0; ti < answer111.size(); ti++) {
					// 先全部置为false
					answer111.get(ti).setSelect(false);
				}
				answer111.get(answer_index111).setSelect(true);
				LinearLayout convertView111 = (LinearLayout) mSpeak.mainLayout.getChildAt(position + 1);
				convertView111 = (LinearLayout) convertView111.getChildAt(0);
				LinearLayout qustion_Layout111 = (LinearLayout) convertView111.getChildAt(qustion_index111);
				LinearLayout answerLinear111 = (LinearLayout) qustion_Layout111.getChildAt(1);
				int size111 = answer111.size();
				Log.i(TAG, "answerIndex" + answer_index111);
				int pos1 = 0;
				for (int j = 0; j < size111 / 2; j++) {
					LinearLayout linearChild = (LinearLayout) answerLinear111.getChildAt(j + 1);
					for (int ti = 0; ti < linearChild.getChildCount(); ti++) {
						TextView tv = (TextView) linearChild.getChildAt(ti);
						tv.setEnabled(false);
						boolean isSelect = answer111.get(pos1).isSelect();
						tv.setBackgroundResource(R.drawable.button_gray);
						tv.setTextColor(Color.GRAY);
						if (pos1 == answer_index111 && isSelect) {
							tv.setBackgroundResource(R.drawable.button_blue);
							tv.setTextColor(Color.WHITE);

						}
						pos1++;
					}
				}
				// Answer 0 loads the tag's title, answer 1 clears answerParam and loads the fixed
				// "喜好选择" query; other answers only repaint.
				switch (answer_index111) {
				case 0:
					mSpeak.LoadDefault(type111_answers.getTitle());
					break;
				case 1:
					AiSpeak.answerParam = "";
					mSpeak.LoadDefault("喜好选择");
					break;

				default:
					break;
				}
				break;
			default:
				break;

			}

		}
	}
}
