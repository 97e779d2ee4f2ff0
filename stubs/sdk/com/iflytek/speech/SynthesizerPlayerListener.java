/*
 * Stand-in for the iflytek MSC SDK's playback callbacks. SynthesizerPlayer calls them on the
 * main thread; the percent callbacks get (percent, begin, end) of the text.
 */
package com.iflytek.speech;

public interface SynthesizerPlayerListener {

	void onPlayBegin();

	void onBufferPercent(int percent, int beginPos, int endPos);

	void onPlayPercent(int percent, int beginPos, int endPos);

	void onPlayPaused();

	void onPlayResumed();

	void onEnd(SpeechError error);
}
