/*
 * Presents a menu of actions for one item, taking its id, title, text to read aloud, link and
 * article marker from intent extras. Each action is a listener given this activity, through which
 * it can use the public meishi_id, href and title. The speech dialog is created in onCreate, so
 * synthetizeInSilence can only run after that. The activity finishes when that dialog is
 * dismissed.
 */
package com.cylara.guanjia.ai;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.iflytek.ui.SynthesizerDialog;
import com.cylara.guanjia.Consts;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.listener.more.PlayTextListener;
import com.cylara.guanjia.ai.listener.more.TimerListener;
import com.cylara.guanjia.ai.listener.more.ToCollectListener;
import com.cylara.guanjia.ai.listener.more.ToFeedBackListener;
import com.cylara.guanjia.ai.listener.more.UploadListener;
import com.cylara.guanjia.ai.listener.more.ViewByWebListener;
import com.cylara.guanjia.base.SharedPreferencesHelper;

public class AiContentMoreDialog extends Activity {

	private static final String TAG = "Activity";

	private String playText;
	private SynthesizerDialog ttsDialog;
	public String meishi_id;
	public String href = "";
	public String title;
	private SharedPreferencesHelper helper = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ai_content_more);
		helper = new SharedPreferencesHelper(this, "house");
		meishi_id = getIntent().getStringExtra("meishi_id");
		title = getIntent().getStringExtra("title");
		playText = getIntent().getStringExtra("playText");
		href = getIntent().getStringExtra("href");
		 
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Upload is hidden when the isArticle extra equals a fixed marker string, and shown
		// otherwise, including when the extra is missing.
		if("是".equals(getIntent().getStringExtra("isArticle")))
			findViewById(R.id.upload).setVisibility(View.GONE);
		else 
			findViewById(R.id.upload).setVisibility(View.VISIBLE);
		
		findViewById(R.id.upload).setOnClickListener(new UploadListener(this));
		findViewById(R.id.to_collect).setOnClickListener(new ToCollectListener(this));
		findViewById(R.id.viewbyweb).setOnClickListener(new ViewByWebListener(this));
		findViewById(R.id.feedback).setOnClickListener(new ToFeedBackListener(this));
		findViewById(R.id.timer).setOnClickListener(new TimerListener(this));
		findViewById(R.id.play_text).setOnClickListener(new PlayTextListener(this));
		
		Log.i(TAG, "playText"+playText);
		ttsDialog = new SynthesizerDialog(this, "");
	}
	
	/**
	 * Reads the stored voice preference on each call, and a null or empty value falls back to the
	 * "xiaoyu" voice. Speed is fixed at 50 and background sound at "0" before the dialog is shown.
	 */
	public void synthetizeInSilence() {
		
		String people_Type = helper.getValue(Consts.VOICE_PEOPLE_TYPE);
		Log.i(TAG, "people_Type"+people_Type);
		ttsDialog.setText(playText, null);
		
		if (people_Type != null && !people_Type.equals("")) {
			ttsDialog.setVoiceName(people_Type);
		} else {
			ttsDialog.setVoiceName("xiaoyu");
		}
		ttsDialog.setSpeed(50);
		ttsDialog.setBackgroundSound("0");
		ttsDialog.show();
		
		// Registered after show(); dismissing the speech dialog ends this whole activity.
		ttsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				exit();
			}
		});
	}
	
	private void exit(){
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
