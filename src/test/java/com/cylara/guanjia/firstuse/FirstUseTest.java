/*
 * Covers the first-use flow, starting with the intro that speaks a greeting and offers the
 * preference test. The test is a chain of AiSpeakEleven steps, where each answered step starts the
 * next with the answers so far. Submitting stores the results in preferences and in the backend's
 * user record and fills recommended favourites. The food-profile screen shows the stored results
 * and restarts the test. Through the intent step builds, a test can open the chain mid-way with
 * earlier answers supplied as extras.
 */
package com.cylara.guanjia.firstuse;

import static com.cylara.guanjia.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiJoke;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.ai.AiSpeakEleven;
import com.cylara.guanjia.ai.AiSpeakPropertyInfo;
import com.cylara.guanjia.ai.AiStartTest;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.collect.AiCollectByType;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.main.Login;
import com.cylara.guanjia.main.Main;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Users;

/** The first-use intro, the preference test chain and its submission, "my food profile". */
@RunWith(RobolectricTestRunner.class)
public class FirstUseTest {

	/** Every answer of the test, as the app sends them on submitting the last step. */
	private static final String ANSWERS = "pro:四川;r1:叶菜,;r2:白菜,;shui:虾,;kouwei:麻辣,;gongyi:炒,;nkw:没有,;"
			+ "renqun:上班族;tang:喜欢;";

	@Test
	public void firstRunTypesAndSpeaksTheIntroThenTheTestOpensAndCloses() {
		// An account with no stored results leads the launcher to the intro, which sets role_open
		// and logs the spoken greeting under the synthesizer tag.
		Host host = as("newcook@example.com", "secret").launch();

		AiStartTest start = host.top(AiStartTest.class);
		assertEquals("true", prefs().getValue("role_open"));
		assertEquals("为了让我更了解您，请先进行喜好测试。", text(start, R.id.desc));
		assertTrue(ShadowLog.getLogsForTag("SynthesizerPlayer").get(0).msg.startsWith("play \"主人，我是机器人管家伊特"));
		assertEquals(View.VISIBLE, start.findViewById(R.id.test_linear).getVisibility());

		AiSpeakEleven eleven = loaded(host.click(R.id.start_test));
		assertEquals("您的家乡在哪里？", text(eleven, R.id.big_title));
		// The first step shows neither back nor next, because home is a single choice and a tap
		// alone moves on.
		assertEquals(View.GONE, eleven.findViewById(R.id.back).getVisibility());
		assertEquals(View.GONE, eleven.findViewById(R.id.next).getVisibility());
		assertEquals(List.of("北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林"), grid(eleven).get(0));

		// close asks first: "继续使用" stays, "下次再说" ends the chain back at the intro
		host.click(R.id.close);
		button(DialogInterface.BUTTON_NEGATIVE);
		host.settle().top(AiSpeakEleven.class);
		host.click(R.id.close);
		button(DialogInterface.BUTTON_POSITIVE);
		host.settle().top(AiStartTest.class);
	}

