/*
 * Declares Room access to for_you_table: REPLACE inserts, deletes by unique_id or of all rows,
 * key-matched updates, and reads ordered by order_single ascending, as LiveData or a plain list.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

@Dao
public interface ForYouDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertForYouTrack(QuranEntity quranEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertForYouTrackList(List<QuranEntity> quranEntities);

    @Query("DELETE FROM for_you_table where unique_id = :uniquId ")
    void deleteSingeForYouTrack(int uniquId);

    @Query("DELETE FROM for_you_table")
    void deleteAllForYouTracks();

    @Query("SELECT * from for_you_table  order by  order_single ")
    LiveData<List<QuranEntity>> getAllForYouTracks();
    @Query("SELECT * from for_you_table  order by order_single")
    List<QuranEntity> getAllForYouTracksNormalList();

    @Update(onConflict = OnConflictStrategy.REPLACE)

    void updateForYouTrack(QuranEntity quranEntity);


    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateForYouTrackList(List<QuranEntity> quranEntity);

    /**
     * Emits the rows with that unique_id. An empty list means the track is not in for_you_table,
     * and it re-emits as the table changes.
     */
    @Query("SELECT * from for_you_table where unique_id = :uniq_id")
    LiveData<List<QuranEntity>> isForYouTrack(int uniq_id);

}
