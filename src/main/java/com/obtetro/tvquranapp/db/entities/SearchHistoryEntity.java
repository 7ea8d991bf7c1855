/*
 * Room stores each instance as one row of search_history_table, keyed by an id it generates.
 */
package com.obtetro.tvquranapp.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One search the user made. */
@Entity(tableName = "search_history_table")
public class SearchHistoryEntity {

    /**
     * Left at 0 on insert, Room treats the id as unset and assigns the next one.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String search_text;

    public String getSearch_text() {
        return search_text;
    }
}
