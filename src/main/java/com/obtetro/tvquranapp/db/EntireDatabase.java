/*
 * Room database over seven entity tables, built once per process by getDatabase in the file
 * entire_database. It shares QuranEntity and its Converters with DownloadedTracksDatabase. Both
 * files therefore contain a quran_track table with the same columns but separate rows, and a
 * change to QuranEntity reaches both schemas.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.obtetro.tvquranapp.db.dao.EntriesDao;
import com.obtetro.tvquranapp.db.dao.HistoryDao;
import com.obtetro.tvquranapp.db.dao.LastStateDao;
import com.obtetro.tvquranapp.db.dao.OfflineTracksDao;
import com.obtetro.tvquranapp.db.dao.PlayingQueueDao;
import com.obtetro.tvquranapp.db.dao.ReciterDao;
import com.obtetro.tvquranapp.db.dao.SearchHistoryDao;
import com.obtetro.tvquranapp.db.entities.Color;
import com.obtetro.tvquranapp.db.entities.LastStateEntity;
import com.obtetro.tvquranapp.db.entities.OfflineTracksEntity;
import com.obtetro.tvquranapp.db.entities.PlayingQueueEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.db.entities.SearchHistoryEntity;

/** The main store: the home entries, reciters, palette colour, offline tracks, playing queue, last state and search history. */
@Database(entities = {QuranEntity.class, Color.class, RecitersEntity.class, OfflineTracksEntity.class, PlayingQueueEntity.class, LastStateEntity.class, SearchHistoryEntity.class}, version = 1, exportSchema = false)
@TypeConverters(QuranEntity.Converters.class)
public abstract class EntireDatabase extends RoomDatabase {

    // Seven DAO accessors, which EntireDatabase_Impl fills lazily and caches one per accessor.
    public abstract EntriesDao entriesDao();
    public abstract OfflineTracksDao offlineTracksDao();
    public abstract PlayingQueueDao playingQueueDao();
    public abstract ReciterDao reciterDao();
    public abstract LastStateDao lastStateDao();
    public abstract SearchHistoryDao searchHistoryDao();
    public abstract HistoryDao historyDao();

    // Volatile so the double-checked locking in getDatabase never hands out a half-built database.
    private static volatile EntireDatabase INSTANCE;

    public static EntireDatabase getDatabase(final Application application) {
        if (INSTANCE == null) {
            synchronized (EntireDatabase.class) {
                if (INSTANCE == null) {
                    // The builder is given no migrations. Raising the version above 1 without
                    // adding one makes Room throw when the database is opened.
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(), EntireDatabase.class, "entire_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
