package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

/**
 * The whole getAlphabeticalHolyQuran reply: its data maps each first letter to the reciters whose
 * name starts with it.
 */
public class AlphabeticalHolyQuran {
    @Expose
    @SerializedName("data")
    Map<String, ArrayList<WrapperData>> alphabeticalHolyQuran;

    public Map<String, ArrayList<WrapperData>> getAlphabeticalHolyQuran() {
        return alphabeticalHolyQuran;
    }
}
