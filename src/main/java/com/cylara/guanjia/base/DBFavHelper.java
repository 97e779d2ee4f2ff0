/*
 * Static helpers that read and write the folder and favorite tables of a database the caller
 * supplies. ParserFavCursor maps cursor rows to Folder and Favorite objects, and maps those
 * objects back to ContentValues. Several methods take a where-clause string from the caller and
 * pass it to query, delete or update with no bound arguments. The others build their statements
 * with ? placeholders. When db is null, the readers return null, false or 0, while the writers
 * call db directly.
 */
package com.cylara.guanjia.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.entity.Folder;

import java.util.ArrayList;
import java.util.List;

public class DBFavHelper {

	private static final String TAG = "DBHelper";
	private static final String FAVORITE = "favorite";
	private static final String FOLDER = "folder";

	/**
	 * folder列表
	 * 
	 * @param db
	 */
	public static List<Folder> getFolder(SQLiteDatabase db) {
		// Returns an empty list when the table has no rows but null when db is null, so callers
		// must handle both.
		List<Folder> listFolder = new ArrayList<Folder>();
		if (db == null) {
			Log.i(TAG, "db is null");
			return null;
		}

		Cursor cursor = db
				.query(FOLDER, null, null, null, null, null, "id");
		if (cursor != null) {
			// The cursor starts before the first row, so moveToFirst is needed before the
			// do-while. The getCount guard keeps an empty cursor from being parsed.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					Folder folder = ParserFavCursor
							.ParserCursorFromFolder(cursor);
					listFolder.add(folder);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return listFolder;
	}

	/**
	 * 删除folder
	 * 
	 * @param db
	 * @param sql
	 */
	public static void delFolderByName(SQLiteDatabase db, String sql) {
		// sql becomes the whereClause, and per SQLiteDatabase.delete a null clause deletes every
		// row.
		db.delete(FOLDER, sql, null);
	}

	/**
	 * 删除favorite
	 * 
	 * @param db
	 * @param sql
	 */
	public static void delFavoriteByName(SQLiteDatabase db, String sql) {
		db.delete(FAVORITE, sql, null);
	}

	/**
	 * 删除favo
	 * 
	 * @param db
	 * @param favid
	 * @param id
	 * @param type
	 */
	public static void delFavoriteByFid(SQLiteDatabase db, String favid,
			String id, String type) {
		// This overload matches favid, fid and flag together. The two-argument overload below
		// matches favid and flag for every fid.
		String sql = "delete from favorite where favid=? and fid=? and flag=?";
		Log.i(TAG, "sql" + sql);
		db.execSQL(sql, new Object[] { favid, id, type });

	}

	/**
	 * 删除favorite
	 * 
	 * @param db
	 * @param favid
	 * @param type
	 */
	public static void delFavoriteByFid(SQLiteDatabase db, String favid,
			String type) {
		String sql = "delete from favorite where favid=? and flag=?";
		Log.i(TAG, "sql" + sql);
		db.execSQL(sql, new Object[] { favid, type });

	}

	/**
	 * Reports only whether at least one folder row matches the clause; the row contents are never
	 * read.
	 */
	public static boolean getFolderByName(SQLiteDatabase db, String sql) {
		boolean count = false;

		if (db == null) {
			Log.i(TAG, "db is null");
			return count;
		}
		Cursor cursor = db.query(FOLDER, null, sql, null, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				count = true;
			}
			cursor.close();
		}
		return count;
	}

	public static List<String> getfTypeByfavid(SQLiteDatabase db, String sql) {
		List<String> listTType = new ArrayList<String>();
		if (db == null) {
			Log.i(TAG, "db is null");
			return null;
		}
		Cursor cursor = db.query(FAVORITE, null, sql, null, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					Favorite favorite = ParserFavCursor
							.parserCursorFromFavorite(cursor);
					// Each matching favorite row adds one fType, so repeated types appear once per
					// row.
					listTType.add(favorite.getfType());
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return listTType;
	}

	public static boolean getFavorteByName(SQLiteDatabase db, String sql) {

		boolean count = false;

		if (db == null) {
			Log.i(TAG, "db is null");
			return count;
		}
		Cursor cursor = db.query(FAVORITE, null, sql, null, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				count = true;
			}
			cursor.close();
		}
		return count;
	}

