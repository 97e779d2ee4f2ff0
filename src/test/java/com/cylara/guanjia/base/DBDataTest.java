/*
 * Deletes the local database file, opens it through DBData.guanjiaDb and checks that the file came
 * back holding the three seed folders.
 */
package com.cylara.guanjia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.cylara.guanjia.Consts;
import com.cylara.guanjia.Host;
import com.cylara.guanjia.collect.entity.Folder;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first launch installs the local database from raw/guanjia. */
@RunWith(RobolectricTestRunner.class)
public class DBDataTest {

	@Test
	public void firstLaunchUnzipsTheDatabaseWithItsSeedFolders() {
		new Host();
		File dbFile = new File(Consts.ROOT_DIR + "22meishidb.db");
		// With the file gone, guanjiaDb has to install the database as on a first launch.
		dbFile.delete();

		SQLiteDatabase db = DBData.guanjiaDb(RuntimeEnvironment.getApplication());

		assertTrue(dbFile.exists());
		List<Folder> folders = DBFavHelper.getFolder(db);
		// Exactly three seed folders, in this order, the first with id 1.
		assertEquals(3, folders.size());
		assertEquals(1, folders.get(0).getId());
		assertEquals("最爱的菜", folders.get(0).getTitle());
		assertEquals("想做的菜", folders.get(1).getTitle());
		assertEquals("做过的菜", folders.get(2).getTitle());
		for (Folder folder : folders) {
			// Every seed folder has flag 1.
			assertEquals(1, folder.getFlag());
		}
	}
}
