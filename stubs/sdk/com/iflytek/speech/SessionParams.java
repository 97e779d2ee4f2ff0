/*
 * Part of the iflytek MSC stand-in: opens a session for the recogniser and the player by adding
 * the session parameters (ParamBuilder) to their map.
 */
package com.iflytek.speech;

import android.content.Context;

import com.iflytek.params.ParamBuilder;
import com.iflytek.params.ParamMap;

class SessionParams {

	/** Returns the error that stops the session, or null when the parameters are built. */
	static SpeechError build(Context context, ParamMap map) {
		try {
			ParamBuilder.buildSessionParams(context, false, map);
			return null;
		} catch (SpeechError e) {
			return e;
		}
	}
}
