/*
 * Reads and writes rows of the quran_track and reciters_table SQLite tables through Room. It turns
 * QuranEntity and RecitersEntity objects into bound SQL arguments, and turns cursor rows back into
 * objects. Writes go through three reusable binding adapters and two shared delete statements, and
 * each write runs in its own transaction, so a failure partway leaves the tables as they were.
 * Reads come in two forms: blocking methods that run a query once and return a list, and LiveData
 * methods whose query runs again whenever Room reports a change to the observed table. Writes bind
 * by position and reads look columns up by name, so the SQL column lists, the bind indices and the
 * cursor lookups must change together.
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
 * Implements HistoryDao over a single RoomDatabase. All mutable work happens inside the adapters
 * and statements built in the constructor. Apart from those, the object keeps no state between
 * calls, so the same instance can serve every caller of the DAO.
 */
public final class HistoryDao_EntireDatabase_Impl implements HistoryDao {
    /**
     * Database handle shared by every adapter, statement and query here. It supplies the
     * transactions, the cursors and the invalidation tracker that drives the LiveData reads.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole QuranEntity as one INSERT OR REPLACE row. insert and insertList both use it,
     * so a change to its column list affects single and batch inserts alike.
     */
    private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfQuranEntity;

    /**
     * Writes RecitersEntity rows into reciters_table with INSERT OR REPLACE. Only inserAZReciters
     * uses it.
     */
    private final EntityInsertionAdapter<RecitersEntity> __insertionAdapterOfRecitersEntity;

    /**
     * Overwrites every column of a quran_track row that is matched by unique_id. update and
     * updateHistoryList both use it.
     */
    private final EntityDeletionOrUpdateAdapter<QuranEntity> __updateAdapterOfQuranEntity;

