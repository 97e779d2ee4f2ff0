/*
 * Stand-in for the iflytek MSC SDK's text-to-speech player. No audio and no network: playText
 * builds the session and synthesis parameters with ParamBuilder, then replays the callbacks of a
 * playback on the main thread (begin, buffer and play progress, end). A new playText replaces the
 * one playing; cancel drops the pending callbacks.
 */
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.iflytek.params.ParamBuilder;
import com.iflytek.params.ParamMap;

public class SynthesizerPlayer {

	private static final String TAG = "SynthesizerPlayer";
	/** Time between two progress steps of a "playback", in ms. */
	private static final int STEP_MS = 200;

	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());
	private ParamMap settings = new ParamMap();

	private SynthesizerPlayer(Context context, String initParams) {
		this.context = context;
		settings.addParams(initParams);
	}

	public static SynthesizerPlayer createSynthesizerPlayer(Context context, String initParams) {
		return new SynthesizerPlayer(context, initParams);
	}

	public void setVoiceName(String voiceName) {
		settings.put("vcn", voiceName);
	}

	public void setSpeed(int speed) {
		settings.put("spd", "" + speed);
	}

	public void setVolume(int volume) {
		settings.put("vol", "" + volume);
	}

	public void setBackgroundSound(String sound) {
		settings.put("bgs", sound);
	}

	public void playText(final String text, String params, final SynthesizerPlayerListener listener) {
		cancel();
		// The player's settings first, then the call's own params over them; ParamBuilder fills
		// in the rest without replacing either.
		ParamMap map = new ParamMap();
		map.putAll(settings);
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
		Log.d(TAG, "play \"" + text + "\" with " + ParamBuilder.buildSynthParams(context, map, "utf-8"));

		final int length = text == null ? 0 : text.length();
		handler.post(new Runnable() {
			public void run() {
				listener.onPlayBegin();
				listener.onBufferPercent(100, 0, length);
			}
		});
		for (int step = 1; step <= 4; step++) {
			final int percent = step * 25;
			handler.postDelayed(new Runnable() {
				public void run() {
					listener.onPlayPercent(percent, 0, length * percent / 100);
				}
			}, step * STEP_MS);
		}
		handler.postDelayed(new Runnable() {
			public void run() {
				listener.onEnd(null);
			}
		}, 5 * STEP_MS);
	}

	public void cancel() {
		handler.removeCallbacksAndMessages(null);
	}
}
