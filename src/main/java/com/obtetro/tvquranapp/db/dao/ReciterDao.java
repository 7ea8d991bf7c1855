/*
 * Declares reciter storage operations: single and batch insert, deleting all reciters or one by
 * id, and LiveData of every stored reciter.
 */
package com.obtetro.tvquranapp.db.dao;

import androidx.lifecycle.LiveData;

import com.obtetro.tvquranapp.db.entities.RecitersEntity;

import java.util.List;

public interface ReciterDao {


    void insert(RecitersEntity reciterEntity);

    void insertList(List<RecitersEntity> reciterEntities);

    void deleteAll();

    void deleteSingeReciter(int id);



    LiveData<List<RecitersEntity>> getAllReciters();




}
