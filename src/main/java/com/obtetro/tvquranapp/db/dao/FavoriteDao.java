/*
 * Declares Room access to favorite tracks in favorite_table and favorite reciters in
 * favorit_reciters_table: inserts and updates, deletes by unique_id or author_id, and reads as
 * LiveData or plain lists. Rows of favorite_table are read back as QuranEntity, mapped by column
 * name.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obtetro.tvquranapp.db.entities.FavoriteEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;

import java.util.List;

@Dao
public interface FavoriteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteEntity favoriteEntity);

    @Query("DELETE FROM favorite_table where unique_id = :uniquId ")
    void deleteSingeFavorite(int uniquId);

    @Query("DELETE FROM favorit_reciters_table where author_id = :id ")
    void deleteSingeFavoriteReciter(int id);

    @Query("DELETE FROM favorite_table")
    void deleteAll();


    @Query("SELECT * from favorite_table order by track_type ,title")
    LiveData<List<QuranEntity>> getAllFavorites();

    @Query("SELECT * from favorite_table order by track_type ,title")
    List<QuranEntity> getAllFavoritesNormalList();

    @Query("SELECT * from favorit_reciters_table order by reciter_name")
    LiveData<List<RecitersEntity>> getAllFavoritsReciters();

    /**
     * Serves as a membership check: an empty list means the reciter with that author_id is not a
     * favorite, and the LiveData re-emits as the table changes.
     */
    @Query("SELECT * from favorit_reciters_table where author_id = :id")
    LiveData<List<RecitersEntity>> isFavoriteReciter(int id);

    @Query("SELECT * from favorit_reciters_table where author_id = :id")
    List<RecitersEntity> isFavoriteReciterNormalList(int id);

    /**
     * The same check for tracks, run synchronously: an empty list means uniq_id is not in
     * favorite_table.
     */
    @Query("SELECT * from favorite_table where unique_id = :uniq_id")
    List<QuranEntity> isFavoriteTrack(int uniq_id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<FavoriteEntity> favoriteEntities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFavoritTrack(QuranEntity quranEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavoritTrack(QuranEntity quranEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavoriteReciter(RecitersEntity recitersEntity);

    /**
     * With no conflict strategy given, a constraint clash aborts this update.
     */
    @Update
    void updateFavoritReciter(RecitersEntity recitersEntity);

}
