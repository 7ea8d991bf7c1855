/*
 * Declares queue access over QuranEntity: single and bulk insert, an observable read of the whole
 * queue, and clearing it.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;

import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

public interface QueueDao {

    void insert(QuranEntity quranEntity);

    LiveData<List<QuranEntity>> getQueue();

    void insertList(List<QuranEntity> quranEntity);


    void deleteAll();
}
