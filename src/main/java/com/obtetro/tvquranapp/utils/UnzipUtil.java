/*
 * Extracts a zip archive into a target directory and then signals the given download service that
 * the book is ready. The constructor creates the target directory. unzip streams each entry to
 * disk and skips any entry whose resolved path falls outside that directory. On success it sets a
 * preference flag, takes the service out of the foreground, cancels notification 10, broadcasts a
 * finish action and starts ReaderActivity. On any exception it only stops the foreground state and
 * cancels the notification.
 */
package com.obtetro.tvquranapp.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.obtetro.tvquranapp.activities.quranReaderBook.ReaderActivity;
import com.obtetro.tvquranapp.services.QuranBookDownloadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    private String zipFile;
    private String location;
    private Context activity;

    /**
     * location is joined to entry names by plain string concatenation, so it must end with a path
     * separator. Otherwise a name such as x resolves to a sibling path like bx, fails
     * isInsideLocation and is skipped.
     */
    public UnzipUtil(String zipFile, String location, Context activity) {
        this.zipFile = zipFile;
        this.location = location;
        this.activity = activity;


        dirChecker("");
    }


    public void unzip(QuranBookDownloadService quranBookDownloadService, NotificationManager notificationManager) {

        try (FileInputStream fin = new FileInputStream(zipFile);
             ZipInputStream zin = new ZipInputStream(fin)) {
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());

                // Skip entries whose path would escape the target directory
                if (!isInsideLocation(ze.getName())) {
                    // Closing the entry discards its unread data before the next header is read.
                    zin.closeEntry();
                    continue;
                }

                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // An archive need not hold an entry for each folder, so the file's own folder is made here.
                    new File(location + ze.getName()).getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(location + ze.getName())) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // whole archive.
                        while ((len = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, len);
                        }
                    }
                    zin.closeEntry();
                }

            }
            zin.close();

            // The flag is written only after every entry has been handled; apply saves it
            // asynchronously.
            SharedPreferences preferences = quranBookDownloadService.getSharedPreferences("quran_book_preferecne", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();

            editor.putBoolean("is_first_time", true);
            editor.apply();

            quranBookDownloadService.stopForeground(true);
            notificationManager.cancel(10);
            Intent quranBookFinishIntent = new Intent("quran_book_download_finish");
            quranBookDownloadService.sendBroadcast(quranBookFinishIntent);

        } catch(Exception e) {
            Log.e("Decompress", "unzip", e);
            // A failed extraction ends the download's notification and opens no reader.
            quranBookDownloadService.stopForeground(true);
            notificationManager.cancel(10);
            return;
        }

        // Reached only when extraction succeeded, like the preference and the finish broadcast.
        // The reader is started from a service, so it needs a task of its own.
        Intent readerIntent = new Intent(activity, ReaderActivity.class);
        readerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(readerIntent);
    }

    /**
     * Canonical paths resolve .. segments, so an entry named ../x resolves above location and
     * returns false. The separator added to base keeps a sibling such as books2 from matching a
     * base of books. An exception from getCanonicalPath reaches unzip's catch and ends the
     * extraction.
     */
    private boolean isInsideLocation(String name) throws IOException {
        String base = new File(location).getCanonicalPath() + File.separator;
        return new File(location + name).getCanonicalPath().startsWith(base);
    }

    private void dirChecker(String dir) {
        File f = new File(location + dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
