/*
 * Keeps a set of file-path strings in a single-column SQLite table. addFilePath inserts a path,
 * removeFilePath deletes it by exact match, getAllFilePaths reads every row in query order, and
 * hasFilePath tests whether a path is present. Each call opens the database through
 * getWritableDatabase.
 */
package com.cyvotor.hebrewtextonphoto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class Mahi_Info_DatabaseHandler extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "recentList";
	private static final String TABLE_RECENTS = "recents";
	private static String KEY_NAME = "name";

	public Mahi_Info_DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public void onCreate(SQLiteDatabase db) {
		String CREATE_RECENTS_TABLE = "CREATE TABLE " + TABLE_RECENTS + "("
				+ KEY_NAME + " TEXT NOT NULL UNIQUE)";
		db.execSQL(CREATE_RECENTS_TABLE);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// On a version change the table is dropped and rebuilt empty, so stored paths are lost.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENTS);
		onCreate(db);
	}

	public void addFilePath(String filePath) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, filePath);
		db.insert(TABLE_RECENTS, null, values);
		db.close();
		Log.d("filepath", "db: " + db.getPath());
	}

	public void removeFilePath(String filePath) {
		SQLiteDatabase db = getWritableDatabase();
		// Deletes rows equal to filePath; with the unique column that means at most one row.
		db.delete(TABLE_RECENTS, KEY_NAME + "=?", new String[] { filePath });
	}

	public ArrayList<String> getAllFilePaths() {
		ArrayList<String> filePathList = new ArrayList<String>();
		String selectQuery = "SELECT  * FROM " + TABLE_RECENTS;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToFirst is false on an empty table, so an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				// Column 0 is the table's only column, the path.
				filePathList.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		Log.d("filepath", "db row list: " + filePathList + "\n");
		return filePathList;
	}

	/**
	 * True only when a row equals filePath exactly.
	 */
	public boolean hasFilePath(String filePath) {
		boolean found = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String[] columns = { KEY_NAME };
		// The path is bound through the ? placeholder, so quotes or other SQL characters in it
		// need no escaping.
		Cursor cursor = db.query(TABLE_RECENTS, columns, KEY_NAME + " = ?",
				new String[] { filePath }, null, null, null, null);
		// The UNIQUE column limits a match to at most one row, so any positive count means found.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			found = true;
			Log.d("filepath", "cursor is true :" + cursor.getString(0)
					+ " Count Cursor: " + cursor.getCount());
			Log.d("filepath", "path from ViewPager : " + filePath);
		} else {
			found = false;
			Log.d("filepath", "cursor is false");
		}
		cursor.close();
		return found;
	}

	/**
	 * Opens a cursor over all rows, returns what the deprecated Cursor.requery reports for it,
	 * then closes it; no stored data changes.
	 */
	public boolean refresh() {
		String selectQuery = "SELECT  * FROM " + TABLE_RECENTS;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		boolean refreshed = cursor.requery();
		cursor.close();
		return refreshed;

	}

}
