/*
 * Stores and reads rows of two tables through Room. QuranEntity objects go into quran_track by
 * insert-or-replace, are updated by matching unique_id, and are deleted one by one or all at once.
 * They are read back either as one list or as LiveData, ordered by last_listend_timeStamp
 * descending, or looked up by unique_id. RecitersEntity objects go into reciters_table and come
 * back as LiveData, optionally filtered by language and capped by a limit. The constructor builds
 * every insert, update and delete statement once on the shared RoomDatabase, and the public
 * methods reuse them. Each write runs in its own transaction, and each LiveData read re-runs its
 * query whenever its table changes.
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
import com.obtetro.tvquranapp.db.entities.RecitersEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements HistoryDao against a single RoomDatabase that the caller supplies. The instance keeps
 * no data of its own besides reusable statement holders, so one object can serve every caller of
 * that database.
 */
public final class HistoryDao_HistoryDatabase_Impl implements HistoryDao {
  /**
   * Database that every statement, transaction, query and invalidation tracker here belongs to.
   * All adapters and shared statements are bound to this same instance in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or many QuranEntity rows with INSERT OR REPLACE. The insert, insertList and
   * inserAZReciters methods reach the tables only through these insertion adapters.
   */
  private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfQuranEntity;

  private final EntityInsertionAdapter<RecitersEntity> __insertionAdapterOfRecitersEntity;

  /**
   * Runs the UPDATE keyed on unique_id for update and updateHistoryList, both for single entities
   * and for lists.
   */
  private final EntityDeletionOrUpdateAdapter<QuranEntity> __updateAdapterOfQuranEntity;

