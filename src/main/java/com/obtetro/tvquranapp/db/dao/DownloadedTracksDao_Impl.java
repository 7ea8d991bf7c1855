/*
 * Implements the quran_track queries with Room's support classes. The constructor builds one
 * insert adapter, one delete-by-key adapter and two reusable delete statements, and each write
 * method runs its statement inside its own database transaction. The insert adapter maps every
 * QuranEntity field onto a numbered placeholder, and __readAll maps cursor columns back onto a
 * fresh entity per row, so the two mappings must cover the same columns. Both read methods go
 * through __readAll, and the LiveData one reruns it whenever Room's invalidation tracker reports a
 * change to quran_track.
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

public final class DownloadedTracksDao_Impl implements DownloadedTracksDao {
  /**
   * Source of the transactions, the invalidation tracker and the statements that every adapter
   * below is built against.
   */
  private final RoomDatabase __db;

  /**
   * One INSERT OR REPLACE statement, used by both insert methods.
   */
  private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfQuranEntity;

  /**
   * Deletes by unique_id, the only field its bind step reads; used for list deletion.
   */
  private final EntityDeletionOrUpdateAdapter<QuranEntity> __deletionAdapterOfQuranEntity;

  /**
   * This statement and the next are compiled once and lent out per call through acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDownloadedTracks;

  /**
   * Bound afresh on each call, with the int argument going to placeholder 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadedTrack;

  public DownloadedTracksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuranEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirty placeholders match the column list by position, and bind fills them 1 to 30
        // in that order, so adding or moving a column means changing both. nullif(?, 0) makes a
        // unique_id of 0 go in as NULL, so a zero key is never written as 0. Any other value, say
        // 7, is stored as 7, and through OR REPLACE it overwrites the row already keyed 7.
        return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getAuthor_id());
        // Nullable text fields go through bindNull so the column holds SQL NULL, while numeric
        // fields are bound directly with bindLong.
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
        // playlistList is stored as the single string QuranEntity.Converters.fromArrayList
        // returns, and a null result leaves the column NULL; __readAll reverses this with
        // fromString.
        final String _tmp;
        _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0, and __readAll reads any nonzero value back as true.
        _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        stmt.bindLong(25, value.getUnique_id());
        stmt.bindLong(26, value.duration);
        final int _tmp_2;
        _tmp_2 = value.isInSmartCach ? 1 : 0;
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
        // Rows are matched on unique_id alone, so the other fields of the passed entities play no
        // part.
        return "DELETE FROM `quran_track` WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        stmt.bindLong(1, value.getUnique_id());
      }
    };
    this.__preparedStmtOfDeleteAllDownloadedTracks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quran_track";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloadedTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quran_track where unique_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insertDownloadedTrack(final QuranEntity quranEntity) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuranEntity.insert(quranEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDownloadedTracksList(final List<QuranEntity> quranEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in under one transaction, so one failing row rolls back the whole list; an
      // empty list commits nothing.
      __insertionAdapterOfQuranEntity.insert(quranEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDownloadedTrackList(final List<QuranEntity> quranEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity, and an entity with no matching
      // row deletes nothing without raising an error.
      __deletionAdapterOfQuranEntity.handleMultiple(quranEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDownloadedTracks() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it returns for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDownloadedTracks.acquire();
    __db.beginTransaction();
    try {
      // Removes every row without reading any; LiveData readers of quran_track then get a fresh
      // list after the commit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDownloadedTracks.release(_stmt);
    }
  }

  @Override
  public void deleteDownloadedTrack(final int uniquId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadedTrack.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction begins, and a unique_id with no row deletes
    // nothing.
    _stmt.bindLong(_argIndex, uniquId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDownloadedTrack.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QuranEntity>> getAllDownloadedTracks() {
    final String _sql = "SELECT * from quran_track";
    // Takes zero bind arguments. The statement stays with the LiveData for its whole lifetime
    // instead of being released after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing quran_track makes Room rerun call on its query executor whenever that table
    // changes while the LiveData is active; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
      @Override
      public List<QuranEntity> call() throws Exception {
        return __readAll(_statement);
      }

      // Each rerun reuses _statement, so it can only be released once the callable itself is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<QuranEntity> getAllDownloadedTracksNormalList() {
    // Unlike getAllDownloadedTracks, this reads synchronously on the calling thread and releases
    // the statement in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from quran_track", 0);
    __db.assertNotSuspendingTransaction();
    try {
      return __readAll(_statement);
    } finally {
      _statement.release();
    }
  }

  /** Every row the query gives, read on the caller's thread; both reads above map rows here. */
  private List<QuranEntity> __readAll(final RoomSQLiteQuery _statement) {
    // false returns the cursor without copying it first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop, so a column missing from the result
      // throws here, before any row is read.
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
      // Sized to the row count, so an empty table gives an empty list, never null.
      final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuranEntity _item;
        // Each row becomes a new entity, with fields set in the same column order the insert
        // binds.
        _item = new QuranEntity();
        // Fields that have setters go through them and the rest are assigned directly, mirroring
        // how bind reads them.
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
        // Converters.fromString turns the stored text back into the playlist list.
        _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
        final boolean _tmpIsFavorite;
        // A stored 1 reads as true and 0 as false, and any other nonzero value also reads as true.
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.isFavorite = _tmpIsFavorite;
        _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        final boolean _tmpIsInSmartCach;
        _tmpIsInSmartCach = _cursor.getInt(_cursorIndexOfIsInSmartCach) != 0;
        _item.isInSmartCach = _tmpIsInSmartCach;
        _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
        _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
        _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally so that an exception while mapping still frees the cursor.
      _cursor.close();
    }
  }
}
