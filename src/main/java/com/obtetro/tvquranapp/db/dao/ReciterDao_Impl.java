/*
 * Stores reciters in reciters_table through Room. The constructor compiles one insert adapter and
 * two reusable delete statements, each write method wraps its statement in a transaction, and
 * getAllReciters returns LiveData that re-reads the whole table. Writes here invalidate
 * reciters_table, so active LiveData from getAllReciters re-runs its query and emits the new list.
 * The column list in the insert SQL, the bind positions and the names read back must stay aligned
 * for each field to round-trip.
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

import com.obtetro.tvquranapp.db.entities.RecitersEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ReciterDao_Impl implements ReciterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecitersEntity> __insertionAdapterOfRecitersEntity;

  /**
   * Shared DELETE with no WHERE clause, so it clears every reciter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared DELETE with one placeholder for id; each call binds a fresh value before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingeReciter;

  public ReciterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a unique or primary key is replaced by the new
    // one rather than causing an error.
    this.__insertionAdapterOfRecitersEntity = new EntityInsertionAdapter<RecitersEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reciters_table` (`id`,`name`,`photo`,`language`,`full_biography`,`brief_biography`,`recitations_count`,`total_likes`,`total_listened`,`is_favorite`,`listen_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds 11 values by position; string fields go through bindNull when null, and
      // recitations_count, total_likes and total_listened are stored as text, not numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecitersEntity value) {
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
        // The flag becomes 1 or 0 because SQLite has no boolean; getAllReciters reads any nonzero
        // value back as true.
        final int _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.listenCount);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reciters_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingeReciter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reciters_table where id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecitersEntity reciterEntity) {
    // Room refuses this blocking write inside a suspending transaction; the explicit transaction
    // commits only when setTransactionSuccessful is reached, otherwise endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecitersEntity.insert(reciterEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<RecitersEntity> reciterEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: a failure on any row discards every row of this
      // call, and an empty list commits nothing.
      __insertionAdapterOfRecitersEntity.insert(reciterEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the compiled statement returns
    // to the pool even if the delete throws.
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
  public void deleteSingeReciter(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeReciter.acquire();
    int _argIndex = 1;
    // The statement is shared, so the id must be bound on every call; an id with no matching row
    // deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing lets the next call reuse the compiled statement with a new binding.
      __preparedStmtOfDeleteSingeReciter.release(_stmt);
    }
  }

  /**
   * The LiveData runs the query on Room's query executor when observed and again on every change
   * to reciters_table; without ORDER BY the row order is whatever SQLite returns.
   */
  @Override
  public LiveData<List<RecitersEntity>> getAllReciters() {
    final String _sql = "SELECT * from reciters_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"reciters_table"}, false, new Callable<List<RecitersEntity>>() {
      @Override
      public List<RecitersEntity> call() throws Exception {
        // Each refresh runs the same query; an empty table gives an empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the SELECT * column order does not matter, and a renamed
          // column makes this throw rather than misread.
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
            // Any nonzero stored value reads back as true.
            _item.isFavorite = _tmp != 0;
            _item.listenCount = _cursor.getInt(_cursorIndexOfListenCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failing column lookup does not leak the cursor.
          _cursor.close();
        }
      }

      // The query object is reused by every refresh, so it is released only when this callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
