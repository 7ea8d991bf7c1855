/*
 * Declares Room operations on the playlists table: replacing inserts, deleting all rows or rows
 * chosen by unique_id or playlist name, and reading every row either as observable LiveData or as
 * a plain list returned at once.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.obtetro.tvquranapp.db.entities.PlayListEntity;

import java.util.List;

@Dao
public interface PlayListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlayListEntity track);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<PlayListEntity> track);

    @Query("DELETE FROM playlists")
    void deleteAll();

    @Query("DELETE FROM playlists where unique_id = :uniquId ")
    void deleteSingePlayList(int uniquId);
    /**
     * Removes every row with that playlist_name, so duplicate names are all deleted together.
     */
    @Query("DELETE FROM playlists where playlist_name = :playListName ")
    void deleteSingePlayListByName(String playListName);
    @Query("SELECT * from playlists")
    LiveData<List<PlayListEntity>> getAllPlayLists();
    /**
     * Same rows as getAllPlayLists, but read once in the calling thread with no change tracking.
     */
    @Query("SELECT * from playlists")
    List<PlayListEntity> getAllPlayListsNormalList();


}
