package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;

/**
 * One reciter of a search reply's "authors", under the key "author".
 */
public class AuthorWrapperModel {
    @Expose
    @SerializedName("author")
    RecitersEntity authorModel;

    public RecitersEntity getAuthorModel() {
        return authorModel;
    }
}
