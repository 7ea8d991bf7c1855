/*
 * Stores, deletes and observes search history rows through a RoomDatabase passed in by the caller.
 * The constructor builds one insertion adapter and two shared delete statements that live as long
 * as the DAO. Each write method runs its statement inside a transaction on that database. The read
 * method returns LiveData that reruns its query whenever Room's invalidation tracker sees
 * search_history_table change.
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

import com.obtetro.tvquranapp.db.entities.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SearchHistoryDao over search_history_table (EntireDatabase), written in the shape of the other
 * DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  // Shared statements are compiled once and handed out by acquire(); each caller must release()
  // its statement so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingeSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set is written with
        // NULL rather than 0. OR REPLACE means a row that clashes on a unique column, such as an
        // existing id, is deleted and written again.
        return "INSERT OR REPLACE INTO `search_history_table` (`id`,`search_text`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        stmt.bindLong(1, value.id);
        // search_text may be null, and bindNull keeps a null string from reaching bindString.
        if (value.search_text == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.search_text);
        }
      }
    };
    this.__preparedStmtOfDeleteSingeSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_history_table where id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_history_table";
      }
    };
  }

  @Override
  public void insert(final SearchHistoryEntity searchEntity) {
    // Room rejects blocking DAO calls made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(searchEntity);
      // Without setTransactionSuccessful, endTransaction rolls the insert back; a throw from
      // insert skips this line, so a failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingeSearchHistory(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeSearchHistory.acquire();
    // The id is bound before the transaction opens, because the statement only runs inside it; an
    // id with no matching row deletes nothing and raises no error.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so the shared
      // statement is free for the next delete.
      __preparedStmtOfDeleteSingeSearchHistory.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public LiveData<List<SearchHistoryEntity>> getAllSearchHistory() {
    final String _sql = "SELECT * from search_history_table";
    // The query is built once per call to this method and is shared by every rerun of the Callable
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. The Callable runs again each time
    // the table is invalidated while the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_history_table"}, false, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "search_text");
          // The list is sized from the row count so it does not regrow; an empty table yields an
          // empty list, never null.
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryEntity _item = new SearchHistoryEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.search_text = _cursor.getString(_cursorIndexOfSearchText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when the Callable is garbage-collected, because
        // every rerun needs it.
        _statement.release();
      }
    });
  }
}
