/*
 * Opens one Room database in the file playing_queue_database holding a single quran_track table,
 * kept apart from the tables of the same name in the other database files, and hands out its
 * QueueDao. getDatabase builds the instance once and returns it to every later caller.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.obtetro.tvquranapp.db.dao.QueueDao;
import com.obtetro.tvquranapp.db.entities.QuranEntity;

/** The queue of tracks to play. */
@Database(entities = {QuranEntity.class}, version = 1, exportSchema = false)
@TypeConverters(QuranEntity.Converters.class)
public abstract class PlayingQueueDatabase extends RoomDatabase {

    public abstract QueueDao queueDao();

    // Volatile so threads that skip the lock see the database only once it is fully built.
    private static volatile PlayingQueueDatabase INSTANCE;

    // The re-check inside the lock stops two first callers from each building a database; a null
    // application throws on the first call.
    public static PlayingQueueDatabase getDatabase(final Application application) {
        if (INSTANCE == null) {
            synchronized (PlayingQueueDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(), PlayingQueueDatabase.class, "playing_queue_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
