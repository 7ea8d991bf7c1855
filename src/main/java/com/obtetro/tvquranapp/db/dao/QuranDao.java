/*
 * Declares track operations on QuranEntity: single and batch insert, update and delete, a blocking
 * full read, and LiveData of tracks filtered by category name.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;

import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

public interface QuranDao {

    void insertTrack(QuranEntity track);

    void insertTracks(List<QuranEntity> track);

    List<QuranEntity> getAllTracks();

    void updateTrack(QuranEntity track);

    LiveData<List<QuranEntity>> getFirstTracks(String categoryName );

    public void deleteUsers(List<QuranEntity> users);

    void deleteTrack(QuranEntity audio);

}
