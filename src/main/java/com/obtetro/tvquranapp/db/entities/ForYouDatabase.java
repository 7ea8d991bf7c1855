/*
 * Opens one process-wide Room database file, for_you_database, holding QuranEntity rows, with
 * QuranEntity.Converters applied to its fields. getDatabase builds the database on first call
 * under a class lock, and the volatile field lets later callers skip the lock. Building from the
 * application context keeps the instance from holding an Activity.
 */
package com.obtetro.tvquranapp.db.entities;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.obtetro.tvquranapp.db.dao.ForYouDao;

/** The "for you" tracks. */
@Database(entities = {QuranEntity.class}, version = 1, exportSchema = false)
@TypeConverters(QuranEntity.Converters.class)
public abstract class ForYouDatabase extends RoomDatabase {

    public abstract ForYouDao forYouDao();

    private static volatile ForYouDatabase INSTANCE;

    public static ForYouDatabase getDatabase(final Application application) {
        if (INSTANCE == null) {
            synchronized (ForYouDatabase.class) {
                if (INSTANCE == null) {
                    // Room.databaseBuilder finds ForYouDatabase_Impl by its name, so that class
                    // must keep its name and package.
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(), ForYouDatabase.class, "for_you_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
