/*
 * Opens one Room database in the file smart_cache_database with a single quran_track table of its
 * own, apart from the same-named tables in the other database files, and hands out SmartCacheDao.
 * getDatabase builds the instance on first call and returns that one object afterwards.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.obtetro.tvquranapp.db.dao.SmartCacheDao;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

/** Tracks kept by the smart cache. */
@Database(entities = {QuranEntity.class}, version = 1, exportSchema = false)
@TypeConverters(QuranEntity.Converters.class)
public abstract class SmartCasheDatabase extends RoomDatabase {

    public abstract SmartCacheDao smartCacheDao();

    // Volatile so the lock-free read in getDatabase only ever sees a finished database.
    private static volatile SmartCasheDatabase INSTANCE;

    // The null re-check inside the class lock keeps two first callers from building two databases;
    // a null application throws on that first call.
    public static SmartCasheDatabase getDatabase(final Application application) {
        if (INSTANCE == null) {
            synchronized (SmartCasheDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(), SmartCasheDatabase.class, "smart_cache_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
