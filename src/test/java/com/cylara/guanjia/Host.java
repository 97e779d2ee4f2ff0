package com.cylara.guanjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBTask;
import com.cylara.guanjia.base.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/**
 * The host's part, as a phone's system would do it: brings up the stand-ins, sends the launcher
 * intent, runs the main looper, starts the activities the app asks for (with their results) and
 * finishes those that finish. Tests and the start command drive the app through it.
 */
public class Host {
	/** The running activities, the top one last. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** For each running activity: who started it and with which request code. */
	private final List<IntentForResult> requests = new ArrayList<>();
	private final List<Activity> callers = new ArrayList<>();
	/** Running activities that are stopped under another one. */
	private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
	/** What the app asked the system for that no activity of its own shows (a browser, the installer), oldest first. */
	private final List<Intent> system = new ArrayList<>();

	/** A phone with external storage and the servers the app calls. */
	public Host() {
		try {
			Backend.up();
		} catch (IOException e) {
			throw new IllegalStateException("backend stand-in", e);
		}
		// A fresh card each time, at one place for the whole run: the app keeps its root in a constant.
		File card = new File(System.getProperty("screenshots", "target"), "sdcard").getAbsoluteFile();
		delete(card);
		card.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(card.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// a new start of the app: what it keeps in statics is gone
		DBData.clearInstance();
		// DBTask keeps its own handle to the old card's file
		ReflectionHelpers.setStaticField(DBTask.class, "houseDb", null);
		AiSpeak.list.clear();
		AiSpeak.answerParam = "";
		AiSpeak.haveScene = false;
		ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(com.cylara.guanjia.base.AsyncBitmapLoader.class, "bmCache").clear();
		// a phone's networks carry their type names, which the app's Wi-Fi check reads
		for (NetworkInfo info : app().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
			ReflectionHelpers.setField(info, "mTypeName",
					info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		// the fixed /sdcard path some of the app's code writes to
		new File("/sdcard/guanjia").mkdirs();
		Tabs.asOnAPhone();
	}

	/** The app's preferences ("house"): the account, what the user has seen and chosen. */
	public static SharedPreferencesHelper prefs() {
		return new SharedPreferencesHelper(app(), "house");
	}

	/** The account a phone keeps from an earlier sign-in. */
	public static void signIn(String email, String password) {
		prefs().putValue("useremail", email);
		prefs().putValue("userpwd", password);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Sends the launcher intent of the manifest and runs until the app settles. */
	public Host launch() {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		open(intent);
		// the start route settles once the logo is gone: its timer (1–2 s) or the automatic log-in
		return until(() -> !(top() instanceof com.cylara.guanjia.main.Logo));
	}

	/**
	 * Runs the app until the condition holds, if only for a moment (a server reply or a timer may
	 * take a while), then settles; fails after 15 s.
	 */
	public Host until(BooleanSupplier condition) {
		if (condition.getAsBoolean()) {
			return this;
		}
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited in vain on "
						+ (top() == null ? "nothing" : top().getClass().getSimpleName()) + ": " + texts());
			}
			tick();
		}
		return settle();
	}

	/** That screen, once it is on top. */
	public <T extends Activity> T at(Class<T> type) {
		return until(() -> type.isInstance(top())).top(type);
	}

	/** Starts an activity as the system would for that intent (from a notification, say). */
	public Host open(Intent intent) {
		push(new IntentForResult(intent, -1), null);
		settle();
		return this;
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> type) {
		Activity top = top();
		if (!type.isInstance(top)) {
			throw new AssertionError("expected " + type.getSimpleName() + " on top, found "
					+ (top == null ? "nothing" : top.getClass().getSimpleName()) + ": " + texts());
		}
		return (T) top;
	}

	public Host click(int id) {
		View view = top().findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + id + " on " + top().getClass().getSimpleName());
		}
		view.performClick();
		return settle();
	}

	/**
	 * Taps the last shown text view of the top window showing exactly that text, once it shows
	 * in a view that takes taps, and settles.
	 */
	public Host tap(String text) {
		TextView[] view = new TextView[1];
		until(() -> top() != null && clickable(view[0] = last(top().getWindow().getDecorView(), text)) != null);
		press(view[0]);
		return settle();
	}

	/** The last shown text view under root showing exactly that text. */
	public static TextView shown(View root, String text) {
		TextView found = last(root, text);
		if (found == null) {
			throw new AssertionError("no \"" + text + "\" shown in " + root);
		}
		return found;
	}

	private static TextView last(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		TextView found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView child = last(((ViewGroup) view).getChildAt(i), text);
			found = child != null ? child : found;
		}
		return found;
	}

	/** The view or the nearest view holding it that takes taps, or null. */
	private static View clickable(View view) {
		while (view != null && !view.isClickable()) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		return view;
	}

	/** A tap on the view, taken by it or the nearest view holding it that takes taps; no settling. */
	public static void press(View view) {
		View holder = clickable(view);
		if (holder == null) {
			throw new AssertionError("nothing takes a tap on " + view);
		}
		holder.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest toast. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Settles until the app has asked for a system screen (a browser, the installer), then takes the oldest. */
	public Intent started() {
		until(() -> !system.isEmpty());
		return system.remove(0);
	}

	public Host type(int id, String text) {
		((EditText) top().findViewById(id)).setText(text);
		return this;
	}

	/** The back key, as the phone sends it. */
	public Host back() {
		Activity activity = top();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return settle();
	}

	/**
	 * Runs the main looper (its clock going with the real one), the started and finished
	 * activities, until nothing has happened for a while: background tasks and timers get time.
	 */
	public Host settle() {
		long quietSince = System.currentTimeMillis();
		long end = quietSince + 15000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 600) {
			if (tick()) {
				quietSince = System.currentTimeMillis();
			}
		}
		return this;
	}

	/** 50 ms of the main looper's clock and a round of the activity manager's; true when anything went on. */
	private boolean tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		boolean changed = step() || busy();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return changed;
	}

	/** Whether an AsyncTask of the app is still at work. */
	private static boolean busy() {
		java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	/** One round of the activity manager's work; true when anything changed. */
	private boolean step() {
		boolean changed = false;
		IntentForResult next;
		// they come newest first; the system list keeps them oldest first
		int oldest = system.size();
		while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) {
			if (next.intent.getComponent() != null) {
				push(next, top());
				changed = true;
			} else {
				system.add(oldest, next.intent);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity activity = stack.get(i).get();
			if (activity.isFinishing()) {
				pop(i);
				changed = true;
			}
		}
		if (!stack.isEmpty() && stopped.remove(stack.get(stack.size() - 1))) {
			stack.get(stack.size() - 1).restart().resume();
			changed = true;
		}
		return changed;
	}

	@SuppressWarnings("unchecked")
	private void push(IntentForResult request, Activity caller) {
		Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError("no activity " + request.intent.getComponent(), e);
		}
		if ((request.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().getClass() == type) {
					while (stack.size() > i) {
						stack.get(stack.size() - 1).get().finish();
						pop(stack.size() - 1);
					}
					break;
				}
			}
		}
		if (!stack.isEmpty() && stopped.add(stack.get(stack.size() - 1))) {
			stack.get(stack.size() - 1).pause().stop();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, request.intent);
		stack.add(controller);
		requests.add(request);
		callers.add(caller);
		controller.setup();
	}

	private void pop(int index) {
		ActivityController<? extends Activity> controller = stack.remove(index);
		IntentForResult request = requests.remove(index);
		Activity caller = callers.remove(index);
		if (!stopped.remove(controller)) {
			controller.pause().stop();
		}
		controller.destroy();
		if (caller != null && request.requestCode >= 0 && stack.contains(controllerOf(caller))) {
			Activity done = controller.get();
			shadowOf(caller).receiveResult(request.intent, shadowOf(done).getResultCode(),
					shadowOf(done).getResultIntent());
		}
	}

	private ActivityController<? extends Activity> controllerOf(Activity activity) {
		for (ActivityController<? extends Activity> controller : stack) {
			if (controller.get() == activity) {
				return controller;
			}
		}
		return null;
	}

	/** The texts the top activity shows. */
	public String texts() {
		return top() == null ? "" : texts(top().getWindow().getDecorView());
	}

	/** The texts shown under root, such as a dialog's window. */
	public static String texts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return String.join(" | ", texts);
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** A PNG of the top activity under target/ (needs the native graphics mode). */
	public File screenshot(String name) throws IOException {
		View decor = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("screenshots", "target"), name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