  /**
   * Reusable compiled DELETE statements. Each must be acquired before use and released afterwards
   * so the next call can reuse the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingeHistory;

  /**
   * Builds the adapters and statements only as objects. The SQL text from each createQuery is
   * compiled when a statement is first acquired, not here, so constructing this object does not
   * touch the database.
   */
  public HistoryDao_HistoryDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuranEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // Lists 30 columns, and the placeholder order must match the bind indices below exactly.
        // The 25th placeholder, for unique_id, is wrapped in nullif(?, 0). A bound 0 is stored as
        // NULL and any other value is kept: 0 becomes NULL, 42 stays 42. If unique_id is an
        // INTEGER PRIMARY KEY, SQLite gives a NULL a fresh rowid. OR REPLACE deletes any row that
        // clashes on a unique or primary key before inserting.
        return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Fills the placeholders in column-list order: id at 1, author_id at 2, and so on up to
        // thumb_string at 30. Adding a column means changing the SQL list and this numbering
        // together.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getAuthor_id());
        // Each nullable String field gets an explicit bindNull branch, so a null Java value is
        // stored as SQL NULL instead of being passed to bindString.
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
        // The playlist list is stored as one text value built by the entity's converter. When the
        // converter returns null, the column is set to NULL. Reads turn the text back into a list
        // with the matching fromString converter.
        _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0. Reads treat any non-zero value as true.
        _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        // This value reaches the nullif wrapper in the SQL, so an entity whose unique_id is still
        // 0 is inserted with NULL in that column rather than 0.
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
    // Same pattern for reciters: all 11 columns of reciters_table, with a clashing row replaced
    // rather than rejected.
    this.__insertionAdapterOfRecitersEntity = new EntityInsertionAdapter<RecitersEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reciters_table` (`id`,`name`,`photo`,`language`,`full_biography`,`brief_biography`,`recitations_count`,`total_likes`,`total_listened`,`is_favorite`,`listen_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecitersEntity value) {
        // Bind order must match the 11-column list above. Count-like fields such as
        // recitations_count, total_likes and total_listened are bound as strings because the
        // entity holds them as Strings. Only listenCount is bound as a number.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.reciterImage == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.reciterImage);
        }
        if (value.language == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.language);
        }
        if (value.reciterDetails == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.reciterDetails);
        }
        if (value.brief_biography == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.brief_biography);
        }
        if (value.recitations_count == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.recitations_count);
        }
        if (value.total_likes == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.total_likes);
        }
        if (value.total_listened == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.total_listened);
        }
        final int _tmp;
        // is_favorite is stored as 1 or 0 here too, and is read back as true for any non-zero
        // value.
        _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.listenCount);
      }
    };
    this.__updateAdapterOfQuranEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // Overwrites all 30 columns of the row whose unique_id equals the 31st placeholder. Unlike
        // the insert, there is no nullif here, so a unique_id of 0 is written as 0 and only
        // matches a row whose unique_id is 0. With OR ABORT, a constraint violation fails the
        // statement with an exception instead of replacing other rows.
        return "UPDATE OR ABORT `quran_track` SET `id` = ?,`author_id` = ?,`title` = ?,`content` = ?,`views_count` = ?,`reciter_name` = ?,`reciter_photo` = ?,`category_name` = ?,`category_desc` = ?,`path` = ?,`up_votes` = ?,`track_type` = ?,`fistOrSecond` = ?,`isHistory` = ?,`isDownloaded` = ?,`downloadedPath` = ?,`order` = ?,`is_offline` = ?,`smart_cache_dire` = ?,`play_list_id` = ?,`playList_name` = ?,`last_listend_timeStamp` = ?,`playlistList` = ?,`is_favorit` = ?,`unique_id` = ?,`duration` = ?,`is_in_smart_cach` = ?,`listen_count` = ?,`added_timeStamp` = ?,`thumb_string` = ? WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Binds indices 1 to 30 exactly as the insert adapter does. Both bind methods must change
        // together when a column is added.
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
        // unique_id is bound twice: here as the new value, and at index 31 as the WHERE key. Both
        // come from the same getter, so the row keeps its key. An entity whose key matches no row
        // updates nothing and raises no error.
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
        stmt.bindLong(31, value.getUnique_id());
      }
    };
    // Deletes every row of quran_track. Tracks inserted by any other method in this class are
    // removed as well.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quran_track";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingeHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose unique_id equals the bound value. If no row matches, nothing is
        // deleted and no error is raised.
        final String _query = "DELETE FROM quran_track where unique_id = ? ";
        return _query;
      }
    };
  }

  /**
   * Wraps the single insert in a transaction. If the insert throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls back. Because of OR REPLACE, inserting
   * an entity whose key already exists replaces that row.
   */
  @Override
  public void insert(final QuranEntity historyEntity) {
    // Room throws here if this blocking call is made from inside a coroutine-suspending
    // transaction. This guard runs before any statement is acquired.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuranEntity.insert(historyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if one fails,
   * the earlier rows in the same call are rolled back too. An empty list commits an empty
   * transaction.
   */
  @Override
  public void insertList(final List<QuranEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuranEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all given reciters in one transaction with replace-on-conflict, so re-sending a reciter
   * that already exists overwrites its stored row, including is_favorite and listen_count.
   */
  @Override
  public void inserAZReciters(final List<RecitersEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecitersEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle runs the keyed UPDATE once. The affected-row count is discarded, so a caller cannot
   * tell whether any row matched.
   */
  @Override
  public void update(final QuranEntity historyEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuranEntity.handle(historyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the keyed UPDATE once for each entity inside a single transaction. An OR ABORT failure on
   * any entity rolls back the updates already made for the earlier ones.
   */
  @Override
  public void updateHistoryList(final List<QuranEntity> historyEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuranEntity.handleMultiple(historyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends.
    // Releasing in the finally block hands the compiled statement back for reuse even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The int key is widened to long for binding. It is bound before the transaction starts, so the
   * transaction covers only the execution.
   */
  @Override
  public void deleteSingeHistory(final int uniquId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeHistory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uniquId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingeHistory.release(_stmt);
    }
  }

  /**
   * Returns LiveData that runs the query whenever it has active observers, and again after any
   * Room write to quran_track. The sort is on the stored timestamp strings, compared as text. Text
   * order matches time order only when every stored value uses the same fixed-width format. Rows
   * with a NULL timestamp come last in this descending order.
   */
  @Override
  public LiveData<List<QuranEntity>> getAllHistory() {
    final String _sql = "SELECT * from quran_track order by last_listend_timeStamp desc";
    // One pooled query object is acquired here and reused by every re-run of the Callable. That is
    // why it is released in finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming quran_track ties the LiveData to the invalidation tracker for that table. Passing
    // false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
      @Override
      public List<QuranEntity> call() throws Exception {
        // Runs the query without copying the cursor into memory first. Rows are read directly
        // while the cursor is open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the order of columns returned by SELECT
          // * does not matter. A missing column throws instead of reading the wrong field.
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
          // Sizes the list to the row count up front. An empty table yields an empty list, not
          // null.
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
            // Turns the stored text back into the playlist list with the converter paired with
            // fromArrayList on the write side.
            _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Maps the stored integer back to a boolean: 1 gives true and 0 gives false.
            _item.isFavorite = _tmp != 0;
            _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
            _item.isInSmartCach = _tmp_1 != 0;
            _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
            _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
            _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object must stay acquired for the
          // next re-run.
          _cursor.close();
        }
      }

      // Returns the pooled query only once the garbage collector finalizes this Callable, which
      // happens after the LiveData holding it is unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking, one-shot form of getAllHistory, with the same SQL and order. It returns a plain list
   * to the calling thread.
   */
  @Override
  public List<QuranEntity> getAllHistoryNormalList() {
    final String _sql = "SELECT * from quran_track order by last_listend_timeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Executes on the calling thread at once, unlike the LiveData readers, which run their
    // Callable when observed.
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = _tmp != 0;
        _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
        _item.isInSmartCach = _tmp_1 != 0;
        _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
        _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
        _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the query object is released right after the single run, because nothing will execute
      // it again.
      _statement.release();
    }
  }

  /**
   * Returns a list rather than one entity: the SQL does not limit the match to one row, so it
   * holds every matching row. It is empty when no row has that unique_id.
   */
  @Override
  public List<QuranEntity> getHistoryById(final int unique_id) {
    final String _sql = "SELECT * from quran_track where unique_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is widened to long for binding. A key of 0 only matches rows that actually store
    // 0, not rows whose unique_id was stored as NULL by the insert's nullif.
    _statement.bindLong(_argIndex, unique_id);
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
        // Same non-zero-is-true conversion as the other readers, written inline: 1 gives true and
        // 0 gives false.
        _item.isFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.isInSmartCach = _cursor.getInt(_cursorIndexOfIsInSmartCach) != 0;
        _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
        _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
        _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reciters of the given language, capped at limit rows. It refreshes whenever
   * reciters_table changes.
   */
  @Override
  public LiveData<List<RecitersEntity>> getAllRecitersAZLimited(final int limit,
      final String language) {
    // In SQL, "language = NULL" is never true, so a null language returns no rows; it does not
    // match reciters whose language is NULL. In SQLite, LIMIT 0 returns no rows and a negative
    // LIMIT such as -1 means no cap. With no ORDER BY, which rows fill the limit is not fixed by
    // SQL.
    final String _sql = "SELECT * from reciters_table where language =? limit ? ";
    // Two placeholders: 1 for the language and 2 for the limit. Both are bound once here and
    // reused by every LiveData re-run, so changing the filter requires calling the method again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    // The int limit is widened to long for binding.
    _statement.bindLong(_argIndex, limit);
    // Only reciters_table is watched. Writes to quran_track do not refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reciters_table"}, false, new Callable<List<RecitersEntity>>() {
      @Override
      public List<RecitersEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfReciterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfReciterDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "full_biography");
          final int _cursorIndexOfBriefBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "brief_biography");
          final int _cursorIndexOfRecitationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recitations_count");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_likes");
          final int _cursorIndexOfTotalListened = CursorUtil.getColumnIndexOrThrow(_cursor, "total_listened");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfListenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_count");
          // The loop fills one RecitersEntity per row. recitations_count, total_likes and
          // total_listened are read as strings, matching how they were bound on insert.
          final List<RecitersEntity> _result = new ArrayList<RecitersEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecitersEntity _item;
            _item = new RecitersEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.reciterImage = _cursor.getString(_cursorIndexOfReciterImage);
            _item.language = _cursor.getString(_cursorIndexOfLanguage);
            _item.reciterDetails = _cursor.getString(_cursorIndexOfReciterDetails);
            _item.brief_biography = _cursor.getString(_cursorIndexOfBriefBiography);
            _item.recitations_count = _cursor.getString(_cursorIndexOfRecitationsCount);
            _item.total_likes = _cursor.getString(_cursorIndexOfTotalLikes);
            _item.total_listened = _cursor.getString(_cursorIndexOfTotalListened);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // is_favorite is read back as true for any non-zero value.
            _item.isFavorite = _tmp != 0;
            _item.listenCount = _cursor.getInt(_cursorIndexOfListenCount);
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
   * Same limited read as the language overload but with no WHERE clause, so every language
   * competes for the limit. The LIMIT value follows the same SQLite rules noted on that overload.
   */
  @Override
  public LiveData<List<RecitersEntity>> getAllRecitersAZLimited(final int limit) {
    // There is no ORDER BY, so SQL does not fix which reciters fill the limit.
    final String _sql = "SELECT * from reciters_table  limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Each re-run after a reciters_table change executes the same bound query again, so the cap
    // stays the one given when the method was called.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reciters_table"}, false, new Callable<List<RecitersEntity>>() {
      @Override
      public List<RecitersEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfReciterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfReciterDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "full_biography");
          final int _cursorIndexOfBriefBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "brief_biography");
          final int _cursorIndexOfRecitationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recitations_count");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_likes");
          final int _cursorIndexOfTotalListened = CursorUtil.getColumnIndexOrThrow(_cursor, "total_listened");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfListenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_count");
          final List<RecitersEntity> _result = new ArrayList<RecitersEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecitersEntity _item;
            _item = new RecitersEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.reciterImage = _cursor.getString(_cursorIndexOfReciterImage);
            _item.language = _cursor.getString(_cursorIndexOfLanguage);
            _item.reciterDetails = _cursor.getString(_cursorIndexOfReciterDetails);
            _item.brief_biography = _cursor.getString(_cursorIndexOfBriefBiography);
            _item.recitations_count = _cursor.getString(_cursorIndexOfRecitationsCount);
            _item.total_likes = _cursor.getString(_cursorIndexOfTotalLikes);
            _item.total_listened = _cursor.getString(_cursorIndexOfTotalListened);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.isFavorite = _tmp != 0;
            _item.listenCount = _cursor.getInt(_cursorIndexOfListenCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Holds the pooled one-argument query until this Callable is finalized, as in the other
        // LiveData readers.
        _statement.release();
      }
    });
  }

  /**
   * Every reciter of the given language, with no cap.
   */
  @Override
  public LiveData<List<RecitersEntity>> getAllRecitersAZ(final String language) {
    // A null language binds NULL, and "language = NULL" matches no row, so the list comes back
    // empty.
    final String _sql = "SELECT * from reciters_table  where language =?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"reciters_table"}, false, new Callable<List<RecitersEntity>>() {
      @Override
      public List<RecitersEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfReciterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfReciterDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "full_biography");
          final int _cursorIndexOfBriefBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "brief_biography");
          final int _cursorIndexOfRecitationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recitations_count");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_likes");
          final int _cursorIndexOfTotalListened = CursorUtil.getColumnIndexOrThrow(_cursor, "total_listened");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfListenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_count");
          final List<RecitersEntity> _result = new ArrayList<RecitersEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecitersEntity _item;
            _item = new RecitersEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.reciterImage = _cursor.getString(_cursorIndexOfReciterImage);
            _item.language = _cursor.getString(_cursorIndexOfLanguage);
            _item.reciterDetails = _cursor.getString(_cursorIndexOfReciterDetails);
            _item.brief_biography = _cursor.getString(_cursorIndexOfBriefBiography);
            _item.recitations_count = _cursor.getString(_cursorIndexOfRecitationsCount);
            _item.total_likes = _cursor.getString(_cursorIndexOfTotalLikes);
            _item.total_listened = _cursor.getString(_cursorIndexOfTotalListened);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.isFavorite = _tmp != 0;
            _item.listenCount = _cursor.getInt(_cursorIndexOfListenCount);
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
   * Returns every row of reciters_table, in no SQL-defined order. An empty table gives an empty
   * list. It refreshes after each Room write to that table.
   */
  @Override
  public LiveData<List<RecitersEntity>> getAllRecitersAZ() {
    final String _sql = "SELECT * from reciters_table   ";
    // Zero arguments, so nothing is bound before the query object is handed to the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"reciters_table"}, false, new Callable<List<RecitersEntity>>() {
      @Override
      public List<RecitersEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfReciterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfReciterDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "full_biography");
          final int _cursorIndexOfBriefBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "brief_biography");
          final int _cursorIndexOfRecitationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recitations_count");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_likes");
          final int _cursorIndexOfTotalListened = CursorUtil.getColumnIndexOrThrow(_cursor, "total_listened");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfListenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_count");
          final List<RecitersEntity> _result = new ArrayList<RecitersEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecitersEntity _item;
            _item = new RecitersEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.reciterImage = _cursor.getString(_cursorIndexOfReciterImage);
            _item.language = _cursor.getString(_cursorIndexOfLanguage);
            _item.reciterDetails = _cursor.getString(_cursorIndexOfReciterDetails);
            _item.brief_biography = _cursor.getString(_cursorIndexOfBriefBiography);
            _item.recitations_count = _cursor.getString(_cursorIndexOfRecitationsCount);
            _item.total_likes = _cursor.getString(_cursorIndexOfTotalLikes);
            _item.total_listened = _cursor.getString(_cursorIndexOfTotalListened);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.isFavorite = _tmp != 0;
            _item.listenCount = _cursor.getInt(_cursorIndexOfListenCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup throws. The pooled
          // query itself stays held for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The zero-argument query is returned to the pool only when this Callable is finalized.
        _statement.release();
      }
    });
  }
}
