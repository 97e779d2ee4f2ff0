/*
 * Routes taps on the AiSpeak function-menu grid to the matching feature, reading each cell's title
 * tag to decide which branch runs. Guided features check a first-use key in mSpeak.helper and,
 * while it is null or empty, show a two-choice prompt through AddLeadAdapter; otherwise they start
 * the feature's task or default load directly. Each prompt choice is an OnTouchListener that
 * paints a pressed style on ACTION_DOWN, restores it on ACTION_UP or ACTION_CANCEL, and acts only
 * on ACTION_UP. The Collect and Settings entries post a chat bubble, wait one second on a Timer
 * thread, then hop back through a Handler to launch the screen.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiHelperDialog;
import com.cylara.guanjia.ai.AiLeadDialog;
import com.cylara.guanjia.ai.AiMakeAiStart;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.adapter.AddLeadAdapter;
import com.cylara.guanjia.ai.entity.BaseEntity;
import com.cylara.guanjia.ai.task.BuyLeadTask;
import com.cylara.guanjia.ai.task.BuyLeadUseTask;
import com.cylara.guanjia.ai.task.ChooseLeadTask;
import com.cylara.guanjia.ai.task.ChooseLeadUseTask;
import com.cylara.guanjia.ai.task.MenuLeadTask;
import com.cylara.guanjia.ai.task.MenuLeadUseTask;
import com.cylara.guanjia.ai.task.TodayEatLeadTask;
import com.cylara.guanjia.collect.AiCollect;
import com.cylara.guanjia.setting.Setting;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 此类作用： AiSpeak功能菜单监听
 */
public class AiSpeakMenuItemListener implements OnItemClickListener {
	/**
	 * The owning AiSpeak activity. Every branch reads and mutates its public views, list, helper
	 * and mainLayout directly, so it must be fully initialised before the first click.
	 */
	private AiSpeak mSpeak;

	public AiSpeakMenuItemListener(AiSpeak speak) {
		this.mSpeak = speak;
	}

