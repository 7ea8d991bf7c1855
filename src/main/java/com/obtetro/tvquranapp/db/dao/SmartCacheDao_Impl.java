/*
 * Maps QuranEntity objects to rows of the quran_track table and back, as Room's implementation of
 * SmartCacheDao. The constructor builds one insertion adapter, a delete adapter and an update
 * adapter that both match rows on unique_id, and a shared statement that empties the table, all
 * bound to the one RoomDatabase held in __db. Each write method wraps its adapter call in a
 * transaction that is committed only when the call returns normally. The two read methods run
 * SELECT * over quran_track and copy every row into a new QuranEntity by looking up each column by
 * name. One returns a LiveData that re-queries whenever the table changes; the other returns a
 * plain list in descending added_timeStamp order.
 */
package com.obtetro.tvquranapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartCacheDao_Impl implements SmartCacheDao {
  // Database that every adapter, statement and query in this class runs against; the transactions
  // begun by the write methods are opened on this instance.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods; each call binds one entity at
  // a time into the same INSERT statement.
  private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfQuranEntity;

  // Deletes by unique_id alone, so no other field of the passed entity is read.
  private final EntityDeletionOrUpdateAdapter<QuranEntity> __deletionAdapterOfQuranEntity;

  // Rewrites every column of the row whose stored unique_id equals the entity's unique_id.
  private final EntityDeletionOrUpdateAdapter<QuranEntity> __updateAdapterOfQuranEntity;

  // Holds the parameterless statement that empties quran_track; it is acquired and released around
  // each deleteAllSmartCache call so one compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSmartCache;

  // Only prepares adapters and statement objects; no SQL runs until one of the DAO methods is
  // called.
  public SmartCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuranEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an incoming row that collides with an existing row on a unique or
        // primary key constraint replaces that row instead of failing. The 30 placeholders follow
        // the column list in order, and bind below fills them by the same 1-based positions, so
        // adding a column means changing both. The 25th placeholder, unique_id, is wrapped in
        // nullif(?, 0), so an entity whose unique_id is 0 is written with NULL in that column.
        return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Positions are 1-based and match the column list above: id is position 1 and thumb_string
        // is position 30.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getAuthor_id());
        // Each nullable String field is bound as SQL NULL when it is null, because bindString does
        // not accept a null value.
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getViews_count());
        if (value.reciter_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.reciter_name);
        }
        if (value.getReciter_photo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReciter_photo());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory_name());
        }
        if (value.getCategory_desc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory_desc());
        }
        if (value.soundPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.soundPath);
        }
        // up_votes, track_type, isHistory and order are int values bound through bindLong, which
        // widens them without loss.
        stmt.bindLong(11, value.getUpVotes());
        stmt.bindLong(12, value.getTrackType());
        if (value.getFistOrSecond() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFistOrSecond());
        }
        stmt.bindLong(14, value.getIsHistory());
        if (value.isDownloaded == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.isDownloaded);
        }
        if (value.downloadedPath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.downloadedPath);
        }
        stmt.bindLong(17, value.getOrder());
        if (value.isOffline == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.isOffline);
        }
        if (value.smartCaheDire == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.smartCaheDire);
        }
        // playListId is a primitive field, so it is always bound as a number and never as NULL.
        stmt.bindLong(20, value.playListId);
        if (value.playListName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.playListName);
        }
        if (value.getLastListendTimeStamp() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLastListendTimeStamp());
        }
        // playlistList is turned into one String by QuranEntity.Converters.fromArrayList before
        // binding; a null result from the converter is stored as SQL NULL. Both read methods
        // reverse this with Converters.fromString.
        final String _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        // Booleans are stored as 1 for true and 0 for false; the read methods treat any nonzero
        // value as true.
        final int _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        // Bound as the raw value; the nullif around this placeholder in the query is what turns 0
        // into NULL.
        stmt.bindLong(25, value.getUnique_id());
        // duration is bound as a long, so values beyond the int range are kept.
        stmt.bindLong(26, value.duration);
        final int _tmp_2 = value.isInSmartCach ? 1 : 0;
        stmt.bindLong(27, _tmp_2);
        stmt.bindLong(28, value.getListenCount());
        if (value.added_timeStamp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.added_timeStamp);
        }
        if (value.thumbString == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.thumbString);
        }
      }
    };
    this.__deletionAdapterOfQuranEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // Only unique_id identifies the row, so deleting an entity whose unique_id matches no
        // stored row changes nothing.
        return "DELETE FROM `quran_track` WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Fills the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getUnique_id());
      }
    };
    this.__updateAdapterOfQuranEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo its own change; the
        // exception also skips setTransactionSuccessful in the caller, so endTransaction rolls the
        // whole transaction back. There are 31 placeholders: the first 30 follow the insert column
        // order and the 31st is the WHERE key. Unlike the insert, unique_id is bound here without
        // nullif.
        return "UPDATE OR ABORT `quran_track` SET `id` = ?,`author_id` = ?,`title` = ?,`content` = ?,`views_count` = ?,`reciter_name` = ?,`reciter_photo` = ?,`category_name` = ?,`category_desc` = ?,`path` = ?,`up_votes` = ?,`track_type` = ?,`fistOrSecond` = ?,`isHistory` = ?,`isDownloaded` = ?,`downloadedPath` = ?,`order` = ?,`is_offline` = ?,`smart_cache_dire` = ?,`play_list_id` = ?,`playList_name` = ?,`last_listend_timeStamp` = ?,`playlistList` = ?,`is_favorit` = ?,`unique_id` = ?,`duration` = ?,`is_in_smart_cach` = ?,`listen_count` = ?,`added_timeStamp` = ?,`thumb_string` = ? WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Positions 1 to 30 are bound exactly as in the insertion adapter; the two must be kept in
        // step whenever a column is added or renamed.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getAuthor_id());
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getViews_count());
        if (value.reciter_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.reciter_name);
        }
        if (value.getReciter_photo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReciter_photo());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory_name());
        }
        if (value.getCategory_desc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory_desc());
        }
        if (value.soundPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.soundPath);
        }
        stmt.bindLong(11, value.getUpVotes());
        stmt.bindLong(12, value.getTrackType());
        if (value.getFistOrSecond() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFistOrSecond());
        }
        stmt.bindLong(14, value.getIsHistory());
        if (value.isDownloaded == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.isDownloaded);
        }
        if (value.downloadedPath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.downloadedPath);
        }
        stmt.bindLong(17, value.getOrder());
        if (value.isOffline == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.isOffline);
        }
        if (value.smartCaheDire == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.smartCaheDire);
        }
        stmt.bindLong(20, value.playListId);
        if (value.playListName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.playListName);
        }
        if (value.getLastListendTimeStamp() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLastListendTimeStamp());
        }
        final String _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        final int _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        // Position 25 sets unique_id to the same value that position 31 matches on, so the updated
        // row keeps its key.
        stmt.bindLong(25, value.getUnique_id());
        stmt.bindLong(26, value.duration);
        final int _tmp_2 = value.isInSmartCach ? 1 : 0;
        stmt.bindLong(27, _tmp_2);
        stmt.bindLong(28, value.getListenCount());
        if (value.added_timeStamp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.added_timeStamp);
        }
        if (value.thumbString == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.thumbString);
        }
        // The WHERE key; a row whose stored unique_id differs from the entity's is not touched,
        // and no row is inserted when none matches.
        stmt.bindLong(31, value.getUnique_id());
      }
    };
    this.__preparedStmtOfDeleteAllSmartCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of quran_track is removed, whatever its is_in_smart_cach
        // value.
        final String _query = "DELETE FROM quran_track";
        return _query;
      }
    };
  }

  @Override
  public void insertSmartCache(final QuranEntity entries) {
    // Fails fast if called while a suspending transaction is active on this thread, since Room
    // does not allow blocking DAO calls inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuranEntity.insert(entries);
      // Marking success before endTransaction is what makes endTransaction commit instead of roll
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertListSmartCahe(final List<QuranEntity> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuranEntity.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteListSmartCahe(final List<QuranEntity> quranEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity in the list, binding each unique_id in turn.
      __deletionAdapterOfQuranEntity.handleMultiple(quranEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingleSmartCach(final QuranEntity quranEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQuranEntity.handle(quranEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSingleSmartCache(final QuranEntity quranEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuranEntity.handle(quranEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateListSmartCahe(final List<QuranEntity> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity, binding all 31 placeholders anew each time.
      __updateAdapterOfQuranEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSmartCache() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSmartCache.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted; that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSmartCache.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QuranEntity>> getAllSmartCache() {
    final String _sql = "SELECT * from quran_track";
    // The statement has no arguments, hence the count of 0, and is acquired once and reused by
    // every re-run of the callable below; it is released only in that callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what the tracker watches for changes; the false argument means the
    // callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
      @Override
      public List<QuranEntity> call() throws Exception {
        // Each run opens a fresh cursor over the whole table; false leaves the cursor uncopied and
        // null means no cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order produced by
          // SELECT * does not matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "views_count");
          final int _cursorIndexOfReciterName = CursorUtil.getColumnIndexOrThrow(_cursor, "reciter_name");
          final int _cursorIndexOfReciterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "reciter_photo");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfCategoryDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "category_desc");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUpVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "up_votes");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "track_type");
          final int _cursorIndexOfFistOrSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "fistOrSecond");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfDownloadedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPath");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
          final int _cursorIndexOfSmartCaheDire = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_cache_dire");
          final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_list_id");
          final int _cursorIndexOfPlayListName = CursorUtil.getColumnIndexOrThrow(_cursor, "playList_name");
          final int _cursorIndexOfLastListendTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_listend_timeStamp");
          final int _cursorIndexOfPlaylistList = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistList");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorit");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsInSmartCach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_in_smart_cach");
          final int _cursorIndexOfListenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_count");
          final int _cursorIndexOfAddedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "added_timeStamp");
          final int _cursorIndexOfThumbString = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_string");
          // Presized to the row count, so the list does not grow while the loop adds one entity
          // per row.
          final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // A new QuranEntity per row, filled field by field either directly or through its
            // setter, so each run hands observers fresh objects unrelated to earlier results.
            final QuranEntity _item = new QuranEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final int _tmpAuthor_id;
            _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
            _item.setAuthor_id(_tmpAuthor_id);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final int _tmpViews_count;
            _tmpViews_count = _cursor.getInt(_cursorIndexOfViewsCount);
            _item.setViews_count(_tmpViews_count);
            final String _tmpReciter_name;
            _tmpReciter_name = _cursor.getString(_cursorIndexOfReciterName);
            _item.reciter_name = _tmpReciter_name;
            final String _tmpReciter_photo;
            _tmpReciter_photo = _cursor.getString(_cursorIndexOfReciterPhoto);
            _item.setReciter_photo(_tmpReciter_photo);
            final String _tmpCategory_name;
            _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategory_name(_tmpCategory_name);
            final String _tmpCategory_desc;
            _tmpCategory_desc = _cursor.getString(_cursorIndexOfCategoryDesc);
            _item.setCategory_desc(_tmpCategory_desc);
            final String _tmpSoundPath;
            _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
            _item.soundPath = _tmpSoundPath;
            final int _tmpUp_votes;
            _tmpUp_votes = _cursor.getInt(_cursorIndexOfUpVotes);
            _item.setUpVotes(_tmpUp_votes);
            final int _tmpTrack_type;
            _tmpTrack_type = _cursor.getInt(_cursorIndexOfTrackType);
            _item.setTrackType(_tmpTrack_type);
            final String _tmpFistOrSecond;
            _tmpFistOrSecond = _cursor.getString(_cursorIndexOfFistOrSecond);
            _item.setFistOrSecond(_tmpFistOrSecond);
            final int _tmpIsHistory;
            _tmpIsHistory = _cursor.getInt(_cursorIndexOfIsHistory);
            _item.setIsHistory(_tmpIsHistory);
            final String _tmpIsDownloaded;
            _tmpIsDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
            _item.isDownloaded = _tmpIsDownloaded;
            final String _tmpDownloadedPath;
            _tmpDownloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
            _item.downloadedPath = _tmpDownloadedPath;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final String _tmpIsOffline;
            _tmpIsOffline = _cursor.getString(_cursorIndexOfIsOffline);
            _item.isOffline = _tmpIsOffline;
            final String _tmpSmartCaheDire;
            _tmpSmartCaheDire = _cursor.getString(_cursorIndexOfSmartCaheDire);
            _item.smartCaheDire = _tmpSmartCaheDire;
            final int _tmpPlayListId;
            _tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
            _item.playListId = _tmpPlayListId;
            final String _tmpPlayListName;
            _tmpPlayListName = _cursor.getString(_cursorIndexOfPlayListName);
            _item.playListName = _tmpPlayListName;
            final String _tmpLastListendTimeStamp;
            _tmpLastListendTimeStamp = _cursor.getString(_cursorIndexOfLastListendTimeStamp);
            _item.setLastListendTimeStamp(_tmpLastListendTimeStamp);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPlaylistList);
            // Decodes the text written by Converters.fromArrayList; a NULL column passes null to
            // fromString.
            _item.playlistList = QuranEntity.Converters.fromString(_tmp);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any nonzero stored value reads as true, so a 1 written by the adapters reads back as
            // true and a 0 as false.
            _tmpIsFavorite = _tmp_1 != 0;
            _item.isFavorite = _tmpIsFavorite;
            final int _tmpUnique_id;
            _tmpUnique_id = _cursor.getInt(_cursorIndexOfUniqueId);
            _item.setUnique_id(_tmpUnique_id);
            final long _tmpDuration;
            // Read with getLong because duration is a long, unlike the int columns around it.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.duration = _tmpDuration;
            final boolean _tmpIsInSmartCach;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
            _tmpIsInSmartCach = _tmp_2 != 0;
            _item.isInSmartCach = _tmpIsInSmartCach;
            final int _tmpListen_count;
            _tmpListen_count = _cursor.getInt(_cursorIndexOfListenCount);
            _item.setListenCount(_tmpListen_count);
            final String _tmpAdded_timeStamp;
            _tmpAdded_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
            _item.added_timeStamp = _tmpAdded_timeStamp;
            final String _tmpThumbString;
            _tmpThumbString = _cursor.getString(_cursorIndexOfThumbString);
            _item.thumbString = _tmpThumbString;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a column lookup throws, while the
          // statement stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<QuranEntity> getAllSmartCacheNormalList() {
    // Sorts on added_timeStamp, which the adapters bind as a String; SQLite ranks NULL below every
    // other value, so rows with no added_timeStamp come last in descending order. Rows with equal
    // values have no guaranteed relative order.
    final String _sql = "SELECT * from quran_track order by added_timeStamp desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opened after the suspending-transaction check, so a rejected call never leaves a cursor
    // open.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name lookup as in getAllSmartCache; both methods must change together when a
      // column is renamed.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "views_count");
      final int _cursorIndexOfReciterName = CursorUtil.getColumnIndexOrThrow(_cursor, "reciter_name");
      final int _cursorIndexOfReciterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "reciter_photo");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfCategoryDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "category_desc");
      final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUpVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "up_votes");
      final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "track_type");
      final int _cursorIndexOfFistOrSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "fistOrSecond");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPath");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
      final int _cursorIndexOfSmartCaheDire = CursorUtil.getColumnIndexOrThrow(_cursor, "smart_cache_dire");
      final int _cursorIndexOfPlayListId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_list_id");
      final int _cursorIndexOfPlayListName = CursorUtil.getColumnIndexOrThrow(_cursor, "playList_name");
      final int _cursorIndexOfLastListendTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_listend_timeStamp");
      final int _cursorIndexOfPlaylistList = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistList");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorit");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsInSmartCach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_in_smart_cach");
      final int _cursorIndexOfListenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_count");
      final int _cursorIndexOfAddedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "added_timeStamp");
      final int _cursorIndexOfThumbString = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_string");
      // One entry per cursor row, in the order the query sorted them; an empty table yields an
      // empty list rather than null.
      final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuranEntity _item;
        _item = new QuranEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpAuthor_id;
        _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
        _item.setAuthor_id(_tmpAuthor_id);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpViews_count;
        _tmpViews_count = _cursor.getInt(_cursorIndexOfViewsCount);
        _item.setViews_count(_tmpViews_count);
        final String _tmpReciter_name;
        _tmpReciter_name = _cursor.getString(_cursorIndexOfReciterName);
        _item.reciter_name = _tmpReciter_name;
        final String _tmpReciter_photo;
        _tmpReciter_photo = _cursor.getString(_cursorIndexOfReciterPhoto);
        _item.setReciter_photo(_tmpReciter_photo);
        final String _tmpCategory_name;
        _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategory_name(_tmpCategory_name);
        final String _tmpCategory_desc;
        _tmpCategory_desc = _cursor.getString(_cursorIndexOfCategoryDesc);
        _item.setCategory_desc(_tmpCategory_desc);
        final String _tmpSoundPath;
        _tmpSoundPath = _cursor.getString(_cursorIndexOfSoundPath);
        _item.soundPath = _tmpSoundPath;
        final int _tmpUp_votes;
        _tmpUp_votes = _cursor.getInt(_cursorIndexOfUpVotes);
        _item.setUpVotes(_tmpUp_votes);
        final int _tmpTrack_type;
        _tmpTrack_type = _cursor.getInt(_cursorIndexOfTrackType);
        _item.setTrackType(_tmpTrack_type);
        final String _tmpFistOrSecond;
        _tmpFistOrSecond = _cursor.getString(_cursorIndexOfFistOrSecond);
        _item.setFistOrSecond(_tmpFistOrSecond);
        final int _tmpIsHistory;
        _tmpIsHistory = _cursor.getInt(_cursorIndexOfIsHistory);
        _item.setIsHistory(_tmpIsHistory);
        final String _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
        _item.isDownloaded = _tmpIsDownloaded;
        final String _tmpDownloadedPath;
        _tmpDownloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
        _item.downloadedPath = _tmpDownloadedPath;
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item.setOrder(_tmpOrder);
        final String _tmpIsOffline;
        _tmpIsOffline = _cursor.getString(_cursorIndexOfIsOffline);
        _item.isOffline = _tmpIsOffline;
        final String _tmpSmartCaheDire;
        _tmpSmartCaheDire = _cursor.getString(_cursorIndexOfSmartCaheDire);
        _item.smartCaheDire = _tmpSmartCaheDire;
        final int _tmpPlayListId;
        _tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
        _item.playListId = _tmpPlayListId;
        final String _tmpPlayListName;
        _tmpPlayListName = _cursor.getString(_cursorIndexOfPlayListName);
        _item.playListName = _tmpPlayListName;
        final String _tmpLastListendTimeStamp;
        _tmpLastListendTimeStamp = _cursor.getString(_cursorIndexOfLastListendTimeStamp);
        _item.setLastListendTimeStamp(_tmpLastListendTimeStamp);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPlaylistList);
        // Same decoding as in getAllSmartCache, so a playlist round-trips identically through
        // either read method.
        _item.playlistList = QuranEntity.Converters.fromString(_tmp);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _item.isFavorite = _tmpIsFavorite;
        final int _tmpUnique_id;
        _tmpUnique_id = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUnique_id(_tmpUnique_id);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.duration = _tmpDuration;
        final boolean _tmpIsInSmartCach;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
        // Any nonzero stored value reads as true; 0 reads as false.
        _tmpIsInSmartCach = _tmp_2 != 0;
        _item.isInSmartCach = _tmpIsInSmartCach;
        final int _tmpListen_count;
        _tmpListen_count = _cursor.getInt(_cursorIndexOfListenCount);
        _item.setListenCount(_tmpListen_count);
        final String _tmpAdded_timeStamp;
        _tmpAdded_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
        _item.added_timeStamp = _tmpAdded_timeStamp;
        final String _tmpThumbString;
        _tmpThumbString = _cursor.getString(_cursorIndexOfThumbString);
        _item.thumbString = _tmpThumbString;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAllSmartCache, the statement is released here because this query runs only once
      // per call.
      _statement.release();
    }
  }
}
