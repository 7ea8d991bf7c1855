/*
 * Declares the Room operations on offline_track_table: replacing inserts of one track or a list, a
 * delete of everything or of the row with a given unique_id, and a LiveData of all rows.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obtetro.tvquranapp.db.entities.OfflineTracksEntity;

import java.util.List;

@Dao
public interface OfflineTracksDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OfflineTracksEntity track);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<OfflineTracksEntity> track);

    @Query("DELETE FROM offline_track_table")
    void deleteAll();

    /**
     * A unique_id that matches no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM offline_track_table where unique_id = :uniquId ")
    void deleteSingeOfflineTrack(int uniquId);
    @Query("SELECT * from offline_track_table")
    LiveData<List<OfflineTracksEntity>> getAllOfflineTracks();


}
