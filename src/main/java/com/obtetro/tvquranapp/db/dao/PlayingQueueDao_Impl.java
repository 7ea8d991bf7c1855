/*
 * Keeps the playing queue in playin_queue_table through a Room database, mapping each
 * PlayingQueueEntity to eighteen columns on write and back again on read. One insertion adapter
 * serves both single and bulk inserts, and two shared prepared statements serve the deletes. Every
 * write runs in its own transaction, which commits only after the statement returns. The only read
 * is a LiveData that runs the SELECT again whenever the invalidation tracker reports a change to
 * playin_queue_table, rebuilding the whole list each time.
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

import com.obtetro.tvquranapp.db.entities.PlayingQueueEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayingQueueDao_Impl implements PlayingQueueDao {
  // Database shared by the adapter, both delete statements and the LiveData query; it supplies the
  // transactions and the change tracking.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayingQueueEntity> __insertionAdapterOfPlayingQueueEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingeOfflineTrack;

  public PlayingQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayingQueueEntity = new EntityInsertionAdapter<PlayingQueueEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on a key rather than failing. nullif
        // stores a unique_id of 0 as NULL and keeps any other value, so an entity with unique_id 0
        // is written with NULL and one with 12 keeps 12. The order column is quoted because ORDER
        // is an SQL keyword.
        return "INSERT OR REPLACE INTO `playin_queue_table` (`author_id`,`unique_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`id`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayingQueueEntity value) {
        // Placeholders are bound by position in the column list above, from 1 author_id to 18
        // is_offline, so adding or moving a column means renumbering these binds.
        stmt.bindLong(1, value.getAuthor_id());
        stmt.bindLong(2, value.unique_id);
        // Each String field is checked and bound as SQL NULL when absent; numeric fields are bound
        // directly with bindLong.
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
        // getSoundPath fills the column named path, and the read below maps that column back
        // through setSoundPath.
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
        // isHistory is stored as a number while isDownloaded and is_offline are stored as text,
        // which is why the read side uses getInt for the first and getString for the other two.
        stmt.bindLong(14, value.getIsHistory());
        if (value.getIsDownloaded() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIsDownloaded());
        }
        if (value.getDownloadedPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownloadedPath());
        }
        stmt.bindLong(17, value.getOrder());
        if (value.getIsOffline() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsOffline());
        }
      }
    };
    // Each shared statement keeps one reusable statement for its query; the delete methods acquire
    // it and release it in finally.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playin_queue_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingeOfflineTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playin_queue_table where unique_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlayingQueueEntity playingQueueEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __insertionAdapterOfPlayingQueueEntity.insert(playingQueueEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<PlayingQueueEntity> playingQueueEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entries go in under one transaction, so a failure on any row discards the whole batch;
      // an empty list commits with no change.
      __insertionAdapterOfPlayingQueueEntity.insert(playingQueueEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction, so the statement goes
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so this empties the whole queue.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteSingeOfflineTrack(final int uniquId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeOfflineTrack.acquire();
    // The argument is matched against unique_id alone and is_offline plays no part, so any queue
    // row with that id is removed; an id with no match changes nothing.
    _stmt.bindLong(1, uniquId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingeOfflineTrack.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PlayingQueueEntity>> getAllPlayingQueue() {
    final String _sql = "SELECT * from playin_queue_table";
    // Zero bind arguments. The query stays alive because the LiveData reuses it on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again whenever playin_queue_table changes; false keeps it outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"playin_queue_table"}, false, new Callable<List<PlayingQueueEntity>>() {
      @Override
      public List<PlayingQueueEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, which throws if one is missing and keeps the mapping
          // independent of the column order of the table.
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
          // getCount only sets the starting size of the list; an empty table yields an empty list.
          final List<PlayingQueueEntity> _result = new ArrayList<PlayingQueueEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayingQueueEntity _item;
            _item = new PlayingQueueEntity();
            final int _tmpAuthor_id;
            _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
            _item.setAuthor_id(_tmpAuthor_id);
            final int _tmpUnique_id;
            // unique_id is assigned straight to the field, while every other column goes through a
            // setter.
            _tmpUnique_id = _cursor.getInt(_cursorIndexOfUniqueId);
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
            final String _tmpIsDownloaded;
            _tmpIsDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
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
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even if mapping a row throws, while the query
          // itself stays open for later runs.
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected, since the LiveData may
      // run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
