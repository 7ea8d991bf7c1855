/*
 * Room database holding the quran_track table for QuranEntity. getDatabase builds it once per
 * process, and callers reach the rows through downloadedTracksDao.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.obtetro.tvquranapp.db.dao.DownloadedTracksDao;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

/** Downloaded tracks. */
@Database(entities = {QuranEntity.class}, version = 1, exportSchema = false)
@TypeConverters(QuranEntity.Converters.class)
public abstract class DownloadedTracksDatabase extends RoomDatabase {

    public abstract DownloadedTracksDao downloadedTracksDao();

    // Volatile so a thread that sees a non-null value also sees a fully built database.
    private static volatile DownloadedTracksDatabase INSTANCE;

    public static DownloadedTracksDatabase getDatabase(final Application application) {
        if (INSTANCE == null) {
            synchronized (DownloadedTracksDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context, and the file name keeps these rows apart from
                    // entire_database.
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(), DownloadedTracksDatabase.class, "downloaded_tracks_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
