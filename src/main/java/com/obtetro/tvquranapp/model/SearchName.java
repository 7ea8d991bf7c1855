package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * autoCompleteReciterName body: reciter id to reciter name, best matches first.
 */
public class SearchName {
    @Expose
    @SerializedName("reciters")
    Map<String, String> recitersResult;

    public Map<String, String> getRecitersResult() {
        return recitersResult;
    }
}
