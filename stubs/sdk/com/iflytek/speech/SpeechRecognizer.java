/*
 * Stand-in for the iflytek MSC SDK's speech recogniser (one per process). There is no microphone:
 * what it "hears" is the system property guanjia.speech.heard, set by the host (start command,
 * tests). startListening replays a recognition on the main thread: begin of speech, a few volume
 * levels, end of speech, then the heard text as one result and onEnd(null); with nothing heard it
 * ends with onEnd(error) and no result.
 */
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.params.ParamBuilder;
import com.iflytek.params.ParamMap;

import java.util.ArrayList;

public class SpeechRecognizer {

	public static final String HEARD_PROPERTY = "guanjia.speech.heard";

	private static final String TAG = "SpeechRecognizer";
	/** Time between two steps of a "recognition", in ms. */
	private static final int STEP_MS = 150;
	/** Error code and description id (skin tables) for "nothing heard". */
	private static final int ERROR_NO_MATCH = 20005;
	private static final int DESC_NO_MATCH = 1;

	private static SpeechRecognizer instance;

	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());

	private SpeechRecognizer(Context context) {
		this.context = context;
	}

	public static SpeechRecognizer createRecognizer(Context context, String initParams) {
		instance = new SpeechRecognizer(context.getApplicationContext());
		return instance;
	}

	public static SpeechRecognizer getRecognizer() {
		return instance;
	}

	public void startListening(final RecognizerListener listener, String grammar, String params, String extra) {
		handler.removeCallbacksAndMessages(null);
		ParamMap map = new ParamMap();
		map.addParams(params);
		final SpeechError error = SessionParams.build(context, map);
		if (error != null) {
			handler.post(new Runnable() {
				public void run() {
					listener.onEnd(error);
				}
			});
			return;
		}
		Log.d(TAG, "listen with " + ParamBuilder.buildRecognizeParams(context, grammar, map, false));

		final String heard = System.getProperty(HEARD_PROPERTY);
		final boolean silent = TextUtils.isEmpty(heard);
		int[] volumes = silent ? new int[] { 0, 1, 0 } : new int[] { 2, 6, 9, 4, 1 };

		handler.post(new Runnable() {
			public void run() {
				listener.onBeginOfSpeech();
			}
		});
		int time = 0;
		for (final int volume : volumes) {
			time += STEP_MS;
			handler.postDelayed(new Runnable() {
				public void run() {
					listener.onVolumeChanged(volume);
				}
			}, time);
		}
		time += STEP_MS;
		handler.postDelayed(new Runnable() {
			public void run() {
				listener.onEndOfSpeech();
			}
		}, time);
		time += STEP_MS;
		handler.postDelayed(new Runnable() {
			public void run() {
				if (silent) {
					listener.onEnd(new SpeechError(ERROR_NO_MATCH, DESC_NO_MATCH));
					return;
				}
				ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
				results.add(new RecognizerResult(heard));
				listener.onResults(results, true);
				listener.onEnd(null);
			}
		}, time);
	}
}
