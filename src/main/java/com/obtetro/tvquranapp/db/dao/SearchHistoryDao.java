/*
 * Declares search history storage: insert one entry, delete one by id or all entries, and observe
 * every entry through LiveData.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;

import com.obtetro.tvquranapp.db.entities.SearchHistoryEntity;

import java.util.List;

public interface SearchHistoryDao {
    void insert(SearchHistoryEntity searchEntity);

    void deleteSingeSearchHistory(int id);

    public void deleteAll();



    LiveData<List<SearchHistoryEntity>> getAllSearchHistory();

}
