/*
 * BusinessObject subclass with no fields of its own; the constructor forwards path and both call
 * codes unchanged.
 */
package com.obtetro.tvquranapp.model;

import com.obtetro.tvquranapp.network.managers.BusinessObject;

public class ResponseModel extends BusinessObject {


    public ResponseModel(String path, String getCallCode, String saveCallCode) {
        super(path, getCallCode, saveCallCode);
    }
}
