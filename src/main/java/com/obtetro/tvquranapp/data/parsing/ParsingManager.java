package com.obtetro.tvquranapp.data.parsing;

import com.obtetro.tvquranapp.network.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the envelope {"status": int, "message": text, "data": object or null} every API reply has.
 */
public class ParsingManager {

    public static BaseResponse parseServerResponse(String json) throws JSONException {
        JSONObject reply = new JSONObject(json);
        return new BaseResponse(reply.getInt("status"), reply.isNull("data") ? null : reply.get("data").toString());
    }
}
