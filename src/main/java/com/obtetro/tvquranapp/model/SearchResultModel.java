/*
 * Gson target for search results that splits the response into three lists: "quran" and
 * "selections" both become lists of Quran entities, and "authors" becomes a list of
 * AuthorWrapperModel. Its constructor forwards path and both call codes to BusinessObject
 * unchanged. A key absent from the JSON leaves its list null, not empty.
 */
package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.network.managers.BusinessObject;

import java.util.ArrayList;

public class SearchResultModel extends BusinessObject {

    @Expose
    @SerializedName("quran")
    ArrayList<QuranEntity> quraanList;

    @Expose
    @SerializedName("selections")
    ArrayList<QuranEntity> quraanSelectionList;

    @Expose
    @SerializedName("authors")
    ArrayList<AuthorWrapperModel> authorList;


    public ArrayList<QuranEntity> getQuraanList() {
        return quraanList;
    }

    public void setQuraanList(ArrayList<QuranEntity> quraanList) {
        this.quraanList = quraanList;
    }

    public ArrayList<QuranEntity> getQuraanSelectionList() {
        return quraanSelectionList;
    }

    public void setQuraanSelectionList(ArrayList<QuranEntity> quraanSelectionList) {
        this.quraanSelectionList = quraanSelectionList;
    }

    public ArrayList<AuthorWrapperModel> getAuthorList() {
        return authorList;
    }

    public void setAuthorList(ArrayList<AuthorWrapperModel> authorList) {
        this.authorList = authorList;
    }

    public SearchResultModel(String path, String getCallCode, String saveCallCode) {
        super(path, getCallCode, saveCallCode);
    }
}
