/*
 * Opens one Room database stored in the file favorite_database, holding the favourite, reciter,
 * track and playlist tables, and hands out the three DAOs that read and write them. Callers reach
 * it only through getDatabase, which builds the instance once and returns that same object
 * afterwards. Room supplies the concrete FavoriteDatabase_Impl behind it.
 */
package com.obtetro.tvquranapp.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.obtetro.tvquranapp.db.dao.FavoriteDao;
import com.obtetro.tvquranapp.db.dao.PlayListDao;
import com.obtetro.tvquranapp.db.dao.PlayListWithTracksDao;
import com.obtetro.tvquranapp.db.entities.FavoriteEntity;
import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;

/** Favourite tracks and reciters, and the playlists with their tracks. */
@Database(entities = {FavoriteEntity.class, RecitersEntity.class, QuranEntity.class, PlayListEntity.class}, version = 1, exportSchema = false)
@TypeConverters(QuranEntity.Converters.class)
public abstract class FavoriteDatabase extends RoomDatabase {

    public abstract FavoriteDao favoriteDao();
    public abstract PlayListDao playListDao();
    public abstract PlayListWithTracksDao playListWithTracksDao();

    // Set only under the class lock but read without it; volatile makes a fully built instance
    // visible to threads that take the unlocked path.
    private static volatile FavoriteDatabase INSTANCE;

    // Double-checked locking: the first null test keeps later calls lock-free, and the second,
    // inside the lock, stops two racing first callers from building two databases. Only the first
    // call's application is used, and a null application throws there. The builder gets no
    // migrations, so raising the version without adding one makes Room fail when the file is
    // opened.
    public static FavoriteDatabase getDatabase(final Application application) {
        if (INSTANCE == null) {
            synchronized (FavoriteDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(application.getApplicationContext(), FavoriteDatabase.class, "favorite_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
