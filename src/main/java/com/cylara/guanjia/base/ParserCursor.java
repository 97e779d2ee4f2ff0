/*
 * Converts between database rows and the NewsContent and FodderContent entities, and from entities
 * back to ContentValues for writing. Each parse method reads only the cursor's current row, so the
 * caller must position the cursor first. Column names are fixed strings. Required columns are
 * looked up with getColumnIndexOrThrow, which throws when the column is absent. Optional columns
 * use getColumnIndex and skip the setter on -1. Apart from a log tag the class holds no state.
 */
package com.cylara.guanjia.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.cylara.guanjia.ai.entity.NewsContent;
import com.cylara.guanjia.diet.entity.FodderContent;

/**
 * 数据库光标解析工具类
 * 
 * 
 */
public class ParserCursor {
	private static final String TAG = "ParserCursor";

	public String parseCursorFromClassName(Cursor cursor, String projection) {
		// A null cursor gives null. projection is a single column name; if it is absent the lookup
		// throws, otherwise the current row's value is returned as a string.
		if (cursor == null) {
			return null;
		}

		int columnIndex = cursor.getColumnIndexOrThrow(projection);
		return cursor.getString(columnIndex);
	}

	/**
	 * 解析Cursor
	 * 
	 * @param cursor
	 * @return
	 */
	public NewsContent parseCursorFromContent(Cursor cursor) {
		// A null cursor gives null. The other columns are copied one by one, and id, onclick, salt
		// and order_num are read as ints.
		if (cursor == null) {
			return null;
		}

		NewsContent content = new NewsContent();

		int columnIndex = cursor.getColumnIndexOrThrow("id");
		content.setId(cursor.getInt(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("title");
		content.setTitle(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("username");
		content.setUserName(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("smalltext");
		content.setSmallText(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("fclassname");
		content.setfClassName(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("bclassname");
		content.setbClassName(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("classname");
		content.setClassName(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("zhuliao");
		content.setZhuliao(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("fuliao");
		content.setFuliao(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("tiaoliao");
		content.setTiaoliao(cursor.getString(columnIndex));

		// make_diff, make_time and make_amount are optional. When they are absent the setter is
		// not called, and the field keeps whatever NewsContent's constructor gave it.
		columnIndex = cursor.getColumnIndex("make_diff");
		if (columnIndex != -1) {
			content.setMakeDiff(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex("make_time");
		if (columnIndex != -1) {
			content.setMakeTime(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex("make_amount");
		if (columnIndex != -1) {
			content.setMakeAmount(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("content");
		content.setContent(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("kouwei");
		content.setKouwei(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("gongyi");
		content.setGongyi(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("titlepic");
		content.setTitlePic(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("newsphoto");
		content.setNewsPhoto(cursor.getString(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("onclick");
		content.setOnClick(cursor.getInt(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("salt");
		content.setSalt(cursor.getInt(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("order_num");
		content.setOrderNum(cursor.getInt(columnIndex));

		columnIndex = cursor.getColumnIndexOrThrow("href");
		content.setHref(cursor.getString(columnIndex));

		// tips and yyxx are optional in the same way as the make_ columns above.
		columnIndex = cursor.getColumnIndex("tips");
		if (columnIndex != -1) {
			content.setTips(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex("yyxx");
		if (columnIndex != -1) {
			content.setYyxx(cursor.getString(columnIndex));
		}

		return content;
	}

	/**
	 * 把NewsContent转换到ContentValues
	 * 
	 * @param content
	 * @return
	 */
	public ContentValues toContentValues(NewsContent content) {

		// Null input is logged and gives null, so callers must check the result before inserting
		// it.
		if (content == null) {
			Log.e(TAG, "Invalid param. content: " + content);
			return null;
		}

		// Writes the same column names parseCursorFromContent reads, including the optional ones
		// and id, so the target table needs each of these columns.
		ContentValues contentValues = new ContentValues();

		contentValues.put("id", content.getId());
		Log.i(TAG, "content.getId()=" + content.getId());
		contentValues.put("title", content.getTitle());
		contentValues.put("username", content.getUserName());

		contentValues.put("smalltext", content.getSmallText());

		contentValues.put("fclassname", content.getfClassName());

		contentValues.put("bclassname", content.getbClassName());

		contentValues.put("classname", content.getClassName());

		contentValues.put("zhuliao", content.getZhuliao());

		contentValues.put("fuliao", content.getFuliao());

		contentValues.put("tiaoliao", content.getTiaoliao());

		contentValues.put("make_diff", content.getMakeDiff());

		contentValues.put("make_time", content.getMakeTime());

		contentValues.put("make_amount", content.getMakeAmount());

		contentValues.put("content", content.getContent());

		contentValues.put("kouwei", content.getKouwei());

		contentValues.put("gongyi", content.getGongyi());

		contentValues.put("titlepic", content.getTitlePic());

		contentValues.put("newsphoto", content.getNewsPhoto());

		contentValues.put("onclick", content.getOnClick());

		contentValues.put("salt", content.getSalt());

		contentValues.put("order_num", content.getOrderNum());

		contentValues.put("href", content.getHref());

		contentValues.put("tips", content.getTips());

		contentValues.put("yyxx", content.getYyxx());

		return contentValues;
	}

	/**
	 * 从游标中解析菜谱数据
	 * 
	 * @param cursor
	 * @return
	 */
	public FodderContent ParserCursorFromFodderContent(Cursor cursor) {

		// Unlike parseCursorFromContent this has no null check, so a null cursor fails at the
		// first lookup.
		FodderContent content = new FodderContent();

		// id, name, pic, guide and caption are required. getColumnIndexOrThrow throws when one is
		// missing, so the -1 test never skips them.
		int columnIndex = cursor.getColumnIndexOrThrow("id");
		if (columnIndex != -1) {
			content.setId(cursor.getInt(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("name");
		if (columnIndex != -1) {
			content.setName(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("pic");
		if (columnIndex != -1) {
			content.setPic(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("guide");
		if (columnIndex != -1) {
			content.setGuide(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("caption");
		if (columnIndex != -1) {
			content.setCaption(cursor.getString(columnIndex));
		}

		// habitu, cause, flag and the three health_ columns are optional and left unset when
		// absent.
		columnIndex = cursor.getColumnIndex("habitu");
		if (columnIndex != -1) {
			content.setHabitu(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex("cause");
		if (columnIndex != -1) {
			content.setCause(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex("flag");
		if (columnIndex != -1) {
			content.setFlag(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex("health_flag");
		if (columnIndex != -1) {
			content.setHealth_flag(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex("health_befit");
		if (columnIndex != -1) {
			content.setHealth_befit(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndex("health_cause");
		if (columnIndex != -1) {
			content.setHealth_cause(cursor.getString(columnIndex));
		}

		return content;
	}

	/**
	 * 从游标中解析菜谱数据
	 * 
	 * @param cursor
	 * @return
	 */
	public FodderContent ParserCursorFromFodderContent2(Cursor cursor) {

		// Same required lookups as ParserCursorFromFodderContent, but reads taboo as a sixth
		// required column and no optional ones.
		FodderContent content = new FodderContent();

		int columnIndex = cursor.getColumnIndexOrThrow("id");
		if (columnIndex != -1) {
			content.setId(cursor.getInt(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("name");
		if (columnIndex != -1) {
			content.setName(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("pic");
		if (columnIndex != -1) {
			content.setPic(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("guide");
		if (columnIndex != -1) {
			content.setGuide(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("caption");
		if (columnIndex != -1) {
			content.setCaption(cursor.getString(columnIndex));
		}

		columnIndex = cursor.getColumnIndexOrThrow("taboo");
		if (columnIndex != -1) {
			content.setTaboo(cursor.getString(columnIndex));
		}

		return content;
	}

	/**
	 * 把FodderContent转换到ContentValues
	 * 
	 * @param content
	 * @return
	 */
	public ContentValues toFodderContentValues(FodderContent content) {

		// Null input is logged and gives null.
		if (content == null) {
			Log.e(TAG, "Invalid param. content: " + content);
			return null;
		}

		ContentValues contentValues = new ContentValues();

		// id is only logged; it is not put. The values hold pic, guide, taboo, caption and name,
		// the columns ParserCursorFromFodderContent2 reads apart from id. The habitu, cause, flag
		// and health_ fields are not written.
		Log.i(TAG, "getId()=" + content.getId());

		contentValues.put("pic", content.getPic());

		contentValues.put("guide", content.getGuide());

		contentValues.put("taboo", content.getTaboo());

		contentValues.put("caption", content.getCaption());

		contentValues.put("name", content.getName());

		return contentValues;
	}

}
