/*
 * Room DAO whose reads and deletes run against quran_track, covering either the whole table or the
 * rows of one track_type. The LiveData reads rerun when the table changes, while
 * getAllSectionTracksNormalList returns a one-off list and blocks its caller.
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

/**
 * Tracks of the home and library sections; each row carries its section in track_type.
 */
@Dao
public interface SectionsDao {

    /**
     * REPLACE deletes any row with the same primary key and inserts the entity anew, so inserting
     * a track again overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSectionTrack(QuranEntity obteTroEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSectionList(List<QuranEntity> lisObteTroEntity);

    @Update
    void updateSectionTrack(QuranEntity obteTroEntity);

    @Update
    void updateSectionList(List<QuranEntity> lisObteTroEntity);

    @Query("DELETE FROM quran_track")
    void deleteAllSectionTracks();

    /**
     * Matches the id column rather than the generated key, so every row carrying that id is
     * removed, whatever its track_type.
     */
    @Query("DELETE FROM quran_track where id = :id ")
    void deleteSingeSictionTrack(int id);

    @Query("SELECT * from quran_track ")
    LiveData<List<QuranEntity>> getAllSectionTracks();

    @Query("SELECT * from quran_track where track_type =:type")
    LiveData<List<QuranEntity>> getAllSingeSectionTracks(int type);

    /**
     * The query has no ORDER BY, so which `limit` rows come back for a type depends on the order
     * in which SQLite scans them.
     */
    @Query("SELECT * from quran_track where track_type =:type limit :limit")
    LiveData<List<QuranEntity>> getAllSingeSectionTracksLimited(int type, int limit);

    @Query("SELECT * from quran_track ")
    List<QuranEntity> getAllSectionTracksNormalList();
}
