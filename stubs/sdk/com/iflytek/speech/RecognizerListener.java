/*
 * Stand-in for the iflytek MSC SDK's recognition callbacks. SpeechRecognizer calls them on the
 * main thread.
 */
package com.iflytek.speech;

import java.util.ArrayList;

public interface RecognizerListener {

	void onBeginOfSpeech();

	void onVolumeChanged(int volume);

	void onEndOfSpeech();

	void onResults(ArrayList<RecognizerResult> results, boolean isLast);

	void onEnd(SpeechError error);

	void onCancel();
}
