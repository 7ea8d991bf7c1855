package com.obtetro.tvquranapp.network.managers;

/**
 * Base of the server bodies (Home, SearchResultModel...): where a body comes from and the codes of
 * the calls that get and save it. Transient, so Gson leaves them out of the bodies' JSON keys.
 */
public class BusinessObject {
    protected transient String path;
    protected transient String getCallCode;
    protected transient String saveCallCode;

    public BusinessObject(String path, String getCallCode, String saveCallCode) {
        this.path = path;
        this.getCallCode = getCallCode;
        this.saveCallCode = saveCallCode;
    }
}
