/*
 * Stores favourite reciters and favourite recordings ("waves") in a local SQLite database with two
 * tables. The nested helper creates both tables on first use and drops and recreates them when the
 * version changes. The outer adapter wraps inserts, deletes, updates and queries. Open must be
 * called before any data method because it is what assigns the db field; Close releases the
 * connection held by the helper.
 */
package com.obtetro.tvquranapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {

	private static final String KEY_REC_NAME = "recname";
	private static final String KEY_NAME_R = "name";
	private static final String KEY_LINK_R = "link";
	private static final String KEY_ID_R = "_id";

	// TABLE and DATABASE NAME
	private static final String DATABASE_TABLE = "fav_reciters";
	private static final String DATABASE_NAME = "obteTroDB";
	private static final String DATABASE_TABLE_W = "fav_waves";

	// TABLES STATEMENT
	private static final String TABLE_CREATE = "create table fav_reciters(_id integer primary key autoincrement,"
			+ "name text not null, link text not null);";
	/**
	 * fav_waves repeats the name and link columns of fav_reciters and adds recname, which ties
	 * each recording to its reciter, so the same key constants serve both tables.
	 */
	private static final String TABLE_CREATE_W = "create table fav_waves(_id integer primary key autoincrement,"
			+ "name text not null,link text not null,recname text not null);";

	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade, which here discards all saved
	 * favourites.
	 */
	private static final int DATABASE_VERSION = 1;

	private final Context context;
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	// ************************* CONSTRUCTOR ********************************

	public DBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	// ************************** DATABASE HELPERS
	// *******************************************

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// An SQLException is printed and not rethrown, so the helper still treats the database
			// as created.
			try {
				// create tables
				db.execSQL(TABLE_CREATE);
				db.execSQL(TABLE_CREATE_W);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", wich will destroy all old data");
			// Both tables are dropped before onCreate runs, so an upgrade keeps no rows; IF EXISTS
			// lets the drop succeed even when a table is absent.
			db.execSQL("DROP TABLE IF EXISTS fav_reciters");
			db.execSQL("DROP TABLE IF EXISTS fav_waves");
			onCreate(db);
		}
	}

	private static final String TAG = "DBAdapter";

	// ********************** OPEN AND CLOSE CONNECTION TO DATABASE ***********

	public DBAdapter Open() throws SQLException {
		// getWritableDatabase creates the file and calls onCreate on first use; returning this
		// allows chaining, e.g. new DBAdapter(ctx).Open().getAllRecitersFav().
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void Close() {
		DBHelper.close();
	}

	// ******************* READERS FAVORIT
	// *****************************************************

	// add favorice reaiders
	public long insertReciterFavorit(String name, String link) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME_R, name);
		initialValues.put(KEY_LINK_R, link);

		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, for example
		// when name or link is null against the not-null columns.
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	// delete a particular reader favorit
	public boolean deleteFavorit(long rowId) {
		// True only if a row with this _id existed; an unknown id deletes nothing and returns
		// false.
		return db.delete(DATABASE_TABLE, KEY_ID_R + "=" + rowId, null) > 0;
	}

	// delete all reader favorit
	public void deleteAllFavorit() {
		db.delete(DATABASE_TABLE, null, null);
	}

	// update favorite reader
	public boolean updateFavorit(long rowId, String name, String link) {
		ContentValues args = new ContentValues();
		args.put(KEY_NAME_R, name);
		args.put(KEY_LINK_R, link);
		return db.update(DATABASE_TABLE, args, KEY_ID_R + "=" + rowId, null) > 0;
	}

	// retrieve all Favorists
	public Cursor getAllRecitersFav() {
		return db.query(DATABASE_TABLE, new String[] { KEY_ID_R, KEY_NAME_R,
				KEY_LINK_R }, null, null, null, null, null);
	}

	// Return a particular Reader favorit
	public Cursor getReciterFav(String title) throws SQLException {
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] {
				KEY_ID_R, KEY_NAME_R, KEY_LINK_R }, KEY_NAME_R + "=?",
				new String[] { String.valueOf(title) }, null, null, null, null);
		if (mCursor != null) {
			// Positions the cursor on its first row so it can be read directly; with no matching
			// name the cursor is empty and moveToFirst returns false, so callers should check
			// getCount first.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// ******************** WAVES FAVORIT
	// **************************************************

	// to add the favorit wave
	public long insertWaveFavorit(String name, String link, String recname) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME_R, name);
		initialValues.put(KEY_LINK_R, link);
		initialValues.put(KEY_REC_NAME, recname);

		return db.insert(DATABASE_TABLE_W, null, initialValues);
	}

	// to delete favorit wave
	public boolean deleteWavesFavorit(String recname) {
		// Deletes every recording saved under this reciter name at once, not a single recording.
		return db.delete(DATABASE_TABLE_W, KEY_REC_NAME + "=?",
				new String[] { String.valueOf(recname) }) > 0;
	}

	// to get favorite waves of a particular reader
	public Cursor getWavesFav(String title) throws SQLException {
		// Selects only name and link, without _id; like getReciterFav the cursor starts on its
		// first row and is empty when the reciter has no saved recordings.
		Cursor mCursor = db.query(true, DATABASE_TABLE_W, new String[] {
				KEY_NAME_R, KEY_LINK_R }, KEY_REC_NAME + "=?",
				new String[] { String.valueOf(title) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

}
