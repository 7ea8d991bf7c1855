// Stand-in for the Downloader library's DownloadImpl (com.download.library, not served by any
// registry), with only the members the app calls: a real HTTP(S) download of the url to the
// target file on a background thread, with start, progress and result callbacks on the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public Request with(Context context) {
        return new Request();
    }

    /** One download; it is also the Extra handed to the callbacks. */
    public class Request extends Extra {
        private File target;
        private String url;
        private int connectTimeOut = 15000;

        public Request target(File target) {
            this.target = target;
            return this;
        }

        /** The target given is always used as it is. */
        public Request setUniquePath(boolean uniquePath) {
            return this;
        }

        /** Downloads run on any network. */
        public Request setForceDownload(boolean force) {
            return this;
        }

        public Request setConnectTimeOut(long millis) {
            connectTimeOut = (int) Math.min(millis, Integer.MAX_VALUE);
            return this;
        }

        public Request url(String url) {
            this.url = url;
            return this;
        }

        public void enqueue(DownloadListenerAdapter listener) {
            executor.execute(() -> {
                long started = System.currentTimeMillis();
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(connectTimeOut);
                    connection.setReadTimeout(connectTimeOut);
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
                    }
                    long length = connection.getContentLengthLong();
                    main.post(() -> listener.onStart(url, connection.getRequestProperty("User-Agent"),
                            connection.getHeaderField("Content-Disposition"), connection.getContentType(), length, this));
                    File parent = target.getParentFile();
                    if (parent != null) parent.mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[16384];
                        long done = 0, reported = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            long now = System.currentTimeMillis();
                            if (now - reported >= 200) {
                                reported = now;
                                long downloaded = done;
                                main.post(() -> listener.onProgress(url, downloaded, length, now - started));
                            }
                        }
                        long total = done;
                        main.post(() -> listener.onProgress(url, total, length > 0 ? length : total, System.currentTimeMillis() - started));
                    }
                } catch (Exception e) {
                    error = e;
                }
                Throwable result = error;
                main.post(() -> listener.onResult(result, Uri.fromFile(target), url, this));
            });
        }
    }
}
