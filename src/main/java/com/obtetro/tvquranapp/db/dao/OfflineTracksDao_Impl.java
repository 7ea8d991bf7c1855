/*
 * Persists OfflineTracksEntity rows in offline_track_table through a RoomDatabase. The constructor
 * prepares one insert adapter and two reusable delete statements. The write methods run each in
 * its own transaction, and getAllOfflineTracks returns LiveData that the invalidation tracker
 * refreshes whenever that table changes. The 19 insert columns, their bind positions and the
 * column names read back must stay aligned with each other and with the table.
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

import com.obtetro.tvquranapp.db.entities.OfflineTracksEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineTracksDao_Impl implements OfflineTracksDao {
  // Database that every statement, transaction and LiveData here runs on; the three other fields
  // are bound to it in the constructor.
  private final RoomDatabase __db;

  // Shared by insert and insertList; uses INSERT OR REPLACE, so a track that clashes on a unique
  // key replaces the stored row instead of failing.
  private final EntityInsertionAdapter<OfflineTracksEntity> __insertionAdapterOfOfflineTracksEntity;

  // One compiled statement reused on each deleteAll call, taken with acquire and returned with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable DELETE by unique_id. Its single placeholder is bound fresh on each call before it
  // runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingeOfflineTrack;

  public OfflineTracksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineTracksEntity = new EntityInsertionAdapter<OfflineTracksEntity>(__db) {
      @Override
      public String createQuery() {
        // unique_id is wrapped in nullif(?, 0), so a bound 0 becomes NULL and SQLite can assign
        // the key when that column is an integer primary key. The order column is backquoted
        // because ORDER is an SQL keyword. This table has a thumb column and no position,
        // timestamp or duration columns.
        return "INSERT OR REPLACE INTO `offline_track_table` (`author_id`,`unique_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`id`,`thumb`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`is_offline`,`order`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineTracksEntity value) {
        stmt.bindLong(1, value.getAuthor_id());
        // The field is bound as it is; a value of 0 turns into NULL through the nullif in the SQL.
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
        if (value.getThumb() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumb());
        }
        if (value.getFistOrSecond() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFistOrSecond());
        }
        stmt.bindLong(15, value.getIsHistory());
        stmt.bindLong(16, value.getIsDownloaded());
        if (value.getDownloadedPath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDownloadedPath());
        }
        if (value.getIsOffline() == null) {
          stmt.bindNull(18);
        } else {
          // is_offline is stored as text, while isHistory and isDownloaded are stored as numbers.
          stmt.bindString(18, value.getIsOffline());
        }
        stmt.bindLong(19, value.getOrder());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_track_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingeOfflineTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_track_table where unique_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OfflineTracksEntity track) {
    // Room's check that this blocking call does not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineTracksEntity.insert(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<OfflineTracksEntity> track) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row leaves none of the list
      // stored. For example, if the third of five tracks fails, the first two are rolled back too.
      // An empty list commits with nothing written.
      __insertionAdapterOfOfflineTracksEntity.insert(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back even if the delete throws.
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

  @Override
  public void deleteSingeOfflineTrack(final int uniquId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeOfflineTrack.acquire();
    // The query's only placeholder is at position 1; it is bound before the transaction begins.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uniquId);
    __db.beginTransaction();
    try {
      // Deletes the rows whose unique_id equals the argument. A value with no matching row deletes
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingeOfflineTrack.release(_stmt);
    }
  }

  @Override
  public LiveData<List<OfflineTracksEntity>> getAllOfflineTracks() {
    final String _sql = "SELECT * from offline_track_table";
    // The SQL has no placeholders, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the LiveData reruns the Callable after any change the tracker records on
    // offline_track_table. The false flag skips wrapping the read in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"offline_track_table"}, false, new Callable<List<OfflineTracksEntity>>() {
      @Override
      public List<OfflineTracksEntity> call() throws Exception {
        // The cursor is used as it is, not copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop; a missing column throws here
          // instead of giving bad values later.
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
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfFistOrSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "fistOrSecond");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfDownloadedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPath");
          final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          // Presized to the row count. No rows give an empty list, not null.
          final List<OfflineTracksEntity> _result = new ArrayList<OfflineTracksEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfflineTracksEntity _item;
            _item = new OfflineTracksEntity();
            final int _tmpAuthor_id;
            _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
            _item.setAuthor_id(_tmpAuthor_id);
            final int _tmpUnique_id;
            _tmpUnique_id = _cursor.getInt(_cursorIndexOfUniqueId);
            // unique_id is written to the field directly, the same way bind reads it.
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
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            _item.setThumb(_tmpThumb);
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
            final String _tmpIsOffline;
            _tmpIsOffline = _cursor.getString(_cursorIndexOfIsOffline);
            _item.setIsOffline(_tmpIsOffline);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping does not leak the cursor.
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
