package com.obtetro.tvquranapp.model.fileload;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * The body of a file download, passed on as it came; FileCallback counts the bytes as it saves them.
 */
public class FileResponseBody extends ResponseBody {
    private final ResponseBody body;

    public FileResponseBody(Response response) {
        this.body = response.body();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
