package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

/**
 * One recitation of a reciter profile: the collection's name and its tracks.
 */
public class Recitations {
    @Expose
    @SerializedName("collection")
    String collection;

    @Expose
    @SerializedName("entries")
    List<QuranEntity> entries;

    public String getCollection() {
        return collection;
    }

    public List<QuranEntity> getEntries() {
        return entries;
    }
}
