/*
 * Matches a typed or spoken phrase exactly against a fixed table and, on a match, runs an action
 * on the AiSpeak screen. The collect and settings phrases add a status entry to the shared
 * AiSpeak.list and call initViews(100). After one second, a Timer posts a message to a Handler,
 * which starts the activity. The menu and help phrases build a two-choice prompt through
 * AddLeadAdapter. Each choice's touch listener restyles the pressed row and, on release, starts a
 * task or opens a dialog. The stored "menu" value decides whether the first-use menu prompt is
 * shown.
 */
package com.cylara.guanjia.ai.entity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiHelperDialog;
import com.cylara.guanjia.ai.AiLeadDialog;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.adapter.AddLeadAdapter;
import com.cylara.guanjia.ai.task.MenuLeadTask;
import com.cylara.guanjia.ai.task.MenuLeadUseTask;
import com.cylara.guanjia.collect.AiCollect;
import com.cylara.guanjia.setting.Setting;

import java.util.Timer;
import java.util.TimerTask;

public class Command {

	/**
	 * The text compared by isCommand; matching uses equals, so a phrase with extra spaces or
	 * punctuation matches nothing.
	 */
	String search;

	/**
	 * Position in this array is what the switch in isCommand acts on; both the ASCII "?" and the
	 * full-width "？" lead to help.
	 */
	public static final String[] COMMAND = { "我的收藏", "收藏", "收藏夹", "打开收藏","菜谱大全", "菜谱","设置","系统设置","?","？","帮助","命令"};
	
	/**
	 * These constants are indexes into COMMAND, so reordering the array without changing them
	 * changes which action a phrase triggers.
	 */
	public static final int COMMAND_COLLECT = 0;
	
	public static final int COMMAND_COLLECT2 = 1;
	
	public static final int COMMAND_COLLECT3 = 2;
	
	public static final int COMMAND_COLLECT4 = 3;
	
	public static final int COMMAND_MENU = 4;
	
	public static final int COMMAND_MENU2 = 5;
	
	public static final int COMMAND_SETTING = 6;
	
	public static final int COMMAND_SETTING2 = 7;
	
	public static final int COMMAND_HELP = 8;
	
	public static final int COMMAND_HELP2 = 9;
	
	public static final int COMMAND_HELP3 = 10;
	
	public static final int COMMAND_HELP4 = 11;
	
	/**
	 * Host screen that supplies stored values through helper, the mainLayout and header views, and
	 * starts the activities.
	 */
	AiSpeak mSpeak;

	public Command(AiSpeak mSpeak, String search) {
		super();
		this.mSpeak = mSpeak;
		this.search = search;
	}

