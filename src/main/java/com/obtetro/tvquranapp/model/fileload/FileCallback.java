/*
 * Retrofit callback that streams a successful response body into a file and reports progress along
 * the way. Subclasses supply onSuccess, onLoading and onFailure.
 */
package com.obtetro.tvquranapp.model.fileload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a downloaded body as destFileDir/destFileName, reporting the bytes written on the way.
 */
public abstract class FileCallback implements Callback<ResponseBody> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // An HTTP error or a missing body goes to onFailure with the status code, before any file
        // is opened.
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        File dir = new File(destFileDir);
        // The mkdirs result is ignored: if the folder cannot exist, FileOutputStream throws and
        // onFailure receives it.
        dir.mkdirs();
        File file = new File(dir, destFileName);
        // Both streams close before either outcome is reported; after a failure the partly written
        // file stays on disk.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // total is -1 when the length is unknown; after two full buffers done is 16384.
                onLoading(done, body.contentLength());
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        onSuccess(file);
    }
}
