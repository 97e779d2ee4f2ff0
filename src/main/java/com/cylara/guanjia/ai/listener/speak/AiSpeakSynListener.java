/*
 * Logs speech-synthesis playback progress for the speaking screen. When synthesis ends with an
 * error, it switches the screen to its no-result state: retry control and no-result view shown,
 * scrolling text and all four microphone indicators hidden. Successful completion only logs.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.util.Log;
import android.view.View;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;

/**
 * 语音播放监听器
 *
 */
public class AiSpeakSynListener implements SynthesizerPlayerListener {
	private AiSpeak mSpeak;

	private static final String TAG = "Listener";

	public AiSpeakSynListener(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	@Override
	public void onBufferPercent(int arg0, int arg1, int arg2) {
		Log.d(TAG, "buffer process:" + arg0);
	}

	@Override
	public void onEnd(SpeechError error) {
		if (error != null) {
			// The retry control is shown only if it exists; the remaining views are updated
			// without a check.
			if (mSpeak.xunfei_SpeakAgain != null) {
				mSpeak.xunfei_SpeakAgain.setVisibility(View.VISIBLE);
			}
			mSpeak.findViewById(R.id.scroll_text).setVisibility(View.INVISIBLE);
			mSpeak.findViewById(R.id.no_result).setVisibility(View.VISIBLE);
			mSpeak.mic1.setVisibility(View.GONE);
			mSpeak.mic2.setVisibility(View.GONE);
			mSpeak.mic3.setVisibility(View.GONE);
			mSpeak.mic4.setVisibility(View.GONE);
		} else {
			Log.d(TAG, "Synthesizer Success!");
		}
	}

	@Override
	public void onPlayBegin() {
		Log.d(TAG, "play begin");
	}

	@Override
	public void onPlayPaused() {
		Log.d(TAG, "play paused");
	}

	@Override
	public void onPlayPercent(int arg0, int arg1, int arg2) {
		Log.d(TAG, "play process:" + arg0);
	}

	@Override
	public void onPlayResumed() {
		Log.d(TAG, "play resumed");
	}

}
