/*
 * Declares playlist and track access in one interface: single and bulk inserts and updates of
 * QuranEntity rows, plus reads of all tracks and all playlists, each as LiveData or as a plain
 * list.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;

import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

public interface PlayListWithTracksDao {

    void insert(QuranEntity quranEntity);

    LiveData<List<QuranEntity>> getAllTracksInAllPlaylists();

    List<QuranEntity> getAllTracksInAllPlaylistsNormalList();

    List<PlayListEntity> getAllPlayListsNormalList();

    LiveData<List<PlayListEntity>> getAllPlayLists();

    void insertListIntoPlaylists(List<QuranEntity> quranEntity);

    void updateListInPlaylists(List<QuranEntity> quranEntity);


    void updateSingleInPlaylists(QuranEntity quranEntity);
}
