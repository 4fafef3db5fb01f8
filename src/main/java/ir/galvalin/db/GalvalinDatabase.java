/*
 * Room database for track data, opened through requery's SQLite helper and handed out as one
 * lazily created process-wide instance that provides TrackDataDao.
 */
package ir.galvalin.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;

public abstract class GalvalinDatabase extends RoomDatabase {

    static final int DB_VERSION = 1;
    private static final String DB_NAME = "GalvalinDb";
    private static GalvalinDatabase INSTANCE;

    /**
     * Synchronized so concurrent first calls build only one database; once it exists, the context
     * argument of later calls is ignored.
     */
    public static synchronized GalvalinDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context, GalvalinDatabase.class, DB_NAME)
                            .openHelperFactory(new RequerySQLiteOpenHelperFactory())
                            .build();
        }
        return INSTANCE;
    }

    public abstract TrackDataDao trackDataDao();

}
