/*
 * Stores saved state rows in last_state_table through REPLACE inserts, clears them all, and
 * exposes them as LiveData ordered by last_state_id ascending, re-emitting as the table changes.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obtetro.tvquranapp.db.entities.LastStateEntity;

import java.util.List;

@Dao
public interface LastStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LastStateEntity lastStateEntity);

    @Query("DELETE FROM last_state_table")
    void deleteAll();


    @Query("SELECT * from last_state_table  order by last_state_id ASC")
    LiveData<List<LastStateEntity>> getAllLastState();

}
