/*
 * Stores and reads QuranEntity rows in the quran_track table through Room, mapping each entity
 * field to one of thirty columns. Writes go through an insert-or-replace adapter, an update
 * adapter that matches rows by unique_id, and two shared delete statements. Each write runs in its
 * own transaction, which commits only if the statement returns without throwing. Three reads
 * return LiveData that re-runs one bound query whenever quran_track changes, and one read returns
 * a plain list at once. Every read rebuilds entities column by column, turning stored 0/1 integers
 * back into booleans and a stored string back into the playlist list.
 */
package com.obtetro.tvquranapp.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

/**
 * All fields are final and are set once in the constructor. Each public method reaches the table
 * only through __db and the helpers built from it.
 */
public final class SectionsDao_Impl implements SectionsDao {
    /**
     * Database that supplies the transactions, the invalidation tracker and the query execution
     * used by every method here. Each adapter and shared statement below is constructed against
     * it.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and the binder that copies one entity into it. Both
     * insertSectionTrack and insertSectionList use it.
     */
    private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfObteTroEntity;

    /**
     * Binds all thirty columns plus the row's unique_id for the WHERE clause. Both
     * updateSectionTrack and updateSectionList use it.
     */
    private final EntityDeletionOrUpdateAdapter<QuranEntity> __updateAdapterOfObteTroEntity;

