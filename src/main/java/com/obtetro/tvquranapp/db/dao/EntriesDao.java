/*
 * Declares Room access to the entities table and the palette_color table: REPLACE inserts, full
 * deletes, reads ordered by author_id then category_name then category_desc, and key-matched
 * updates.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obtetro.tvquranapp.db.entities.Color;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

@Dao
public interface EntriesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QuranEntity word);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<QuranEntity> entityList);


    @Query("DELETE FROM entities")
    void deleteAll();


    @Query("SELECT * from entities  order by author_id , category_name ,category_desc ")
    LiveData<List<QuranEntity>> getAllWords();

    @Query("SELECT * from entities  order by author_id , category_name ,category_desc ")
    List<QuranEntity> getAllEntriesNormalList();


    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateList(List<QuranEntity> quranEntityList);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateEntry(QuranEntity quranEntity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateEntryList(List<QuranEntity> quranEntityList);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertColor(Color color);

    @Query("DELETE FROM palette_color")
    void deleteAllColor();


    /**
     * Returns rows in no set order and re-emits whenever palette_color changes.
     */
    @Query("SELECT * from palette_color ")
    LiveData<List<Color>> paletteColor();


}
