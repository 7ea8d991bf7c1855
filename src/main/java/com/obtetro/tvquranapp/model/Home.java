/*
 * Gson target for a response whose "entries" key fills a list of Quran entities, "reciters" a list
 * of reciter entities and "sorted" a string. It extends BusinessObject, and its constructor hands
 * the superclass three nulls whatever path and call codes it is given. A key missing from the JSON
 * leaves its field null.
 */
package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.network.managers.BusinessObject;

import java.util.List;

public class Home extends BusinessObject {
    @Expose
    @SerializedName("entries")
    List<QuranEntity> entries;
    @Expose
    @SerializedName("reciters")
    List<RecitersEntity> reciterses;

    @Expose
    @SerializedName("sorted")
    public String sorted;

    public Home(String path, String getCallCode, String saveCallCode) {
        super(null, null, null);
    }

    public String getSorted() {
        return sorted;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public List<RecitersEntity> getReciterses() {
        return reciterses;
    }

    public void setReciterses(List<RecitersEntity> reciterses) {
        this.reciterses = reciterses;
    }

    public List<QuranEntity> getEntries() {
        return entries;
    }

    public void setEntries(List<QuranEntity> entries) {
        this.entries = entries;
    }
}
