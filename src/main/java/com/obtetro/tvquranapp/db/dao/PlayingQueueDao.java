/*
 * Declares the playing-queue operations: single and bulk insert, an observable read of every row,
 * clearing the queue, and removing one entry by an integer id.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;

import com.obtetro.tvquranapp.db.entities.PlayingQueueEntity;

import java.util.List;

public interface PlayingQueueDao {

    void insert(PlayingQueueEntity playingQueueEntity);

    LiveData<List<PlayingQueueEntity>> getAllPlayingQueue();

    void insertList(List<PlayingQueueEntity> playingQueueEntity);

    void deleteAll();

    void deleteSingeOfflineTrack(int uniquId);

}
