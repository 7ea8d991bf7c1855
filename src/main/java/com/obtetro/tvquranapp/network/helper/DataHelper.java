package com.obtetro.tvquranapp.network.helper;

import com.google.gson.Gson;

/**
 * Turns the data part of a server reply (see BaseResponse) into the model class asked for.
 */
public class DataHelper {
    private static final Gson gson = new Gson();

    public static <T> T deserialize(String data, Class<T> type) {
        return gson.fromJson(data, type);
    }
}
