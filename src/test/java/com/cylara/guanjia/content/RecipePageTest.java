/*
 * Checks the recipe page and the favourites it writes to the app's SQLite favorite table. The
 * tests cover what the page shows, the recorded visit, the want-to-make and made folders, and the
 * folder picker. Results are read back through count, which queries the same database the app
 * uses.
 */
package com.cylara.guanjia.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.Host;
import com.cylara.guanjia.R;
import com.cylara.guanjia.ai.AiContent;
import com.cylara.guanjia.base.DBData;
import com.cylara.guanjia.collect.AiCollectType;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recipe page, 想做的菜 / 做过的菜, adding it to folders. */
@RunWith(RobolectricTestRunner.class)
public class RecipePageTest {

	/**
	 * Counts favorite rows matching a raw SQL condition, with where pasted straight into the
	 * query. count(*) always yields one row, so moveToFirst needs no check, and try-with-resources
	 * closes the cursor.
	 */
	private static int count(String where) {
		SQLiteDatabase db = DBData.guanjiaDb(Host.app());
		try (Cursor c = db.rawQuery("select count(*) from favorite where " + where, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	@Test
	public void pageShowsTheRecipeItsDishesAndCommentsAndRecordsTheVisit() {
		Host host = Recipe.conversation();
		AiContent page = Recipe.open(host, "红烧肉");

		String texts = host.texts();
		assertTrue(texts, texts.contains("红烧肉") && texts.contains("猪肉") && texts.contains("冰糖、生抽、老抽、料酒"));
		assertTrue(texts, texts.contains("5. 大火收汁，汤汁浓稠即可") && texts.contains("糖色炒到枣红色就下肉"));
		// GetNumTask: three of the uploads and the newest comment, whose count the comment list gets
		assertEquals(3, page.imgContent.getChildCount());
		// The upload count is matched by pattern rather than by a fixed number. The comment-count
		// text must use the number kept as the comment list's tag.
		assertTrue(texts, page.textVote.getText().toString().matches("共\\d+人上传"));
		assertTrue(texts, page.commentNum.getText().toString().matches("共" + page.commentList.getTag() + "条评论"));
		// the title picture where the share screens read it, and the visit under "recently viewed"
		File titlePic = new File(Consts.ROOT_DIR + "Temp/imgs/" + Recipe.ID + ".jpg");
		// The title picture is written in the background, so the test waits for the file to exist.
		// The visit must then appear as a single row with flag 2 and the recipe's title.
		host.until(titlePic::exists);
		assertEquals(1, count("favid=" + Recipe.ID + " and flag=2 and title='红烧肉'"));
	}

	@Test
	public void wantToMakeAndMadeGoIntoTheirFoldersOnce() {
		Host host = Recipe.conversation();
		Recipe.open(host, "红烧肉");

		// Each button is touched twice, and the second touch must report that the recipe is
		// already saved. Each folder keeps a single row: flag 1 with fid 2 for want-to-make and
		// fid 3 for made.
		Recipe.touch(host, R.id.trys);
		assertEquals("加入收藏菜单<想做的菜>", Host.toast());
		Recipe.touch(host, R.id.trys);
		assertEquals("已收藏过", Host.toast());
		Recipe.touch(host, R.id.maked);
		assertEquals("加入收藏菜单<做过的菜>", Host.toast());
		Recipe.touch(host, R.id.maked);
		assertEquals("已收藏", Host.toast());
		assertEquals(1, count("favid=" + Recipe.ID + " and flag=1 and fid=2 and ftype='想做的菜'"));
		assertEquals(1, count("favid=" + Recipe.ID + " and flag=1 and fid=3 and ftype='做过的菜'"));
	}

	@Test
	public void collectPutsTheRecipeIntoTheTickedFoldersOnly() {
		Host host = Recipe.page(R.id.collects, AiCollectType.class);
		ListView folders = host.top(AiCollectType.class).getListView();
		// Three folders are listed. Ticking the first and confirming must add one flag-1 row with
		// fid 1.
		assertEquals(3, folders.getChildCount());
		((ViewGroup) folders.getChildAt(0)).findViewById(R.id.cb_sel).performClick();
		host.click(R.id.confirm);

		assertEquals("操作成功", Host.toast());
		host.top(AiContent.class);
		assertEquals(1, count("favid=" + Recipe.ID + " and flag=1 and fid=1 and title='红烧肉'"));

		// opened again, the folder is ticked; unticked, the recipe leaves it
		host.click(R.id.collects);
		CheckBox first = ((ViewGroup) host.top(AiCollectType.class).getListView().getChildAt(0)).findViewById(R.id.cb_sel);
		assertTrue(first.isChecked());
		first.performClick();
		host.click(R.id.confirm);
		assertEquals(0, count("favid=" + Recipe.ID + " and flag=1 and fid=1"));
	}
}
