/*
 * Opens one Room database in the file sections_database with its own quran_track table, distinct
 * from the same-named tables in the other database files, and hands out SectionsDao over it.
 * getDatabase creates the instance once and every later call gets that same object.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.obtetro.tvquranapp.db.dao.SectionsDao;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

/** Tracks of the home and library sections, by section type (track_type). */
@Database(entities = {QuranEntity.class}, version = 1, exportSchema = false)
@TypeConverters(QuranEntity.Converters.class)
public abstract class SectionsDatabase extends RoomDatabase {

    public abstract SectionsDao sectionsDao();

    // Volatile so a thread reading it without the lock never sees a partly built database.
    private static volatile SectionsDatabase INSTANCE;

    // The inner null check, under the class lock, stops racing first calls from building twice;
    // the application passed on later calls is not used.
    public static SectionsDatabase getDatabase(final Application application) {
        if (INSTANCE == null) {
            synchronized (SectionsDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(), SectionsDatabase.class, "sections_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
