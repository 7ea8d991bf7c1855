/*
 * Stores and reads favorites in three SQLite tables through Room: favorite_table rows, reciters in
 * reciters_table and tracks in quran_track. The constructor builds insertion and update adapters
 * once per database. These turn entity fields into positional statement arguments, and three
 * reusable delete statements are built alongside them. Each write method runs one adapter or
 * statement inside its own transaction and commits only if no exception escapes before
 * setTransactionSuccessful. Read methods map cursor rows back into entities column by column. Some
 * of them run at once on the calling thread, while the LiveData ones rerun their query whenever
 * Room's invalidation tracker reports that the watched table changed.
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

import com.obtetro.tvquranapp.db.entities.FavoriteEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor, so every call below reuses the same
 * adapters and shared delete statements instead of building new ones.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  // Database that every adapter, statement and query here runs against; it also supplies the
  // transactions and the invalidation tracker that drives the LiveData reads.
  private final RoomDatabase __db;

  // Writes FavoriteEntity rows with INSERT OR REPLACE; both insert and insertList go through it.
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  // Writes reciters_table rows with INSERT OR REPLACE; insertFavoriteReciter is its one caller
  // here.
  private final EntityInsertionAdapter<RecitersEntity> __insertionAdapterOfRecitersEntity;

  // Writes quran_track rows with INSERT OR REPLACE; insertFavoritTrack is its one caller here.
  private final EntityInsertionAdapter<QuranEntity> __insertionAdapterOfQuranEntity;

  // Rewrites a quran_track row matched by unique_id; used by updateFavoritTrack.
  private final EntityDeletionOrUpdateAdapter<QuranEntity> __updateAdapterOfQuranEntity;

  // Rewrites a reciters_table row matched by id; used by updateFavoritReciter.
  private final EntityDeletionOrUpdateAdapter<RecitersEntity> __updateAdapterOfRecitersEntity;

  // Shared DELETE with no arguments, acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared DELETE on favorite_table keyed by one bound unique_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingeFavorite;

  // Shared DELETE on reciters_table keyed by one bound id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingeFavoriteReciter;

  // Only creates the adapter and statement objects. Their SQL from createQuery is compiled later,
  // when a statement is first acquired, so building this object does no database work.
  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key or unique value replaces it as
        // a whole, rather than failing. The second placeholder goes through nullif(?, 0), so a
        // unique_id of 0 reaches SQLite as NULL. If that column is an integer primary key, SQLite
        // then assigns the next rowid itself, while any nonzero value is stored as given.
        return "INSERT OR REPLACE INTO `favorite_table` (`author_id`,`unique_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`id`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        // Placeholder numbers follow the column list in createQuery: 1 is author_id, 2 is
        // unique_id, 12 is id and 18 is is_offline. Adding, removing or moving a column means
        // renumbering both places, or every later value lands in the wrong column.
        stmt.bindLong(1, value.getAuthor_id());
        // Bound as given; a value of 0 turns into NULL inside the SQL through nullif, not here.
        stmt.bindLong(2, value.unique_id);
        // Each nullable string gets bindNull instead of bindString, because Android's statement
        // binding rejects a null string argument.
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
        // The path column is filled from getSoundPath, so the column name and the accessor name
        // differ.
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
        // In favorite_table isHistory and isDownloaded are bound as integers, unlike quran_track
        // where isDownloaded is bound as text.
        stmt.bindLong(14, value.getIsHistory());
        stmt.bindLong(15, value.getIsDownloaded());
        if (value.getDownloadedPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownloadedPath());
        }
        // order is bound as an integer; its column name is back-quoted in the SQL because ORDER is
        // a keyword.
        stmt.bindLong(17, value.getOrder());
        // is_offline is a nullable string column, not an integer flag.
        if (value.getIsOffline() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIsOffline());
        }
      }
    };
    this.__insertionAdapterOfRecitersEntity = new EntityInsertionAdapter<RecitersEntity>(__db) {
      @Override
      public String createQuery() {
        // A reciter whose id already exists is replaced whole. For example, re-inserting id 5 with
        // isFavorite false writes is_favorite 0 and also overwrites listen_count with whatever the
        // object holds.
        return "INSERT OR REPLACE INTO `reciters_table` (`id`,`name`,`photo`,`language`,`full_biography`,`brief_biography`,`recitations_count`,`total_likes`,`total_listened`,`is_favorite`,`listen_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecitersEntity value) {
        // id has no nullif wrapper here, so an id of 0 is stored as 0, unlike unique_id in the
        // other two insert statements.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // The photo column comes from reciterImage.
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
        // The full_biography column comes from reciterDetails.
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
        // recitations_count, total_likes and total_listened are stored as strings, so numeric
        // comparison in SQL would need a cast.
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
        // Booleans are stored as 1 or 0. The favorite queries filter on is_favorite = 1, so only a
        // row written from true matches them.
        _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // listen_count is bound as a plain number with no null check, so it always gets a value.
        stmt.bindLong(11, value.listenCount);
      }
    };
    this.__insertionAdapterOfQuranEntity = new EntityInsertionAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns map to thirty placeholders. Only the 25th, unique_id, goes through
        // nullif, so a unique_id of 0 reaches SQLite as NULL while every other value is stored as
        // bound.
        return "INSERT OR REPLACE INTO `quran_track` (`id`,`author_id`,`title`,`content`,`views_count`,`reciter_name`,`reciter_photo`,`category_name`,`category_desc`,`path`,`up_votes`,`track_type`,`fistOrSecond`,`isHistory`,`isDownloaded`,`downloadedPath`,`order`,`is_offline`,`smart_cache_dire`,`play_list_id`,`playList_name`,`last_listend_timeStamp`,`playlistList`,`is_favorit`,`unique_id`,`duration`,`is_in_smart_cach`,`listen_count`,`added_timeStamp`,`thumb_string`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Positions 1 to 30 mirror the column list exactly. The update adapter below repeats the
        // same numbering, so a column change must be made in both adapters and in every cursor
        // mapping.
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
        // The path column comes from the soundPath field.
        if (value.soundPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.soundPath);
        }
        stmt.bindLong(11, value.getUpVotes());
        // track_type is bound as an integer from getTrackType.
        stmt.bindLong(12, value.getTrackType());
        if (value.getFistOrSecond() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFistOrSecond());
        }
        stmt.bindLong(14, value.getIsHistory());
        // isDownloaded is text in quran_track, so null is kept as NULL rather than forced to 0.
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
        // The smart_cache_dire column comes from the smartCaheDire field.
        if (value.smartCaheDire == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.smartCaheDire);
        }
        // play_list_id is bound as a plain number, so it always gets a value.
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
        // The list goes through QuranEntity.Converters.fromArrayList, and a null result becomes
        // NULL. The reads turn it back with Converters.fromString, so the two converters have to
        // stay inverses of each other, or lists come back changed.
        _tmp = QuranEntity.Converters.fromArrayList(value.playlistList);
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp);
        }
        final int _tmp_1;
        // is_favorit is written as 1 or 0. getAllFavorites and isFavoriteTrack select on
        // is_favorit = 1, so only rows written with true appear there.
        _tmp_1 = value.isFavorite ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        // This value fills the nullif placeholder, so 0 here becomes NULL in the stored row.
        stmt.bindLong(25, value.getUnique_id());
        // duration is bound as a long and later read with getLong, so values beyond int range
        // round-trip intact.
        stmt.bindLong(26, value.duration);
        final int _tmp_2;
        // is_in_smart_cach is stored as 1 or 0 like the other boolean columns.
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
    this.__updateAdapterOfQuranEntity = new EntityDeletionOrUpdateAdapter<QuranEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten in the row whose unique_id matches the object. OR ABORT makes
        // a constraint clash throw instead of replacing another row. That exception skips
        // setTransactionSuccessful in updateFavoritTrack, so the transaction rolls back.
        return "UPDATE OR ABORT `quran_track` SET `id` = ?,`author_id` = ?,`title` = ?,`content` = ?,`views_count` = ?,`reciter_name` = ?,`reciter_photo` = ?,`category_name` = ?,`category_desc` = ?,`path` = ?,`up_votes` = ?,`track_type` = ?,`fistOrSecond` = ?,`isHistory` = ?,`isDownloaded` = ?,`downloadedPath` = ?,`order` = ?,`is_offline` = ?,`smart_cache_dire` = ?,`play_list_id` = ?,`playList_name` = ?,`last_listend_timeStamp` = ?,`playlistList` = ?,`is_favorit` = ?,`unique_id` = ?,`duration` = ?,`is_in_smart_cach` = ?,`listen_count` = ?,`added_timeStamp` = ?,`thumb_string` = ? WHERE `unique_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuranEntity value) {
        // Positions 1 to 30 match the insert adapter one for one; position 31 feeds the WHERE
        // clause.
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
        // unique_id is written back with the same value that the WHERE clause matches, so this
        // update never changes a row's unique_id.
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
        // The WHERE key comes from the object itself. For example, an object with unique_id 9
        // rewrites only the row whose unique_id is 9, and if no such row exists nothing is changed
        // and no error is raised.
        stmt.bindLong(31, value.getUnique_id());
      }
    };
    this.__updateAdapterOfRecitersEntity = new EntityDeletionOrUpdateAdapter<RecitersEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column of the reciter row whose id matches is overwritten, including listen_count
        // and is_favorite. A stale object can therefore undo newer counts.
        return "UPDATE OR ABORT `reciters_table` SET `id` = ?,`name` = ?,`photo` = ?,`language` = ?,`full_biography` = ?,`brief_biography` = ?,`recitations_count` = ?,`total_likes` = ?,`total_listened` = ?,`is_favorite` = ?,`listen_count` = ? WHERE `id` = ?";
      }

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
        final int _tmp;
        _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.listenCount);
        // The WHERE id takes the same value as the SET id at position 1, so the update cannot move
        // a reciter to a new id.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears favorite_table only; quran_track and reciters_table keep their rows and flags.
        final String _query = "DELETE FROM favorite_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingeFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes favorite_table rows whose unique_id equals the bound value; no match deletes
        // nothing and raises no error.
        final String _query = "DELETE FROM favorite_table where unique_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSingeFavoriteReciter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the whole reciter row rather than setting is_favorite to 0, so its other columns
        // are lost too.
        final String _query = "DELETE FROM reciters_table where id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteEntity favoriteEntity) {
    // Room's guard against calling this blocking method from inside a suspending transaction; it
    // throws before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back.
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavoriteReciter(final RecitersEntity recitersEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-rollback pattern as insert, applied to reciters_table.
      __insertionAdapterOfRecitersEntity.insert(recitersEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavoritTrack(final QuranEntity quranEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-rollback pattern as insert, applied to quran_track.
      __insertionAdapterOfQuranEntity.insert(quranEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<FavoriteEntity> favoriteEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavoritTrack(final QuranEntity quranEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows changed, and the count is dropped here. A track with no
      // matching unique_id is therefore ignored silently.
      __updateAdapterOfQuranEntity.handle(quranEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavoritReciter(final RecitersEntity recitersEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with tracks, the changed-row count is dropped, so an unknown id leaves the table as it
      // was without any signal.
      __updateAdapterOfRecitersEntity.handle(recitersEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after it ends, in the
    // finally block. It returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteSingeFavorite(final int uniquId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeFavorite.acquire();
    // Position 1 is bound on every call, so a value left by an earlier use of the shared statement
    // never leaks into this delete.
    _stmt.bindLong(1, uniquId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is handed back only once the
      // transaction is closed.
      __db.endTransaction();
      __preparedStmtOfDeleteSingeFavorite.release(_stmt);
    }
  }

  @Override
  public void deleteSingeFavoriteReciter(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingeFavoriteReciter.acquire();
    // The id is bound before the transaction opens; binding does no database work, so its order
    // against beginTransaction does not matter.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingeFavoriteReciter.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QuranEntity>> getAllFavorites() {
    // Selects only tracks flagged is_favorit = 1. Writes to favorite_table do not retrigger this
    // LiveData, because it watches quran_track alone.
    final String _sql = "SELECT * from quran_track where is_favorit = 1";
    // Zero bound arguments; the same statement object is rerun on every refresh of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the Callable whenever quran_track is invalidated and posts each new list. The
    // false argument means the query is not wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran_track"}, false, new Callable<List<QuranEntity>>() {
      @Override
      public List<QuranEntity> call() throws Exception {
        // The cursor is read directly rather than copied, and closed in the finally block after
        // each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. The lookup throws if the table
          // lacks a column, so renaming a column without updating these strings breaks the read at
          // runtime.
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
          // The list is presized to the row count; an empty result gives an empty list, never
          // null.
          final List<QuranEntity> _result = new ArrayList<QuranEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuranEntity _item;
            _item = new QuranEntity();
            // SQLite cursors return 0 from getInt on a NULL column and null from getString. A NULL
            // integer column therefore comes back as 0 in the entity.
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
            // Decodes the stored text with the inverse of the converter used when binding position
            // 23.
            _item.playlistList = QuranEntity.Converters.fromString(_cursor.getString(_cursorIndexOfPlaylistList));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any nonzero value becomes true, not just 1. A stored 2 reads back as favorite even
            // though the WHERE clause would not have selected it.
            _item.isFavorite = _tmp != 0;
            _item.setUnique_id(_cursor.getInt(_cursorIndexOfUniqueId));
            // Read with getLong to match how duration was bound, so large values are not cut to
            // int range.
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
          // Only the cursor is closed per run; the statement must survive for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecitersEntity>> getAllFavoritsReciters() {
    // Lists reciters flagged is_favorite = 1 and refreshes whenever reciters_table changes.
    final String _sql = "SELECT * from reciters_table where is_favorite = 1";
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
          // Column names such as photo and full_biography differ from the field names they fill,
          // so the mapping below pairs them explicitly.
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
            // Nonzero means favorite, mirroring the 1 or 0 written by both reciter adapters.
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
        // Same deferred release as in getAllFavorites, for the same reason.
        _statement.release();
      }
    });
  }

  @Override
  public List<QuranEntity> getAllFavoritesNormalList() {
    // Reads every row of quran_track with no WHERE clause, so rows with is_favorit 0 come back
    // too. It runs synchronously and blocks the calling thread until the list is built.
    final String _sql = "SELECT * from quran_track";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard comes after acquire but before the query, so a thrown check leaves the acquired
    // statement unreleased.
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
        // Same converter round trip as the LiveData read, so a change to either converter affects
        // this list as well.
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
      // Closing the cursor and then releasing the statement in finally returns the statement to
      // Room's pool even if a column lookup throws.
      _statement.release();
    }
  }

  @Override
  public List<QuranEntity> isFavoriteTrack(final int id) {
    // Matches on id, not unique_id. An empty list means the track with that id is absent or not
    // flagged as a favorite.
    final String _sql = "SELECT * FROM quran_track WHERE  id = ? and is_favorit = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, to the single placeholder; the statement is released at the end of
    // this call.
    _statement.bindLong(_argIndex, id);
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
      // A non-empty list is how callers can tell a favorite here, since the method returns rows
      // and no boolean.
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
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecitersEntity>> isFavoriteReciter(final int id) {
    // The id is bound once when the LiveData is built. A different reciter needs a new call, since
    // later refreshes reuse this same binding.
    final String _sql = "SELECT * FROM reciters_table WHERE  id = ? and is_favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Refreshes whenever reciters_table changes, so an insert, update or delete of any reciter
    // reruns this lookup.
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
          // Usually empty or one element; empty means not a favorite or not stored.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization because every refresh reruns the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<RecitersEntity> isFavoriteReciterNormalList(final int id) {
    // No is_favorite filter, so the stored reciter comes back whatever its flag. Callers have to
    // read isFavorite on the result to learn its state.
    final String _sql = "SELECT * FROM reciters_table WHERE  id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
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
      // An id with no row yields an empty list rather than null.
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
      // The statement goes back to the pool after the cursor is closed, on both success and
      // failure.
      _statement.release();
    }
  }
}