	@Test
	public void theTestChainSubmitsTheResultsAndRecommendsRecipes() {
		// as AiStartTest's "start test" opens it (the intro's path is the test above)
		Host host = as("tester@example.com", "secret").open(new Intent(Host.app(), AiSpeakEleven.class).putExtra("data", ""));

		host.tap("四川"); // single choice: a tap goes on
		assertEquals("您爱吃哪几类蔬菜？", text(loaded(host), R.id.big_title));
		host.tap("叶菜");
		host.tap("瓜果").click(R.id.next); // multi choice: "next" goes on
		// r2: each group chosen in r1 starts its own row under the group's name
		List<List<String>> rows = grid(loaded(host));
		// Filler cells read as empty strings, so the first row's seven entries are its group name,
		// four options and two fillers.
		assertEquals(List.of("叶菜", "白菜", "西兰花", "菠菜", "生菜", "", ""), rows.get(0));
		assertEquals(List.of("瓜果", "番茄", "黄瓜", "冬瓜", "茄子", "青椒"), rows.get(1));
		host.tap("白菜");
		host.tap("番茄").click(R.id.next);
		host.tap("虾").click(R.id.next);
		host.tap("麻辣");
		host.tap("咸鲜").click(R.id.next);
		host.tap("炒").click(R.id.next);
		host.tap("没有").click(R.id.next);
		host.tap("上班族");
		host.tap("喜欢");
		AiSpeakEleven last = loaded(host);
		assertEquals(View.GONE, last.findViewById(R.id.next).getVisibility());
		assertEquals(View.VISIBLE, last.findViewById(R.id.submit).getVisibility());
		// The last step shows submit instead of next. Tapping a cuisine and then submit sends
		// every answer.
		host.tap("川菜").click(R.id.submit);

		AiJoke joke = host.top(AiJoke.class);
		// Submission and recommendation finish in the background. The eat panel becoming visible
		// marks that the results are stored.
		host.until(() -> joke.eatLinear.getVisibility() == View.VISIBLE);
		assertEquals("四川", prefs().getValue("area"));
		assertEquals("白菜、番茄", prefs().getValue("sus"));
		assertEquals("麻辣、咸鲜", prefs().getValue("likekouweis"));
		assertEquals("川菜", prefs().getValue("like"));
		assertEquals("四川", Users.find("tester@example.com").results.get("家乡"));
		List<String> titles = new ArrayList<>();
		// Recommended recipes land in favourites folder 1. The ones matching the spicy Sichuan
		// answers must be there, and the unrelated cake must not.
		for (Favorite f : DBFavHelper.getFavorite(DBData.guanjiaDb(joke), "1", "", true)) {
			titles.add(f.getTitle());
		}
		assertTrue(titles.toString(), titles.contains("麻婆豆腐") && titles.contains("醋溜白菜"));
		assertFalse(titles.toString(), titles.contains("戚风蛋糕"));

		host.click(R.id.today_eat);
		assertEquals("今天吃什么", host.top(AiSpeak.class).getIntent().getStringExtra("search"));
	}

	@Test
	public void myFoodProfileShowsTheResultsRedoesTheTestAndOpensItsRecipes() {
		Host host = as("cook@example.com", "secret");
		// Results are preset so the profile shows them without running the test. Vegetables are
		// left unset, which checks that their hint hides.
		for (String[] result : new String[][] { { "area", "四川" }, { "haixians", "虾" }, { "like", "川菜" } }) {
			prefs().putValue(result[0], result[1]);
		}
		host.open(new Intent(Host.app(), Main.class)).click(R.id.property_info);

		AiSpeakPropertyInfo info = host.top(AiSpeakPropertyInfo.class);
		assertEquals("四川", text(info, R.id.home));
		assertEquals("虾", text(info, R.id.aquatic_product));
		assertEquals(View.GONE, info.findViewById(R.id.ve_hint).getVisibility()); // no vegetables stored
		assertEquals("川菜", text(info, R.id.like));

		host.click(R.id.reset_test);
		// The redo opens the chain with the reset extra, so closing it returns to the profile
		// rather than the intro.
		assertEquals("reset", host.top(AiSpeakEleven.class).getIntent().getStringExtra("reset"));
		loaded(host.tap("四川"));
		host.click(R.id.close); // "下次再说" ends every step of the chain
		button(DialogInterface.BUTTON_POSITIVE);
		host.settle().top(AiSpeakPropertyInfo.class);

		host.click(R.id.view_result);
		AiCollectByType folder = host.top(AiCollectByType.class);
		assertEquals(1, folder.getIntent().getIntExtra("id", 0));
		assertEquals("最爱的菜", folder.getIntent().getStringExtra("type"));
	}

	@Test
	public void multiChoiceCellsToggleAndNextWaitsForOne() {
		// Opened as the step after home, so back is visible. The extras mimic what the first step
		// passes on.
		Host host = as("newcook@example.com", "secret").open(step("pro", "pro:四川;", "51", "pro:51;"));
		AiSpeakEleven eleven = loaded(host);
		assertEquals(View.VISIBLE, eleven.findViewById(R.id.back).getVisibility());
		host.tap("叶菜");
		// next's tag holds its label only while some answer is chosen. With none chosen the tag is
		// empty, and a click stays on the same step.
		assertEquals("下一题", eleven.next.getTag());
		host.tap("叶菜");
		assertFalse(eleven.list.get(0).isClick());
		assertEquals("", eleven.next.getTag());
		host.click(R.id.next);
		assertSame(eleven, host.top());
	}

	@Test
	public void noneExcludesTheOtherAnswersOfShuiAndNkw() {
		Host host = as("newcook@example.com", "secret").open(step("r2", "pro:四川;r1:叶菜,;", "白菜,", "r2:白菜,;"));
		// In the shui and nkw steps, the none answer clears the others, and an ordinary answer
		// clears none.
		assertEquals("shui", exclusive(host, "鱼", "不吃"));
		host.click(R.id.back);
		// The gongyi step is given every answer before nkw, so the step opened next is nkw.
		host.open(step("gongyi", ANSWERS.substring(0, ANSWERS.indexOf("nkw")), "炒,", "gongyi:炒,;"));
		assertEquals("nkw", exclusive(host, "辣", "没有"));
	}

