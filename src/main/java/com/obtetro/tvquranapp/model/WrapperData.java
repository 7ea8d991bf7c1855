/*
 * Gson model for one item of the alphabetical list. The reciter sits under a wrapper key, so
 * callers go through getDataAlphabtical.
 */
package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reciter of the A–Z list, under the key "reciter".
 */
public class WrapperData {
    @Expose
    @SerializedName("reciter")
    DataAlphabtical dataAlphabtical;

    public DataAlphabtical getDataAlphabtical() {
        return dataAlphabtical;
    }

    public static class DataAlphabtical {
        /**
         * A primitive int, so a missing "id" reads as 0, not null.
         */
        @Expose
        @SerializedName("id")
        int id;

        @Expose
        @SerializedName("name")
        String name;

        @Expose
        @SerializedName("photo")
        String photo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
