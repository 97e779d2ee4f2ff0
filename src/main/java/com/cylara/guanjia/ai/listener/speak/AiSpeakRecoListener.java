/*
 * Drives the speaking screen through one voice-recognition session. Volume callbacks light up to
 * four microphone level indicators. End of speech hides them and shows a pending message. Result
 * batches accumulate until the last one, which becomes the search text and starts a load. On a
 * recognition error the indicators are hidden and a retry control and no-match message are shown.
 */
package com.cylara.guanjia.ai.listener.speak;

import android.util.Log;
import android.view.View;

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;

import java.util.ArrayList;

/**
 * 语音解析监听器
 *
 */
public class AiSpeakRecoListener implements RecognizerListener {
	private AiSpeak mSpeak;

	private static final String TAG = "Listener";

	/**
	 * Text joined from the batches received so far in the current session. It is cleared at speech
	 * start and after the last batch, so leftovers never join the next query.
	 */
	private String mPartial = "";

	public AiSpeakRecoListener(AiSpeak mSpeak) {
		this.mSpeak = mSpeak;
	}

	@Override
	public void onBeginOfSpeech() {
		Log.d(TAG, "record begin");
		mPartial = "";
	}

	public void onBufferReceived(byte[] buffer, int volume) {
		Log.d(TAG, "volume value:" + volume);
		for (int i = 0; i < 3; i++) {
			// Three-level scale: volume above 5 shows all three indicators, 4 to 5 shows two, 2 to
			// 3 shows one, and 1 or less shows none.
			if (volume > 5) {
				mSpeak.mic1.setVisibility(View.VISIBLE);
				mSpeak.mic2.setVisibility(View.VISIBLE);
				mSpeak.mic3.setVisibility(View.VISIBLE);
			} else if (volume > 3) {
				mSpeak.mic1.setVisibility(View.VISIBLE);
				mSpeak.mic2.setVisibility(View.VISIBLE);
				mSpeak.mic3.setVisibility(View.GONE);
			} else if (volume > 1) {
				mSpeak.mic1.setVisibility(View.VISIBLE);
				mSpeak.mic2.setVisibility(View.GONE);
				mSpeak.mic3.setVisibility(View.GONE);
			} else {
				mSpeak.mic1.setVisibility(View.GONE);
				mSpeak.mic2.setVisibility(View.GONE);
				mSpeak.mic3.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCancel() {
		Log.d(TAG, "recognizer canceled by user");
	}

	@Override
	public void onEnd(SpeechError error) {
		if (error != null) {
			String errord = error.getErrorCode() + "," + error.getErrorDesc();
			mSpeak.xunfei_SpeakAgain.setVisibility(View.VISIBLE);
			mSpeak.mic1.setVisibility(View.GONE);
			mSpeak.mic2.setVisibility(View.GONE);
			mSpeak.mic3.setVisibility(View.GONE);
			mSpeak.mic4.setVisibility(View.GONE);
			mSpeak.findViewById(R.id.scroll_text).setVisibility(View.INVISIBLE);
			mSpeak.noResult.setText("没有匹配的结果");
			mSpeak.noResult.setVisibility(View.VISIBLE);
			Log.d(TAG, errord);
		} else {
			Log.d(TAG, "recognize over");
		}
	}

	@Override
	public void onEndOfSpeech() {
		Log.d(TAG, "record stoped");
		mSpeak.findViewById(R.id.scroll_text).setVisibility(View.INVISIBLE);
		mSpeak.mic1.setVisibility(View.GONE);
		mSpeak.mic2.setVisibility(View.GONE);
		mSpeak.mic3.setVisibility(View.GONE);
		mSpeak.mic4.setVisibility(View.GONE);
		mSpeak.noResult.setVisibility(View.VISIBLE);
		mSpeak.noResult.setText("识别中……");
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		// Joins every result of all batches in order; only the last batch sets search.
		String text = mPartial;
		// Example: with mPartial "ab" and a batch holding "c" then "d", text becomes "abcd". If
		// isLast is false, that text is stored and the method returns.
		for (int i = 0; i < results.size(); i++) {
			RecognizerResult result = results.get(i);
			text = text + result.text;
		}
		if (!isLast) {
			mPartial = text;
			return;
		}
		mPartial = "";
		// The page resets to 1 and the shared answer parameter is cleared before loading, so the
		// new query starts fresh. An empty result skips the load but still fills the input box and
		// hides the voice layout.
		mSpeak.search = text;
		mSpeak.eatPage = 1;
		AiSpeak.answerParam = "";
		if ((mSpeak.search != null) && (!"".equals(mSpeak.search))) {
			mSpeak.LoadDefault(mSpeak.search);
		}
		mSpeak.editTextSearch.setText(mSpeak.search);
		mSpeak.xueFeiLayout.setVisibility(View.GONE);
	}

	@Override
	public void onVolumeChanged(int volume) {
		for (int i = 0; i < 4; i++) {
			// Four-level scale: volume 8 and up shows all four indicators, 6 to 7 shows three, 4
			// to 5 shows two, 2 to 3 shows one, and 1 or below shows none.
			if (volume > 7) {
				mSpeak.mic1.setVisibility(View.VISIBLE);
				mSpeak.mic2.setVisibility(View.VISIBLE);
				mSpeak.mic3.setVisibility(View.VISIBLE);
				mSpeak.mic4.setVisibility(View.VISIBLE);
			} else if (volume > 5) {
				mSpeak.mic1.setVisibility(View.VISIBLE);
				mSpeak.mic2.setVisibility(View.VISIBLE);
				mSpeak.mic3.setVisibility(View.VISIBLE);
				mSpeak.mic4.setVisibility(View.GONE);
			} else if (volume > 3) {
				mSpeak.mic1.setVisibility(View.VISIBLE);
				mSpeak.mic2.setVisibility(View.VISIBLE);
				mSpeak.mic3.setVisibility(View.GONE);
				mSpeak.mic4.setVisibility(View.GONE);
			} else if (volume > 1) {
				mSpeak.mic1.setVisibility(View.VISIBLE);
				mSpeak.mic2.setVisibility(View.GONE);
				mSpeak.mic3.setVisibility(View.GONE);
				mSpeak.mic4.setVisibility(View.GONE);
			} else {
				mSpeak.mic1.setVisibility(View.GONE);
				mSpeak.mic2.setVisibility(View.GONE);
				mSpeak.mic3.setVisibility(View.GONE);
				mSpeak.mic4.setVisibility(View.GONE);
			}
		}
	}

}
