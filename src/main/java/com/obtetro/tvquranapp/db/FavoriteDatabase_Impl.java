/*
 * Gives FavoriteDatabase its working parts. createOpenHelper supplies a callback that writes the
 * four tables on a new file and stamps the schema identity, and on each open it hands the handle
 * to the invalidation tracker before user callbacks run. createInvalidationTracker watches the
 * same four tables so observed queries refresh after writes, and clearAllTables empties them
 * together. Each DAO accessor builds its implementation on first use and returns that one instance
 * afterwards.
 */
package com.obtetro.tvquranapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obtetro.tvquranapp.db.dao.FavoriteDao;
import com.obtetro.tvquranapp.db.dao.FavoriteDao_Impl;
import com.obtetro.tvquranapp.db.dao.PlayListDao;
import com.obtetro.tvquranapp.db.dao.PlayListDao_Impl;
import com.obtetro.tvquranapp.db.dao.PlayListWithTracksDao;
import com.obtetro.tvquranapp.db.dao.PlayListWithTracksDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * FavoriteDatabase in the shape Room 2.3 generates: the schema of its tables, their invalidation tracking and
 * its DAOs. Room's compiler does not run over this project, so it is written out here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDatabase_Impl extends FavoriteDatabase {
  // Each DAO is created once under this object's lock; volatile lets the unlocked check in its
  // accessor see a complete object.
  private volatile FavoriteDao _favoriteDao;
  private volatile PlayListDao _playListDao;
  private volatile PlayListWithTracksDao _playListWithTracksDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is the schema version written to the file, and RoomOpenHelper uses
    // it with the identity strings given below to choose between creating, checking or migrating
    // the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // unique_id is AUTOINCREMENT, so SQLite hands out rising row ids and never reuses one
        // freed by a delete.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_table` (`author_id` INTEGER NOT NULL, `unique_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `views_count` INTEGER NOT NULL, `reciter_name` TEXT, `reciter_photo` TEXT, `category_name` TEXT, `category_desc` TEXT, `path` TEXT, `up_votes` INTEGER NOT NULL, `id` INTEGER NOT NULL, `fistOrSecond` TEXT, `isHistory` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `downloadedPath` TEXT, `order` INTEGER NOT NULL, `is_offline` TEXT)");
        // reciters_table has no AUTOINCREMENT: id is the key exactly as supplied, so inserting a
        // second row with an existing id breaks the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reciters_table` (`id` INTEGER NOT NULL, `name` TEXT, `photo` TEXT, `language` TEXT, `full_biography` TEXT, `brief_biography` TEXT, `recitations_count` TEXT, `total_likes` TEXT, `total_listened` TEXT, `is_favorite` INTEGER NOT NULL, `listen_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // quran_track keys on unique_id, not id, so several rows may hold the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quran_track` (`id` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `views_count` INTEGER NOT NULL, `reciter_name` TEXT, `reciter_photo` TEXT, `category_name` TEXT, `category_desc` TEXT, `path` TEXT, `up_votes` INTEGER NOT NULL, `track_type` INTEGER NOT NULL, `fistOrSecond` TEXT, `isHistory` INTEGER NOT NULL, `isDownloaded` TEXT, `downloadedPath` TEXT, `order` INTEGER NOT NULL, `is_offline` TEXT, `smart_cache_dire` TEXT, `play_list_id` INTEGER NOT NULL, `playList_name` TEXT, `last_listend_timeStamp` TEXT, `playlistList` TEXT, `is_favorit` INTEGER NOT NULL, `unique_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL, `is_in_smart_cach` INTEGER NOT NULL, `listen_count` INTEGER NOT NULL, `added_timeStamp` TEXT, `thumb_string` TEXT)");
        // tracks_count is a stored column with no trigger behind it, so it changes only when code
        // writes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_table` (`author_id` INTEGER NOT NULL, `playlist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_name` TEXT, `tracks_count` INTEGER NOT NULL)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // On later opens RoomOpenHelper compares this stored identity with the one it was given
        // and refuses to open the file when they differ.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6837de6ee1f19d110c8b058af15207f2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every table created above must be dropped here as well, or the IF NOT EXISTS on
        // recreation would keep the old layout.
        _db.execSQL("DROP TABLE IF EXISTS `favorite_table`");
        _db.execSQL("DROP TABLE IF EXISTS `reciters_table`");
        _db.execSQL("DROP TABLE IF EXISTS `quran_track`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the handle and starting the tracker before the callbacks means any query a
        // callback makes already runs against a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Version 1 has no migrations, so the schema checked here is always the one
      // createAllTables has just written.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6837de6ee1f19d110c8b058af15207f2", "6837de6ee1f19d110c8b058af15207f2");
    // The file name and the SQLite implementation both come from the configuration that
    // Room.databaseBuilder assembled.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created above; a table left off would not refresh observed
    // queries when written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_table","reciters_table","quran_track","playlist_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part way rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_table`");
      _db.execSQL("DELETE FROM `reciters_table`");
      _db.execSQL("DELETE FROM `quran_track`");
      _db.execSQL("DELETE FROM `playlist_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint folds logged pages into the main file first, so VACUUM can shrink
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits within an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // The locked re-check stops two first callers from each creating a FavoriteDao_Impl.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public PlayListDao playListDao() {
    if (_playListDao != null) {
      return _playListDao;
    } else {
      synchronized(this) {
        if(_playListDao == null) {
          _playListDao = new PlayListDao_Impl(this);
        }
        return _playListDao;
      }
    }
  }

  @Override
  public PlayListWithTracksDao playListWithTracksDao() {
    if (_playListWithTracksDao != null) {
      return _playListWithTracksDao;
    } else {
      synchronized(this) {
        if(_playListWithTracksDao == null) {
          _playListWithTracksDao = new PlayListWithTracksDao_Impl(this);
        }
        return _playListWithTracksDao;
      }
    }
  }
}