    /**
     * Reused statement that empties quran_track. It takes no arguments, so each call runs the same
     * text unchanged.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Reused statement that deletes the quran_track rows matching one unique_id. The caller binds
     * its single argument before running it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSingeHistory;

    /**
     * Builds the five write helpers once, each tied to the given database. The write methods below
     * then only acquire, bind and run them, and never build SQL text themselves.
     */
    public HistoryDao_EntireDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Maps a QuranEntity to the 30 placeholders of the insert statement. The bind order must
        // match the column list returned by createQuery one for one.
        this.__insertionAdapterOfQuranEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
            @Override
            public String createQuery() {
                // The 25th placeholder, which is unique_id, goes through nullif(?, 0). A bound 0
                // is therefore stored as NULL, while any other value such as 42 is stored
                // unchanged. OR REPLACE means that a row which clashes with an existing row on a
                // unique or primary-key constraint deletes the old row first, and then the new one
                // is inserted.
                return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
                // Placeholder indices start at 1 and follow the column list in createQuery. If a
                // column is inserted into that list, every later index here has to shift by one,
                // or values land in the wrong columns.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.getAuthor_id());
                // Text fields are bound with bindNull when null, so the column stores SQL NULL
                // rather than the string "null".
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
                // Numeric fields come through getters as primitives and are bound with bindLong
                // without a null check.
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
                // The soundPath field is written to the column named path, so the field name and
                // the column name differ here.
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
                // playListId is a primitive field and is bound directly. Only the text columns
                // have a null branch.
                stmt.bindLong(20, value.playListId);
                if (value.playListName == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.playListName);
                }
                // The last-listened timestamp is bound as a string. getAllHistory and
                // getAllHistoryNormalList sort on this column.
                if (value.getLastListendTimeStamp() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLastListendTimeStamp());
                }
                // The playlist list is flattened to one string by
                // QuranEntity.Converters.fromArrayList before binding. The read paths reverse this
                // with Converters.fromString, so the two converters have to agree on the format.
                final String _tmp;
                _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
                // A null result from the converter is bound as SQL NULL, not as an empty string.
                if (_tmp == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp);
                }
                // SQLite has no boolean type, so isFavorite is stored in column is_favorit as 1
                // for true and 0 for false.
                final int _tmp_1;
                _tmp_1 = value.isFavorite ? 1 : 0;
                stmt.bindLong(24, _tmp_1);
                // unique_id is bound as its raw value. The nullif in the SQL text, not this line,
                // is what turns a 0 into NULL.
                stmt.bindLong(25, value.getUnique_id());
                // duration is bound from the field as a long, which matches the getLong used when
                // it is read back.
                stmt.bindLong(26, value.duration);
                // isInSmartCach is encoded as 1 or 0 in the same way as isFavorite.
                final int _tmp_2;
                _tmp_2 = value.isInSmartCach ? 1 : 0;
                stmt.bindLong(27, _tmp_2);
                stmt.bindLong(28, value.getListenCount());
                // added_timeStamp is stored as text and written straight from the field.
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
        // Maps a RecitersEntity to the 11 placeholders of its insert statement, in the same order
        // as the column list.
        this.__insertionAdapterOfRecitersEntity = new EntityInsertionAdapter<RecitersEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes this an upsert. A reciter whose row clashes with an existing
                // one on a unique constraint replaces the stored row completely, including
                // is_favorite and listen_count.
                return "INSERT OR REPLACE INTO `reciters_table` (`id`,`name`,`photo`,`language`,`full_biography`,`brief_biography`,`recitations_count`,`total_likes`,`total_listened`,`is_favorite`,`listen_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecitersEntity value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                // The reciterImage field is written to column photo, and reciterDetails below is
                // written to full_biography. The read methods map them back under those same
                // column names.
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
                // recitations_count, total_likes and total_listened are string fields and are
                // stored as text, not as numbers.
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
                // Encodes isFavorite as 1 or 0 for the is_favorite column. The quran_track table
                // spells the same idea is_favorit.
                final int _tmp;
                _tmp = value.isFavorite ? 1 : 0;
                stmt.bindLong(10, _tmp);
                // listenCount is a primitive and is bound without a null check.
                stmt.bindLong(11, value.listenCount);
            }
        };
        // Maps a QuranEntity to the 31 placeholders of the update statement. Placeholders 1 to 30
        // set the columns and placeholder 31 is the WHERE key.
        this.__updateAdapterOfQuranEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation cancels this statement and undoes its
                // changes, and the error is raised to the caller. The WHERE clause matches on
                // unique_id, so the id column itself is overwritten like any other column.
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
                // Sets the unique_id column from the entity. Because the same value is also the
                // WHERE key, the row's unique_id in practice stays as it was.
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
                // Binds the WHERE key. If no row has this unique_id, the update changes nothing
                // and raises no error.
                stmt.bindLong(31, value.getUnique_id());
            }
        };
        // Has no WHERE clause, so it removes every row of quran_track, whatever value the
        // isHistory column holds.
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
                // The one placeholder is the unique_id to delete. deleteSingeHistory binds it
                // before running the statement.
                final String _query = "DELETE FROM quran_track where unique_id = ? ";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one track row through the insertion adapter, inside a transaction of its
     * own.
     */
    @Override
    public void insert(final QuranEntity historyEntity) {
        // Checks that the caller is not inside one of Room's suspending transactions, where a
        // blocking call like this is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfQuranEntity.insert(historyEntity);
            // Marks the transaction as committed only after the adapter has returned. If the
            // insert throws, this line is skipped and endTransaction rolls the transaction back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction is always closed, whether
            // by commit or by rollback.
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces every entity in the list inside one transaction. If any row fails, none
     * of the rows from this call are kept. An empty list commits a transaction that does nothing.
     */
    @Override
    public void insertList(final List<QuranEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter loops over the list and reuses one bound statement for each element.
            __insertionAdapterOfQuranEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Upserts a batch of reciters into reciters_table. As with insertList, all the rows are
     * committed together or none of them are.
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
     * Overwrites the stored row whose unique_id matches the entity, in its own transaction.
     */
    @Override
    public void update(final QuranEntity historyEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, and that count is dropped here. A caller
            // cannot tell whether a matching row existed.
            __updateAdapterOfQuranEntity.handle(historyEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each entity in the list by its unique_id inside one transaction. If any update
     * aborts, the whole batch is rolled back.
     */
    @Override
    public void updateHistoryList(final List<QuranEntity> historyEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the same bound update once for each element. Entities that match
            // no row change nothing.
            __updateAdapterOfQuranEntity.handleMultiple(historyEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties quran_track in one transaction.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Takes the shared statement before the transaction starts. The finally block below gives
        // it back on every path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is not returned to the pool
            // while the transaction is still open.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the track rows whose unique_id equals the argument. An id that matches no row
     * deletes nothing.
     */
    @Override
    public void deleteSingeHistory(final int uniquId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeHistory.acquire();
        int _argIndex = 1;
        // The argument is bound before the transaction begins. This is safe because binding only
        // sets the statement's parameters and does not touch the tables.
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
     * Returns a LiveData holding every quran_track row, with the latest last_listend_timeStamp
     * first. It does not filter on isHistory, so rows with any isHistory value appear.
     */
    @Override
    public LiveData<List<QuranEntity>> getAllHistory() {
        final String _sql = "SELECT * from quran_track order by last_listend_timeStamp desc";
        // Takes a pooled query object with zero arguments. It stays held for as long as the
        // LiveData needs to rerun it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room runs the callable when the LiveData becomes active, and again whenever quran_track
        // is changed through this database while observers are active. The false argument means
        // the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
            @Override
            public List<QuranEntity> call() throws Exception {
                // Opens a plain cursor. The null cancellation signal means a run cannot be
                // cancelled once it starts.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Looks each column index up once, before the loop. A column missing from the
                    // result throws here rather than yielding a partly filled entity.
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
                    // Sizes the list from the row count up front. When the table is empty, the
                    // loop does not run and an empty list is returned.
                    final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
                    // Builds one new QuranEntity for each row, so no two returned items share
                    // state.
                    while(_cursor.moveToNext()) {
                        final QuranEntity _item;
                        _item = new QuranEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final int _tmpAuthor_id;
                        _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
                        _item.setAuthor_id(_tmpAuthor_id);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.title = _tmpTitle;
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final int _tmpViews_count;
                        _tmpViews_count = _cursor.getInt(_cursorIndexOfViewsCount);
                        _item.setViews_count(_tmpViews_count);
                        final String _tmpReciter_name;
                        _tmpReciter_name = _cursor.getString(_cursorIndexOfReciterName);
                        _item.reciter_name = _tmpReciter_name;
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
                        // Column path feeds the soundPath field, the reverse of the mapping in the
                        // insert binding.
                        _tmpSoundPath = _cursor.getString(_cursorIndexOfPath);
                        _item.soundPath = _tmpSoundPath;
                        final int _tmpUpVotes;
                        _tmpUpVotes = _cursor.getInt(_cursorIndexOfUpVotes);
                        _item.setUpVotes(_tmpUpVotes);
                        final int _tmpTrackType;
                        _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
                        _item.setTrackType(_tmpTrackType);
                        final String _tmpFistOrSecond;
                        _tmpFistOrSecond = _cursor.getString(_cursorIndexOfFistOrSecond);
                        _item.setFistOrSecond(_tmpFistOrSecond);
                        final int _tmpIsHistory;
                        _tmpIsHistory = _cursor.getInt(_cursorIndexOfIsHistory);
                        _item.setIsHistory(_tmpIsHistory);
                        final String _tmpIsDownloaded;
                        _tmpIsDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                        _item.isDownloaded = _tmpIsDownloaded;
                        final String _tmpDownloadedPath;
                        _tmpDownloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
                        _item.downloadedPath = _tmpDownloadedPath;
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _item.setOrder(_tmpOrder);
                        final String _tmpIsOffline;
                        _tmpIsOffline = _cursor.getString(_cursorIndexOfIsOffline);
                        _item.isOffline = _tmpIsOffline;
                        final String _tmpSmartCaheDire;
                        _tmpSmartCaheDire = _cursor.getString(_cursorIndexOfSmartCaheDire);
                        _item.smartCaheDire = _tmpSmartCaheDire;
                        final int _tmpPlayListId;
                        _tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
                        _item.playListId = _tmpPlayListId;
                        final String _tmpPlayListName;
                        _tmpPlayListName = _cursor.getString(_cursorIndexOfPlayListName);
                        _item.playListName = _tmpPlayListName;
                        final String _tmpLastListendTimeStamp;
                        _tmpLastListendTimeStamp = _cursor.getString(_cursorIndexOfLastListendTimeStamp);
                        _item.setLastListendTimeStamp(_tmpLastListendTimeStamp);
                        // The stored playlist text is turned back into a list by
                        // QuranEntity.Converters.fromString, the counterpart of fromArrayList on
                        // the write side.
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPlaylistList);
                        _item.playlistList = QuranEntity.Converters.fromString(_tmp);
                        final boolean _tmpIsFavorite;
                        final int _tmp_1;
                        // Decodes is_favorit: any nonzero value gives true, so 1 and 2 both read
                        // as true and only 0 reads as false.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_1 != 0;
                        _item.isFavorite = _tmpIsFavorite;
                        final int _tmpUnique_id;
                        _tmpUnique_id = _cursor.getInt(_cursorIndexOfUniqueId);
                        _item.setUnique_id(_tmpUnique_id);
                        final long _tmpDuration;
                        // duration is read with getLong, which matches the long field and the
                        // bindLong used on write.
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        _item.duration = _tmpDuration;
                        final boolean _tmpIsInSmartCach;
                        final int _tmp_2;
                        // Decodes is_in_smart_cach with the same nonzero test as is_favorit.
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                        _tmpIsInSmartCach = _tmp_2 != 0;
                        _item.isInSmartCach = _tmpIsInSmartCach;
                        final int _tmpListenCount;
                        _tmpListenCount = _cursor.getInt(_cursorIndexOfListenCount);
                        _item.setListenCount(_tmpListenCount);
                        final String _tmpAdded_timeStamp;
                        _tmpAdded_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                        _item.added_timeStamp = _tmpAdded_timeStamp;
                        final String _tmpThumbString;
                        _tmpThumbString = _cursor.getString(_cursorIndexOfThumbString);
                        _item.thumbString = _tmpThumbString;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor on every run. The query object itself is kept, because the
                    // LiveData may run it again.
                    _cursor.close();
                }
            }

            // Hands the pooled query back only when this callable is garbage-collected. That is
            // the point at which the LiveData can no longer rerun it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the same ordered query as getAllHistory once, on the calling thread, and returns a
     * plain list.
     */
    @Override
    public List<QuranEntity> getAllHistoryNormalList() {
        final String _sql = "SELECT * from quran_track order by last_listend_timeStamp desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The same suspending-transaction check as on the write paths, because this read blocks.
        __db.assertNotSuspendingTransaction();
        // Runs outside any explicit transaction. A write made by another thread between the calls
        // could show in one call's result and not in another's.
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
            // Presized from the cursor count. An empty table gives an empty list, not null.
            final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final QuranEntity _item;
                _item = new QuranEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final int _tmpAuthor_id;
                _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
                _item.setAuthor_id(_tmpAuthor_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.title = _tmpTitle;
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final int _tmpViews_count;
                _tmpViews_count = _cursor.getInt(_cursorIndexOfViewsCount);
                _item.setViews_count(_tmpViews_count);
                final String _tmpReciter_name;
                _tmpReciter_name = _cursor.getString(_cursorIndexOfReciterName);
                _item.reciter_name = _tmpReciter_name;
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
                _tmpSoundPath = _cursor.getString(_cursorIndexOfPath);
                _item.soundPath = _tmpSoundPath;
                final int _tmpUpVotes;
                _tmpUpVotes = _cursor.getInt(_cursorIndexOfUpVotes);
                _item.setUpVotes(_tmpUpVotes);
                final int _tmpTrackType;
                _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
                _item.setTrackType(_tmpTrackType);
                final String _tmpFistOrSecond;
                _tmpFistOrSecond = _cursor.getString(_cursorIndexOfFistOrSecond);
                _item.setFistOrSecond(_tmpFistOrSecond);
                final int _tmpIsHistory;
                _tmpIsHistory = _cursor.getInt(_cursorIndexOfIsHistory);
                _item.setIsHistory(_tmpIsHistory);
                final String _tmpIsDownloaded;
                _tmpIsDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                _item.isDownloaded = _tmpIsDownloaded;
                final String _tmpDownloadedPath;
                _tmpDownloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
                _item.downloadedPath = _tmpDownloadedPath;
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _item.setOrder(_tmpOrder);
                final String _tmpIsOffline;
                _tmpIsOffline = _cursor.getString(_cursorIndexOfIsOffline);
                _item.isOffline = _tmpIsOffline;
                final String _tmpSmartCaheDire;
                _tmpSmartCaheDire = _cursor.getString(_cursorIndexOfSmartCaheDire);
                _item.smartCaheDire = _tmpSmartCaheDire;
                final int _tmpPlayListId;
                _tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
                _item.playListId = _tmpPlayListId;
                final String _tmpPlayListName;
                _tmpPlayListName = _cursor.getString(_cursorIndexOfPlayListName);
                _item.playListName = _tmpPlayListName;
                final String _tmpLastListendTimeStamp;
                _tmpLastListendTimeStamp = _cursor.getString(_cursorIndexOfLastListendTimeStamp);
                _item.setLastListendTimeStamp(_tmpLastListendTimeStamp);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPlaylistList);
                _item.playlistList = QuranEntity.Converters.fromString(_tmp);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _item.isFavorite = _tmpIsFavorite;
                final int _tmpUnique_id;
                _tmpUnique_id = _cursor.getInt(_cursorIndexOfUniqueId);
                _item.setUnique_id(_tmpUnique_id);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.duration = _tmpDuration;
                final boolean _tmpIsInSmartCach;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                _tmpIsInSmartCach = _tmp_2 != 0;
                _item.isInSmartCach = _tmpIsInSmartCach;
                final int _tmpListenCount;
                _tmpListenCount = _cursor.getInt(_cursorIndexOfListenCount);
                _item.setListenCount(_tmpListenCount);
                final String _tmpAdded_timeStamp;
                _tmpAdded_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                _item.added_timeStamp = _tmpAdded_timeStamp;
                final String _tmpThumbString;
                _tmpThumbString = _cursor.getString(_cursorIndexOfThumbString);
                _item.thumbString = _tmpThumbString;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the LiveData versions, this method releases the query right after the cursor
            // closes, because it never runs again.
            _statement.release();
        }
    }

    /**
     * Returns every quran_track row whose unique_id equals the argument. The result is a list, so
     * no match gives an empty list rather than null.
     */
    @Override
    public List<QuranEntity> getHistoryById(final int unique_id) {
        final String _sql = "SELECT * from quran_track where unique_id=?";
        // Acquires a pooled query sized for one argument, which matches the single placeholder in
        // the text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to a long for binding. An id of 0 finds no row stored as NULL by
        // the insert's nullif, because NULL never equals 0 in SQL.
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
            // One item is added for each matching row. Callers that expect at most one match
            // usually read element 0 after checking that the list is not empty.
            final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final QuranEntity _item;
                _item = new QuranEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final int _tmpAuthor_id;
                _tmpAuthor_id = _cursor.getInt(_cursorIndexOfAuthorId);
                _item.setAuthor_id(_tmpAuthor_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.title = _tmpTitle;
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final int _tmpViews_count;
                _tmpViews_count = _cursor.getInt(_cursorIndexOfViewsCount);
                _item.setViews_count(_tmpViews_count);
                final String _tmpReciter_name;
                _tmpReciter_name = _cursor.getString(_cursorIndexOfReciterName);
                _item.reciter_name = _tmpReciter_name;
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
                _tmpSoundPath = _cursor.getString(_cursorIndexOfPath);
                _item.soundPath = _tmpSoundPath;
                final int _tmpUpVotes;
                _tmpUpVotes = _cursor.getInt(_cursorIndexOfUpVotes);
                _item.setUpVotes(_tmpUpVotes);
                final int _tmpTrackType;
                _tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
                _item.setTrackType(_tmpTrackType);
                final String _tmpFistOrSecond;
                _tmpFistOrSecond = _cursor.getString(_cursorIndexOfFistOrSecond);
                _item.setFistOrSecond(_tmpFistOrSecond);
                final int _tmpIsHistory;
                _tmpIsHistory = _cursor.getInt(_cursorIndexOfIsHistory);
                _item.setIsHistory(_tmpIsHistory);
                final String _tmpIsDownloaded;
                _tmpIsDownloaded = _cursor.getString(_cursorIndexOfIsDownloaded);
                _item.isDownloaded = _tmpIsDownloaded;
                final String _tmpDownloadedPath;
                _tmpDownloadedPath = _cursor.getString(_cursorIndexOfDownloadedPath);
                _item.downloadedPath = _tmpDownloadedPath;
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                _item.setOrder(_tmpOrder);
                final String _tmpIsOffline;
                _tmpIsOffline = _cursor.getString(_cursorIndexOfIsOffline);
                _item.isOffline = _tmpIsOffline;
                final String _tmpSmartCaheDire;
                _tmpSmartCaheDire = _cursor.getString(_cursorIndexOfSmartCaheDire);
                _item.smartCaheDire = _tmpSmartCaheDire;
                final int _tmpPlayListId;
                _tmpPlayListId = _cursor.getInt(_cursorIndexOfPlayListId);
                _item.playListId = _tmpPlayListId;
                final String _tmpPlayListName;
                _tmpPlayListName = _cursor.getString(_cursorIndexOfPlayListName);
                _item.playListName = _tmpPlayListName;
                final String _tmpLastListendTimeStamp;
                _tmpLastListendTimeStamp = _cursor.getString(_cursorIndexOfLastListendTimeStamp);
                _item.setLastListendTimeStamp(_tmpLastListendTimeStamp);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPlaylistList);
                _item.playlistList = QuranEntity.Converters.fromString(_tmp);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _item.isFavorite = _tmpIsFavorite;
                final int _tmpUnique_id;
                _tmpUnique_id = _cursor.getInt(_cursorIndexOfUniqueId);
                _item.setUnique_id(_tmpUnique_id);
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _item.duration = _tmpDuration;
                final boolean _tmpIsInSmartCach;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsInSmartCach);
                _tmpIsInSmartCach = _tmp_2 != 0;
                _item.isInSmartCach = _tmpIsInSmartCach;
                final int _tmpListenCount;
                _tmpListenCount = _cursor.getInt(_cursorIndexOfListenCount);
                _item.setListenCount(_tmpListenCount);
                final String _tmpAdded_timeStamp;
                _tmpAdded_timeStamp = _cursor.getString(_cursorIndexOfAddedTimeStamp);
                _item.added_timeStamp = _tmpAdded_timeStamp;
                final String _tmpThumbString;
                _tmpThumbString = _cursor.getString(_cursorIndexOfThumbString);
                _item.thumbString = _tmpThumbString;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object is released after the cursor closes, so this one-shot read holds no
            // pooled query once it returns.
            _statement.release();
        }
    }

    /**
     * Returns a LiveData of at most limit reciters whose language column equals the argument. It
     * watches reciters_table for changes.
     */
    @Override
    public LiveData<List<RecitersEntity>> getAllRecitersAZLimited(final int limit, final String language) {
        // There is no ORDER BY, so neither the row order nor the subset that LIMIT keeps is fixed
        // by the query itself.
        final String _sql = "SELECT * from reciters_table where language =? limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null language is bound as NULL. In SQL, language = NULL is never true, so a null
        // argument always yields an empty list.
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        _argIndex = 2;
        // A limit of 0 returns no rows. SQLite treats a negative LIMIT as no upper bound, so -1
        // returns every row for the language.
        _statement.bindLong(_argIndex, limit);
        // Both arguments are bound once, before the LiveData exists. Every later rerun uses the
        // same language and limit, and a new call is needed to change them.
        return __db.getInvalidationTracker().createLiveData(new String[]{"reciters_table"}, false, new Callable<List<RecitersEntity>>() {
            @Override
            public List<RecitersEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // Column photo maps to reciterImage and full_biography maps to reciterDetails.
                    // These are the same pairings the insert adapter uses.
                    final int _cursorIndexOfReciterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfReciterDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "full_biography");
                    final int _cursorIndexOfBriefBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "brief_biography");
                    final int _cursorIndexOfRecitationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recitations_count");
                    final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_likes");
                    final int _cursorIndexOfTotalListened = CursorUtil.getColumnIndexOrThrow(_cursor, "total_listened");
                    // The favorite flag is read from is_favorite, spelled differently from
                    // quran_track's is_favorit.
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfListenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_count");
                    final List<RecitersEntity> _result = new ArrayList<RecitersEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecitersEntity _item;
                        // A fresh RecitersEntity is created for each row and filled field by field
                        // from the cursor.
                        _item = new RecitersEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.name = _tmpName;
                        final String _tmpReciterImage;
                        _tmpReciterImage = _cursor.getString(_cursorIndexOfReciterImage);
                        _item.reciterImage = _tmpReciterImage;
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _item.language = _tmpLanguage;
                        final String _tmpReciterDetails;
                        _tmpReciterDetails = _cursor.getString(_cursorIndexOfReciterDetails);
                        _item.reciterDetails = _tmpReciterDetails;
                        final String _tmpBrief_biography;
                        _tmpBrief_biography = _cursor.getString(_cursorIndexOfBriefBiography);
                        _item.brief_biography = _tmpBrief_biography;
                        final String _tmpRecitations_count;
                        // These counters come back as strings because they were stored from string
                        // fields.
                        _tmpRecitations_count = _cursor.getString(_cursorIndexOfRecitationsCount);
                        _item.recitations_count = _tmpRecitations_count;
                        final String _tmpTotal_likes;
                        _tmpTotal_likes = _cursor.getString(_cursorIndexOfTotalLikes);
                        _item.total_likes = _tmpTotal_likes;
                        final String _tmpTotal_listened;
                        _tmpTotal_listened = _cursor.getString(_cursorIndexOfTotalListened);
                        _item.total_listened = _tmpTotal_listened;
                        final boolean _tmpIsFavorite;
                        // Any nonzero stored value reads as a favorite. For example, 1 gives true
                        // and 0 gives false.
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.isFavorite = _tmpIsFavorite;
                        final int _tmpListenCount;
                        _tmpListenCount = _cursor.getInt(_cursorIndexOfListenCount);
                        _item.listenCount = _tmpListenCount;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled two-argument query only once the callable is collected, since
            // each rerun reuses its bound values.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of at most limit reciters of any language, rerun whenever reciters_table
     * changes.
     */
    @Override
    public LiveData<List<RecitersEntity>> getAllRecitersAZLimited(final int limit) {
        // Without a WHERE clause or an ORDER BY, which rows fall within the limit is left to
        // SQLite.
        final String _sql = "SELECT * from reciters_table  limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A limit of 0 gives an empty list, and a negative limit lets every row through.
        _statement.bindLong(_argIndex, limit);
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
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.name = _tmpName;
                        final String _tmpReciterImage;
                        _tmpReciterImage = _cursor.getString(_cursorIndexOfReciterImage);
                        _item.reciterImage = _tmpReciterImage;
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _item.language = _tmpLanguage;
                        final String _tmpReciterDetails;
                        _tmpReciterDetails = _cursor.getString(_cursorIndexOfReciterDetails);
                        _item.reciterDetails = _tmpReciterDetails;
                        final String _tmpBrief_biography;
                        _tmpBrief_biography = _cursor.getString(_cursorIndexOfBriefBiography);
                        _item.brief_biography = _tmpBrief_biography;
                        final String _tmpRecitations_count;
                        _tmpRecitations_count = _cursor.getString(_cursorIndexOfRecitationsCount);
                        _item.recitations_count = _tmpRecitations_count;
                        final String _tmpTotal_likes;
                        _tmpTotal_likes = _cursor.getString(_cursorIndexOfTotalLikes);
                        _item.total_likes = _tmpTotal_likes;
                        final String _tmpTotal_listened;
                        _tmpTotal_listened = _cursor.getString(_cursorIndexOfTotalListened);
                        _item.total_listened = _tmpTotal_listened;
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.isFavorite = _tmpIsFavorite;
                        final int _tmpListenCount;
                        _tmpListenCount = _cursor.getInt(_cursorIndexOfListenCount);
                        _item.listenCount = _tmpListenCount;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query object waits for finalize, as in
                    // the other LiveData reads.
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
     * Returns a LiveData of every reciter with the given language and no row cap.
     */
    @Override
    public LiveData<List<RecitersEntity>> getAllRecitersAZ(final String language) {
        final String _sql = "SELECT * from reciters_table  where language =?  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null language is bound as NULL and matches no rows, so the LiveData then always holds
        // an empty list.
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        // Reruns whenever reciters_table changes, including after inserts made by inserAZReciters
        // on this database.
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
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.name = _tmpName;
                        final String _tmpReciterImage;
                        _tmpReciterImage = _cursor.getString(_cursorIndexOfReciterImage);
                        _item.reciterImage = _tmpReciterImage;
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _item.language = _tmpLanguage;
                        final String _tmpReciterDetails;
                        _tmpReciterDetails = _cursor.getString(_cursorIndexOfReciterDetails);
                        _item.reciterDetails = _tmpReciterDetails;
                        final String _tmpBrief_biography;
                        _tmpBrief_biography = _cursor.getString(_cursorIndexOfBriefBiography);
                        _item.brief_biography = _tmpBrief_biography;
                        final String _tmpRecitations_count;
                        _tmpRecitations_count = _cursor.getString(_cursorIndexOfRecitationsCount);
                        _item.recitations_count = _tmpRecitations_count;
                        final String _tmpTotal_likes;
                        _tmpTotal_likes = _cursor.getString(_cursorIndexOfTotalLikes);
                        _item.total_likes = _tmpTotal_likes;
                        final String _tmpTotal_listened;
                        _tmpTotal_listened = _cursor.getString(_cursorIndexOfTotalListened);
                        _item.total_listened = _tmpTotal_listened;
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.isFavorite = _tmpIsFavorite;
                        final int _tmpListenCount;
                        _tmpListenCount = _cursor.getInt(_cursorIndexOfListenCount);
                        _item.listenCount = _tmpListenCount;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on each run. The bound language stays on the query for
                    // later reruns.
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
     * Returns a LiveData of every row in reciters_table, with no filter, limit or ordering.
     */
    @Override
    public LiveData<List<RecitersEntity>> getAllRecitersAZ() {
        final String _sql = "SELECT * from reciters_table   ";
        // A zero-argument pooled query, held for the life of the LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes only reciters_table, so changes to quran_track do not trigger a rerun.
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
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.name = _tmpName;
                        final String _tmpReciterImage;
                        _tmpReciterImage = _cursor.getString(_cursorIndexOfReciterImage);
                        _item.reciterImage = _tmpReciterImage;
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _item.language = _tmpLanguage;
                        final String _tmpReciterDetails;
                        _tmpReciterDetails = _cursor.getString(_cursorIndexOfReciterDetails);
                        _item.reciterDetails = _tmpReciterDetails;
                        final String _tmpBrief_biography;
                        _tmpBrief_biography = _cursor.getString(_cursorIndexOfBriefBiography);
                        _item.brief_biography = _tmpBrief_biography;
                        final String _tmpRecitations_count;
                        _tmpRecitations_count = _cursor.getString(_cursorIndexOfRecitationsCount);
                        _item.recitations_count = _tmpRecitations_count;
                        final String _tmpTotal_likes;
                        _tmpTotal_likes = _cursor.getString(_cursorIndexOfTotalLikes);
                        _item.total_likes = _tmpTotal_likes;
                        final String _tmpTotal_listened;
                        _tmpTotal_listened = _cursor.getString(_cursorIndexOfTotalListened);
                        _item.total_listened = _tmpTotal_listened;
                        final boolean _tmpIsFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp != 0;
                        _item.isFavorite = _tmpIsFavorite;
                        final int _tmpListenCount;
                        _tmpListenCount = _cursor.getInt(_cursorIndexOfListenCount);
                        _item.listenCount = _tmpListenCount;
                        // Each row adds one entity. An empty table yields an empty list.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Gives the query back to Room's pool once nothing can rerun it.
                _statement.release();
            }
        });
    }
}
