/*
 * Logs the progress and outcome of speech-synthesis playback for the dialog, with each player
 * callback writing one debug line under a shared tag.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.util.Log;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.cylara.guanjia.ai.AiContentMoreDialog;

/**
 * 语音播放监听器
 *
 */
public class AiContentMoreDialogSynListener implements SynthesizerPlayerListener {
	private AiContentMoreDialog mDialog;

	private static final String TAG = "Listener";

	public AiContentMoreDialogSynListener(AiContentMoreDialog mDialog) {
		this.mDialog = mDialog;
	}

	@Override
	public void onBufferPercent(int arg0, int arg1, int arg2) {
		// Only the first of the three progress values is logged.
		Log.d(TAG, "buffer process:" + arg0);
	}

	@Override
	public void onEnd(SpeechError error) {
		// Only a null error, meaning synthesis finished without failure, is logged; a failed run
		// produces no output here.
		if (error == null) {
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
