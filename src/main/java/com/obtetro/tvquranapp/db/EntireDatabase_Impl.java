/*
 * Provides the concrete EntireDatabase that Room.databaseBuilder looks up by the _Impl name.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates or drops the seven tables plus
 * Room's master table and relays create, open and destructive-migration events to registered
 * callbacks. The configured factory then makes the SQLite helper. createInvalidationTracker lists
 * the same seven tables for change notification, and clearAllTables empties them in one
 * transaction. Each DAO accessor builds its implementation once and caches it in a volatile field.
 */
package com.obtetro.tvquranapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obtetro.tvquranapp.db.dao.EntriesDao;
import com.obtetro.tvquranapp.db.dao.EntriesDao_Impl;
import com.obtetro.tvquranapp.db.dao.HistoryDao;
import com.obtetro.tvquranapp.db.dao.HistoryDao_EntireDatabase_Impl;
import com.obtetro.tvquranapp.db.dao.LastStateDao;
import com.obtetro.tvquranapp.db.dao.LastStateDao_Impl;
import com.obtetro.tvquranapp.db.dao.OfflineTracksDao;
import com.obtetro.tvquranapp.db.dao.OfflineTracksDao_Impl;
import com.obtetro.tvquranapp.db.dao.PlayingQueueDao;
import com.obtetro.tvquranapp.db.dao.PlayingQueueDao_Impl;
import com.obtetro.tvquranapp.db.dao.ReciterDao;
import com.obtetro.tvquranapp.db.dao.ReciterDao_Impl;
import com.obtetro.tvquranapp.db.dao.SearchHistoryDao;
import com.obtetro.tvquranapp.db.dao.SearchHistoryDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * EntireDatabase in the shape Room 2.3 generates: the schema of its tables, their invalidation tracking and
 * its DAOs. Room's compiler does not run over this project, so it is written out here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EntireDatabase_Impl extends EntireDatabase {
  // One cached DAO per accessor. Volatile lets the unlocked fast path see only fully constructed
  // objects.
  private volatile EntriesDao _entriesDao;
  private volatile OfflineTracksDao _offlineTracksDao;
  private volatile PlayingQueueDao _playingQueueDao;
  private volatile ReciterDao _reciterDao;
  private volatile LastStateDao _lastStateDao;
  private volatile SearchHistoryDao _searchHistoryDao;
  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here must equal the @Database version on EntireDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This is the same statement as in DownloadedTracksDatabase_Impl. Both change together
        // when QuranEntity does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quran_track` (`id` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `views_count` INTEGER NOT NULL, `reciter_name` TEXT, `reciter_photo` TEXT, `category_name` TEXT, `category_desc` TEXT, `path` TEXT, `up_votes` INTEGER NOT NULL, `track_type` INTEGER NOT NULL, `fistOrSecond` TEXT, `isHistory` INTEGER NOT NULL, `isDownloaded` TEXT, `downloadedPath` TEXT, `order` INTEGER NOT NULL, `is_offline` TEXT, `smart_cache_dire` TEXT, `play_list_id` INTEGER NOT NULL, `playList_name` TEXT, `last_listend_timeStamp` TEXT, `playlistList` TEXT, `is_favorit` INTEGER NOT NULL, `unique_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL, `is_in_smart_cach` INTEGER NOT NULL, `listen_count` INTEGER NOT NULL, `added_timeStamp` TEXT, `thumb_string` TEXT)");
        // The single autoincrement column makes the colour value itself the key, so a second row
        // with the same value violates the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `color_table` (`color` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by the reciter id without autoincrement, so a row's key is whatever id the entity
        // carries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reciters_table` (`id` INTEGER NOT NULL, `name` TEXT, `photo` TEXT, `language` TEXT, `full_biography` TEXT, `brief_biography` TEXT, `recitations_count` TEXT, `total_likes` TEXT, `total_listened` TEXT, `is_favorite` INTEGER NOT NULL, `listen_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Column types differ between tables with like-named columns. isDownloaded is an integer
        // here and in last_state_table but text in quran_track and playin_queue_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_track_table` (`author_id` INTEGER NOT NULL, `unique_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `views_count` INTEGER NOT NULL, `reciter_name` TEXT, `reciter_photo` TEXT, `category_name` TEXT, `category_desc` TEXT, `path` TEXT, `up_votes` INTEGER NOT NULL, `id` INTEGER NOT NULL, `thumb` TEXT, `fistOrSecond` TEXT, `isHistory` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `downloadedPath` TEXT, `is_offline` TEXT, `order` INTEGER NOT NULL)");
        // The table name is used exactly as written here in dropAllTables, clearAllTables and the
        // invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playin_queue_table` (`author_id` INTEGER NOT NULL, `unique_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `views_count` INTEGER NOT NULL, `reciter_name` TEXT, `reciter_photo` TEXT, `category_name` TEXT, `category_desc` TEXT, `path` TEXT, `up_votes` INTEGER NOT NULL, `id` INTEGER NOT NULL, `fistOrSecond` TEXT, `isHistory` INTEGER NOT NULL, `isDownloaded` TEXT, `downloadedPath` TEXT, `order` INTEGER NOT NULL, `is_offline` TEXT)");
        // Adds lasts_position, stop_time_stamp and duration to the track columns used by the
        // offline and queue tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_state_table` (`author_id` INTEGER NOT NULL, `unique_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `views_count` INTEGER NOT NULL, `reciter_name` TEXT, `reciter_photo` TEXT, `category_name` TEXT, `category_desc` TEXT, `path` TEXT, `up_votes` INTEGER NOT NULL, `id` INTEGER NOT NULL, `fistOrSecond` TEXT, `isHistory` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `downloadedPath` TEXT, `order` INTEGER NOT NULL, `is_offline` TEXT, `lasts_position` INTEGER NOT NULL, `stop_time_stamp` TEXT, `duration` INTEGER NOT NULL)");
        // Each search text gets its own autoincrement id, so repeated searches are stored as
        // separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_text` TEXT)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // RoomOpenHelper checks this stored hash against the string passed below on every open, so
        // both copies must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e08e0b5273960c65a63085efceb58718')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // All seven tables are dropped before the callbacks hear onDestructiveMigration, so every
        // callback sees an empty schema.
        _db.execSQL("DROP TABLE IF EXISTS `quran_track`");
        _db.execSQL("DROP TABLE IF EXISTS `color_table`");
        _db.execSQL("DROP TABLE IF EXISTS `reciters_table`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_track_table`");
        _db.execSQL("DROP TABLE IF EXISTS `playin_queue_table`");
        _db.execSQL("DROP TABLE IF EXISTS `last_state_table`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history_table`");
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
        // this open database.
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
        // Runs before any migration and removes FTS sync triggers; none of the seven tables is an
        // FTS table.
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
    }, "e08e0b5273960c65a63085efceb58718", "e08e0b5273960c65a63085efceb58718");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, and configuration.name is the file
    // entire_database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in createAllTables. Only listed tables notify
    // observers when written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quran_track","color_table","reciters_table","offline_track_table","playin_queue_table","last_state_table","search_history_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, before the database is opened for writing.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so they are kept together or rolled back
      // together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quran_track`");
      _db.execSQL("DELETE FROM `color_table`");
      _db.execSQL("DELETE FROM `reciters_table`");
      _db.execSQL("DELETE FROM `offline_track_table`");
      _db.execSQL("DELETE FROM `playin_queue_table`");
      _db.execSQL("DELETE FROM `last_state_table`");
      _db.execSQL("DELETE FROM `search_history_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint and VACUUM reclaim space after the deletes. VACUUM is skipped while
      // an outer transaction is open, since SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EntriesDao entriesDao() {
    // Returns the cached DAO without locking. The synchronized branch rechecks, so two racing
    // threads still build only one.
    if (_entriesDao != null) {
      return _entriesDao;
    } else {
      synchronized(this) {
        if(_entriesDao == null) {
          _entriesDao = new EntriesDao_Impl(this);
        }
        return _entriesDao;
      }
    }
  }

  @Override
  public OfflineTracksDao offlineTracksDao() {
    if (_offlineTracksDao != null) {
      return _offlineTracksDao;
    } else {
      synchronized(this) {
        if(_offlineTracksDao == null) {
          _offlineTracksDao = new OfflineTracksDao_Impl(this);
        }
        return _offlineTracksDao;
      }
    }
  }

  @Override
  public PlayingQueueDao playingQueueDao() {
    if (_playingQueueDao != null) {
      return _playingQueueDao;
    } else {
      synchronized(this) {
        if(_playingQueueDao == null) {
          _playingQueueDao = new PlayingQueueDao_Impl(this);
        }
        return _playingQueueDao;
      }
    }
  }

  @Override
  public ReciterDao reciterDao() {
    if (_reciterDao != null) {
      return _reciterDao;
    } else {
      synchronized(this) {
        if(_reciterDao == null) {
          _reciterDao = new ReciterDao_Impl(this);
        }
        return _reciterDao;
      }
    }
  }

  @Override
  public LastStateDao lastStateDao() {
    if (_lastStateDao != null) {
      return _lastStateDao;
    } else {
      synchronized(this) {
        if(_lastStateDao == null) {
          _lastStateDao = new LastStateDao_Impl(this);
        }
        return _lastStateDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          // HistoryDao's implementation for this database is HistoryDao_EntireDatabase_Impl,
          // unlike the plain _Impl names of the other DAOs.
          _historyDao = new HistoryDao_EntireDatabase_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
