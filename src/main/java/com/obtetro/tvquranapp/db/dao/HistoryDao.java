/*
 * Declares Room access to listening history in history_table, read most-listened first by
 * listen_count descending. It also covers reciters in reciters_cat_table, read alphabetically by
 * reciter_name and optionally capped by a LIMIT or filtered by a substring.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;

import java.util.List;

@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QuranEntity quranEntity);

    /**
     * Matches on id, not on unique_id as the other track deletes do.
     */
    @Query("DELETE FROM history_table where id = :trackId")
    void deleteSingeHistory(int trackId );

    @Query("DELETE FROM history_table")
    void deleteAll();


    @Query("SELECT * from history_table  order by listen_count DESC")
    LiveData<List<QuranEntity>> getAllHistory();



    @Query("SELECT * from history_table  order by listen_count DESC")
    List<QuranEntity> getAllHistoryNormalList();



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<QuranEntity> quranEntities);



    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(QuranEntity quranEntity);



    @Query("SELECT * from history_table where id = :id")
    List<QuranEntity> getHistoryById(int id);


    /**
     * In SQLite a negative limit returns every row, while a limit of 10 returns the first ten
     * names.
     */
    @Query("SELECT * from reciters_cat_table  order by reciter_name  Limit :limit ")
    LiveData<List<RecitersEntity>> getAllRecitersAZLimited(int limit);

    @Query("SELECT * from reciters_cat_table  order by reciter_name")
    LiveData<List<RecitersEntity>> getAllRecitersAZ();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserAZReciters(List<RecitersEntity> recitersEntities);


    /**
     * letter is wrapped in % on both sides, so it matches anywhere in the name, not only at the
     * start, and SQLite LIKE ignores ASCII case. A null letter makes the pattern NULL and returns
     * no rows.
     */
    @Query("SELECT * from reciters_cat_table   where reciter_name like '%' || :letter || '%' order by reciter_name Limit :limit")
    LiveData<List<RecitersEntity>> getAllRecitersAZLimited(int limit ,String letter);

    @Query("SELECT * from reciters_cat_table  where  reciter_name like '%' || :letter || '%' order by reciter_name")
    LiveData<List<RecitersEntity>> getAllRecitersAZ(String letter);


    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateHistoryList(List<QuranEntity> quranEntities);


}