	@Test
	public void submittingLoggedOutOpensLogin() {
		// A Host with no sign-in submits the final step, and the app must open Login.
		Host host = new Host().open(step("tang", ANSWERS, "喜欢", "tang:喜欢;"));
		host.tap("川菜").click(R.id.submit);
		host.top(Login.class);
	}

	@Test
	public void aRefusedSubmissionSaysSoAndStaysOnTheLastStep() {
		// The wrong password makes the submission fail, so nothing is stored and area stays empty.
		Host host = as("newcook@example.com", "wrong").open(step("tang", ANSWERS, "喜欢", "tang:喜欢;"));
		host.tap("川菜").click(R.id.submit);
		host.until(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		host.top(AiSpeakEleven.class);
		assertEquals("", prefs().getValue("area"));
	}

	/** A phone whose stored account is that e-mail and password. */
	private static Host as(String email, String password) {
		Host.signIn(email, password);
		return new Host();
	}

	/** The intent a step of the chain starts the next one with, after answering stepKey. */
	private static Intent step(String stepKey, String ans, String val, String beforeVal) {
		// ans is the semicolon-separated key:value list so far, val is the latest answer and
		// beforeVal is that answer as one pair. For example, step("r2", "pro:四川;r1:叶菜,;", "白菜,",
		// "r2:白菜,;") opens the step after r2.
		return new Intent(Host.app(), AiSpeakEleven.class).putExtra("stepKey", stepKey).putExtra("ans", ans)
				.putExtra("val", val).putExtra("beforeVal", beforeVal).putExtra("area", "51");
	}

	/** Picks an answer, then the exclusive one, then the answer again; returns the step's key. */
	private static String exclusive(Host host, String answer, String none) {
		AiSpeakEleven eleven = loaded(host);
		host.tap(answer);
		host.tap(none);
		// Tapping the exclusive answer must leave it as the only one chosen. Tapping the other
		// answer again must leave only that one.
		assertEquals(List.of(none), chosen(eleven));
		host.tap(answer);
		assertEquals(List.of(answer), chosen(eleven));
		return eleven.list.get(0).getStepKey();
	}

	/**
	 * Collects the values of the options marked clicked, in list order.
	 */
	private static List<String> chosen(AiSpeakEleven eleven) {
		List<String> chosen = new ArrayList<>();
		for (int i = 0; i < eleven.list.size(); i++) {
			if (eleven.list.get(i).isClick()) {
				chosen.add(eleven.list.get(i).getValue());
			}
		}
		return chosen;
	}

	/** The option cells of the step on top, row by row (their text "" for a filler cell). */
	private static List<List<TextView>> cells(android.app.Activity step) {
		// Options sit in the first child of the content view, one group per row. Each cell is a
		// group whose first child is the TextView, and rows with no cells are dropped.
		ViewGroup rows = (ViewGroup) ((ViewGroup) step.findViewById(R.id.content)).getChildAt(0);
		List<List<TextView>> grid = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			List<TextView> cells = new ArrayList<>();
			for (int j = 0; j < row.getChildCount(); j++) {
				cells.add((TextView) ((ViewGroup) row.getChildAt(j)).getChildAt(0));
			}
			if (!cells.isEmpty()) {
				grid.add(cells);
			}
		}
		return grid;
	}

	private static List<List<String>> grid(android.app.Activity step) {
		List<List<String>> grid = new ArrayList<>();
		for (List<TextView> row : cells(step)) {
			List<String> texts = new ArrayList<>();
			for (TextView cell : row) {
				texts.add(cell.getText().toString());
			}
			grid.add(texts);
		}
		return grid;
	}

	/** The step on top once its options are there. */
	private static AiSpeakEleven loaded(Host host) {
		AiSpeakEleven step = host.top(AiSpeakEleven.class);
		// Options are filled in after the step opens, so callers wait for content to gain children
		// before reading or tapping them.
		host.until(() -> ((ViewGroup) step.findViewById(R.id.content)).getChildCount() > 0);
		return step;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void button(int which) {
		// Clicks a button of the newest alert dialog, and each caller settles the host afterwards.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
	}
}