	/**
	 * 收藏列表
	 * 
	 * @param db
	 * @param fid
	 * @param type
	 *            limit
	 * @param b
	 *            flag 1 or 2
	 */
	public static List<Favorite> getFavorite(SQLiteDatabase db, String fid,
			String type, boolean b) {
		List<Favorite> listfavorite = new ArrayList<Favorite>();
		if (db == null) {
			Log.i(TAG, "db is null");
			return null;
		}
		List<String> args = new ArrayList<String>();
		// flag is 1 when b is true and 2 otherwise.
		StringBuilder query = new StringBuilder("select * from favorite where flag="
				+ (b ? "1" : "2"));
		if (!"".equals(fid)) {
			query.append(" and fid=?");
			args.add(fid);
		}
		// group by favid collapses rows that share a favid into a single result row.
		query.append(" group by favid" + " order by id desc ");
		// type is split on commas into LIMIT arguments. For example, "20" becomes limit ? with
		// argument 20, and "0,20" becomes limit ?,? with 0 and 20, which SQLite reads as offset
		// and count.
		if (!"".equals(type)) {
			String[] parts = type.split(",");
			query.append("limit ");
			for (int i = 0; i < parts.length; i++) {
				if (i > 0) {
					query.append(",");
				}
				query.append("?");
				args.add(parts[i].trim());
			}
		}
		String sql = query.toString();
		Log.i(TAG, "sql" + sql);
		// args is built in placeholder order, fid first and then the limit parts, which binding
		// requires.
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					Favorite favorite = ParserFavCursor
							.parserCursorFromFavorite(cursor);
					listfavorite.add(favorite);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return listfavorite;
	}

	/**
	 * Counts the same grouped rows as the list overload, without any limit, by stepping the cursor
	 * one row at a time.
	 */
	public static int getFavorite(SQLiteDatabase db, String fid, boolean b) {
		int count = 0;
		if (db == null) {
			Log.i(TAG, "db is null");
			return 0;
		}
		String sql = "select * from favorite where flag=" + (b ? "1" : "2")
				+ (("".equals(fid)) ? "" : " and fid=?") + " group by favid"
				+ " order by id desc ";
		Log.i(TAG, "sql" + sql);
		// When fid is empty the statement has no placeholder, so no selection arguments are
		// passed.
		Cursor cursor = db.rawQuery(sql,
				("".equals(fid)) ? null : new String[] { fid });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					count++;
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return count;
	}

	/**
	 * 添加一个folder
	 * 
	 * @param db
	 * @param folder
	 */
	public static void AddFolder(SQLiteDatabase db, Folder folder) {
		ContentValues values = ParserFavCursor.toFolderValues(folder);
		db.insert(FOLDER, null, values);
	}

	/**
	 * 修改folder
	 * 
	 * @param db
	 * @param folder
	 * @param where
	 */
	public static void ModifyFolder(SQLiteDatabase db, Folder folder,
			String where) {
		ContentValues values = ParserFavCursor.toFolderValues(folder);
		// where is a raw clause with no arguments, and every matching folder row receives all of
		// folder's values.
		db.update(FOLDER, values, where, null);
	}

	/**
	 * 添加收藏
	 * 
	 * @param db
	 * @param fav
	 */
	public static void AddCollect(SQLiteDatabase db, Favorite fav) {
		ContentValues values = ParserFavCursor.toFavoriteValues(fav);
		db.insert(FAVORITE, null, values);
	}

}
