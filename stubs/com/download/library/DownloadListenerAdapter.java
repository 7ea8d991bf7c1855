// Stand-in for the Downloader library's DownloadListenerAdapter (com.download.library, not served by
// any registry): the callbacks DownloadImpl makes, doing nothing until overridden.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    /** throwable is null when the file was written whole. */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
