/*
 * Stores and reads playlist rows in playlist_table through a Room database. Inserts go through one
 * reusable insertion adapter, and each of the three deletes reuses its own shared prepared
 * statement. Every write runs inside its own transaction, which is marked successful only after
 * the statement finishes, so a thrown exception rolls it back. Reads use the same SELECT in two
 * forms: a LiveData that re-runs whenever playlist_table changes, and a blocking list read on the
 * caller's thread. Both build a new PlayListEntity from each cursor row, looking columns up by
 * name.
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

import com.obtetro.tvquranapp.db.entities.PlayListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayListDao_Impl implements PlayListDao {
  // Database that owns the connection, the transactions and the invalidation tracker used by every
  // statement below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayListEntity> __insertionAdapterOfPlayListEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingePlayList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingePlayListByName;

  public PlayListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayListEntity = new EntityInsertionAdapter<PlayListEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites an existing row that conflicts on a key instead of failing.
        // nullif turns a playlist_id of 0 into NULL and keeps any other value, so playlist_id 0 is
        // written as NULL while playlist_id 5 is written as 5.
        return "INSERT OR REPLACE INTO `playlist_table` (`author_id`,`playlist_id`,`playlist_name`,`tracks_count`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayListEntity value) {
        // Bind indexes follow the column order of the query: 1 author_id, 2 playlist_id, 3
        // playlist_name, 4 tracks_count.
        stmt.bindLong(1, value.getAuthor_id());
        stmt.bindLong(2, value.getPlaylist_id());
        // A null name is stored as SQL NULL through bindNull rather than passed to bindString.
        if (value.playlist_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.playlist_name);
        }
        stmt.bindLong(4, value.tracks_count);
      }
    };
    // Each SharedSQLiteStatement keeps one reusable statement for its query, so callers acquire it
    // before use and release it afterwards, as the delete methods below do.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingePlayList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist_table where playlist_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingePlayListByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist_table where playlist_name = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlayListEntity playListEntity) {
    // Rejects a call made inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayListEntity.insert(playListEntity);
      // Success is marked only after the insert returns, so an exception skips this line and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<PlayListEntity> playListEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails none of the list is
      // kept; an empty list commits with no rows changed.
      __insertionAdapterOfPlayListEntity.insert(playListEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so this removes every playlist row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteSingePlayList(final int playListId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingePlayList.acquire();
    // Removes every row whose playlist_id equals the argument; an id with no match deletes nothing
    // and the transaction still commits.
    _stmt.bindLong(1, playListId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingePlayList.release(_stmt);
    }
  }

  @Override
  public void deleteSingePlayListByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingePlayListByName.acquire();
    // A null name is bound as NULL, and because playlist_name = NULL is never true in SQL, such a
    // call deletes no rows.
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingePlayListByName.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PlayListEntity>> getAllPlayLists() {
    final String _sql = "SELECT * from playlist_table";
    // The query has zero bind arguments. It is not released after the first run because the
    // LiveData runs the same query again each time playlist_table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker what to watch; false means the query does not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"playlist_table"}, false, new Callable<List<PlayListEntity>>() {
      @Override
      public List<PlayListEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, which throws if the result lacks one, so the mapping does
          // not depend on the column order of the table.
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
          final int _cursorIndexOfTracksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks_count");
          // The row count only sets the starting size of the list; an empty table returns an empty
          // list, not null.
          final List<PlayListEntity> _result = new ArrayList<PlayListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayListEntity _item;
            _item = new PlayListEntity();
            final int _tmpAuthor_id;
            _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
            _item.setAuthor_id(_tmpAuthor_id);
            final int _tmpPlaylist_id;
            _tmpPlaylist_id = _cursor.getInt(_cursorIndexOfPlaylistId);
            _item.setPlaylist_id(_tmpPlaylist_id);
            final String _tmpPlaylist_name;
            _tmpPlaylist_name = _cursor.getString(_cursorIndexOfPlaylistName);
            _item.playlist_name = _tmpPlaylist_name;
            final int _tmpTracks_count;
            _tmpTracks_count = _cursor.getInt(_cursorIndexOfTracksCount);
            _item.tracks_count = _tmpTracks_count;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected, since every re-run
      // needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PlayListEntity> getAllPlayListsNormalList() {
    final String _sql = "SELECT * from playlist_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks the calling thread until every row is loaded.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
      final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_name");
      final int _cursorIndexOfTracksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks_count");
      final List<PlayListEntity> _result = new ArrayList<PlayListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayListEntity _item;
        _item = new PlayListEntity();
        final int _tmpAuthor_id;
        _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
        _item.setAuthor_id(_tmpAuthor_id);
        final int _tmpPlaylist_id;
        _tmpPlaylist_id = _cursor.getInt(_cursorIndexOfPlaylistId);
        _item.setPlaylist_id(_tmpPlaylist_id);
        final String _tmpPlaylist_name;
        _tmpPlaylist_name = _cursor.getString(_cursorIndexOfPlaylistName);
        _item.playlist_name = _tmpPlaylist_name;
        final int _tmpTracks_count;
        _tmpTracks_count = _cursor.getInt(_cursorIndexOfTracksCount);
        _item.tracks_count = _tmpTracks_count;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData version, this query is used once, so it is released right after the
      // cursor is closed.
      _statement.release();
    }
  }
}
