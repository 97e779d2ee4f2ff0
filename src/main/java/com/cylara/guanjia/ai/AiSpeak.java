/*
 * A chat-style assistant screen: user questions and answers build up in the static list of
 * BaseEntity, and initViews turns each new entry into a view added under a fixed header in
 * mainLayout, choosing the view by the entry's type code. Queries come from the search box, intent
 * extras, voice recognition and results returned by child screens to onActivityResult. LoadDefault
 * adds a question and a waiting entry, then starts SeachResultMain. Entries that carry a sayStr
 * are spoken through the synthesizer, and initXunfeiUi runs the in-app recognizer overlay. Child 0
 * of mainLayout is the header, so list index i is expected at child i+1.
 */
package com.cylara.guanjia.ai;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.Setting;
import com.iflytek.speech.SpeechRecognizer;
import com.iflytek.speech.SynthesizerPlayer;
import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.adapter.AddMenuAdapter;
import com.cylara.guanjia.ai.adapter.AddType10View;
import com.cylara.guanjia.ai.adapter.AddType111View;
import com.cylara.guanjia.ai.adapter.AddType11View;
import com.cylara.guanjia.ai.adapter.AddType13View;
import com.cylara.guanjia.ai.adapter.AddType1View;
import com.cylara.guanjia.ai.adapter.AddType2View;
import com.cylara.guanjia.ai.adapter.AddType3View;
import com.cylara.guanjia.ai.adapter.AddType4View;
import com.cylara.guanjia.ai.adapter.AddType5View;
import com.cylara.guanjia.ai.adapter.AddType6View;
import com.cylara.guanjia.ai.adapter.AddType7View;
import com.cylara.guanjia.ai.adapter.AddType8View;
import com.cylara.guanjia.ai.adapter.AddTypeSenceView;
import com.cylara.guanjia.ai.adapter.AiSpeakConstellationAdapter;
import com.cylara.guanjia.ai.adapter.AiSpeakMenuAdapter;
import com.cylara.guanjia.ai.entity.Astro;
import com.cylara.guanjia.ai.entity.BaseEntity;
import com.cylara.guanjia.ai.entity.CheckApp;
import com.cylara.guanjia.ai.entity.Command;
import com.cylara.guanjia.ai.entity.RightMenu;
import com.cylara.guanjia.ai.listener.AI_TextSearch_Listener;
import com.cylara.guanjia.ai.listener.AiSpeakBackListener;
import com.cylara.guanjia.ai.listener.AiSpeakLayoutMianListener;
import com.cylara.guanjia.ai.listener.SayListener;
import com.cylara.guanjia.ai.listener.speak.AiSpeakMainScollListener;
import com.cylara.guanjia.ai.listener.speak.AiSpeakMenuItemListener;
import com.cylara.guanjia.ai.listener.speak.AiSpeakRecoListener;
import com.cylara.guanjia.ai.listener.speak.AiSpeakStartUseListener;
import com.cylara.guanjia.ai.listener.speak.AiSpeakSynListener;
import com.cylara.guanjia.ai.listener.speak.ConstellationItemListener;
import com.cylara.guanjia.ai.listener.speak.EditTextDelListener;
import com.cylara.guanjia.ai.listener.speak.EditTextSearchWatcher;
import com.cylara.guanjia.ai.listener.speak.ToSettingListener;
import com.cylara.guanjia.ai.listener.speak.editTextSearchListener;
import com.cylara.guanjia.ai.task.BuyLeadTask;
import com.cylara.guanjia.ai.task.CheckAppTask;
import com.cylara.guanjia.ai.task.ChooseLeadTask;
import com.cylara.guanjia.ai.task.MenuLeadTask;
import com.cylara.guanjia.ai.task.SeachResultMain;
import com.cylara.guanjia.ai.task.TodayEatLeadTask;
import com.cylara.guanjia.ai.widget.AutoScrollTextView;
import com.cylara.guanjia.ai.widget.MySlidingDrawer;
import com.cylara.guanjia.base.ActivityBase;
import com.cylara.guanjia.base.AsyncBitmapLoader;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.main.Logo;
import com.cylara.guanjia.setting.util.SettingActivityBg;
import com.cylara.guanjia.software.SoftWareRecommend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiSpeak extends ActivityBase{
	
	/**
	 * Tag used for most of this class's log calls.
	 */
	private static final String TAG = "Activity";
	// 语音合成对象
	public SynthesizerPlayer player;
	// 语音识别对象
	private SpeechRecognizer recognizer;

	/**
	 * Request code for the system speech recognizer, matched in the second switch of
	 * onActivityResult.
	 */
	public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	public static final String APPID = "YOUR_APP_ID";
	private AsyncBitmapLoader 	loader;
	/**
	 * Thread pool handed to AsyncBitmapLoader in onCreate; image downloads for every view built
	 * here share it.
	 */
	private ExecutorService exec = Executors.newCachedThreadPool();

	private  AutoScrollTextView autoScrollTextView1;
	private  AutoScrollTextView autoScrollTextView2;
	private  AutoScrollTextView autoScrollTextView3;
	private ImageView back;
	public EditText editTextSearch;
	public ImageView editTextSpeak;
	public ImageView editTextOk;
	public ImageView editTextDel;
	public LinearLayout mainLayout;
	public ScrollView mainScroll;
	public ListView menuList;
	public MySlidingDrawer slidingDrawer;
	public AiSpeakMenuAdapter adapter;
	public AiSpeakConstellationAdapter constellationAdapter;
	/**
	 * Static, so the conversation outlives one instance of the screen; exit clears it, and
	 * LoadDefault wipes it once it reaches 20 entries.
	 */
	public static List<BaseEntity> list = new ArrayList<BaseEntity>();
	public List<Astro> cList = new ArrayList<Astro>();
	public List<RightMenu> menus = new ArrayList<RightMenu>();
	private ImageView aiHead;
	public boolean IsShowSearchEditTextHint = false;
	public static String CANGUAN_SID = "canguan_sid";
	public static String  FISTSTARTAPP = "FistStartApp";
	public static String  isUseGps = "isUseGps";
	public static String  Longitude = "user_jingdu";
	public static String  Latitude = "user_weidu";
	public static String   WHEATHER_POS = "wheather_pos";
	public static String  SEARCHSTR = "search";
	public static String  SEARCH_TIME = "time";
	public static String  SEARCH_DIFF = "diff";
	public static String  JUMP = "jump";
	public static String  SCENE = "scene";
	public static String sceneId = "";
	public static int debug = 0;
	public ImageView mic1;
	public ImageView mic2;
	public ImageView mic3;
	public ImageView mic4;
	public TextView noResult;
	public TextView desc;
	public boolean isDownLoad = true;
	public volatile boolean canceled = false;
	public int eatPage = 1;
	public String search = "";
	public String lastQ;
	public String lastTypeId;
	/**
	 * Static; when it is null or empty, initViews clears isScrollBottom after a scroll-to-bottom.
	 */
	public static String answerParam = "";
	/**
	 * When set, the next initViews call first strips mainLayout back to the header, then resets
	 * this flag.
	 */
	public boolean isRemoveView;
	public static boolean haveScene = false;
	public CheckApp app = new CheckApp();

	/**
	 * Recomputed from mainLayout's child count at the start of each initViews and raised by one
	 * per view added there.
	 */
	public static int endIndex;
	/**
	 * Set by type-3 entries; it forces initViews to scroll to the very bottom rather than to the
	 * latest question.
	 */
	public boolean isScrollBottom = false;
	public View header;
	public View headMenu;
	
	public TextView xunfei_SpeakAgain;
	private TextView xunfei_SpeakCanl;
	public RelativeLayout xueFeiLayout;
	/**
	 * Only read once, when initNotification builds the percentage text.
	 */
	public int progressstate;
	public Notification notification;
	public NotificationManager manager;
	/**
	 * Static flag changed only through setYaoYaoTure and setYaoYaoFalse.
	 */
	public static boolean YaoYao = false;
	
	/**
	 * Prepares a notification with a custom RemoteViews progress bar (0 of 100) that opens
	 * SoftWareRecommend when tapped, and fetches the NotificationManager; nothing is posted here.
	 */
	private void initNotification(){
		notification = new Notification(R.drawable.icon_launcher, "新的下载", System.currentTimeMillis());
		notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.notificationrow);
		notification.contentView.setProgressBar(R.id.notiprogressbar, 100, 0, false);
		notification.contentView.setTextViewText(R.id.notiprogressstate, "进度"+progressstate +"%");
		Intent i = new Intent(this, SoftWareRecommend.class);
		notification.contentIntent = PendingIntent.getActivity(getBaseContext(),0,i,0); 
		manager  = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_speak);
		// Result code 1 is reported to the caller; onDestroy sets it again.
		setResult(1);
		loader = new AsyncBitmapLoader(this, exec);
		mic1 = (ImageView)findViewById(R.id.mic_1);
		mic2 = (ImageView)findViewById(R.id.mic_2);
		mic3 = (ImageView)findViewById(R.id.mic_3);
		mic4 = (ImageView)findViewById(R.id.mic_4);
		noResult = (TextView)findViewById(R.id.no_result);
		// Inflated without a parent so it can be added to mainLayout at first and re-added after
		// each removeAllViews.
		header = LayoutInflater.from(this).inflate(R.layout.ai_seach_head_item, null);
		back = (ImageView) findViewById(R.id.back);
		editTextSearch = (EditText) findViewById(R.id.ai_main_seach_edittext);
		editTextSpeak = (ImageView) findViewById(R.id.ai_speak);
		slidingDrawer = (MySlidingDrawer) findViewById(R.id.slidingdrawer);
		editTextOk = (ImageView) findViewById(R.id.ai_sub);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		editTextDel = (ImageView) findViewById(R.id.ai_speak_del);
		mainScroll = (ScrollView) findViewById(R.id.main_scroll);
		menuList = (ListView) findViewById(R.id.list_menu);
		editTextSpeak.setOnClickListener(new SayListener(AiSpeak.this));
		back.setOnClickListener(new AiSpeakBackListener(this));
		
		editTextDel.setOnClickListener(new EditTextDelListener(this));
		editTextOk.setOnClickListener(new AI_TextSearch_Listener(this));
		editTextSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					editTextSearch.setCursorVisible(false);
				}
			}
		});
		
		editTextSearch.setCursorVisible(false);
		editTextSearch.setOnClickListener(new editTextSearchListener(this));
		editTextSearch.addTextChangedListener(new EditTextSearchWatcher(this));
		findViewById(R.id.ai_open_menu).setOnClickListener(new ToSettingListener(this));
		// tip_top is shown only when tip2 is set and tip3 is not; when tip2 is empty, the layout's
		// own visibility is kept.
		if(helper.getValue("tip2")!=null&&!"".equals(helper.getValue("tip2"))){
			if(helper.getValue("tip3")!=null&&!"".equals(helper.getValue("tip3"))){
				findViewById(R.id.tip_top).setVisibility(View.GONE);
			}else{
				findViewById(R.id.tip_top).setVisibility(View.VISIBLE);
			}
		}
		
		findViewById(R.id.top_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any non-empty value marks the tip as dismissed, because every check only tests
				// for null or empty.
				helper.putValue("tip3", "嘻嘻");
				findViewById(R.id.tip_top).setVisibility(View.GONE);
			}
		});
		
		slidingDrawer.setOnDrawerCloseListener(new MySlidingDrawer.OnDrawerCloseListener(){

			@Override
			public void onDrawerClosed() {
				helper.putValue("tip4", "嘻嘻");
				findViewById(R.id.tip_ai).setVisibility(View.GONE);
				findViewById(R.id.tip_top).setVisibility(View.GONE);
			}
			
		});
		
		findViewById(R.id.big_title).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mainScroll.scrollTo(0, 0);
			
			}
		});
		
		mainScroll.setOnTouchListener(new AiSpeakMainScollListener(this));
		aiHead = (ImageView) header.findViewById(R.id.ai_user_pic);
		desc = (TextView) header.findViewById(R.id.desc);
		mainLayout.addView(header);
		initNotification();
	
		helper.putValue("lead", "嘻嘻");
		// Extras are handled in order: jump, then scene, then search; a search extra can wipe what
		// the jump branch just added.
		if(getIntent().getExtras()!=null){
			String jump = getIntent().getStringExtra(JUMP);
			if(jump!=null && !jump.equals("")){
				// The value Consts.YaoYaoOpenSpeak starts voice input by calling SayListener
				// directly with a null view; any other jump text is run as a query.
				if(jump.equals(Consts.YaoYaoOpenSpeak)){
					new SayListener(AiSpeak.this).onClick(null);
				}else{
					LoadDefault(jump);
				}
			}
			String scene = getIntent().getStringExtra(SCENE);
			if(scene != null && !scene.equals("")){
				// A scene extra toggles the drawer: a visible drawer is hidden, otherwise the menu
				// is filled first and the drawer is shown and opened.
				if(slidingDrawer.getVisibility() == View.VISIBLE){
					slidingDrawer.setVisibility(View.GONE);
					slidingDrawer.toggle();
				}else{
					getMenuData();
					slidingDrawer.setVisibility(View.VISIBLE);
					slidingDrawer.toggle();
				}
			}
			String extraSearch = getIntent().getStringExtra(SEARCHSTR);
			if(extraSearch !=null && !"".equals(extraSearch))
			{
				// An explicit search resets the conversation: layout back to the header, shared
				// list and answerParam cleared; the literal "时间" only resets and loads nothing.
				mainLayout.removeAllViews();
				mainLayout.addView(header);
				answerParam = "";
				list.clear();
				if(!"时间".equals(extraSearch)){
					search = extraSearch;
					editTextSearch.setText(extraSearch);
					LoadDefault(extraSearch);
				}
			}else{
				// With extras but no search text, the default query runs only until tip1 has been
				// stored.
				if(helper.getValue("tip1") == null || "".equals(helper.getValue("tip1"))){
					search = "今天吃什么";
					LoadDefault("今天吃什么");
				}
			}
		}
		// After a LoadDefault above, this call adds nothing new, only scrolls. For example, header
		// plus 2 views gives endIndex 3, the loop starts at list index 2, and the list size is 2.
		endIndex = 0;
		initViews(0);
		// An empty nickname falls back to the default form of address in the greeting.
		aiNick = helper.getValue("aiaimenick");
		desc.setText(("".equals(aiNick)?"主人":aiNick) + ",我能解决烹饪的任何问题，请吩咐…");
		new CheckAppTask(AiSpeak.this).execute();
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		// Consts.isProgramExit is set by exit in any instance, so each screen of this kind that
		// comes back to the foreground also shuts down.
		if(Consts.isProgramExit){
			exit(false);
		}
	}
	
	/**
	 * Builds the drawer menu from two parallel arrays that must have equal length; the loop walks
	 * icon.length. Once makeai is stored the first item is dropped, 7 items instead of 8, so the
	 * position of every later item shifts by one.
	 */
	public void getMenuData(){
		String [] text = null;
		Integer [] icon = null;
		if(helper.getValue("makeai")!=null&&!"".equals(helper.getValue("makeai")))
		{
			text = new String[] { "今天吃什么？", "智能组菜","食材保存与选购", "菜谱大全", "收藏", "帮助", "设置" };
			 icon = new Integer[]{R.drawable.menu_icon2,R.drawable.menu_icon4,R.drawable.menu_icon3,R.drawable.menu_icon5,
						R.drawable.menu_icon6,R.drawable.ask_icon,R.drawable.menu_icon7
						};			
		}else{
			text = new String[] { "打造管家", "今天吃什么？", "智能组菜","食材保存与选购", "菜谱大全", "收藏", "帮助", "设置" };
			 icon = new Integer[]{R.drawable.menu_icon1,R.drawable.menu_icon2,R.drawable.menu_icon4,R.drawable.menu_icon3,
						R.drawable.menu_icon5,R.drawable.menu_icon6,R.drawable.ask_icon,R.drawable.menu_icon7
						};			
		}
		
		menus.clear();
		for (int i = 0; i < icon.length; i++) {
			RightMenu menu = new RightMenu();
			menu.setIcon(icon[i]);
			menu.setTitle(text[i]);
			menus.add(menu);
		}
		// A new adapter is made on each call, so the list always matches the current makeai state.
		adapter = new AiSpeakMenuAdapter(this, menus);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new AiSpeakMenuItemListener(this));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Tips dismissed elsewhere are hidden again here, and the skins are re-applied on every
		// resume so changes made in other screens show up.
		if(helper.getValue("tip3")!=null&&!"".equals(helper.getValue("tip3"))){
			findViewById(R.id.tip_top).setVisibility(View.GONE);
		}
		if(helper.getValue("tip4")!=null&&!"".equals(helper.getValue("tip4"))){
			findViewById(R.id.tip_ai).setVisibility(View.GONE);
		}
		//ai人的换肤
		aiHead.setImageDrawable(new SettingActivityBg().settingAiHead(AiSpeak.this));
		//背景的换肤
		Drawable drawable = new SettingActivityBg().settingBg(this,getwidth(),gethigh());
		findViewById(R.id.ai_main).setBackgroundDrawable(drawable);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops speech when the screen is no longer visible.
		if(player!=null){
			player.cancel();
		}
	}
	
	/**
	 * Sets the current query. If Command treats the text as a command, it returns before anything
	 * is added or requested.
	 */
	public void LoadDefault(String search) {
		this.search = search;
		Command c =  new Command(this,search);
		if(c.isCommand()){
			return;
		}
         // Caps the conversation. With 19 entries a query adds 2 (21); the next query sees 21 >=
         // 20, wipes list and layout, then adds its own 2.
         if(list.size()>=20){
        	 mainLayout.removeAllViews();
     		 mainLayout.addView(header);
     		 list.clear();
		}
		// Type 222 shows the user's question; it is added only for non-empty text.
		if(search != null && !"".equals(search)){
			BaseEntity result = new BaseEntity();
			result.setType(222);
			result.setQuestion(search);
			list.add(result);
		}
		// Type 1111 is a waiting entry with a progress bar; initViews with pos 1–99, or result
		// code 10, later removes it by matching its answer text.
		BaseEntity result1 = new BaseEntity();
		aiNick = helper.getValue("aiaimenick");
		result1.setAnswer(("".equals(aiNick)?"主人":aiNick)+"，正在为您寻找结果中…");
		result1.setType(1111);
		result1.setPb(true);
		list.add(result1);
		// Renders only the entries just added, because initViews starts at the first list index
		// with no view yet.
		initViews(0);
		aiNick = helper.getValue("aiaimenick");
		// The greeting is refreshed, and then the query goes to the server on a background task.
		desc.setText(("".equals(aiNick)?"主人":aiNick) + ",我能解决烹饪的任何问题，请吩咐…");
		//请求服务器
		new SeachResultMain(this).execute(new String[]{search});	
	
	}
	
	public String aiNick = "";
	
	/**
	 * Appends views for unrendered list entries, removes a status entry first when pos is 1–99,
	 * then scrolls. pos 100 forces a scroll to the bottom.
	 */
	public void initViews(int pos) {

		// Removes only the first entry whose answer equals one of the three status texts. It also
		// removes view i+1, since the header sits at child 0. Example: [question, waiting] removes
		// index 1 and child 2.
		if (pos > 0 && pos < 100) {
			String search = ("".equals(aiNick)?"主人":aiNick) + "，正在打开“收藏”功能";
			String search1 = ("".equals(aiNick)?"主人":aiNick) + "，正在为您寻找结果中…";
			String search2 = ("".equals(aiNick)?"主人":aiNick) + "，正在打开“设置”功能";
			for (int i = 0; i < list.size(); i++) {
				if (search.equals(list.get(i).getAnswer())|| search1.equals(list.get(i).getAnswer())|| search2.equals(list.get(i).getAnswer())) {
					list.remove(i);
					Log.i("Activity", "i" + i + "pos" + i);
					mainLayout.removeViewAt(i+1);
					break;
				}
			}
		}
		if(isRemoveView){
			mainLayout.removeAllViews();
			mainLayout.addView(header);
			isRemoveView = false;
		}
	
		// The child count includes the header, so childCount-1 is the first list index without a
		// view. Example: header plus 3 views gives 4, and the loop starts at index 3.
		endIndex = mainLayout.getChildCount();
		Log.i("Activity", "endIndex" + endIndex);
		View v = null;
		for (int i = endIndex - 1; i < list.size(); i++) {
			// Speech is on when role_open is unset, empty or "true"; every other value mutes it.
			if(helper.getValue("role_open")==null||"".equals(helper.getValue("role_open"))||"true".equals(helper.getValue("role_open"))){
				Log.i("Activity", "saystr"+list.get(i).getSayStr());
			if(list.get(i).getSayStr() != null && !"".equals(list.get(i).getSayStr())){
						synthetizeInSilence((list.get(i).getSayStr()+"").trim());
			}
			}
			// Picks the view builder by type code. Unknown codes get an empty View, so each entry
			// still adds one child and indices stay aligned.
			switch (list.get(i).getType()) {
			case 8:
					v = new AddType8View(AiSpeak.this).getView(i);
				break;
			case 10:
				v = new AddType10View(AiSpeak.this).getView(i);
				break;
			case 3:
				isScrollBottom = true;
				v = new AddType3View(AiSpeak.this).getView(i);
				break;
			case 11:
				v = new AddType11View(AiSpeak.this).getView(i);
				break;
			case 13:
				v = new AddType13View(AiSpeak.this).getView(i);
				break;
			case 111:
				v = new AddType111View(AiSpeak.this).getView(i);
				break;
			case 1: 
				v = new AddType1View(AiSpeak.this).getView(i);
				break;
			case 2:
				v = new AddType2View(AiSpeak.this).getView(i);
				break;
			case 4:
				v = new AddType4View(AiSpeak.this).getView(i);
				break;
			case 5:
				v = new AddType5View(AiSpeak.this).getView(i);
				break;
			case 6:
				v = new AddType6View(AiSpeak.this).getView(i);
				break;
			case 7:
				v = new AddType7View(AiSpeak.this).getView(i);
				break;
			case 110:
				v = new AddTypeSenceView(AiSpeak.this).getView(i);
				break;
			case 11111:
				v = new AddMenuAdapter(AiSpeak.this).getView(true);
				break;
			case 12://星座
				// Type 12 fills cList from Consts and inflates a grid. Its height is 214 scaled
				// units at width 480 and 208 otherwise. px2dip multiplies by density, so 214 at
				// density 1.5 gives (int)(321 + 0.5) = 321 pixels.
				loadType12();
				v = LayoutInflater.from(this).inflate(R.layout.ai_speak_constellation_gridview, null);
				LinearLayout.LayoutParams lp ;
				if (getwidth() == 480) {
					lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, px2dip(this, 214));
				}else if(getwidth()==640){
					lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, px2dip(this, 208));
				}else{
					lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, px2dip(this, 208));
				}
				lp.setMargins(0, 0, 0, 8);
				v.setLayoutParams(lp);
				GridView gridview = (GridView) v.findViewById(R.id.gridview);
				constellationAdapter = new AiSpeakConstellationAdapter(this, cList);
				gridview.setAdapter(constellationAdapter);
				gridview.setOnItemClickListener(new ConstellationItemListener(this));
				break;
			case 120://今日进食
				v = LayoutInflater.from(this).inflate(R.layout.ai_start_use, null);
				// The tag names the guide to open; the same four strings (todayeat, choose, buy,
				// menu) choose the lead task in case 11 of onActivityResult.
				v.findViewById(R.id.start_use).setTag("todayeat");
				v.findViewById(R.id.start_use).setOnClickListener(new AiSpeakStartUseListener(this));
				break;
			case 121:
				v = LayoutInflater.from(this).inflate(R.layout.ai_start_use, null);
				editTextSearch.setFocusable(true);
				v.findViewById(R.id.start_use).setTag("choose");
				v.findViewById(R.id.start_use).setOnClickListener(new AiSpeakStartUseListener(this));
				break;
			case 122://采购
				v = LayoutInflater.from(this).inflate(R.layout.ai_start_use, null);
				editTextSearch.setFocusable(true);
				v.findViewById(R.id.start_use).setTag("buy");
				v.findViewById(R.id.start_use).setOnClickListener(new AiSpeakStartUseListener(this));
				break;
			case 123://组菜
				v = LayoutInflater.from(this).inflate(R.layout.ai_start_use, null);
				v.findViewById(R.id.start_use).setTag("menu");
				v.findViewById(R.id.start_use).setOnClickListener(new AiSpeakStartUseListener(this));
				break;
			case 222://显示用户的问题
				v = LayoutInflater.from(this).inflate(R.layout.ai_seach_user_question, null);
				TextView ques = (TextView)v.findViewById(R.id.ai_seach_question_dis);
				ImageView userPic = (ImageView)v.findViewById(R.id.ai_seach_answer_question_user_pic);
				userPic.setImageDrawable(new SettingActivityBg().settingHead(this));
				ques.setText(list.get(i).getQuestion());
				break;
			case 1111://等待服务器的响应
				// The waiting entry stores its own index so later code can find it.
				list.get(i).setPosition(i);
				v = LayoutInflater.from(this).inflate(R.layout.ai_seach_item_answer,
						null);
				TextView answer = (TextView)v.findViewById(R.id.ai_seach_answer_dis);
				ImageView pic = (ImageView)v.findViewById(R.id.pic);
				pic.setImageDrawable(new SettingActivityBg().settingAiHead(this));
				answer.setText(list.get(i).getAnswer());
				if(list.get(i).isPb()){
					v.findViewById(R.id.pb).setVisibility(View.VISIBLE);
				}else{
					v.findViewById(R.id.pb).setVisibility(View.GONE);
				}
				break;
			default:
				v = new View(AiSpeak.this);
				break;
			}

			// These types expect a view with R.id.pic and a photo URL. The cache file name is the
			// text after the last slash, for example "a/b/c.jpg" gives "c.jpg"; a slash only at
			// index 0 keeps the whole string.
			if (list.get(i).getType() == 1
					|| list.get(i).getType() == 2
					|| list.get(i).getType() == 3
					|| list.get(i).getType() == 4
					|| list.get(i).getType() == 10) {
				final ImageView pic = (ImageView) v.findViewById(R.id.pic);
				final String BaseUrl = list.get(i).getPhoto_pic();
				final String imageUrl = BaseUrl.substring((BaseUrl.lastIndexOf('/')>0?(BaseUrl.lastIndexOf('/')+1):0)).trim();
				Log.i(TAG,"imageUrl="+BaseUrl);
				 // loadBitmap returns a cached bitmap at once or null; the callback sets the final
				 // image, and nopic is shown until then or when loading fails.
				 Bitmap cacheBitmap = loader.loadBitmap(BaseUrl, imageUrl.trim(), CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
					 		@Override
					      public void onImageLoaded(Bitmap bm, String imageUrl) {
					      if(bm!=null){
					    	  pic.setImageBitmap(bm);
					      }else{
					      	pic.setImageResource(R.drawable.nopic);
					      }
	                     }
					 });
	                 if(cacheBitmap!=null){
	                	 pic.setImageBitmap(cacheBitmap);
	                 }else{
	                    pic.setImageResource(R.drawable.nopic);
	                 }
				}
			
			// Clickable types get the list index as view id, which AiSpeakLayoutMianListener can
			// use to find its entry.
			if (list.get(i).getType() == 1
					|| list.get(i).getType() == 2
					|| list.get(i).getType() == 3
					|| list.get(i).getType() == 4
					|| list.get(i).getType() == 8
					|| list.get(i).getType() == 10) {
				v.setId(i);
				v.setOnClickListener(new AiSpeakLayoutMianListener(this));
			}
			if (v != null) {
				mainLayout.addView(v);
				endIndex += 1;
			}
		}
		
		// Scrolls to the bottom for pos 100, on first use (todaysp unset) or after a type-3 entry.
		// Otherwise it scrolls so the latest question is near the top.
		if(pos == 100 || helper.getValue("todaysp")==null || "".equals(helper.getValue("todaysp")) || isScrollBottom){
			helper.putValue("todaysp", "嘻嘻");
			if(answerParam == null || "".equals(answerParam)){
				isScrollBottom = false;
			}
			scrollTo(false);
		}else{
			scrollTo(true);
		}
		IsShowSearchEditTextHint = false;
		
	}
	
	@Override
	public int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue * scale + 0.5f);
	}

	/**
	 * Posted to the ScrollView so it runs after layout, when measured heights are valid. It sums
	 * child heights from the last child backward and stops at the child whose list entry i-1 is a
	 * user question (type 222). With isBeginScroll it scrolls to total height minus that sum minus
	 * 10 scaled units. Example: 2000 - (600 + 20) = 1380 at density 2.
	 */
	public void scrollTo(final boolean isBeginScroll) {
		mainScroll.post(new Runnable() {
			@Override
			public void run() {
				int height = 0;
				if (mainLayout != null) {
					Log.i(TAG, "childcount" + mainLayout.getChildCount());
					for (int i = mainLayout.getChildCount() - 1; i >= 0; i--) {
						if(mainLayout.getChildAt(i)!=null){
							height += mainLayout.getChildAt(i).getMeasuredHeight();
						}
						Log.i(TAG, "height" + height + "  "+ mainLayout.getMeasuredHeight());
						if(list.size() > 1){
							if(list.size()>0&&list.size() >= i){
								int j = (i - 1) >= 0?(i - 1):0;
								if(list.get(j).getType()==222){
									break;
								}
							}
						}else{
							if(list.size()>0&&list.size() >= i){
								break;
							}
						}
					}
					if (isBeginScroll) {
						mainScroll.scrollTo(0,mainLayout.getMeasuredHeight()
								- (px2dip(AiSpeak.this, (float) 10) + height));
					} else {
						mainScroll.scrollTo(0,mainLayout.getMeasuredHeight());
					}
				}
			}
		});
	}

	/**
	 * Draws five stars for a rating. For 3.5, stars 1–3 are full, star 4 is half (3 < 3.5 < 4) and
	 * star 5 is gray. A whole 3 gives star 4 gray, since 3 is not above 3; 0 gives five gray
	 * stars.
	 */
	public void loadStar(LinearLayout synthesize, float num) {
		for (int i = 1; i < 6; i++) {
			View v;
			if (num < i && num > i - 1) {
				v = LayoutInflater.from(this).inflate(R.layout.star_half, null);
			} else if (num < i) {
				v = LayoutInflater.from(this).inflate(R.layout.star_gray, null);
			} else {
				v = LayoutInflater.from(this).inflate(R.layout.star, null);
			}
			synthesize.addView(v);
		}

	}
	
	 /**
	  * Uses the bitmap as the layout's background; when none is cached or the load fails, the
	  * current background stays.
	  */
	 public void setLayoutImage(final LinearLayout imageView,final   String BaseUrl,final int DefalutPic) {
	    	final LinearLayout pic = imageView;
	        String imageUrl = BaseUrl.substring((BaseUrl.lastIndexOf('/')>0?(BaseUrl.lastIndexOf('/')+1):0)).trim();
	        Log.i(TAG,"imageUrl="+BaseUrl);
	        Bitmap cacheBitmap = loader.loadBitmap(BaseUrl, imageUrl.trim(), CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
	      @Override
	      public void onImageLoaded(Bitmap bm, String imageUrl) {
	          if(bm!=null){
	              Drawable drawable = new BitmapDrawable(bm);
	              pic.setBackgroundDrawable(drawable);
	          }
	        }
	    });  
	    if(cacheBitmap!=null){
	        Drawable drawable = new BitmapDrawable(cacheBitmap);
	        pic.setBackgroundDrawable(drawable);
	    }
	  }
	 
	 /**
	  * Sets the image from the cache or the later callback, and falls back to DefalutPic both at
	  * once and when loading fails.
	  */
	 public void setViewImage(final ImageView imageView,final   String BaseUrl,final int DefalutPic) {
	    	final ImageView pic = imageView;
	        String imageUrl = BaseUrl.substring((BaseUrl.lastIndexOf('/')>0?(BaseUrl.lastIndexOf('/')+1):0)).trim();
	        Log.i(TAG,"imageUrl="+BaseUrl);
	        Bitmap cacheBitmap = loader.loadBitmap(BaseUrl, imageUrl.trim(), CacheUtil.DIR_CACHED_IMG, new AsyncBitmapLoader.ILoadImageCallback() {
	      @Override
	      public void onImageLoaded(Bitmap bm, String imageUrl) {
	          if(bm!=null){
	              pic.setImageBitmap(bm);
	          }else{
	      	 pic.setImageResource(DefalutPic);
	          }
	        }
	    });
	   if(cacheBitmap!=null){
	       pic.setImageBitmap(cacheBitmap);
	   }else{
		   pic.setImageResource(DefalutPic);
	   }
	   }
	
	/**
	 * Builds one Astro per Consts.DATE entry, reading NAME and ICON at the same index, so those
	 * arrays must be at least as long; every item gets false as its last argument.
	 */
	private void loadType12(){
		cList.clear();
		for(int i = 0;i<Consts.DATE.length;i++){
			Astro c = new Astro(Consts.NAME[i],Consts.ICON[i],Consts.DATE[i],false);
			cList.add(c);
		}
		
	}
	
	
	/**
	 * Shows the recognizer overlay, starts the three scrolling hint texts and begins listening
	 * with AiSpeakRecoListener. It is rerun in full by the "speak again" button, so each run
	 * rebinds the views and listeners.
	 */
	public void initXunfeiUi(){
		Setting.saveLogFile(Setting.LOG_LEVEL.all, "/sdcard/msc/msc.log");
		i=0;
		mic1 = (ImageView)findViewById(R.id.mic_1);
		mic2 = (ImageView)findViewById(R.id.mic_2);
		mic3 = (ImageView)findViewById(R.id.mic_3);
		mic4 = (ImageView)findViewById(R.id.mic_4);
		
		
		autoScrollTextView1 = (AutoScrollTextView)findViewById(R.id.TextViewNotice1);
		autoScrollTextView1.setSpeed(3);
		autoScrollTextView1.init(getWindowManager());
		autoScrollTextView1.setInitPos(0);
		autoScrollTextView1.startScroll();
		
		autoScrollTextView2 = (AutoScrollTextView)findViewById(R.id.TextViewNotice2);
		autoScrollTextView2.setSpeed(3);
		autoScrollTextView2.init(getWindowManager());
		autoScrollTextView2.setInitPos(0);
		autoScrollTextView2.startScroll();
		
		autoScrollTextView3 = (AutoScrollTextView)findViewById(R.id.TextViewNotice3);
		autoScrollTextView3.setSpeed(3);
		autoScrollTextView3.init(getWindowManager());
		autoScrollTextView3.setInitPos(0);
		autoScrollTextView3.startScroll();
		if(xunfei_SpeakAgain !=null)
		     xunfei_SpeakAgain.setVisibility(View.GONE);
		findViewById(R.id.scroll_text).setVisibility(View.VISIBLE);
	
		noResult.setVisibility(View.INVISIBLE);
		

		// A recognizer is created once; the shared instance is then read back with getRecognizer,
		// and listening starts only if it is not null.
		if(recognizer ==null)
		{
			recognizer = SpeechRecognizer.createRecognizer(this, "");
		}
		recognizer = SpeechRecognizer.getRecognizer();
	    if (recognizer != null) {	
	    	recognizer.startListening(new AiSpeakRecoListener(this), "vsearch", "ptt=0", null);
	    }

	    xueFeiLayout = (RelativeLayout) findViewById(R.id.ai_xufei_layout);
	    xueFeiLayout.setVisibility(View.VISIBLE);
	    // 拦截点击，避免穿透到下层视图
	    xueFeiLayout.setOnClickListener(new View.OnClickListener(){
	    	 
			@Override
			public void onClick(View v) {
				
			}
	    	
	    });
	    
	    xunfei_SpeakCanl = (TextView) findViewById(R.id.ai_xunfei_speak_cannel);
	    xunfei_SpeakCanl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				xueFeiLayout.setVisibility(View.GONE);
				
			}
		});
	    
	    xunfei_SpeakAgain = (TextView) findViewById(R.id.ai_xunfei_speak_again);
	    xunfei_SpeakAgain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restarts recognition from scratch, then hides the retry button that initXunfeiUi
				// itself made visible again.
				initXunfeiUi();
				xunfei_SpeakAgain.setVisibility(View.GONE);
			}
		});
	    
	}
	
	int i = 0;
	
	/**
	 * 合成并播放语音
	 */
   private void synthetizeInSilence(final String sayStr) {
		
		// Creates the player once and reuses it, but sets voice, speed and background sound again
		// on every call. The stored VOICE_PEOPLE_TYPE is used, or "xiaoyu" when it is empty.
		Setting.saveLogFile(Setting.LOG_LEVEL.all, "/sdcard/msc/msc.log");
		if (null == player) {
			player = SynthesizerPlayer.createSynthesizerPlayer(this, "");
		}
		String people_Type = helper.getValue(Consts.VOICE_PEOPLE_TYPE);
		if(people_Type !=null &&!people_Type.equals(""))
		{
			player.setVoiceName(people_Type);// 发音人
		}else{
			player.setVoiceName("xiaoyu");
		}
		
		player.setSpeed(50);// 音速
		// 背景音乐音量
		player.setBackgroundSound("0");

		// A stored parameter string is used whenever it is not null, even if empty; only null
		// falls back to the built-in parameters.
		String param1 = helper.getValue(Consts.VOICE_PEOPLE_VAL_PARAM);
		if(param1!=null){
			player.playText(sayStr, param1,
					new AiSpeakSynListener(this));
		}else{
			player.playText(sayStr, "ent=intp65,vcn=xiaoyu",
				new AiSpeakSynListener(this));
			
		}
		 }
	 
	 
	/**
	 * Launches the system speech recognizer with a free-form model. When no app handles the
	 * intent, a toast is shown instead; results come back under VOICE_RECOGNITION_REQUEST_CODE.
	 */
	public void startVoiceRecognitionActivity() {
	
		try {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
		RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, 	"");
		startActivityForResult(intent,VOICE_RECOGNITION_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
		Toast.makeText(this, "找不到语音设备", Toast.LENGTH_LONG).show();
		}
		}
	

	// 页面是否需要返回之前的页面
	public boolean isBack = true;

	/**
	 * Both switches run on every result: the first dispatches on the result code set by child
	 * screens, the second on the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCodes, Intent data) {
		super.onActivityResult(requestCode, resultCodes, data);
		Log.i(TAG, "AiSpeak  resultCodes" + resultCodes);
		switch (resultCodes) {
		case 3:
			// Result code 3 carries a new query in the "text" extra and runs it like a typed
			// search.
			Log.i(TAG, "text=" + data.getStringExtra("text"));
			search = data.getStringExtra("text");
			LoadDefault(search);
			break;
		case 4:
			// Result code 4 quits to Logo and stores every tip and guide key, so none of them
			// shows again after a restart.
			exit(true);
			helper.putValue("tip1", "嘻嘻");
			helper.putValue("tip2", "嘻嘻");
			helper.putValue("tip3", "嘻嘻");
			helper.putValue("tip4", "嘻嘻");
			helper.putValue("tip5", "嘻嘻");
			helper.putValue("tip6", "嘻嘻");
			helper.putValue("tip7", "嘻嘻");
			helper.putValue("tip8", "嘻嘻");
			helper.putValue("tip9", "嘻嘻");
			helper.putValue("makeai", "嘻嘻");
			helper.putValue("choose", "嘻嘻");
			helper.putValue("todayeat", "嘻嘻");
			helper.putValue("buy", "嘻嘻");
			helper.putValue("menu", "嘻嘻");
			Log.i(TAG, "ok 退出成功 要进入Logo页面了哦");
			break;
		// This goes through the overridden finish, so the user gets the quit confirmation dialog.
		case 5:
			// back
			finish();
			break;
		case 6:
			exit(false);
			break;
		case 7:
			aiNick = helper.getValue("aiaimenick");
			desc.setText(("".equals(aiNick)?"主人":aiNick) + ",我能解决烹饪的任何问题，请吩咐…");
			// Result code 7 applies a changed nickname and background without rebuilding the
			// conversation.
			Drawable drawable = new SettingActivityBg().settingBg(this,getwidth(),gethigh());
			findViewById(R.id.ai_main).setBackgroundDrawable(drawable);
			break;
		case 9:
			isBack = true;
			break;
		case 10:
			aiNick = helper.getValue("aiaimenick");
			desc.setText(("".equals(aiNick)?"主人":aiNick) + ",我能解决烹饪的任何问题，请吩咐…");
			String search = ("".equals(aiNick)?"主人":aiNick) + "，正在打开“收藏”功能";
			String search1 = ("".equals(aiNick)?"主人":aiNick) + "，正在为您寻找结果中…";
			String search2 = ("".equals(aiNick)?"主人":aiNick) + "，正在打开“设置”功能";
			// Removes the first status entry and its view at i+1, in the same way as initViews
			// with pos 1–99.
			for (int i = 0; i < list.size(); i++) {
				if (search.equals(list.get(i).getAnswer())
						|| search1.equals(list.get(i).getAnswer())
						|| search2.equals(list.get(i).getAnswer())) {
					list.remove(i);
					Log.i("Activity", "i" + i + "pos" + i);
					mainLayout.removeViewAt(i+1);
					break;
				}
			}
			break;
		case 11:
			isBack = true;
			if (data != null) {
			String param = data.getStringExtra("param");

			if (param != null) {
				// The layout is reset to the header, but the shared list is kept; the chosen lead
				// task then adds its own content.
				mainLayout.removeAllViews();
				mainLayout.addView(header);

				Log.i(TAG, "param" + param);
				if ("todayeat".equals(param)) {
					new TodayEatLeadTask(AiSpeak.this).execute();
				} else if ("choose".equals(param)) {
					new ChooseLeadTask(AiSpeak.this).execute();
				} else if ("buy".equals(param)) {
					new BuyLeadTask(AiSpeak.this).execute();
				} else if ("menu".equals(param)) {
					new MenuLeadTask(AiSpeak.this).execute();
				}
			}
			}
			
			break;
		default:
			break;

		}
		
		switch (requestCode) {
		case VOICE_RECOGNITION_REQUEST_CODE:

			// Recognized phrases are passed to AiSpeechResult for the user to pick from, under
			// request code 2.
			if (resultCodes == RESULT_OK) {
				ArrayList<String> matches = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				Intent intent = new Intent(this, AiSpeechResult.class);
				intent.putStringArrayListExtra("list", matches);
				// 跳转到语音识别结果页面
				startActivityForResult(intent, 2);
				for (int i = 0; i < matches.size(); i++) {
					Log.i("Activity", "matches" + matches.get(i));
				}
			}
			break;
		}

	}
	
	
	/**
	 * Sets the static YaoYao flag for every instance at once.
	 */
	public static void setYaoYaoTure() {
		YaoYao = true;
	}


	public static void setYaoYaoFalse() {
		YaoYao = false;
	}

	/**
	 * 按钮监听
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Hides the soft keyboard from whichever view has focus; does nothing when no view has focus.
	 */
	public void JianPanClear(){
		if(AiSpeak.this.getCurrentFocus()!=null){
			InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(AiSpeak.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);  
		}
	}	

	/**
	 * Overridden so that leaving asks for confirmation; the screen closes only through exit or the
	 * no-storage branch, both of which call super.finish.
	 */
	@Override
	public void finish() {
		new AlertDialog.Builder(AiSpeak.this).setTitle("提示").setMessage( "退出程序？").setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								exit(false);
							}
						}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int whichButton) {
							}
						}).show();
		// With external storage mounted, DBData.guanjiaDb is called; otherwise a toast is shown
		// and the activity closes at once, behind the dialog.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			DBData.guanjiaDb(AiSpeak.this);
		} else {
			Toast.makeText(AiSpeak.this, "请检查sd卡是否存在", Toast.LENGTH_SHORT).show();
			AiSpeak.super.finish();
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		setResult(1);
	}
	
	/**
	 * Clears the shared conversation and sets the global exit flag, so other instances finish in
	 * onStart. It can open Logo first, then calls super.finish to skip the confirmation dialog.
	 */
	private void exit(boolean isExit) {
		//退出 
		list.clear();
		Consts.isProgramExit = true;
		Log.i(TAG,"关闭"+Consts.isProgramExit);
		if(isExit){
			Intent i = new Intent(AiSpeak.this, Logo.class);
			startActivity(i);
		}
		AiSpeak.super.finish();
		
	}
	
	
}
