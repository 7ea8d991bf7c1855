/*
 * Stores QuranEntity records in the quran_track table and Color values in color_table through a
 * RoomDatabase, and reads them back as plain lists or as LiveData. The constructor builds reusable
 * statement holders for insert, update and delete-all, and each write method runs its one
 * statement inside a transaction, so a list write commits completely or not at all. getAllWords
 * and paletteColor return LiveData that re-runs its query whenever its table is written, while
 * getAllEntriesNormalList queries once on the calling thread. Both binders and both cursor loops
 * handle the same thirty quran_track columns in one fixed order, so a schema change must update
 * all four together.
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

import com.obtetro.tvquranapp.db.entities.Color;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntriesDao_Impl implements EntriesDao {
    // The database every statement and transaction runs against; it also supplies the invalidation
    // tracker that drives both LiveData queries.
    private final RoomDatabase __db;

    // Insert statement for QuranEntity, shared by insert and insertList; it binds one entity per
    // execution.
    private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfQuranEntity;

    // Insert statement for color_table, used only by insertColor.
    private final EntityInsertionAdapter<Color> __insertionAdapterOfColor;

    // Update statement that matches rows by unique_id, shared by updateEntry, updateEntryList and
    // updateList.
    private final EntityDeletionOrUpdateAdapter<QuranEntity> __updateAdapterOfQuranEntity;

    // Statement that empties color_table; deleteAllColor acquires it and hands it back on each
    // call, so the compiled SQL is reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllColor;

    // Statement that empties quran_track, handled the same way by deleteAll.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only stores the database and builds the statement holders; each createQuery text is
    // requested only when its statement is first acquired.
    public EntriesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuranEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key or unique value delete
                // the old row and write this one. Backticks let the keyword `order` serve as a
                // column name. The 25th value, unique_id, goes through nullif(?, 0): an entity
                // whose unique_id is 0 is written with NULL there rather than 0.
                return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
                // Parameter numbers 1 to 30 follow the column list in createQuery exactly, so any
                // reordering or new column must shift these indices to match.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.getAuthor_id());
                // bindString rejects a null value, so every nullable string is checked first and
                // bound as SQL NULL when absent; the same pattern repeats for each String field
                // below.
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
                // Numeric fields need no null check because they are bound directly with bindLong.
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
                // playlistList has no column type of its own, so QuranEntity.Converters flattens
                // it into one string; a null result is stored as NULL.
                final String _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
                if (_tmp == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp);
                }
                // SQLite has no boolean type, so isFavorite is stored as 1 for true and 0 for
                // false; getAllWords reads any nonzero value back as true.
                final int _tmp_1 = value.isFavorite ? 1 : 0;
                stmt.bindLong(24, _tmp_1);
                // This value is the one wrapped by nullif in the query, so 0 here becomes NULL in
                // the row.
                stmt.bindLong(25, value.getUnique_id());
                stmt.bindLong(26, value.duration);
                // isInSmartCach is stored as 1 or 0, the same way as isFavorite.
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
        this.__insertionAdapterOfColor = new EntityInsertionAdapter<Color>(__db) {
            @Override
            public String createQuery() {
                // The single color column goes through nullif(?, 0), so a Color whose value is 0
                // is stored as NULL; paletteColor reads that NULL back as 0.
                return "INSERT OR REPLACE INTO `color_table` (`color`) VALUES (nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Color value) {
                // Binds the one placeholder. With color 0 the stored value is NULL, and with any
                // other value the number is stored unchanged.
                stmt.bindLong(1, value.color);
            }
        };
        this.__updateAdapterOfQuranEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
            @Override
            public String createQuery() {
                // Writes all 30 columns, unique_id included, into the row whose unique_id equals
                // the 31st parameter. If no row matches, nothing changes and no error is raised.
                // OR ABORT makes a constraint failure throw, and the caller's transaction is then
                // rolled back.
                return "UPDATE OR ABORT `quran_track` SET `id` = ?,`author_id` = ?,`title` = ?,`content` = ?,`views_count` = ?,`reciter_name` = ?,`reciter_photo` = ?,`category_name` = ?,`category_desc` = ?,`path` = ?,`up_votes` = ?,`track_type` = ?,`fistOrSecond` = ?,`isHistory` = ?,`isDownloaded` = ?,`downloadedPath` = ?,`order` = ?,`is_offline` = ?,`smart_cache_dire` = ?,`play_list_id` = ?,`playList_name` = ?,`last_listend_timeStamp` = ?,`playlistList` = ?,`is_favorit` = ?,`unique_id` = ?,`duration` = ?,`is_in_smart_cach` = ?,`listen_count` = ?,`added_timeStamp` = ?,`thumb_string` = ? WHERE `unique_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
                // Parameters 1 to 30 are bound exactly as in the insert binder above; only
                // parameter 31 differs.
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
                // The WHERE key is the same unique_id already bound at position 25, so an update
                // never moves a row to another key.
                stmt.bindLong(31, value.getUnique_id());
            }
        };
        this.__preparedStmtOfDeleteAllColor = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and no parameters, so each run removes every color row.
                final String _query = "DELETE FROM color_table";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every quran_track row. Observers of getAllWords are notified through the
                // invalidation tracker and receive an empty list.
                final String _query = "DELETE FROM quran_track";
                return _query;
            }
        };
    }

    @Override
    public void insert(final QuranEntity entries) {
        // Blocking write, which Room refuses to run while a suspending transaction is active on
        // this thread.
        __db.assertNotSuspendingTransaction();
        // The transaction brackets the write so that an exception leaves the table as it was
        // before the call.
        __db.beginTransaction();
        try {
            // Executes the INSERT OR REPLACE once for this entity; the row id it produces is not
            // returned to the caller.
            __insertionAdapterOfQuranEntity.insert(entries);
            // Reached only if the insert did not throw; without this mark, endTransaction rolls
            // back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even after an exception, committing only if setTransactionSuccessful was
            // reached.
            __db.endTransaction();
        }
    }

    @Override
    public void insertColor(final Color color) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One execution of the color insert, with the same commit-or-rollback handling as
            // insert.
            __insertionAdapterOfColor.insert(color);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertList(final List<QuranEntity> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and executes the statement once per list element inside one transaction. For
            // example, if the third of five entities throws, the first two are rolled back too. An
            // empty list commits without writing anything.
            __insertionAdapterOfQuranEntity.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateEntry(final QuranEntity quranEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is dropped here; an entity with no
            // matching unique_id changes 0 rows silently.
            __updateAdapterOfQuranEntity.handle(quranEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateEntryList(final List<QuranEntity> quranEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates each element in turn inside one transaction; any thrown failure rolls back
            // the earlier updates in the same list.
            __updateAdapterOfQuranEntity.handleMultiple(quranEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateList(final List<QuranEntity> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Behaves exactly like updateEntryList, using the same adapter and transaction
            // handling.
            __updateAdapterOfQuranEntity.handleMultiple(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllColor() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends, so it is handed back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllColor.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded; an already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllColor.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as deleteAllColor, applied to quran_track.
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
    public LiveData<List<QuranEntity>> getAllWords() {
        // Has no ORDER BY, so row order is whatever SQLite returns; callers needing the newest
        // first use getAllEntriesNormalList.
        final String _sql = "SELECT * from quran_track";
        // Zero bind arguments, since the query takes no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Builds LiveData that runs the Callable when observed and again whenever quran_track is
        // written; false means each run is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
            @Override
            public List<QuranEntity> call() throws Exception {
                // Opens a fresh cursor on each re-run, but reuses the same _statement every time.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once per run, before the row loop; a missing
                    // column throws here rather than returning partial entities.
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
                    // Sized from the row count so the list does not grow while rows are added.
                    final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so an empty table skips the loop and
                    // yields an empty list, not null.
                    while (_cursor.moveToNext()) {
                        final QuranEntity _item;
                        _item = new QuranEntity();
                        // getInt returns 0 for a NULL integer column, so numeric fields read as 0
                        // rather than failing.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.setAuthor_id(_cursor.getInt(_cursorIndexOfAuthorId));
                        // getString keeps a NULL column as null, matching the binders that wrote
                        // null strings as NULL.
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
                        // Rebuilds the list from the string written by Converters.fromArrayList in
                        // the binders.
                        _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        // Any nonzero stored value counts as favorite, so both 1 and a stray 2
                        // read as true.
                        _item.isFavorite = _tmp_1 != 0;
                        _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
                        // duration is read with getLong to match the bindLong on the write side,
                        // keeping values beyond the int range.
                        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                        // Decoded the same way as isFavorite: nonzero becomes true.
                        _item.isInSmartCach = _tmp_2 != 0;
                        _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
                        _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                        _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the statement has to outlive runs
                    // because the LiveData may query again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The reused statement is released when this Callable is finalized, since no
                // single run knows it is the last.
                _statement.release();
            }
        });
    }

    @Override
    public List<QuranEntity> getAllEntriesNormalList() {
        // Newest first by added_timeStamp; SQLite treats NULL as smaller than any value, so rows
        // with no timestamp come last in descending order.
        final String _sql = "SELECT * from quran_track order by added_timeStamp desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocking read, which is disallowed inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Runs immediately on the calling thread and returns one snapshot; later writes do not
        // update the returned list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once here and reused for every row in the loop.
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
            // Same row-to-entity mapping as getAllWords; the two loops must be kept identical when
            // columns change.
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                // Nonzero is favorite, as in getAllWords.
                _item.isFavorite = _tmp_1 != 0;
                _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                // Nonzero means true, as in getAllWords.
                _item.isInSmartCach = _tmp_2 != 0;
                _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
                _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the statement are freed here, because this query runs only once.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Color>> paletteColor() {
        // LIMIT 1 caps the result at one row; with no ORDER BY, which row that is depends on
        // SQLite's scan order.
        final String _sql = "SELECT * from color_table limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs the query whenever color_table is written, including by insertColor and
        // deleteAllColor.
        return __db.getInvalidationTracker().createLiveData(new String[]{"color_table"}, false, new Callable<List<Color>>() {
            @Override
            public List<Color> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    // The list holds at most one Color because of LIMIT 1, and it is empty when
                    // the table has no rows.
                    final List<Color> _result = new ArrayList<Color>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Color _item;
                        _item = new Color();
                        // A color stored as NULL through nullif reads back as 0, so inserting 0
                        // and reading it returns 0.
                        _item.color = _cursor.getInt(_cursorIndexOfColor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the shared statement once the Callable is collected, as in getAllWords.
                _statement.release();
            }
        });
    }
}
