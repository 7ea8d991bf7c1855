package com.obtetro.tvquranapp.model;

/**
 * One reciter search hit: key is the reciter id, value its name.
 */
public class MapModel {
    private final String key;
    private final String value;

    public MapModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
