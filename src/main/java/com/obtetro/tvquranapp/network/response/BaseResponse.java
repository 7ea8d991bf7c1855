package com.obtetro.tvquranapp.network.response;

/**
 * The server's reply envelope: its status (200 when the call succeeded) and its data as JSON text,
 * null when the reply carries none.
 */
public class BaseResponse {
    private final int status;
    private final String data;

    public BaseResponse(int status, String data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