	/**
	 * Finishes the Settings entry. Only msg.what == 1 is handled, and that is the only value the
	 * Settings timer sends. Built with the no-argument constructor, so it runs on the thread that
	 * created this listener rather than on the Timer thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Redraws the conversation with mode 2 before leaving the screen, replacing the
				// mode 100 redraw done when the bubble was posted.
				mSpeak.initViews(2);
				Intent intent = new Intent(mSpeak, Setting.class);
				intent.putExtra("param", 10);
				// Request code 1 with extra param=10; AiSpeak's onActivityResult tells this result
				// apart from Collect's by that code.
				mSpeak.startActivityForResult(intent, 1);
				break;
			}
		};
	};
	/**
	 * Same flow as handler, but for the Collect entry. Kept separate so each timer reaches only
	 * its own target screen with its own request code.
	 */
	Handler colHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				mSpeak.initViews(2);
				Intent intent = new Intent(mSpeak, AiCollect.class);
				intent.putExtra("param", 10);
				// Request code 10 here, versus 1 for Settings, so the returned result can be
				// attributed to the Collect screen.
				mSpeak.startActivityForResult(intent, 10);
				break;
			}
		};
	};

	/**
	 * Any tap first flips the sliding drawer and hides both tip overlays. It then picks a branch
	 * by exact string match on the tapped cell's title tag. A tag that matches no branch leaves
	 * only those visual changes.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Visibility and toggle() change together on every tap. An open, visible drawer becomes
		// gone and toggled; a hidden one becomes visible and toggled back.
		if (mSpeak.slidingDrawer.getVisibility() == View.VISIBLE) {
			mSpeak.slidingDrawer.setVisibility(View.GONE);
			mSpeak.slidingDrawer.toggle();
		} else {
			mSpeak.slidingDrawer.setVisibility(View.VISIBLE);
			mSpeak.slidingDrawer.toggle();
		}
		// Both tip views are hidden on every menu tap, whichever item was chosen.
		mSpeak.findViewById(R.id.tip_top).setVisibility(View.GONE);
		mSpeak.findViewById(R.id.tip_ai).setVisibility(View.GONE);
		// 点击时获取按钮的名字
		TextView title = (TextView) view.findViewById(R.id.title);

		// The tag, not the displayed text, drives the switch. Concatenating with "" turns a null
		// tag into "null", which matches no branch instead of throwing.
		String titleTxt = title.getTag() + "";

		// Stores the tip4 key before launching AiMakeAiStart with request code 1, the same code
		// the Settings and Help-guide launches use.
		if ("打造管家".equals(titleTxt)) {
			mSpeak.helper.putValue("tip4", "嘻嘻");
			Intent intent = new Intent(mSpeak, AiMakeAiStart.class);
			mSpeak.startActivityForResult(intent, 1);
		} else if ("今天吃什么？".equals(titleTxt)) {
			// Records an analytics event under category AI_Menu with this item's label. Every
			// branch except 打造管家 logs one before doing its work.
			MobclickAgent.onEvent(mSpeak, "AI_Menu", "TodayEat");
			// First-use check: a null or empty todayeat value means the prompt is shown.
			if (mSpeak.helper.getValue("todayeat") == null
					|| "".equals(mSpeak.helper.getValue("todayeat"))) {
				// The flag is written before the prompt appears, so tapping this item again goes
				// straight to LoadDefault even if neither choice was touched.
				mSpeak.helper.putValue("todayeat", "嘻嘻");

				// Assumes the touched view is a LinearLayout whose child 0 is a LinearLayout
				// holding the icon at index 1, and whose children 1 and 2 are the title and
				// description TextViews. A different row layout would throw ClassCastException
				// here.
				OnTouchListener on1 = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						LinearLayout linear = (LinearLayout) v;
						TextView title = (TextView) linear.getChildAt(1);
						TextView desc = (TextView) linear.getChildAt(2);

						LinearLayout iconLinear = (LinearLayout) linear
								.getChildAt(0);
						ImageView icon = (ImageView) iconLinear.getChildAt(1);

						// Pressed state: white text, blue stroke background and the highlighted
						// guide icon.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							title.setTextColor(Color.WHITE);
							desc.setTextColor(Color.WHITE);
							v.setBackgroundResource(R.drawable.item_blue_stroke);
							icon.setImageResource(R.drawable.guide_icon_down);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							// Restores the idle style: opaque RGB 51,51,51 for the title and
							// 153,153,153 for the description, with the gray stroke and the normal
							// icon.
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.guide_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);

							// Empties the conversation area and puts back only the header, so the
							// guided task starts from a clean screen.
							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							mSpeak.helper.putValue("todayeat", "嘻嘻");
							// The "explain it to me" choice runs the guided TodayEat task.
							new TodayEatLeadTask(mSpeak).execute();
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							// A cancelled gesture only restores the idle style and launches
							// nothing, so sliding off the row aborts the choice.
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.guide_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);
						}
						// Returning true consumes ACTION_DOWN, which is what lets this listener go
						// on to receive the ACTION_UP that triggers the action.
						return true;
					}
				};

				// Same row layout and touch handling as on1, but with the ask icon and a direct
				// start instead of the guide.
				OnTouchListener on2 = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						LinearLayout linear = (LinearLayout) v;
						TextView title = (TextView) linear.getChildAt(1);
						TextView desc = (TextView) linear.getChildAt(2);

						LinearLayout iconLinear = (LinearLayout) linear
								.getChildAt(0);
						ImageView icon = (ImageView) iconLinear.getChildAt(1);

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							title.setTextColor(Color.WHITE);
							desc.setTextColor(Color.WHITE);
							v.setBackgroundResource(R.drawable.item_blue_stroke);
							icon.setImageResource(R.drawable.ask_icon_down);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.ask_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);

							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							// Unlike on1, this clears the message list as well as the views before
							// loading the default TodayEat content.
							mSpeak.list.clear();
							mSpeak.helper.putValue("todayeat", "嘻嘻");
							mSpeak.LoadDefault("今天吃什么");
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.ask_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);
						}
						return true;
					}
				};

				// The title, description and listener arrays are index-aligned: entry 0 is the
				// guided choice and entry 1 the direct choice. The returned view from getView() is
				// not used here.
				new AddLeadAdapter(
						mSpeak,
						",您首次使用“今天吃什么”功能，是否需要我给您做解说呢？",
						new String[] { "帮我解说", "直接使用" },
						new String[] { "用动画告诉你如何使用", "跳过引导直接开始使用" },
						new OnTouchListener[] { on1, on2 }).getView();
			} else {
				// Already-flagged path: loads the TodayEat content directly with no prompt.
				mSpeak.LoadDefault("今天吃什么");
			}
		} else if ("智能组菜".equals(titleTxt)) {
			MobclickAgent.onEvent(mSpeak, "AI_Menu", "Zucai");
			// Here the choose key is written only on an option's ACTION_UP. So the prompt
			// reappears on every tap until one choice is actually released.
			if (mSpeak.helper.getValue("choose") == null
					|| "".equals(mSpeak.helper.getValue("choose"))) {

				OnTouchListener on1 = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						LinearLayout linear = (LinearLayout) v;
						TextView title = (TextView) linear.getChildAt(1);
						TextView desc = (TextView) linear.getChildAt(2);

						LinearLayout iconLinear = (LinearLayout) linear
								.getChildAt(0);
						ImageView icon = (ImageView) iconLinear.getChildAt(1);

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							title.setTextColor(Color.WHITE);
							desc.setTextColor(Color.WHITE);
							icon.setImageResource(R.drawable.guide_icon_down);
							v.setBackgroundResource(R.drawable.item_blue_stroke);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.guide_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);

							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							mSpeak.helper.putValue("choose", "嘻嘻");
							// Guided path for smart menu composition.
							new ChooseLeadTask(mSpeak).execute();
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.guide_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);
						}
						return true;
					}
				};

				OnTouchListener on2 = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						LinearLayout linear = (LinearLayout) v;
						TextView title = (TextView) linear.getChildAt(1);
						TextView desc = (TextView) linear.getChildAt(2);

						LinearLayout iconLinear = (LinearLayout) linear
								.getChildAt(0);
						ImageView icon = (ImageView) iconLinear.getChildAt(1);

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							title.setTextColor(Color.WHITE);
							desc.setTextColor(Color.WHITE);
							icon.setImageResource(R.drawable.ask_icon_down);
							v.setBackgroundResource(R.drawable.item_blue_stroke);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.ask_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);

							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							mSpeak.helper.putValue("choose", "嘻嘻");
							// Direct path; the same task the flagged branch runs.
							new ChooseLeadUseTask(mSpeak).execute();

						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.ask_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);
						}
						return true;
					}
				};

				new AddLeadAdapter(
						mSpeak,
						",您首次使用“智能组菜”功能，是否需要我给您做解说呢？",
						new String[] { "帮我解说", "直接使用" },
						new String[] { "用动画告诉你如何使用", "跳过引导直接开始使用" },
						new OnTouchListener[] { on1, on2 }).getView();
			} else {
				// The flag is set, so composition starts without the prompt.
				new ChooseLeadUseTask(mSpeak).execute();
			}
		} else if ("食材保存与选购".equals(titleTxt)) {
			MobclickAgent.onEvent(mSpeak, "AI_Menu", "Shicai");
			// Same pattern for ingredient storage and buying, keyed on buy. The flag is written
			// only when a choice's ACTION_UP fires.
			if (mSpeak.helper.getValue("buy") == null
					|| "".equals(mSpeak.helper.getValue("buy"))) {

				OnTouchListener on1 = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						LinearLayout linear = (LinearLayout) v;
						TextView title = (TextView) linear.getChildAt(1);
						TextView desc = (TextView) linear.getChildAt(2);

						LinearLayout iconLinear = (LinearLayout) linear
								.getChildAt(0);
						ImageView icon = (ImageView) iconLinear.getChildAt(1);

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							title.setTextColor(Color.WHITE);
							desc.setTextColor(Color.WHITE);
							icon.setImageResource(R.drawable.guide_icon_down);
							v.setBackgroundResource(R.drawable.item_blue_stroke);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.guide_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);

							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							mSpeak.helper.putValue("buy", "嘻嘻");
							// Guided ingredient task, started after the flag is stored.
							new BuyLeadTask(mSpeak).execute();
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.guide_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);
						}
						return true;
					}
				};

				OnTouchListener on2 = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						LinearLayout linear = (LinearLayout) v;
						TextView title = (TextView) linear.getChildAt(1);
						TextView desc = (TextView) linear.getChildAt(2);

						LinearLayout iconLinear = (LinearLayout) linear
								.getChildAt(0);
						ImageView icon = (ImageView) iconLinear.getChildAt(1);

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							title.setTextColor(Color.WHITE);
							desc.setTextColor(Color.WHITE);
							icon.setImageResource(R.drawable.ask_icon_down);
							v.setBackgroundResource(R.drawable.item_blue_stroke);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.ask_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);

							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							mSpeak.helper.putValue("buy", "嘻嘻");
							// Direct ingredient task; the same one the flagged branch starts.
							new BuyLeadUseTask(mSpeak).execute();

						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.ask_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);
						}
						return true;
					}
				};

				new AddLeadAdapter(
						mSpeak,
						",您首次使用“食材保存与选购”功能，是否需要我给您做解说呢？",
						new String[] { "帮我解说", "直接使用" },
						new String[] { "用动画告诉你如何使用", "跳过引导直接开始使用" },
						new OnTouchListener[] { on1, on2 }).getView();
			} else {
				// The flag is set, so the direct ingredient task runs immediately.
				new BuyLeadUseTask(mSpeak).execute();
			}
		} else if ("菜谱大全".equals(titleTxt)) {
			MobclickAgent.onEvent(mSpeak, "AI_Menu", "Cpdq");
			// Unlike the other guided entries, neither listener below writes the menu key. So
			// within this class the prompt keeps showing while that value stays null or empty.
			if (mSpeak.helper.getValue("menu") == null
					|| "".equals(mSpeak.helper.getValue("menu"))) {

				OnTouchListener on1 = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						LinearLayout linear = (LinearLayout) v;
						TextView title = (TextView) linear.getChildAt(1);
						TextView desc = (TextView) linear.getChildAt(2);

						LinearLayout iconLinear = (LinearLayout) linear
								.getChildAt(0);
						ImageView icon = (ImageView) iconLinear.getChildAt(1);

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							title.setTextColor(Color.WHITE);
							desc.setTextColor(Color.WHITE);
							icon.setImageResource(R.drawable.guide_icon_down);
							v.setBackgroundResource(R.drawable.item_blue_stroke);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.guide_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);

							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							// Guided recipe task. No flag is written before it runs.
							new MenuLeadTask(mSpeak).execute();
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.guide_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);
						}
						return true;
					}
				};

				OnTouchListener on2 = new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						LinearLayout linear = (LinearLayout) v;
						TextView title = (TextView) linear.getChildAt(1);
						TextView desc = (TextView) linear.getChildAt(2);

						LinearLayout iconLinear = (LinearLayout) linear
								.getChildAt(0);
						ImageView icon = (ImageView) iconLinear.getChildAt(1);

						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							title.setTextColor(Color.WHITE);
							desc.setTextColor(Color.WHITE);
							icon.setImageResource(R.drawable.ask_icon_down);
							v.setBackgroundResource(R.drawable.item_blue_stroke);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.ask_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);

							mSpeak.mainLayout.removeAllViews();
							mSpeak.mainLayout.addView(mSpeak.header);
							// Direct recipe task, also used when the menu key is already set.
							new MenuLeadUseTask(mSpeak).execute();

						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
							title.setTextColor(Color.argb(255, 51, 51, 51));
							desc.setTextColor(Color.argb(255, 153, 153, 153));
							icon.setImageResource(R.drawable.ask_icon);
							v.setBackgroundResource(R.drawable.item_gray_stroke);
						}
						return true;
					}
				};

				new AddLeadAdapter(
						mSpeak,
						",您首次使用“菜谱大全”功能，是否需要我给您做解说呢？",
						new String[] { "帮我解说", "直接使用" },
						new String[] { "用动画告诉你如何使用", "跳过引导直接开始使用" },
						new OnTouchListener[] { on1, on2 }).getView();
			} else {
				// Runs only when the menu key holds a non-empty value.
				new MenuLeadUseTask(mSpeak).execute();
			}
		} else if ("收藏".equals(titleTxt)) {
			MobclickAgent.onEvent(mSpeak, "AI_Menu", "Fav");
			// Nickname used to address the user. An empty string falls back to "主人", and any other
			// value, including null, is concatenated as is.
			String ainick = mSpeak.helper.getValue("aiaimenick");
			BaseEntity entity = new BaseEntity();
			entity.setAnswer((("".equals(ainick)) ? "主人" : ainick) + "，正在打开“收藏”功能");
			// The bubble is added with type 1111 and pb set to true, the same values the Settings
			// entry uses.
			entity.setType(1111);
			entity.setPb(true);
			mSpeak.list.add(entity);

			// Redraws with mode 100 so the bubble shows before the one-second delay.
			mSpeak.initViews(100);
			// The Timer is final so the task can cancel it; cancelling ends the Timer's thread
			// after this single run. The task only posts what=1, because the Timer thread must not
			// touch views; colHandler does the launch on its own thread.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					Message msg = new Message();
					msg.what = 1;
					colHandler.sendMessage(msg);
				}
			}, 1000);

		} else if ("帮助".equals(titleTxt)) {
			// Help has no first-use key, so both choices are offered on every tap.
			MobclickAgent.onEvent(mSpeak, "AI_Menu", "Help");

			// Same row layout and touch styling as the feature prompts. Its ACTION_UP opens the
			// animated guide instead of running a task.
			OnTouchListener on1 = new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					LinearLayout linear = (LinearLayout) v;
					TextView title = (TextView) linear.getChildAt(1);
					TextView desc = (TextView) linear.getChildAt(2);

					LinearLayout iconLinear = (LinearLayout) linear
							.getChildAt(0);
					ImageView icon = (ImageView) iconLinear.getChildAt(1);

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						title.setTextColor(Color.WHITE);
						desc.setTextColor(Color.WHITE);
						icon.setImageResource(R.drawable.guide_icon_down);
						v.setBackgroundResource(R.drawable.item_blue_stroke);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						title.setTextColor(Color.argb(255, 51, 51, 51));
						desc.setTextColor(Color.argb(255, 153, 153, 153));
						icon.setImageResource(R.drawable.guide_icon);
						v.setBackgroundResource(R.drawable.item_gray_stroke);

						// 动画

						Intent intent = new Intent(mSpeak,
								AiLeadDialog.class);
						// The guide dialog uses request code 1, the same code as the Settings and
						// AiMakeAiStart launches.
						mSpeak.startActivityForResult(intent, 1);
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						title.setTextColor(Color.argb(255, 51, 51, 51));
						desc.setTextColor(Color.argb(255, 153, 153, 153));
						icon.setImageResource(R.drawable.guide_icon);
						v.setBackgroundResource(R.drawable.item_gray_stroke);
					}
					return true;
				}
			};

			OnTouchListener on2 = new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					LinearLayout linear = (LinearLayout) v;
					TextView title = (TextView) linear.getChildAt(1);
					TextView desc = (TextView) linear.getChildAt(2);
					LinearLayout iconLinear = (LinearLayout) linear
							.getChildAt(0);
					ImageView icon = (ImageView) iconLinear.getChildAt(1);

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						title.setTextColor(Color.WHITE);
						desc.setTextColor(Color.WHITE);
						icon.setImageResource(R.drawable.ask_icon_down);
						v.setBackgroundResource(R.drawable.item_blue_stroke);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						title.setTextColor(Color.argb(255, 51, 51, 51));
						desc.setTextColor(Color.argb(255, 153, 153, 153));
						icon.setImageResource(R.drawable.ask_icon);
						v.setBackgroundResource(R.drawable.item_gray_stroke);
						// The command-help dialog is started without a request code, so it reports
						// no result back to AiSpeak.
						Intent intent = new Intent(mSpeak, AiHelperDialog.class);
						mSpeak.startActivity(intent);
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						title.setTextColor(Color.argb(255, 51, 51, 51));
						desc.setTextColor(Color.argb(255, 153, 153, 153));
						icon.setImageResource(R.drawable.ask_icon);
						v.setBackgroundResource(R.drawable.item_gray_stroke);
					}
					return true;
				}
			};
			// The two choices lead to the animated guide (index 0) and the command help (index 1),
			// matching the on1/on2 order.
			new AddLeadAdapter(mSpeak, ",我能解决烹饪的任何问题，请吩咐……",
					new String[] { "新手指导", "命令帮助" }, new String[] {
							"动画教你各项功能的使用", "管家指令的说明书" },
					new OnTouchListener[] { on1, on2 }).getView();

		} else if ("设置".equals(titleTxt)) {
			// Mirrors the Collect branch: the same bubble and one-second delay, but routed to
			// handler, which opens Setting.
			MobclickAgent.onEvent(mSpeak, "AI_Menu", "Setting");
			String ainick = mSpeak.helper.getValue("aiaimenick");
			BaseEntity entity = new BaseEntity();
			entity.setAnswer((("".equals(ainick)) ? "主人" : ainick) + "，正在打开“设置”功能");
			entity.setType(1111);
			entity.setPb(true);
			mSpeak.list.add(entity);
			mSpeak.initViews(100);
			// Same single-shot Timer as Collect, firing after 1000 ms.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					Message msg = new Message();
					msg.what = 1;
					// Sent to handler rather than colHandler, so Setting opens with request code
					// 1.
					handler.sendMessage(msg);
				}
			}, 1000);

		}
	}
}
