/*
 * Reacts once to a broadcast while an AiSpeakEleven activity is alive. It saves an "aijoke"
 * preference, starts AiJoke with param "eat" and finishes that activity. The flag field turns
 * later broadcasts to the same instance into no-ops.
 */
package com.cylara.guanjia.ai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cylara.guanjia.ai.AiJoke;
import com.cylara.guanjia.ai.AiSpeakEleven;
import com.cylara.guanjia.base.SharedPreferencesHelper;

/**
 * On the first broadcast received, starts AiJoke and closes the
 * AiSpeakEleven activity.
 */
public class ProgressReceiver extends BroadcastReceiver {

	private final static String TAG = "Receiver";
	private AiSpeakEleven mEleven;
	private SharedPreferencesHelper helper = null;
	/**
	 * Cleared after the first handled broadcast so a repeat does not start AiJoke again.
	 */
	private boolean flag = true;

	public ProgressReceiver(AiSpeakEleven mEleven) {
		this.mEleven = mEleven;
		helper = new SharedPreferencesHelper(mEleven, "house");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (flag) {
			Log.i(TAG, "....................................");
			Intent intents = new Intent(mEleven, AiJoke.class);
			helper.putValue("aijoke", "嘻嘻");
			intents.putExtra("param", "eat");
			mEleven.startActivityForResult(intents, 1);
			// Finishing right after the launch leaves AiJoke in place of this activity on screen.
			mEleven.finish();
			flag = false;
		}

	}
}
