/*
 * Declares the Room queries over the quran_track table: REPLACE inserts of one or many tracks,
 * deletes by entity list, by unique_id or of every row, and two full reads, one as LiveData that
 * re-emits after table changes and one returned synchronously.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

@Dao
public interface DownloadedTracksDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDownloadedTrack(QuranEntity quranEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDownloadedTracksList(List<QuranEntity> quranEntities);

    @Delete
    void deleteDownloadedTrackList(List<QuranEntity> quranEntities);

    @Query("DELETE FROM quran_track")
    void deleteAllDownloadedTracks();

    @Query("DELETE FROM quran_track where unique_id = :uniquId ")
    void deleteDownloadedTrack(int uniquId);


    @Query("SELECT * from quran_track")
    LiveData<List<QuranEntity>> getAllDownloadedTracks();
    @Query("SELECT * from quran_track")
    List<QuranEntity> getAllDownloadedTracksNormalList();

}
