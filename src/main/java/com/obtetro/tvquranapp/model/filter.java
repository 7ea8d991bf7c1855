/*
 * Gson maps the JSON keys "en" and "ar" into two exposed strings; the constructor ignores its
 * three arguments and passes null for each to BusinessObject.
 */
package com.obtetro.tvquranapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obtetro.tvquranapp.network.managers.BusinessObject;

public class filter extends BusinessObject {

    @Expose
    @SerializedName("en")
    String English;
    @Expose
    @SerializedName("ar")
    String Arabic;

    public filter(String saveMethod, String deleteMethod, String getMethod) {
        super(null, null, null);
    }
}
