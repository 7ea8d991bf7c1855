/*
 * Opens one Room database in the file history_database with its own quran_track and
 * reciters_table, separate from the tables of the same names in the other database files, and
 * hands out the HistoryDao over them. getDatabase builds it once and returns the same instance to
 * every later caller.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.obtetro.tvquranapp.db.dao.HistoryDao;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;

/** Listening history, and the A–Z reciter lists. */
@Database(entities = {QuranEntity.class, RecitersEntity.class}, version = 1, exportSchema = false)
@TypeConverters(QuranEntity.Converters.class)
public abstract class HistoryDatabase extends RoomDatabase {

    public abstract HistoryDao historyDao();

    // Volatile so the unlocked read in getDatabase sees only a fully built database.
    private static volatile HistoryDatabase INSTANCE;

    // The second null check inside the lock keeps concurrent first calls from building two
    // instances; later calls ignore their argument.
    public static HistoryDatabase getDatabase(final Application application) {
        if (INSTANCE == null) {
            synchronized (HistoryDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(), HistoryDatabase.class, "history_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
