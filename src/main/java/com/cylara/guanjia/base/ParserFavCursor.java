/*
 * Maps rows of the local favorites database to and from the Folder and Favorite entities. The two
 * parse methods read the cursor's current row into a new entity. The two to...Values methods build
 * ContentValues for writing one back. Both directions use the same lower-case column names, except
 * id, which is read but never written.
 */
package com.cylara.guanjia.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.cylara.guanjia.collect.entity.Favorite;
import com.cylara.guanjia.collect.entity.Folder;

public class ParserFavCursor {
	private static final String TAG = "ParserCursor";
	
	/**
	 * Reads the row the cursor currently points at, so the caller must already have moved it to a
	 * valid position. A column missing from the query's projection makes getColumnIndex return -1
	 * and is skipped, leaving that field at the Folder default; a query selecting only id and
	 * title yields a Folder with just those two set.
	 */
	public static Folder ParserCursorFromFolder(Cursor cursor){
		Folder folder = new Folder();
		int mId = cursor.getColumnIndex("id");
		if(mId !=-1){
			folder.setId(cursor.getInt(mId));
		}
		int mTitle = cursor.getColumnIndex("title");
		if(mTitle !=-1){
			folder.setTitle(cursor.getString(mTitle));
		}
		int mNum = cursor.getColumnIndex("num");
		if(mNum !=-1){
			folder.setNum(cursor.getInt(mNum));
		}
		int mFlag = cursor.getColumnIndex("flag");
		if(mFlag !=-1){
			folder.setFlag(cursor.getInt(mFlag));
		}
		
		int img = cursor.getColumnIndex("img");
		if(img !=-1){
			folder.setImg(cursor.getString(img));
		}
		return folder;
	}
	
	/**
	 * Uses the same column-by-column pattern for the favorite table. Column diff fills makeDiff
	 * and time fills makeTime, and each absent column leaves its field at the entity default.
	 */
	public static Favorite parserCursorFromFavorite(Cursor cursor){
		Favorite favorite = new Favorite();
		
		int id = cursor.getColumnIndex("id");
		if(id !=-1){
			Log.i(TAG, "" + cursor.getInt(id));
			favorite.setId(cursor.getInt(id));
		}
		int favId = cursor.getColumnIndex("favid");
		if(favId !=-1){
			favorite.setFavId(cursor.getInt(favId));
		}
		int title = cursor.getColumnIndex("title");
		if(title !=-1){
			favorite.setTitle(cursor.getString(title));
		}
		int picUrl = cursor.getColumnIndex("titlepic");
		if(picUrl !=-1){
			favorite.setTitlePic(cursor.getString(picUrl));
		}
		int fType = cursor.getColumnIndex("ftype");
		if(fType !=-1){
			favorite.setfType(cursor.getString(fType));
		}
		int fId = cursor.getColumnIndex("fid");
		if(fId !=-1){
			favorite.setFid(cursor.getInt(fId));
		}
		int orderBy = cursor.getColumnIndex("orderby");
		if(orderBy !=-1){
			favorite.setOrderby(cursor.getString(orderBy));
		}
		int flag = cursor.getColumnIndex("flag");
		if(flag !=-1){
			favorite.setFlag(cursor.getInt(flag));
		}
		int diff = cursor.getColumnIndex("diff");
		if(diff !=-1){
			favorite.setMakeDiff(cursor.getString(diff));
		}
		int time = cursor.getColumnIndex("time");
		if(time !=-1){
			favorite.setMakeTime(cursor.getString(time));
		}

		int kouWei = cursor.getColumnIndex("kouwei");
		if(kouWei !=-1){
			favorite.setKouwei(cursor.getString(kouWei));
		}
		int gongyi = cursor.getColumnIndex("gongyi");
		if(gongyi !=-1){
			favorite.setGongyi(cursor.getString(gongyi));
		}
		return favorite;
	}
	
	/**
	 * A field is left out only when it equals the empty string. A null String is not equal to ""
	 * and is put as null. id is never included, so these values cannot change a row's id.
	 */
	public static ContentValues toFolderValues(Folder folder) {
		ContentValues values = new ContentValues();
		if (!"".equals(folder.getTitle())) {
			values.put("title", folder.getTitle());
		}
		if (!"".equals(folder.getNum())) {
			values.put("num", folder.getNum());
		}
		if (!"".equals(folder.getFlag())) {
			values.put("flag", folder.getFlag());
		}
		if(!"".equals(folder.getImg())){
			Log.i(TAG, "img" + folder.getImg());
			values.put("img", folder.getImg());
		}
		return values;
	}

	/**
	 * Applies the same omission rule to the eleven favorite fields; id is not written here either.
	 */
	public static ContentValues toFavoriteValues(Favorite fav) {
		ContentValues values = new ContentValues();
		
		if (!"".equals(fav.getFavId())) {
			values.put("favid", fav.getFavId());
		}
		if (!"".equals(fav.getfType())) {
			values.put("ftype", fav.getfType());
		}
		if (!"".equals(fav.getFid())) {
			values.put("fid", fav.getFid());
		}
		if (!"".equals(fav.getOrderby())) {
			values.put("orderby", fav.getOrderby());
		}
		if (!"".equals(fav.getFlag())) {
			values.put("flag", fav.getFlag());
		}
		if (!"".equals(fav.getTitle())) {
			values.put("title", fav.getTitle());
		}
		if (!"".equals(fav.getTitlePic())) {
			values.put("titlepic", fav.getTitlePic());
		}
		if(!"".equals(fav.getMakeDiff())){
			values.put("diff", fav.getMakeDiff());
		}
		if(!"".equals(fav.getMakeTime())){
			values.put("time", fav.getMakeTime());
		}
		if(!"".equals(fav.getGongyi())){
			values.put("gongyi", fav.getGongyi());
		}
		if(!"".equals(fav.getKouwei())){
			values.put("kouwei", fav.getKouwei());
		}
		return values;
	}
}
