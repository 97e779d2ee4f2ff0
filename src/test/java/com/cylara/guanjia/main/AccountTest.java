/*
 * Covers the app's start from the launcher. It checks which screen opens with no account, with a
 * stored account that is accepted with or without test results, and with one that is refused. It
 * also covers the welcome gallery, the log-in and register forms with their toasts for empty or
 * refused input, the three social sign-ins, the Me screen and log-out. Each test reads the stored
 * preferences through Host.prefs to see what the flow saved or cleared; where work finishes later,
 * host.until waits for it.
 */
package com.cylara.guanjia.main;

import static com.cylara.guanjia.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.AiSpeakPropertyInfo;
import com.cylara.guanjia.ai.AiStartTest;
import com.cylara.guanjia.base.CacheUtil;
import com.cylara.guanjia.base.MyGallery;
import com.cylara.guanjia.collect.AiCollect;
import com.cylara.guanjia.setting.Setting;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start routes, the welcome screen, log-in, register, automatic log-in, QQ/Sina/Renren
 * sign-in, the "Me" screen and log-out, each from the launcher through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** A stored account, as a phone keeps it between runs (with the guides seen: tip1). */
	private static void stored(String email, String pwd) {
		// Signs in through Host and sets tip1, as Butler.launch does for its tips, so launch
		// starts from a stored account.
		Host.signIn(email, pwd);
		prefs().putValue("tip1", "嘻嘻");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void withNoAccountTheLauncherInstallsTheDatabaseAndOpensTheWelcome() {
		// Deletes the database file first, so its existence afterwards shows that the launcher
		// wrote it.
		File db = new File(Consts.ROOT_DIR + "22meishidb.db");
		db.delete();
		new Host().launch().at(Loading.class);
		assertTrue(db.exists());
	}

	@Test
	public void theWelcomeDotsFollowTheGallery() {
		Host host = new Host().launch();
		Loading loading = host.at(Loading.class);
		MyGallery gallery = (MyGallery) loading.findViewById(R.id.gal);
		LinearLayout dots = (LinearLayout) loading.findViewById(R.id.dot_linear);
		assertEquals(4, gallery.getCount());
		assertEquals(4, dots.getChildCount());
		assertEquals(0, currentDot(dots));
		// Selecting item 2 and settling moves the current dot from 0 to 2.
		gallery.setSelection(2);
		host.settle();
		assertEquals(2, currentDot(dots));
		// The welcome screen also writes its start image to the image cache.
		assertTrue(new File(CacheUtil.DIR_CACHED_IMG, "guanjia_start.png").length() > 0);
	}

	/**
	 * Returns the index of the dot drawn from diet_main_gal_cur_dot, or -1 if there is none; a
	 * second such dot fails the assertion inside the loop.
	 */
	private static int currentDot(LinearLayout dots) {
		int current = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			ImageView dot = (ImageView) dots.getChildAt(i);
			if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.diet_main_gal_cur_dot) {
				assertEquals("one current dot", -1, current);
				current = i;
			}
		}
		return current;
	}

	@Test
	public void logInOpensTheButlerAndClosesTheWelcome() {
		Host host = new Host().launch();
		Loading loading = host.at(Loading.class);
		host.click(R.id.login).at(Login.class);
		host.type(R.id.email, "cook@example.com").type(R.id.pwd, "secret").click(R.id.login);
		host.at(AiSpeak.class);
		// Log-in finishes the welcome screen behind it and stores the email, the password and the
		// account's area.
		assertTrue(loading.isFinishing());
		assertEquals("cook@example.com", prefs().getValue("useremail"));
		assertEquals("secret", prefs().getValue("userpwd"));
		assertEquals("北京", prefs().getValue("area"));
	}

	@Test
	public void logInClearsFieldsAndRefusesEmptyOnesAndAWrongPassword() {
		Host host = new Host().launch();
		host.at(Loading.class);
		host.click(R.id.login).at(Login.class);
		// Clicking log-in with both fields empty shows both toasts, so each field is checked on
		// its own.
		host.click(R.id.login);
		assertTrue(ShadowToast.showedToast("邮箱不能为空"));
		assertTrue(ShadowToast.showedToast("密码不能为空"));
		host.type(R.id.email, "cook@example.com");
		View emailDel = host.top().findViewById(R.id.email_del);
		assertEquals(View.VISIBLE, emailDel.getVisibility());
		// email_del shows only while the email field has text; clicking it clears the field and
		// hides itself.
		host.click(R.id.email_del);
		assertEquals("", text(host.top(), R.id.email));
		assertEquals(View.GONE, emailDel.getVisibility());
		host.type(R.id.email, "cook@example.com").type(R.id.pwd, "wrong").click(R.id.login);
		// The refusal arrives later, so the test waits for its toast; then Login is still on top
		// and no email is stored.
		host.until(() -> ShadowToast.showedToast("登录失败,请检查用户名或密码."));
		host.at(Login.class);
		assertEquals("", prefs().getValue("useremail"));
	}

	// from Login's register button: Register's result goes on through Login to Loading
	@Test
	public void registerCreatesTheAccountAndStartsTheTest() {
		Host host = new Host().launch();
		Loading loading = host.at(Loading.class);
		Login login = host.click(R.id.login).at(Login.class);
		host.click(R.id.register).at(Register.class);
		// nanoTime makes the email new on each run, so it is never refused as taken.
		String email = "new" + System.nanoTime() + "@example.com";
		host.type(R.id.email, email).type(R.id.pwd, "pw").type(R.id.name, "小新").click(R.id.register);
		host.at(AiStartTest.class);
		// Registering finishes both Login and the welcome screen and opens the test screen.
		assertTrue(login.isFinishing());
		assertTrue(loading.isFinishing());
		assertEquals(email, prefs().getValue("useremail"));
		assertEquals("pw", prefs().getValue("userpwd"));
		assertEquals("小新", prefs().getValue("username"));
	}

	@Test
	public void registerRefusesEmptyFieldsAndATakenEmail() {
		Host host = new Host().launch();
		host.at(Loading.class);
		host.click(R.id.register).at(Register.class);
		host.click(R.id.register);
		assertTrue(ShadowToast.showedToast("邮箱不能为空"));
		assertTrue(ShadowToast.showedToast("密码不能为空"));
		assertTrue(ShadowToast.showedToast("昵称不能为空"));
		// The email used by the log-in tests is refused as taken, and nothing is stored.
		host.type(R.id.email, "cook@example.com").type(R.id.pwd, "pw").type(R.id.name, "另一个").click(R.id.register);
		host.until(() -> ShadowToast.showedToast("该邮箱已被注册"));
		host.at(Register.class);
		assertEquals("", prefs().getValue("useremail"));
	}

	@Test
	public void aStoredAccountWithTestResultsGoesToTheButler() {
		stored("cook@example.com", "secret");
		// An accepted stored account with test results goes straight to the conversation,
		// refreshes the username and copies the email to olduseremail.
		new Host().launch().at(AiSpeak.class);
		assertEquals("小厨", prefs().getValue("username"));
		assertEquals("cook@example.com", prefs().getValue("olduseremail"));
	}

	@Test
	public void aStoredAccountWithoutTestResultsGoesToTheTest() {
		stored("newcomer@example.com", "fresh");
		// The same launch opens AiStartTest instead when the account has no test results.
		new Host().launch().at(AiStartTest.class);
		assertEquals("新来的", prefs().getValue("username"));
	}

	@Test
	public void aRefusedStoredAccountOpensLogIn() {
		// A changed password makes the automatic log-in fail, and launch lands on Login with a
		// toast.
		stored("cook@example.com", "changed");
		new Host().launch().at(Login.class);
		assertTrue(ShadowToast.showedToast("登录失败,请重新登录"));
	}

	// a first QQ sign-in makes the account; Sina and Renren find the one bound to them
	@Test
	public void signInWithQqMakesAnAccount() {
		// A first QQ sign-in creates an account whose email starts with "qzone_" and opens the
		// test screen.
		signIn(R.id.binding_qq, AiStartTest.class);
		assertTrue(prefs().getValue("useremail").startsWith("qzone_"));
		assertTrue(prefs().getValue("username").startsWith("QQ用户"));
		assertFalse(prefs().getValue("qqOpenId").isEmpty());
	}

	@Test
	public void signInWithSinaFindsTheBoundAccount() {
		signIn(R.id.binding_sina, AiSpeak.class);
		assertEquals("sns@example.com", prefs().getValue("useremail"));
		assertFalse(prefs().getValue("token").isEmpty());
	}

	@Test
	public void signInWithRenrenFindsTheBoundAccount() {
		signIn(R.id.binding_renren, AiSpeak.class);
		assertEquals("sns@example.com", prefs().getValue("useremail"));
		assertEquals("两栖厨友", prefs().getValue("username"));
	}

	/** Signs in from the launcher with that sign-in button, on to the screen given. */
	private static void signIn(int button, Class<? extends Activity> next) {
		// Each sign-in button is reached the same way: launcher, welcome screen, Login. After the
		// button, both screens finish, a password is stored and the "登录中…" toast has shown.
		Host host = new Host().launch();
		Loading loading = host.at(Loading.class);
		Login login = host.click(R.id.login).at(Login.class);
		host.click(button).at(next);
		assertTrue(ShadowToast.showedToast("登录中…"));
		assertTrue(login.isFinishing() && loading.isFinishing());
		assertFalse(prefs().getValue("userpwd").isEmpty());
	}

	@Test
	public void meShowsTheStoredProfileAndOpensItsPages() {
		stored("cook@example.com", "secret");
		Host host = new Host().launch();
		host.at(AiSpeak.class);
		// The conversation's back button opens Main, whose fields show the stored profile; ap_hint
		// is hidden for this account.
		Main main = host.click(R.id.back).at(Main.class);
		assertEquals("小厨", text(main, R.id.username));
		assertEquals("美食家", text(main, R.id.appellation));
		assertEquals("@北京", text(main, R.id.home));
		assertEquals("白菜", text(main, R.id.vegetable));
		assertEquals(View.GONE, main.findViewById(R.id.ap_hint).getVisibility());
		assertEquals("辣", text(main, R.id.taste));
		// The head image arrives later and is cached as 7.jpg, so the test waits for the file.
		host.until(new File(CacheUtil.DIR_CHCHED_HEAD, "7.jpg")::exists);
		// Each page opened from Main returns to it with back, and Main's own back returns to the
		// conversation.
		host.click(R.id.property_info).at(AiSpeakPropertyInfo.class);
		host.back().at(Main.class);
		host.click(R.id.to_setting).at(Setting.class);
		host.back().at(Main.class);
		host.click(R.id.to_collect).at(AiCollect.class);
		host.back().at(Main.class);
		host.click(R.id.back).at(AiSpeak.class);
	}

	@Test
	public void logOutFromMeReturnsToTheWelcome() {
		stored("cook@example.com", "secret");
		Host host = new Host().launch();
		host.at(AiSpeak.class);
		host.click(R.id.back).at(Main.class);
		File head = new File(CacheUtil.DIR_CHCHED_HEAD, "7.jpg");
		// Waits for the cached head so that its removal by log-out can be checked.
		host.until(head::exists);
		host.click(R.id.head);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注销登录？", shadowOf(dialog).getMessage().toString());
		// Confirming the dialog logs out: the welcome screen reopens, the stored email is cleared
		// and the cached head is deleted.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.at(Loading.class);
		assertTrue(ShadowToast.showedToast("登出成功"));
		assertEquals("", prefs().getValue("useremail"));
		assertFalse(head.exists());
	}
}
