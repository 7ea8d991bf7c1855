/*
 * Persists and reads Quran track rows in `quran_track` and lists playlist rows from
 * `playlist_table` through Room and SQLite. The constructor builds two statement adapters that
 * share one parameter layout for a QuranEntity: an insert-or-replace and an update keyed on
 * `unique_id`. Every write method wraps its adapter call in a database transaction, so a list is
 * written all together or not at all. Each query comes in two forms: a LiveData form that re-runs
 * whenever its table changes, and a plain-list form that runs once on the calling thread.
 */
package com.obtetro.tvquranapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PlayListWithTracksDao on top of a single RoomDatabase; every method goes through
 * `__db` for transactions, queries and change tracking.
 */
public final class PlayListWithTracksDao_Impl implements PlayListWithTracksDao {
  /**
   * Database handle shared by both adapters and all queries; the adapters compile their SQL
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a QuranEntity to the 30-placeholder insert statement; reused by `insert` and
   * `insertListIntoPlaylists`.
   */
  private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfQuranEntity;

  /**
   * Binds a QuranEntity to the 31-placeholder update statement; reused by both update methods.
   */
  private final EntityDeletionOrUpdateAdapter<QuranEntity> __updateAdapterOfQuranEntity;

  /**
   * Creates both adapters once, so each write method only binds values and runs the statement.
   */
  public PlayListWithTracksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuranEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing key, OR REPLACE deletes the old row and inserts this one,
        // so all columns are overwritten. The column order here must match the bind indexes below,
        // one to one.
        return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Indexes are 1-based and follow the column list above. Each nullable String is bound as
        // SQL NULL when absent, because binding a null string directly is not allowed. Numeric
        // fields are bound as they are.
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
        final String _tmp;
        // The playlist list is turned into one String by the entity's converter; a null result is
        // stored as NULL, and the read path turns it back with `fromString`.
        _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; reads treat any
        // nonzero value as true.
        _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        // This value goes into `nullif(?, 0)`, so a unique_id of 0 is stored as NULL and 42 is
        // stored as 42. A track not yet keyed is inserted without a key value of 0 of its own,
        // which lets SQLite assign one if this column is its integer primary key.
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
    // Updates an existing row matched on `unique_id`; no row is inserted when none matches.
    this.__updateAdapterOfQuranEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement, so the surrounding
        // transaction in the caller is not marked successful and is rolled back. `unique_id` is
        // also written back with the same value, so the key does not change.
        return "UPDATE OR ABORT `quran_track` SET `id` = ?,`author_id` = ?,`title` = ?,`content` = ?,`views_count` = ?,`reciter_name` = ?,`reciter_photo` = ?,`category_name` = ?,`category_desc` = ?,`path` = ?,`up_votes` = ?,`track_type` = ?,`fistOrSecond` = ?,`isHistory` = ?,`isDownloaded` = ?,`downloadedPath` = ?,`order` = ?,`is_offline` = ?,`smart_cache_dire` = ?,`play_list_id` = ?,`playList_name` = ?,`last_listend_timeStamp` = ?,`playlistList` = ?,`is_favorit` = ?,`unique_id` = ?,`duration` = ?,`is_in_smart_cach` = ?,`listen_count` = ?,`added_timeStamp` = ?,`thumb_string` = ? WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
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
        final String _tmp;
        _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        final int _tmp_1;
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
        // Parameter 31 feeds the WHERE clause; the first 30 mirror the insert binding. A track
        // whose unique_id has no row updates zero rows without an error.
        stmt.bindLong(31, value.getUnique_id());
      }
    };
  }

  /**
   * Writes one track in its own transaction and replaces any row with the same key.
   */
  @Override
  public void insert(final QuranEntity quranEntity) {
    // Room throws here if the call comes from inside a coroutine-based transaction, because
    // blocking transaction calls cannot be mixed with that kind.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuranEntity.insert(quranEntity);
      // Only this call commits. If the adapter throws, `endTransaction` in the finally block runs
      // without it and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every track in one transaction. If one row fails, the earlier rows in the list are
   * rolled back as well. An empty list commits with no change.
   */
  @Override
  public void insertListIntoPlaylists(final List<QuranEntity> quranEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuranEntity.insert(quranEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each track by its unique_id inside one transaction, so a failing row undoes the rows
   * already updated.
   */
  @Override
  public void updateListInPlaylists(final List<QuranEntity> quranEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handleMultiple` returns the total number of rows changed; it is discarded here, so
      // callers cannot tell how many tracks matched.
      __updateAdapterOfQuranEntity.handleMultiple(quranEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one track by its unique_id in its own transaction; the affected-row count from
   * `handle` is not returned.
   */
  @Override
  public void updateSingleInPlaylists(final QuranEntity quranEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuranEntity.handle(quranEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all playlists as LiveData that reloads on any change to `playlist_table`. The tracks
   * count comes from its own column and is not computed from `quran_track`, so changes to tracks
   * alone do not trigger a reload.
   */
  @Override
  public LiveData<List<PlayListEntity>> getAllPlayLists() {
    final String _sql = "SELECT * from playlist_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker what to watch. `false` means the callable
    // runs without a transaction. Room runs the callable off the main thread while the LiveData is
    // observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"playlist_table"}, false, new Callable<List<PlayListEntity>>() {
      @Override
      public List<PlayListEntity> call() throws Exception {
        // The statement is reused for each reload, and the cursor is closed after each run in the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run and not per row; a missing column throws
          // IllegalArgumentException instead of reading a wrong field.
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
          final int _cursorIndexOfTracksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks_count");
          // The row count sizes the list up front. An empty table yields an empty list, never
          // null.
          final List<PlayListEntity> _result = new ArrayList<PlayListEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayListEntity _item;
            _item = new PlayListEntity();
            _item.setAuthor_id(_cursor.getInt(_cursorIndexOfAuthorId));
            _item.setPlaylist_id(_cursor.getInt(_cursorIndexOfPlaylistId));
            _item.playlist_name = _cursor.getString(_cursorIndexOfPlaylistName);
            _item.tracks_count = _cursor.getInt(_cursorIndexOfTracksCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The LiveData may re-run the query many times, so the pooled statement is returned only
      // when the callable itself is collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as `getAllPlayLists`, but run once on the calling thread with a plain list
   * returned. Room may reject this on the main thread unless main-thread queries are allowed.
   */
  @Override
  public List<PlayListEntity> getAllPlayListsNormalList() {
    final String _sql = "SELECT * from playlist_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check comes after `acquire`, so if it throws, the statement is never released back to
    // the pool.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
      final int _cursorIndexOfTracksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks_count");
      final List<PlayListEntity> _result = new ArrayList<PlayListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayListEntity _item;
        _item = new PlayListEntity();
        _item.setAuthor_id(_cursor.getInt(_cursorIndexOfAuthorId));
        _item.setPlaylist_id(_cursor.getInt(_cursorIndexOfPlaylistId));
        _item.playlist_name = _cursor.getString(_cursorIndexOfPlaylistName);
        _item.tracks_count = _cursor.getInt(_cursorIndexOfTracksCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement is used only once, so it goes back to the pool right after the cursor
      // closes.
      _statement.release();
    }
  }

  /**
   * Returns every row of `quran_track` as LiveData, reloaded on any insert, replace or update made
   * through this class or elsewhere on that table. Tracks from all playlists are mixed together,
   * and no order is specified in the SQL.
   */
  @Override
  public LiveData<List<QuranEntity>> getAllTracksInAllPlaylists() {
    final String _sql = "SELECT * from quran_track";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
      @Override
      public List<QuranEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Thirty lookups mirror the thirty written columns. The Java field names differ from
          // some column names, for example `soundPath` comes from `path` and `isFavorite` from
          // `is_favorit`.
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
          // Each row becomes a fresh QuranEntity. Fields are set directly or through setters,
          // exactly as the write path reads them.
          final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuranEntity _item;
            _item = new QuranEntity();
            // For a NULL integer column, such as a unique_id stored as NULL, Android's SQLite
            // cursor returns 0 from getInt, so the entity sees 0 again.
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
            // Reverses the `fromArrayList` conversion used when binding parameter 23 on write.
            _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
            final boolean _tmpIsFavorite;
            // A stored 1 reads as true and 0 as false; any other nonzero value, such as 2, also
            // reads as true.
            _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            _item.isFavorite = _tmpIsFavorite;
            _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
            // Duration is read with getLong, matching the bindLong on write, so values beyond the
            // int range survive the round trip.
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads every track once on the calling thread, with the same column mapping as
   * `getAllTracksInAllPlaylists`. The caller owns the returned list, and later table changes do
   * not update it.
   */
  @Override
  public List<QuranEntity> getAllTracksInAllPlaylistsNormalList() {
    final String _sql = "SELECT * from quran_track";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same placement as in `getAllPlayListsNormalList`: the query runs only after the
    // transaction-kind check passes.
    __db.assertNotSuspendingTransaction();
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
      final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      // The list is complete only after the whole cursor has been read; an exception from any row
      // drops the partial list, and the finally block still runs.
      return _result;
    } finally {
      _cursor.close();
      // Released together with the cursor close in the finally block, so the statement is returned
      // to the pool even when mapping a row throws.
      _statement.release();
    }
  }
}
