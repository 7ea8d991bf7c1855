/*
 * Stores and reads QuranEntity rows in the quran_track SQLite table through Room. Writes use two
 * reusable adapters: an insert-or-replace, and an update that finds its row by unique_id. Two
 * shared delete statements cover the rest, and each write runs in its own transaction that commits
 * only if the statement finishes without throwing. Reads map every column of each row back into a
 * new QuranEntity by column name. Two reads return LiveData that re-queries whenever quran_track
 * changes, and one returns a plain list on the calling thread. Insert and update must bind the
 * same 30 fields in the same column order, and every read must convert them back the same way:
 * booleans as 1/0, and playlistList through Converters.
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

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect on behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForYouDao_Impl implements ForYouDao {
  // The one database used by every adapter, shared statement and query below; transactions and
  // change tracking for quran_track all go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods, so the INSERT text and
  // binding logic live in one place.
  private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfQuranEntity;

  // Built once and reused by both update methods; it finds the target row by unique_id, not by id.
  private final EntityDeletionOrUpdateAdapter<QuranEntity> __updateAdapterOfQuranEntity;

  // Reusable statement for the unfiltered delete; acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForYouTracks;

  // Reusable statement for the delete by id; its single placeholder is rebound on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingeForYouTrack;

  // Only wires the adapters and statements to the database. No SQL runs here, and each createQuery
  // is called only when its statement is first acquired.
  public ForYouDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuranEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts on a key or unique constraint is deleted
        // and the new row written, instead of the insert failing. The 30 placeholders follow the
        // column list in order. The 25th, unique_id, is wrapped in nullif so a bound 0 is stored
        // as NULL: unique_id 0 becomes NULL, while 12 stays 12.
        return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Positions 1 to 30 must match the column list in createQuery exactly. Moving a column in
        // one and not the other silently writes values into the wrong columns. Nullable strings go
        // to bindNull instead of bindString.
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
        // playlistList is kept in one text column. Converters.fromArrayList turns the list into a
        // string, and a null result is written as SQL NULL. Every read reverses this with
        // Converters.fromString.
        final String _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        // SQLite has no boolean type, so isFavorite is written as 1 for true and 0 for false; the
        // reads turn any nonzero value back into true.
        final int _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        // Bound as-is. It is the nullif in the INSERT text, not this line, that turns a 0 here
        // into NULL.
        stmt.bindLong(25, value.getUnique_id());
        // duration is a long in the entity and is read back with getLong, so no truncation happens
        // in either direction.
        stmt.bindLong(26, value.duration);
        // Same 1/0 encoding as isFavorite, for the is_in_smart_cach column.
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
    // Rewrites every column of an existing row, choosing that row by unique_id. Callers must
    // therefore hold an entity whose unique_id matches a stored row, or nothing changes.
    this.__updateAdapterOfQuranEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement, undoes its changes and
        // throws, so the caller's transaction is not committed. When no row has the given
        // unique_id, the statement changes nothing and raises no error. id is also overwritten
        // from the entity.
        return "UPDATE OR ABORT `quran_track` SET `id` = ?,`author_id` = ?,`title` = ?,`content` = ?,`views_count` = ?,`reciter_name` = ?,`reciter_photo` = ?,`category_name` = ?,`category_desc` = ?,`path` = ?,`up_votes` = ?,`track_type` = ?,`fistOrSecond` = ?,`isHistory` = ?,`isDownloaded` = ?,`downloadedPath` = ?,`order` = ?,`is_offline` = ?,`smart_cache_dire` = ?,`play_list_id` = ?,`playList_name` = ?,`last_listend_timeStamp` = ?,`playlistList` = ?,`is_favorit` = ?,`unique_id` = ?,`duration` = ?,`is_in_smart_cach` = ?,`listen_count` = ?,`added_timeStamp` = ?,`thumb_string` = ? WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Same 30 bindings as the insert adapter, in the same order. A change to one bind method
        // needs the matching change here, or the columns shift.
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
        // Unlike the insert, this SQL has no nullif, so a unique_id of 0 is written as 0 here.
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
        // Position 31 fills the WHERE clause with the same unique_id as position 25, so the key is
        // set to its own value. Example: an entity with unique_id 7 updates only the row whose
        // unique_id is 7.
        stmt.bindLong(31, value.getUnique_id());
      }
    };
    this.__preparedStmtOfDeleteAllForYouTracks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in quran_track is removed, whatever its flags or
        // playlist.
        final String _query = "DELETE FROM quran_track";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingeForYouTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the id column, whereas the update adapter matches on unique_id. The argument
        // must be the id value, not the unique_id.
        final String _query = "DELETE FROM quran_track where id = ? ";
        return _query;
      }
    };
  }

  // Inserts or replaces one row in its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back.
  @Override
  public void insertForYouTrack(final QuranEntity quranEntity) {
    // Room check that throws if this blocking method is called from within a suspending
    // transaction; it runs before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuranEntity.insert(quranEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all entities in one transaction, so a failure on any one of them rolls back the whole
  // list. An empty list commits without writing anything.
  @Override
  public void insertForYouTrackList(final List<QuranEntity> quranEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element. A duplicate key later in the list
      // replaces the row written earlier in the same call.
      __insertionAdapterOfQuranEntity.insert(quranEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one row matched by unique_id in its own transaction. Nothing is returned, so the
  // caller cannot tell whether any row matched.
  @Override
  public void updateForYouTrack(final QuranEntity quranEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but that count is dropped here.
      __updateAdapterOfQuranEntity.handle(quranEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity in turn within one transaction. A constraint failure on any of them aborts
  // and also rolls back the earlier updates from this call.
  @Override
  public void updateForYouTrackList(final List<QuranEntity> quranEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed separately, keyed by its own unique_id; elements with
      // no matching row are skipped without error.
      __updateAdapterOfQuranEntity.handleMultiple(quranEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties quran_track inside a transaction. Observers of the LiveData queries below then receive
  // an empty list.
  @Override
  public void deleteAllForYouTracks() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It is released in the finally block after the
    // transaction ends, so the next call can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForYouTracks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllForYouTracks.release(_stmt);
    }
  }

  // Deletes rows whose id equals the argument. Zero matching rows is not an error and leaves the
  // table unchanged.
  @Override
  public void deleteSingeForYouTrack(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeForYouTrack.acquire();
    int _argIndex = 1;
    // The only placeholder is index 1. The int id is widened to a long for binding, for example 42
    // binds as 42L.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingeForYouTrack.release(_stmt);
    }
  }

  // Returns LiveData holding every row, in whatever order SQLite yields them, since there is no
  // ORDER BY. The query runs when observed and again each time a write through this class marks
  // quran_track as changed.
  @Override
  public LiveData<List<QuranEntity>> getAllForYouTracks() {
    final String _sql = "SELECT * from quran_track ";
    // Pooled query with no bind arguments. It must outlive a single run because call() can execute
    // many times, so it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what to watch for changes. false means each re-run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
      @Override
      public List<QuranEntity> call() throws Exception {
        // Opens a new cursor on every run and closes it in finally, so repeated re-runs do not
        // leave cursors open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by column name, so the column order of SELECT * does not
          // matter. A missing column throws instead of reading the wrong field.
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
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuranEntity _item;
            _item = new QuranEntity();
            // id is read as an int and later written with bindLong, so values stay within int
            // range on the round trip.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setAuthor_id(_cursor.getInt(_cursorIndexOfAuthorId));
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setViews_count(_cursor.getInt(_cursorIndexOfViewsCount));
            _item.reciter_name = _cursor.getString(_cursorIndexOfReciterName);
            _item.setReciter_photo(_cursor.getString(_cursorIndexOfReciterPhoto));
            _item.setCategory_name(_cursor.getString(_cursorIndexOfCategoryName));
            _item.setCategory_desc(_cursor.getString(_cursorIndexOfCategoryDesc));
            _item.soundPath = _cursor.getString(_cursorIndexOfSoundPath);
            _item.setUpVotes(_cursor.getInt(_cursorIndexOfUpVotes));
            _item.setTrackType(_cursor.getInt(_cursorIndexOfTrackType));
            _item.setFistOrSecond(_cursor.getString(_cursorIndexOfFistOrSecond));
            _item.setIsHistory(_cursor.getInt(_cursorIndexOfIsHistory));
            _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
            _item.downloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
            _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
            _item.isOffline = _cursor.getString(_cursorIndexOfIsOffline);
            _item.smartCaheDire = _cursor.getString(_cursorIndexOfSmartCaheDire);
            _item.playListId = _cursor.getInt(_cursorIndexOfPlayListId);
            _item.playListName = _cursor.getString(_cursorIndexOfPlayListName);
            _item.setLastListendTimeStamp(_cursor.getString(_cursorIndexOfLastListendTimeStamp));
            // Turns the stored text back into the list through Converters.fromString, the
            // counterpart of fromArrayList used on write.
            _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
            final boolean _tmpIsFavorite;
            final int _tmp;
            // Any nonzero stored value becomes true: 1 gives true, 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _item.isFavorite = _tmpIsFavorite;
            _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
            // Read with getLong to match the bindLong used on write.
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIsInSmartCach;
            final int _tmp_1;
            // Same nonzero-means-true rule as is_favorit.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
            _tmpIsInSmartCach = _tmp_1 != 0;
            _item.isInSmartCach = _tmpIsInSmartCach;
            _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
            _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
            _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
            _result.add(_item);
          }
          // Each run builds a fresh list and fresh entities, so earlier emissions are never
          // changed in place.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this Callable is finalized. It cannot be released
        // after one run, because the LiveData may call it again.
        _statement.release();
      }
    });
  }

  // Same mapping as getAllForYouTracks, but it runs once on the calling thread and blocks that
  // thread until the whole table is read.
  @Override
  public List<QuranEntity> getAllForYouTracksNormalList() {
    final String _sql = "SELECT * from quran_track ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same suspending-transaction check as the write methods, done before the query is issued.
    __db.assertNotSuspendingTransaction();
    // Opened once and closed in finally along with the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Presized to the row count. An empty table returns an empty list.
      final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuranEntity _item;
        _item = new QuranEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setAuthor_id(_cursor.getInt(_cursorIndexOfAuthorId));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setViews_count(_cursor.getInt(_cursorIndexOfViewsCount));
        _item.reciter_name = _cursor.getString(_cursorIndexOfReciterName);
        _item.setReciter_photo(_cursor.getString(_cursorIndexOfReciterPhoto));
        _item.setCategory_name(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setCategory_desc(_cursor.getString(_cursorIndexOfCategoryDesc));
        _item.soundPath = _cursor.getString(_cursorIndexOfSoundPath);
        _item.setUpVotes(_cursor.getInt(_cursorIndexOfUpVotes));
        _item.setTrackType(_cursor.getInt(_cursorIndexOfTrackType));
        _item.setFistOrSecond(_cursor.getString(_cursorIndexOfFistOrSecond));
        _item.setIsHistory(_cursor.getInt(_cursorIndexOfIsHistory));
        _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
        _item.downloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        _item.isOffline = _cursor.getString(_cursorIndexOfIsOffline);
        _item.smartCaheDire = _cursor.getString(_cursorIndexOfSmartCaheDire);
        _item.playListId = _cursor.getInt(_cursorIndexOfPlayListId);
        _item.playListName = _cursor.getString(_cursorIndexOfPlayListName);
        _item.setLastListendTimeStamp(_cursor.getString(_cursorIndexOfLastListendTimeStamp));
        // playlistList is rebuilt from its text column exactly as in the LiveData read.
        _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _item.isFavorite = _tmpIsFavorite;
        _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        final boolean _tmpIsInSmartCach;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
        _tmpIsInSmartCach = _tmp_1 != 0;
        _item.isInSmartCach = _tmpIsInSmartCach;
        _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
        _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
        _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, unlike the LiveData queries, which keep theirs until
      // finalize.
      _statement.release();
    }
  }

  // Emits the rows with the given id that also have is_favorit = 1. An empty list means the id is
  // absent or not marked favourite. Because it re-queries on every quran_track change, flipping
  // isFavorite through an update reaches observers.
  @Override
  public LiveData<List<QuranEntity>> isForYouTrack(final int id) {
    final String _sql = "SELECT * FROM quran_track WHERE  id = ? and is_favorit = 1";
    // One argument slot. id is bound once here, and that binding is reused on every re-run for the
    // life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watches the whole quran_track table, so writes to any row trigger a re-run, not just writes
    // to the matching id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
      @Override
      public List<QuranEntity> call() throws Exception {
        // A new cursor per run, closed in finally; the bound id remains on the statement between
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Usually holds at most the rows sharing this id. An empty list is emitted when none
          // qualify.
          final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuranEntity _item;
            _item = new QuranEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setAuthor_id(_cursor.getInt(_cursorIndexOfAuthorId));
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setViews_count(_cursor.getInt(_cursorIndexOfViewsCount));
            _item.reciter_name = _cursor.getString(_cursorIndexOfReciterName);
            _item.setReciter_photo(_cursor.getString(_cursorIndexOfReciterPhoto));
            _item.setCategory_name(_cursor.getString(_cursorIndexOfCategoryName));
            _item.setCategory_desc(_cursor.getString(_cursorIndexOfCategoryDesc));
            _item.soundPath = _cursor.getString(_cursorIndexOfSoundPath);
            _item.setUpVotes(_cursor.getInt(_cursorIndexOfUpVotes));
            _item.setTrackType(_cursor.getInt(_cursorIndexOfTrackType));
            _item.setFistOrSecond(_cursor.getString(_cursorIndexOfFistOrSecond));
            _item.setIsHistory(_cursor.getInt(_cursorIndexOfIsHistory));
            _item.isDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
            _item.downloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
            _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
            _item.isOffline = _cursor.getString(_cursorIndexOfIsOffline);
            _item.smartCaheDire = _cursor.getString(_cursorIndexOfSmartCaheDire);
            _item.playListId = _cursor.getInt(_cursorIndexOfPlayListId);
            _item.playListName = _cursor.getString(_cursorIndexOfPlayListName);
            _item.setLastListendTimeStamp(_cursor.getString(_cursorIndexOfLastListendTimeStamp));
            _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            // Always true in this query, since the WHERE clause admits only rows with is_favorit =
            // 1.
            _item.isFavorite = _tmpIsFavorite;
            _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIsInSmartCach;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
            _tmpIsInSmartCach = _tmp_1 != 0;
            _item.isInSmartCach = _tmpIsInSmartCach;
            _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
            _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
            _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query with its bound id once the Callable is finalized; it is never
      // released after a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