    /**
     * Reusable statement that deletes every row. It must be acquired before each use and released
     * afterwards so a later call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSectionTracks;

    /**
     * Reusable statement that deletes rows by their id column. Its one placeholder is bound again
     * on every call, because the statement is shared.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSingeSictionTrack;

    /**
     * Builds the four write helpers up front. Each one only supplies its SQL text and binder here;
     * no SQL is executed in the constructor.
     */
    public SectionsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfObteTroEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // The column list fixes placeholder positions 1 to 30, and bind() below must
                // follow them exactly. OR REPLACE makes a row that clashes on a unique or
                // primary-key constraint replace the existing row instead of failing. Only the
                // unique_id placeholder is wrapped in nullif(?, 0). A unique_id of 0 is therefore
                // written as NULL, while any other value, such as 42, is written as 42.
                return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            // Runs once for each entity inserted. Each index matches the column at the same
            // position in the list above, so adding or reordering a column needs the same change
            // here, in the update binder and in every reader. A null text field binds SQL NULL
            // instead of a string.
            @Override
            public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
                // id is bound as given, with no nullif wrapping. An entity whose id is 0 therefore
                // stores 0 in the id column.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.getAuthor_id());
                if (value.title== null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.getContent()== null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                stmt.bindLong(5, value.getViews_count());
                if (value.reciter_name== null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.reciter_name);
                }
                if (value.getReciter_photo()== null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getReciter_photo());
                }
                if (value.getCategory_name()== null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCategory_name());
                }
                if (value.getCategory_desc()== null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCategory_desc());
                }
                if (value.soundPath== null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.soundPath);
                }
                stmt.bindLong(11, value.getUpVotes());
                stmt.bindLong(12, value.getTrackType());
                if (value.getFistOrSecond()== null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFistOrSecond());
                }
                stmt.bindLong(14, value.getIsHistory());
                // isDownloaded is stored as text. It is not turned into 0/1 like isFavorite and
                // isInSmartCach further down, so whatever string it holds is written unchanged,
                // and null becomes NULL.
                if (value.isDownloaded== null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.isDownloaded);
                }
                if (value.downloadedPath== null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.downloadedPath);
                }
                // order is an SQL keyword, which is why the column lists above quote every name in
                // backticks.
                stmt.bindLong(17, value.getOrder());
                if (value.isOffline== null) {
                    stmt.bindNull(18);
                } else {
                    // isOffline is text as well, written unchanged like isDownloaded.
                    stmt.bindString(18, value.isOffline);
                }
                if (value.smartCaheDire== null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.smartCaheDire);
                }
                // playListId is bound directly, so a value of 0 is stored as 0 and not as NULL.
                stmt.bindLong(20, value.playListId);
                if (value.playListName== null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.playListName);
                }
                if (value.getLastListendTimeStamp()== null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLastListendTimeStamp());
                }
                // The playlist list has no direct column type, so the converter turns it into one
                // string. If the converter returns null, the column gets NULL. The readers reverse
                // this with Converters.fromString.
                final String _tmp;
                _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
                if (_tmp== null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp);
                }
                final int _tmp_1;
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers
                // treat any non-zero value as true.
                _tmp_1 = value.isFavorite ? 1 : 0;
                stmt.bindLong(24, _tmp_1);
                // This value feeds the nullif(?, 0) placeholder, so a unique_id of 0 here ends up
                // as NULL in the column.
                stmt.bindLong(25, value.getUnique_id());
                // duration is bound as a 64-bit integer and read back with getLong, so its full
                // long range survives the round trip.
                stmt.bindLong(26, value.duration);
                final int _tmp_2;
                _tmp_2 = value.isInSmartCach ? 1 : 0;
                stmt.bindLong(27, _tmp_2);
                stmt.bindLong(28, value.getListenCount());
                if (value.added_timeStamp== null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.added_timeStamp);
                }
                if (value.thumbString== null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.thumbString);
                }
            }
        };
        this.__updateAdapterOfObteTroEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw, so
                // setTransactionSuccessful is never reached and the transaction rolls back. Every
                // column, id and unique_id included, is overwritten with the entity's values. The
                // row chosen is the one whose unique_id equals the entity's.
                return "UPDATE OR ABORT `quran_track` SET `id` = ?,`author_id` = ?,`title` = ?,`content` = ?,`views_count` = ?,`reciter_name` = ?,`reciter_photo` = ?,`category_name` = ?,`category_desc` = ?,`path` = ?,`up_votes` = ?,`track_type` = ?,`fistOrSecond` = ?,`isHistory` = ?,`isDownloaded` = ?,`downloadedPath` = ?,`order` = ?,`is_offline` = ?,`smart_cache_dire` = ?,`play_list_id` = ?,`playList_name` = ?,`last_listend_timeStamp` = ?,`playlistList` = ?,`is_favorit` = ?,`unique_id` = ?,`duration` = ?,`is_in_smart_cach` = ?,`listen_count` = ?,`added_timeStamp` = ?,`thumb_string` = ? WHERE `unique_id` = ?";
            }

            // Positions 1 to 30 follow the same order as the insert binder. Position 31 feeds the
            // WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
                // The SET list also writes id, so an update can change a row's id while the row is
                // still found by its unique_id.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.getAuthor_id());
                if (value.title== null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.getContent()== null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                stmt.bindLong(5, value.getViews_count());
                if (value.reciter_name== null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.reciter_name);
                }
                if (value.getReciter_photo()== null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getReciter_photo());
                }
                if (value.getCategory_name()== null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCategory_name());
                }
                if (value.getCategory_desc()== null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCategory_desc());
                }
                if (value.soundPath== null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.soundPath);
                }
                stmt.bindLong(11, value.getUpVotes());
                stmt.bindLong(12, value.getTrackType());
                if (value.getFistOrSecond()== null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFistOrSecond());
                }
                stmt.bindLong(14, value.getIsHistory());
                if (value.isDownloaded== null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.isDownloaded);
                }
                if (value.downloadedPath== null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.downloadedPath);
                }
                stmt.bindLong(17, value.getOrder());
                if (value.isOffline== null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.isOffline);
                }
                if (value.smartCaheDire== null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.smartCaheDire);
                }
                stmt.bindLong(20, value.playListId);
                if (value.playListName== null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.playListName);
                }
                if (value.getLastListendTimeStamp()== null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLastListendTimeStamp());
                }
                // Uses the same converter as the insert, so a row keeps the same string form of
                // its playlist list whether it was inserted or updated.
                final String _tmp;
                _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
                if (_tmp== null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.isFavorite ? 1 : 0;
                stmt.bindLong(24, _tmp_1);
                // Here unique_id is bound directly, without nullif. A value of 0 is therefore
                // written as 0, unlike on insert.
                stmt.bindLong(25, value.getUnique_id());
                stmt.bindLong(26, value.duration);
                final int _tmp_2;
                _tmp_2 = value.isInSmartCach ? 1 : 0;
                stmt.bindLong(27, _tmp_2);
                stmt.bindLong(28, value.getListenCount());
                if (value.added_timeStamp== null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.added_timeStamp);
                }
                if (value.thumbString== null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.thumbString);
                }
                // This is the value matched in the WHERE clause. If no row has this unique_id, the
                // update changes nothing and raises no error. Example: an entity with unique_id 7
                // rewrites only the row whose unique_id is 7.
                stmt.bindLong(31, value.getUnique_id());
            }
        };
        this.__preparedStmtOfDeleteAllSectionTracks = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of quran_track is removed, whatever its
                // track_type.
                final String _query = "DELETE FROM quran_track";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSingeSictionTrack = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // Matches on id, not unique_id. It can therefore remove a different set of rows
                // than the update adapter would pick for the same entity.
                final String _query = "DELETE FROM quran_track where id = ? ";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one entity in its own transaction. If binding or the insert throws, the
     * finally block ends the transaction without success and nothing is kept.
     */
    @Override
    public void insertSectionTrack(final QuranEntity obteTroEntity) {
        // Room check that throws if this blocking call is made while a coroutine-based transaction
        // is in progress on the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfObteTroEntity.insert(obteTroEntity);
            // Reached only when the insert returned normally. endTransaction in the finally block
            // then commits; after an exception it rolls back instead.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes every entity in the list inside one transaction. Either all of them are stored or, if
     * any insert throws, none are. An empty list runs no insert and commits an empty transaction.
     */
    @Override
    public void insertSectionList(final List<QuranEntity> lisObteTroEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfObteTroEntity.insert(lisObteTroEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the row matching the entity's unique_id. The changed-row count returned by handle is
     * dropped, so a missing row goes unnoticed by the caller.
     */
    @Override
    public void updateSectionTrack(final QuranEntity obteTroEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfObteTroEntity.handle(obteTroEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All updates share one transaction, so an ABORT on any entity also undoes the updates already
     * applied earlier in this call.
     */
    @Override
    public void updateSectionList(final List<QuranEntity> lisObteTroEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfObteTroEntity.handleMultiple(lisObteTroEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllSectionTracks() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released after it ends,
        // inside the finally block. It goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSectionTracks.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which this method ignores.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllSectionTracks.release(_stmt);
        }
    }

    /**
     * Deletes the rows whose id equals the argument. An id that matches no row deletes nothing and
     * does not throw.
     */
    @Override
    public void deleteSingeSictionTrack(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeSictionTrack.acquire();
        int _argIndex = 1;
        // The id is bound on the shared statement before the transaction starts. It stays bound
        // until release, and each call binds its own value.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSingeSictionTrack.release(_stmt);
        }
    }

    /**
     * Returns observable data instead of a list, so nothing is queried here. Room runs the
     * callable below off the calling thread when the LiveData gains an active observer, and again
     * after writes that touch quran_track.
     */
    @Override
    public LiveData<List<QuranEntity>> getAllSectionTracks() {
        final String _sql = "SELECT * from quran_track ";
        // The statement is created once and kept for the LiveData's lifetime, so every re-run
        // reuses it. It is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The watch is on the table name, not on particular rows, so any insert, update or delete
        // on quran_track re-runs the whole query. The false argument means the query is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
            @Override
            public List<QuranEntity> call() throws Exception {
                // false means the cursor is used as returned, without copying it first. null means
                // no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once per run instead of by position, because
                    // SELECT * returns them in table order. A missing column throws here with a
                    // clear name instead of producing misplaced values later.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "views_count");
                    final int _cursorIndexOfReciterName = CursorUtil.getColumnIndexOrThrow(_cursor, "reciter_name");
                    final int _cursorIndexOfReciterPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "reciter_photo");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
                    final int _cursorIndexOfCategoryDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "category_desc");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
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
                    // The list is sized to the cursor's row count up front. An empty table gives
                    // an empty list, never null.
                    final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final QuranEntity _item;
                        _item = new QuranEntity();
                        // Each row becomes a fresh entity. Fields are set either directly or
                        // through setters, matching how the binders read them.
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.setAuthor_id(_cursor.getInt(_cursorIndexOfAuthorId));
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.setContent(_cursor.getString(_cursorIndexOfContent));
                        _item.setViews_count(_cursor.getInt(_cursorIndexOfViewsCount));
                        _item.reciter_name = _cursor.getString(_cursorIndexOfReciterName);
                        _item.setReciter_photo(_cursor.getString(_cursorIndexOfReciterPhoto));
                        _item.setCategory_name(_cursor.getString(_cursorIndexOfCategoryName));
                        _item.setCategory_desc(_cursor.getString(_cursorIndexOfCategoryDesc));
                        _item.soundPath = _cursor.getString(_cursorIndexOfPath);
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
                        // Reverses the converter used when writing, turning the stored string back
                        // into the playlist list.
                        _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        // Any non-zero stored value reads as true: 1 or 5 give true, and only 0
                        // gives false.
                        _tmpIsFavorite = _tmp != 0;
                        _item.isFavorite = _tmpIsFavorite;
                        _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
                        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsInSmartCach;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                        _tmpIsInSmartCach = _tmp_1 != 0;
                        _item.isInSmartCach = _tmpIsInSmartCach;
                        _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
                        _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                        _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
                        _result.add(_item);
                    }
                    // Each run builds a new list. This list is what the LiveData hands to its
                    // observers for this run.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or the
                    // converter throws.
                    _cursor.close();
                }
            }

            // Runs only when the callable is garbage-collected. Until then the statement stays
            // held, with its bound arguments, for every re-run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Like getAllSectionTracks, but keeps only rows whose track_type equals type. A type that no
     * row has yields an empty list.
     */
    @Override
    public LiveData<List<QuranEntity>> getAllSingeSectionTracks(final int type) {
        final String _sql = "SELECT * from quran_track where track_type =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // type is bound once, before the LiveData exists, so every re-run filters on the same
        // value. Filtering on another type needs a new call and a new LiveData.
        _statement.bindLong(_argIndex, type);
        // The watch still covers the whole table, so a write to rows of any other track_type also
        // re-runs this query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
            @Override
            public List<QuranEntity> call() throws Exception {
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
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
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
                        _item.soundPath = _cursor.getString(_cursorIndexOfPath);
                        _item.setUpVotes(_cursor.getInt(_cursorIndexOfUpVotes));
                        // track_type is read back even though the query filtered on it, so every
                        // item in the list carries the requested type.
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
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.isFavorite = _tmpIsFavorite;
                        _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
                        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsInSmartCach;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                        _tmpIsInSmartCach = _tmp_1 != 0;
                        _item.isInSmartCach = _tmpIsInSmartCach;
                        _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
                        _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                        _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
                        _result.add(_item);
                    }
                    // Only rows of the bound type reach this list.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the statement bound with type once this callable is collected, as in
                // the unfiltered query.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<QuranEntity>> getAllSingeSectionTracksLimited(final int type,final int limit) {
        // There is no ORDER BY, so the query does not fix which rows fall within the limit. In
        // SQLite a negative limit means no upper bound, and 0 gives an empty list. For example,
        // limit 5 returns at most five rows of the given type.
        final String _sql = "SELECT * from quran_track where track_type =? limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        // Both arguments are fixed at call time. A later re-run uses the same type and limit, even
        // if the caller now wants a different count.
        _statement.bindLong(_argIndex, limit);
        // Any write to quran_track re-runs the query, and the rows inside the limit may then
        // differ from the previous run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
            @Override
            public List<QuranEntity> call() throws Exception {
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
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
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
                        _item.soundPath = _cursor.getString(_cursorIndexOfPath);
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
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.isFavorite = _tmpIsFavorite;
                        _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
                        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsInSmartCach;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                        _tmpIsInSmartCach = _tmp_1 != 0;
                        _item.isInSmartCach = _tmpIsInSmartCach;
                        _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
                        _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                        _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
                        // Rows are added in cursor order, so the list keeps whatever order SQLite
                        // produced for this limited query.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the statement, with both arguments still bound, once this callable is
                // collected.
                _statement.release();
            }
        });
    }

    /**
     * Blocking counterpart of getAllSectionTracks. It queries once on the calling thread and
     * returns a snapshot list that does not follow later table changes.
     */
    @Override
    public List<QuranEntity> getAllSectionTracksNormalList() {
        final String _sql = "SELECT * from quran_track ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike the LiveData queries, this one executes right away, so the same Room transaction
        // check as the writes applies before the query runs.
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
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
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
            // Same column-to-field mapping as the three LiveData queries, so any schema change has
            // to be mirrored in all four readers.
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
                _item.soundPath = _cursor.getString(_cursorIndexOfPath);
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _item.isFavorite = _tmpIsFavorite;
                _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                final boolean _tmpIsInSmartCach;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                _tmpIsInSmartCach = _tmp_1 != 0;
                _item.isInSmartCach = _tmpIsInSmartCach;
                _item.setListenCount(_cursor.getInt(_cursorIndexOfListenCount));
                _item.added_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                _item.thumbString = _cursor.getString(_cursorIndexOfThumbString);
                _result.add(_item);
            }
            // The caller receives this list directly. Later writes to quran_track do not change
            // it.
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen even if
            // mapping throws. The statement is released immediately because no later re-run needs
            // it.
            _cursor.close();
            _statement.release();
        }
    }
}
