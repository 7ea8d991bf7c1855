package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

@Dao
public interface SmartCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSmartCache(QuranEntity entries);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertListSmartCahe(List<QuranEntity> entries);

    @Delete
    void deleteListSmartCahe(List<QuranEntity> quranEntities);

    @Delete
    void deleteSingleSmartCach(QuranEntity quranEntities);

    @Update
    void updateSingleSmartCache(QuranEntity quranEntity);

    @Update
    void updateListSmartCahe(List<QuranEntity> entries);

    /**
     * The query has no WHERE clause, so it empties the whole of quran_track, not just the cached
     * rows.
     */
    @Query("DELETE FROM quran_track")
    void deleteAllSmartCache();

    @Query("SELECT * from quran_track ")
    LiveData<List<QuranEntity>> getAllSmartCache();

    @Query("SELECT * from quran_track order by added_timeStamp desc ")
    List<QuranEntity> getAllSmartCacheNormalList();
}
