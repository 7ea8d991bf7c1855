/*
 * Stores and reads rows of last_state_table as LastStateEntity objects on top of a RoomDatabase.
 * The constructor builds an insert adapter and a shared delete statement once, and insert and
 * deleteAll reuse them, each inside its own transaction. getAllLastState returns LiveData whose
 * query the database's invalidation tracker reruns when last_state_table changes, turning every
 * cursor row into a new entity. The column list in the insert SQL, the bind positions and the
 * column names read back must stay in step with one another and with the table.
 */
package com.obtetro.tvquranapp.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obtetro.tvquranapp.db.entities.LastStateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastStateDao_Impl implements LastStateDao {
  // Database that runs every statement, transaction and change observer here; the adapter and the
  // shared statement are tied to it in the constructor.
  private final RoomDatabase __db;

  // Runs the INSERT OR REPLACE built below, so an entity that clashes with an existing row on a
  // unique key replaces that row instead of failing the insert.
  private final EntityInsertionAdapter<LastStateEntity> __insertionAdapterOfLastStateEntity;

  // One compiled DELETE reused across calls; each acquire must be matched by a release, as
  // deleteAll does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LastStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastStateEntity = new EntityInsertionAdapter<LastStateEntity>(__db) {
      @Override
      public String createQuery() {
        // The order column is backquoted because ORDER is an SQL keyword. unique_id goes through
        // nullif(?, 0), so a bound 0 is stored as NULL, which lets SQLite assign the key when that
        // column is an integer primary key. For example, an entity with unique_id 0 gets a new row
        // rather than replacing a row keyed 0.
        return "INSERT OR REPLACE INTO `last_state_table` (`author_id`,`unique_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`id`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`lasts_position`,`stop_time_stamp`,`duration`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastStateEntity value) {
        stmt.bindLong(1, value.getAuthor_id());
        // unique_id is read as a field, not through a getter, and is the value nullif checks.
        stmt.bindLong(2, value.unique_id);
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getViews_count());
        if (value.getReciter_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReciter_name());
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
        if (value.getSoundPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSoundPath());
        }
        stmt.bindLong(11, value.getUpVotes());
        stmt.bindLong(12, value.getId());
        if (value.getFistOrSecond() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFistOrSecond());
        }
        stmt.bindLong(14, value.getIsHistory());
        stmt.bindLong(15, value.getIsDownloaded());
        if (value.getDownloadedPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownloadedPath());
        }
        stmt.bindLong(17, value.getOrder());
        if (value.getIsOffline() == null) {
          stmt.bindNull(18);
        } else {
          // is_offline is stored as text, not as a number like isHistory and isDownloaded.
          stmt.bindString(18, value.getIsOffline());
        }
        // The playback position and the duration are bound as longs and read back with getLong, so
        // they keep their full 64-bit range.
        stmt.bindLong(19, value.getLastsPosition());
        if (value.getStopTimeStamp() == null) {
          stmt.bindNull(20);
        } else {
          // stop_time_stamp is kept as text, exactly as the entity holds it.
          stmt.bindString(20, value.getStopTimeStamp());
        }
        stmt.bindLong(21, value.getDuration());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM last_state_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LastStateEntity lastStateEntity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write all-or-nothing: if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastStateEntity.insert(lastStateEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back only after it
    // ends, so it is released even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. On an empty table nothing changes and no error is raised; observers of
      // getAllLastState are notified when the table changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LastStateEntity>> getAllLastState() {
    final String _sql = "SELECT * from last_state_table";
    // The SQL has no placeholders, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns the Callable while the LiveData is observed and last_state_table changes,
    // so callers see fresh rows without querying again. The false flag means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"last_state_table"}, false, new Callable<List<LastStateEntity>>() {
      @Override
      public List<LastStateEntity> call() throws Exception {
        // The two trailing arguments ask for the cursor as it is, not copied, and with no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the loop; a missing column makes
          // getColumnIndexOrThrow throw instead of reading a wrong column.
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "views_count");
          final int _cursorIndexOfReciterName = CursorUtil.getColumnIndexOrThrow(_cursor, "reciter_name");
          final int _cursorIndexOfReciterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "reciter_photo");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfCategoryDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "category_desc");
          final int _cursorIndexOfSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUpVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "up_votes");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFistOrSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "fistOrSecond");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfDownloadedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPath");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
          final int _cursorIndexOfLastsPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lasts_position");
          final int _cursorIndexOfStopTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_time_stamp");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<LastStateEntity> _result = new ArrayList<LastStateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LastStateEntity _item;
            _item = new LastStateEntity();
            final int _tmpAuthor_id;
            _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
            _item.setAuthor_id(_tmpAuthor_id);
            final int _tmpUnique_id;
            _tmpUnique_id = _cursor.getInt(_cursorIndexOfUniqueId);
            // unique_id is assigned directly, matching how bind reads it.
            _item.unique_id = _tmpUnique_id;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final int _tmpViews_count;
            _tmpViews_count = _cursor.getInt(_cursorIndexOfViewsCount);
            _item.setViews_count(_tmpViews_count);
            final String _tmpReciter_name;
            _tmpReciter_name = _cursor.getString(_cursorIndexOfReciterName);
            _item.setReciter_name(_tmpReciter_name);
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
            _item.setSoundPath(_tmpSoundPath);
            final int _tmpUpVotes;
            _tmpUpVotes = _cursor.getInt(_cursorIndexOfUpVotes);
            _item.setUpVotes(_tmpUpVotes);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpFistOrSecond;
            _tmpFistOrSecond = _cursor.getString(_cursorIndexOfFistOrSecond);
            _item.setFistOrSecond(_tmpFistOrSecond);
            final int _tmpIsHistory;
            _tmpIsHistory = _cursor.getInt(_cursorIndexOfIsHistory);
            _item.setIsHistory(_tmpIsHistory);
            final int _tmpIsDownloaded;
            _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _item.setIsDownloaded(_tmpIsDownloaded);
            final String _tmpDownloadedPath;
            _tmpDownloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
            _item.setDownloadedPath(_tmpDownloadedPath);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final String _tmpIsOffline;
            _tmpIsOffline = _cursor.getString(_cursorIndexOfIsOffline);
            _item.setIsOffline(_tmpIsOffline);
            final long _tmpLastsPosition;
            _tmpLastsPosition = _cursor.getLong(_cursorIndexOfLastsPosition);
            _item.setLastsPosition(_tmpLastsPosition);
            final String _tmpStopTimeStamp;
            _tmpStopTimeStamp = _cursor.getString(_cursorIndexOfStopTimeStamp);
            _item.setStopTimeStamp(_tmpStopTimeStamp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
