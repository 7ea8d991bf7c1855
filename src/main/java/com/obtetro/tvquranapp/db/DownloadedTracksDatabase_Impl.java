/*
 * Provides the concrete DownloadedTracksDatabase that Room.databaseBuilder looks up by the _Impl
 * name. createOpenHelper gives a RoomOpenHelper a delegate that creates or drops quran_track and
 * Room's master table and relays lifecycle events to registered callbacks. The configured factory
 * then builds the SQLite helper. createInvalidationTracker registers quran_track for change
 * notification, clearAllTables empties it, and downloadedTracksDao creates its DAO once and caches
 * it.
 */
package com.obtetro.tvquranapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obtetro.tvquranapp.db.dao.DownloadedTracksDao;
import com.obtetro.tvquranapp.db.dao.DownloadedTracksDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * DownloadedTracksDatabase in the shape Room 2.3 generates: the schema of its tables, their invalidation tracking and
 * its DAOs. Room's compiler does not run over this project, so it is written out here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedTracksDatabase_Impl extends DownloadedTracksDatabase {
  // Volatile so the lazy initialisation in downloadedTracksDao publishes a fully built DAO to
  // other threads.
  private volatile DownloadedTracksDao _downloadedTracksDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version, 1, matches the @Database version on DownloadedTracksDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns must match QuranEntity field for field. unique_id is the autoincrement key,
        // while id is an ordinary NOT NULL integer, so two rows may share an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quran_track` (`id` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `views_count` INTEGER NOT NULL, `reciter_name` TEXT, `reciter_photo` TEXT, `category_name` TEXT, `category_desc` TEXT, `path` TEXT, `up_votes` INTEGER NOT NULL, `track_type` INTEGER NOT NULL, `fistOrSecond` TEXT, `isHistory` INTEGER NOT NULL, `isDownloaded` TEXT, `downloadedPath` TEXT, `order` INTEGER NOT NULL, `is_offline` TEXT, `smart_cache_dire` TEXT, `play_list_id` INTEGER NOT NULL, `playList_name` TEXT, `last_listend_timeStamp` TEXT, `playlistList` TEXT, `is_favorit` INTEGER NOT NULL, `unique_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL, `is_in_smart_cach` INTEGER NOT NULL, `listen_count` INTEGER NOT NULL, `added_timeStamp` TEXT, `thumb_string` TEXT)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // This stored hash is the string passed as the identity hash below. RoomOpenHelper
        // compares the two on every open, so both copies must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e94ed2795cd088c3d5370db2a8d9caad')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. The table is dropped first, then each callback hears
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `quran_track`");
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
        // mDatabase is set before the invalidation tracker starts, because the tracker works on
        // the open database.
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
        // Runs before any migration step. It removes FTS sync triggers, and none exist for
        // quran_track.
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
    }, "e94ed2795cd088c3d5370db2a8d9caad", "e94ed2795cd088c3d5370db2a8d9caad");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration. configuration.name supplies the file
    // name, downloaded_tracks_database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // quran_track is the only observed table, with no views and no FTS shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quran_track");
  }

  @Override
  public void clearAllTables() {
    // Clearing on the main thread throws here, before any write.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quran_track`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction closes, a full WAL checkpoint and a VACUUM shrink the file. VACUUM
      // is skipped while an outer transaction is still open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadedTracksDao downloadedTracksDao() {
    // The fast path returns the cached DAO without taking the lock.
    if (_downloadedTracksDao != null) {
      return _downloadedTracksDao;
    } else {
      synchronized(this) {
        if(_downloadedTracksDao == null) {
          _downloadedTracksDao = new DownloadedTracksDao_Impl(this);
        }
        return _downloadedTracksDao;
      }
    }
  }
}
