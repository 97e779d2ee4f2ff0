/*
 * Stand-in for the iflytek MSC SDK's speech dialog: shows the text (views built in code, labels from
 * LocaleStrings, sizes through DisplayUtil) and "plays" it through a SynthesizerPlayer, dismissing
 * itself when playback ends. Cancelling (the button or back) stops the playback and dismisses too.
 */
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.msc.sys.DisplayUtil;
import com.iflytek.skin.LocaleStrings;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;

public class SynthesizerDialog extends Dialog {

	private SynthesizerPlayer player;
	private TextView textView;
	private String text = "";
	private String params;

	public SynthesizerDialog(Context context, String initParams) {
		super(context);
		player = SynthesizerPlayer.createSynthesizerPlayer(context, initParams);
		setTitle(LocaleStrings.getTitle(1));

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = DisplayUtil.dpToPx(context, 16);
		layout.setPadding(padding, padding, padding, padding);
		layout.setMinimumWidth(DisplayUtil.dpToPx(context, 260));
		textView = new TextView(context);
		textView.setTextSize(16);
		layout.addView(textView);
		Button cancelButton = new Button(context);
		cancelButton.setText(LocaleStrings.getLabel(1));
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel();
			}
		});
		layout.addView(cancelButton);
		setContentView(layout);
	}

	public void setText(String text, String params) {
		this.text = text;
		this.params = params;
	}

	public void setVoiceName(String voiceName) {
		player.setVoiceName(voiceName);
	}

	public void setSpeed(int speed) {
		player.setSpeed(speed);
	}

	public void setBackgroundSound(String sound) {
		player.setBackgroundSound(sound);
	}

	@Override
	public void show() {
		super.show();
		textView.setText(text);
		player.playText(text, params, new SynthesizerPlayerListener() {
			public void onPlayBegin() {
				textView.setText(LocaleStrings.getText(0) + "：" + text);
			}

			public void onBufferPercent(int percent, int beginPos, int endPos) {
			}

			public void onPlayPercent(int percent, int beginPos, int endPos) {
			}

			public void onPlayPaused() {
			}

			public void onPlayResumed() {
			}

			public void onEnd(SpeechError error) {
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		player.cancel();
		super.dismiss();
	}
}
