package com.cylara.guanjia.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.ai.AiSpeak;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.base.DBFavHelper;
import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.entity.Folder;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Data;

/** The favourites, reached from the conversation's 收藏. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

	private static final List<Map<String, String>> RECIPES = Data.rows("recipes");
	private Host host;

	@Before
	public void setUp() {
		host = new Host();
	}

	private static SQLiteDatabase db() {
		return DBData.guanjiaDb(Host.app());
	}

	private static Folder folder(String title) {
		for (Folder folder : DBFavHelper.getFolder(db())) {
			if (folder.getTitle().equals(title)) {
				return folder;
			}
		}
		return null;
	}

	/** A folder of one's own, added as the add-folder dialog does. */
	private static void addFolder(String title) {
		Folder folder = new Folder();
		folder.setTitle(title);
		DBFavHelper.AddFolder(db(), folder);
	}

	/** A recipe of recipes.txt, saved into a folder as the recipe page does, or (folder null) viewed. */
	private static void seed(int index, String folder) {
		Map<String, String> recipe = RECIPES.get(index);
		Favorite fav = new Favorite();
		fav.setFavId(Integer.parseInt(recipe.get("id")));
		fav.setTitle(recipe.get("title"));
		fav.setTitlePic(recipe.get("titlepic"));
		fav.setMakeDiff(recipe.get("make_diff"));
		fav.setMakeTime(recipe.get("make_time"));
		fav.setKouwei(recipe.get("kouwei"));
		fav.setGongyi(recipe.get("gongyi"));
		fav.setOrderby(new Date() + "");
		fav.setFlag(folder == null ? 2 : 1);
		if (folder != null) {
			fav.setfType(folder);
			fav.setFid(folder(folder).getId());
		}
		DBFavHelper.AddCollect(db(), fav);
	}

	/** Logged in, the launcher's route ends in the conversation; typing 收藏 opens the favourites. */
	private AiCollect openFromConversation(String email) {
		Host.signIn(email, "secret");
		Host.prefs().putValue("tip1", "嘻嘻");
		host.launch().top(AiSpeak.class);
		host.type(R.id.ai_main_seach_edittext, "收藏").click(R.id.ai_sub);
		// the conversation answers first and opens the favourites a second later (a Timer)
		return host.at(AiCollect.class);
	}

	/** The row or cell at that position as shown, or as its adapter makes it when out of sight. */
	private static View cell(AdapterView<?> view, int position) {
		View shown = view.getChildAt(position - view.getFirstVisiblePosition());
		return shown != null ? shown : view.getAdapter().getView(position, null, view);
	}

	private void tap(AdapterView<?> view, int position) {
		view.performItemClick(cell(view, position), position, position);
		host.settle();
	}

	/** A finger held on a shown cell past the long-press time, then lifted. */
	private void longPress(AdapterView<?> view, int position) {
		View cell = cell(view, position);
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		host.settle();
	}

	/** The folder tab. */
	private AiCollectFolder folders(AiCollect collect) {
		host.click(R.id.favorite);
		return (AiCollectFolder) collect.getCurrentActivity();
	}

	private AiCollect open() {
		return host.open(new Intent(Host.app(), AiCollect.class).putExtra("param", 10)).top(AiCollect.class);
	}

	@Test
	public void theTabsAndTheTip() {
		AiCollect collect = openFromConversation("cook@example.com");
		assertTrue(collect.getCurrentActivity() instanceof AiCollectViewed);
		assertTrue(host.texts().contains("还没有浏览过的菜谱"));
		assertEquals(View.VISIBLE, collect.findViewById(R.id.tip_collect).getVisibility());
		host.click(R.id.zjsc);
		assertTrue(collect.getCurrentActivity() instanceof AiCollectFav);
		host.click(R.id.favorite);
		assertTrue(collect.getCurrentActivity() instanceof AiCollectFolder);
		assertTrue(host.texts(), host.texts().contains("最爱的菜 | 0 | 想做的菜 | 0 | 做过的菜 | 0 | 添加新分类"));
		host.click(R.id.col_close);
		assertEquals(View.GONE, collect.findViewById(R.id.tip_collect).getVisibility());
		host.click(R.id.back);
		// back in the conversation, told so by the result 10
		assertEquals(10, shadowOf((Activity) collect).getResultCode());
		host.top(AiSpeak.class);
		// the tip stays closed
		host.open(new Intent(Host.app(), AiCollect.class));
		assertEquals(View.GONE, host.top(AiCollect.class).findViewById(R.id.tip_collect).getVisibility());
	}

	@Test
	public void viewedAndSavedListsPageByPageOpenARecipe() {
		for (int i = 0; i < 12; i++) {
			seed(i, null);
			seed(12 + i, "最爱的菜");
		}
		AiCollect collect = openFromConversation("cook@example.com");
		AiCollectViewed viewed = (AiCollectViewed) collect.getCurrentActivity();
		assertEquals(10, viewed.list.size());
		assertEquals(RECIPES.get(11).get("title"), viewed.list.get(0).getTitle());
		assertEquals(1, viewed.getListView().getFooterViewsCount());
		tap(viewed.getListView(), 10);
		assertEquals(12, viewed.list.size());
		assertEquals(0, viewed.getListView().getFooterViewsCount());
		tap(viewed.getListView(), 11);
		assertEquals("1001", host.top(AiContent.class).getIntent().getStringExtra("meishi_id"));
		host.back();
		// back from the recipe the list starts again from its first page, not the second
		assertEquals(10, viewed.list.size());

		host.click(R.id.zjsc);
		AiCollectFav fav = (AiCollectFav) collect.getCurrentActivity();
		assertEquals(10, fav.list.size());
		assertEquals(RECIPES.get(23).get("title"), fav.list.get(0).getTitle());
		assertTrue(host.texts().contains(RECIPES.get(23).get("title") + " | 难度： | " + RECIPES.get(23).get("make_diff")));
		tap(fav.getListView(), 10);
		assertEquals(12, fav.list.size());
		assertEquals(RECIPES.get(12).get("title"), fav.list.get(11).getTitle());
	}

	@Test
	public void foldersAddOneAndEditAFoldersRecipes() {
		seed(0, "最爱的菜");
		seed(1, "最爱的菜");
		AiCollectFolder grid = folders(openFromConversation("cook@example.com"));
		assertTrue(host.texts(), host.texts().contains("最爱的菜 | 2 | 想做的菜 | 0 | 做过的菜 | 0 | 添加新分类"));
		// the cover is the folder's latest recipe's picture
		assertEquals(RECIPES.get(1).get("titlepic"), grid.list.get(0).getImg());

		tap(grid.gridView, 3);
		host.type(R.id.name, "早餐").click(R.id.confirm);
		assertTrue(host.texts(), host.texts().contains("做过的菜 | 0 | 早餐 | 0 | 添加新分类"));

		tap(grid.gridView, 0);
		AiCollectByType type = host.top(AiCollectByType.class);
		assertTrue(host.texts(), host.texts().contains("最爱的菜 | 编辑/完成 | " + RECIPES.get(1).get("title")));
		assertEquals(2, type.list.size());
		host.click(R.id.operate);
		View delete = type.getListView().getChildAt(1).findViewById(R.id.is_del);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		host.settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, type.list.size());
		assertEquals(1, DBFavHelper.getFavorite(db(), "1", true));
		host.back();
		assertTrue(host.texts(), host.texts().contains("最爱的菜 | 1"));
	}

	@Test
	public void renameAndDeleteAFolderTakeItsRecipesAlong() {
		addFolder("早餐");
		seed(15, "早餐");
		seed(16, "早餐");
		AiCollectFolder grid = folders(open());
		// a long press opens the rename dialog only, not the folder as well
		longPress(grid.gridView, 3);
		host.top(ModifyFolderDialog.class);
		host.type(R.id.name, "午餐").click(R.id.confirm);
		assertTrue(host.texts(), host.texts().contains("午餐 | 2"));

		// the recipes moved with the folder, so deleting one inside it deletes it
		tap(grid.gridView, 3);
		AiCollectByType type = host.top(AiCollectByType.class);
		host.click(R.id.operate);
		type.getListView().getChildAt(1).findViewById(R.id.is_del).performClick();
		host.settle().back();
		assertEquals(1, DBFavHelper.getFavorite(db(), folder("午餐").getId() + "", true));

		// deleting the folder deletes its recipes
		longPress(grid.gridView, 3);
		host.click(R.id.del);
		assertTrue(host.texts(), host.texts().contains("做过的菜 | 0 | 添加新分类"));
		assertEquals(null, folder("午餐"));
		assertEquals(0, DBFavHelper.getFavorite(db(), "", true));
	}

	@Test
	public void defaultFoldersStayADuplicateNameIsRefusedAnEmptyFolderSaysSo() {
		AiCollectFolder grid = folders(open());
		// a default folder can be neither renamed nor deleted: a long press on it opens nothing
		longPress(grid.gridView, 0);
		host.top(AiCollect.class);
		tap(grid.gridView, 1);
		host.top(AiCollectByType.class);
		assertTrue(host.texts(), host.texts().contains("想做的菜 | 编辑/完成 | 这个分类里还没有菜谱"));
		host.back();
		tap(grid.gridView, 3);
		host.type(R.id.name, "最爱的菜").click(R.id.confirm);
		assertEquals("请不要重复添加", ShadowToast.getTextOfLatestToast());
		host.click(R.id.cancel);
		assertEquals(3, DBFavHelper.getFolder(db()).size());
	}

	@Test
	public void syncWithTheServer() {
		addFolder("早餐");
		seed(0, "最爱的菜");
		seed(15, "早餐");
		AiCollect collect = openFromConversation("syncer@example.com");
		folders(collect);
		host.click(R.id.operate);
		assertEquals("同步中请稍候…", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// the server's favourites and folders came down, ours went up
		assertTrue(host.texts(), host.texts().contains("最爱的菜 | 3 | 想做的菜 | 1 | 做过的菜 | 0 | 早餐 | 1 | 周末大餐 | 0 | 添加新分类"));
		assertTrue(collect.isOperate);

		// a second phone (fresh storage, same account) gets each recipe in its folder, whatever id it has there
		host = new Host();
		folders(openFromConversation("syncer@example.com"));
		host.click(R.id.operate);
		assertTrue(host.texts(), host.texts().contains("最爱的菜 | 3 | 想做的菜 | 1 | 做过的菜 | 0 | 周末大餐 | 0 | 早餐 | 1 | 添加新分类"));
	}

	@Test
	public void syncWithNothingStored() {
		Host.signIn("cook@example.com", "secret");
		AiCollect collect = open();
		host.click(R.id.operate);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(collect.isOperate);
		assertEquals(3, DBFavHelper.getFolder(db()).size());
		assertEquals(0, DBFavHelper.getFavorite(db(), "", true));
	}
}
