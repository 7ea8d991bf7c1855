/*
 * Gson model of one reciter profile. Each getter returns what the JSON held, and Gson leaves a
 * field null when its key is absent.
 */
package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

import java.util.List;

/**
 * Reciter profile body: name, image, the reciter's tracks, and its recitations (one collection of
 * tracks each).
 */
public class Reciters {
    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("image")
    String reciterImage;

    @Expose
    @SerializedName("entries")
    List<QuranEntity> entries;

    /**
     * Key "recitations": each item carries its own collection name and track list.
     */
    @Expose
    @SerializedName("recitations")
    List<Recitations> recitationses;

    public String getName() {
        return name;
    }

    public String getReciterImage() {
        return reciterImage;
    }

    public List<QuranEntity> getEntries() {
        return entries;
    }

    public List<Recitations> getRecitationses() {
        return recitationses;
    }
}