	/**
	 * Returns true when search equals any phrase. The twelve phrases are all distinct, so at most
	 * one case runs, and a null search returns false. Example: "菜谱" matches index 5,
	 * COMMAND_MENU2, and falls into the menu case.
	 */
	public boolean isCommand() {
		boolean is = false;
		for (int i = 0; i < COMMAND.length; i++) {
			if (COMMAND[i].equals(search)) {
				switch (i) {
				case COMMAND_COLLECT:
				case COMMAND_COLLECT2:
				case COMMAND_COLLECT3:
				case COMMAND_COLLECT4:
					// An empty stored nickname is replaced by the default form of address before
					// the status text is built.
					String ainick = mSpeak.helper.getValue("aiaimenick");
					BaseEntity tu = new BaseEntity();
					if("".equals(ainick)){
						ainick = "主人";
					}
					tu.setAnswer(ainick+"，正在打开“收藏”功能");
					tu.setType(1111);
					tu.setPb(true);
					// The entry goes into the shared static list before initViews(100) is called,
					// so the status line is part of the rebuilt screen.
					AiSpeak.list.add(tu);
					mSpeak.initViews(100);
					// TimerTask.run executes on the Timer's own thread, so it only posts what=1 to
					// colHandler and lets that Handler start the activity; timer.cancel() ends the
					// timer thread after this single run.
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 1;
							colHandler.sendMessage(msg);
							timer.cancel();
						}
					}, 1000);
					
					break;
				case COMMAND_MENU:
				case COMMAND_MENU2:
					// A null or empty "menu" value means the menu feature has not been used yet,
					// so the first-use prompt is shown.
					if(mSpeak.helper.getValue("menu")==null||"".equals(mSpeak.helper.getValue("menu"))){
						// Assumes the row layout: child 0 is a LinearLayout whose child 1 is the
						// icon, and children 1 and 2 are the title and description; another layout
						// would fail the casts. Press turns the row blue, and release or cancel
						// restore grey. Only release clears mainLayout, re-adds the header and
						// runs MenuLeadTask. Returning true consumes every event.
						OnTouchListener listener1 = new OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								LinearLayout linear = (LinearLayout) v;
								TextView title = (TextView) linear.getChildAt(1);
								TextView desc = (TextView) linear.getChildAt(2);
								LinearLayout linear2 = (LinearLayout) linear.getChildAt(0);
								ImageView icon = (ImageView) linear2.getChildAt(1);
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									title.setTextColor(Color.WHITE);
									desc.setTextColor(Color.WHITE);
									icon.setImageResource(R.drawable.guide_icon_down);
									linear.setBackgroundResource(R.drawable.item_blue_stroke);
								} else if (event.getAction() == MotionEvent.ACTION_UP) {
									title.setTextColor(Color.argb(255, 51, 51, 51));
									desc.setTextColor(Color.argb(255, 153, 153, 153));
									icon.setImageResource(R.drawable.guide_icon);
									linear.setBackgroundResource(R.drawable.item_gray_stroke);
									mSpeak.mainLayout.removeAllViews();
									mSpeak.mainLayout.addView(mSpeak.header);
									new MenuLeadTask(mSpeak).execute();
								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
									title.setTextColor(Color.argb(255, 51, 51, 51));
									desc.setTextColor(Color.argb(255, 153, 153, 153));
									icon.setImageResource(R.drawable.guide_icon);
									linear.setBackgroundResource(R.drawable.item_gray_stroke);
								}

								return true;
							}
						};

						// Same row handling as listener1 with the ask icons; on release it also
						// empties AiSpeak.list before MenuLeadUseTask runs.
						OnTouchListener listener2 = new OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								LinearLayout linear = (LinearLayout) v;
								TextView title = (TextView) linear.getChildAt(1);
								TextView desc = (TextView) linear.getChildAt(2);
								LinearLayout linear2 = (LinearLayout) linear.getChildAt(0);
								ImageView icon = (ImageView) linear2.getChildAt(1);
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									title.setTextColor(Color.WHITE);
									desc.setTextColor(Color.WHITE);
									icon.setImageResource(R.drawable.ask_icon_down);
									linear.setBackgroundResource(R.drawable.item_blue_stroke);
								} else if (event.getAction() == MotionEvent.ACTION_UP) {
									title.setTextColor(Color.argb(255, 51, 51, 51));
									desc.setTextColor(Color.argb(255, 153, 153, 153));
									icon.setImageResource(R.drawable.ask_icon);
									linear.setBackgroundResource(R.drawable.item_gray_stroke);
									mSpeak.mainLayout.removeAllViews();
									mSpeak.mainLayout.addView(mSpeak.header);
									// 提示框占的空条目一并清掉（“menu”已存，MenuLeadUseTask 不会再清）
									AiSpeak.list.clear();
									new MenuLeadUseTask(mSpeak).execute();
								} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
									title.setTextColor(Color.argb(255, 51, 51, 51));
									desc.setTextColor(Color.argb(255, 153, 153, 153));
									icon.setImageResource(R.drawable.ask_icon);
									linear.setBackgroundResource(R.drawable.item_gray_stroke);
								}

								return true;
							}
						};
						// Stored before the prompt is shown, so the prompt appears only once even
						// if neither choice is picked.
						mSpeak.helper.putValue("menu", "嘻嘻");
						// Titles, descriptions and listeners are passed as parallel two-element
						// arrays in the same order.
						AddLeadAdapter adapter = new AddLeadAdapter(mSpeak,
								",您首次使用“菜谱大全”功能，是否需要我给您做解说呢？", new String[] {
										"帮我解说", "直接使用" }, new String[] {
										"用动画告诉你如何使用",
										"跳过引导直接开始使用" },
								new OnTouchListener[] { listener1, listener2 });

						adapter.getView();
					}else{
						// On later uses the prompt is skipped and MenuLeadUseTask runs directly,
						// without clearing AiSpeak.list.
						new MenuLeadUseTask(mSpeak).execute();
					}
					
					break;
				case COMMAND_SETTING:
				case COMMAND_SETTING2:
					// Same flow as the collect case, but the delayed message goes to handler,
					// which opens Setting.
					String ainick2 = mSpeak.helper.getValue("aiaimenick");
					BaseEntity tu2 = new BaseEntity();
					if("".equals(ainick2)){
						ainick2 = "主人";
					}
					tu2.setAnswer(ainick2+"，正在打开“设置”功能");
					tu2.setType(1111);
					tu2.setPb(true);
					AiSpeak.list.add(tu2);
					mSpeak.initViews(100);
					final Timer timer2 = new Timer();
					timer2.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
							timer2.cancel();
						}
					}, 1000);
					break;
				case COMMAND_HELP:
				case COMMAND_HELP2:
				case COMMAND_HELP3:
				case COMMAND_HELP4:
					
					// The help prompt has no stored flag, so it is built every time a help phrase
					// matches. On release, this choice opens AiLeadDialog with request code 1.
					OnTouchListener listener1 = new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							LinearLayout linear = (LinearLayout) v;
							TextView title = (TextView) linear.getChildAt(1);
							TextView desc = (TextView) linear.getChildAt(2);
							LinearLayout linear2 = (LinearLayout) linear.getChildAt(0);
							ImageView icon = (ImageView) linear2.getChildAt(1);
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								title.setTextColor(Color.WHITE);
								desc.setTextColor(Color.WHITE);
								icon.setImageResource(R.drawable.guide_icon_down);
								linear.setBackgroundResource(R.drawable.item_blue_stroke);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								title.setTextColor(Color.argb(255, 51, 51, 51));
								desc.setTextColor(Color.argb(255, 153, 153, 153));
								icon.setImageResource(R.drawable.guide_icon);
								linear.setBackgroundResource(R.drawable.item_gray_stroke);
								Intent intent = new Intent(mSpeak,AiLeadDialog.class);
								mSpeak.startActivityForResult(intent, 1);
								
							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
								title.setTextColor(Color.argb(255, 51, 51, 51));
								desc.setTextColor(Color.argb(255, 153, 153, 153));
								icon.setImageResource(R.drawable.guide_icon);
								linear.setBackgroundResource(R.drawable.item_gray_stroke);
							}

							return true;
						}

					};

					// On release this choice opens AiHelperDialog with plain startActivity, so no
					// result comes back to mSpeak.
					OnTouchListener listener2 = new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							LinearLayout linear = (LinearLayout) v;
							TextView title = (TextView) linear.getChildAt(1);
							TextView desc = (TextView) linear.getChildAt(2);
							LinearLayout linear2 = (LinearLayout) linear.getChildAt(0);
							ImageView icon = (ImageView) linear2.getChildAt(1);
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								title.setTextColor(Color.WHITE);
								desc.setTextColor(Color.WHITE);
								icon.setImageResource(R.drawable.ask_icon_down);
								linear.setBackgroundResource(R.drawable.item_blue_stroke);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								title.setTextColor(Color.argb(255, 51, 51, 51));
								desc.setTextColor(Color.argb(255, 153, 153, 153));
								icon.setImageResource(R.drawable.ask_icon);
								linear.setBackgroundResource(R.drawable.item_gray_stroke);
								Intent intent = new Intent(mSpeak,AiHelperDialog.class);
								mSpeak.startActivity(intent);
								
							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
								title.setTextColor(Color.argb(255, 51, 51, 51));
								desc.setTextColor(Color.argb(255, 153, 153, 153));
								icon.setImageResource(R.drawable.ask_icon);
								linear.setBackgroundResource(R.drawable.item_gray_stroke);
							}

							return true;
						}
					};

					AddLeadAdapter adapter = new AddLeadAdapter(mSpeak,
							",我能解决烹饪的任何问题，请吩咐……", new String[] {
									"新手指导", "命令帮助" }, new String[] {
									"动画教你各项功能的使用",
									"管家指令的说明书" },
							new OnTouchListener[] { listener1, listener2 });

					adapter.getView();
					
					break;
				}
				is = true;
			}
		}
		// is becomes true after any matched case; the loop keeps scanning, but no later phrase can
		// match the same text.
		return is;
	}
	/**
	 * Created with the no-arg constructor at field initialisation, so it is bound to the Looper of
	 * the thread that constructs Command. what=1 opens Setting with extra "param"=10 and request
	 * code 1, and other values are ignored.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Intent intent = new Intent(mSpeak,Setting.class);
				intent.putExtra("param", 10);
				mSpeak.startActivityForResult(intent, 1);
				break;

			default:
				break;
			}
		}
		
	};
	/**
	 * Same pattern as handler, but opens AiCollect with "param"=10 and request code 10, unlike the
	 * code 1 used for Setting and AiLeadDialog.
	 */
	Handler colHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Intent intent = new Intent(mSpeak,AiCollect.class);
				intent.putExtra("param", 10);
				mSpeak.startActivityForResult(intent, 10);
				break;

			default:
				break;
			}
		}
		
	};
}
