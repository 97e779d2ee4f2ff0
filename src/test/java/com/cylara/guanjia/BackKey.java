package com.cylara.guanjia;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The back key as on a phone (Android 12 and later), for every test (src/test/resources/
 * robolectric.properties names this shadow; the shadows of Activity's subclasses in Tabs extend
 * it). On a task's root activity that is not the launcher's the system asks the app to finish it,
 * so the activity's own finish() runs; Robolectric's ShadowActivity finishes it internally instead.
 * The app's screens are all started by the app (the launcher's Logo finishes itself).
 */
@Implements(Activity.class)
public class BackKey extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	protected void onBackPressed() {
		activity.finishAfterTransition();
	}
}
