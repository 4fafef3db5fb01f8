/*
 * Implements the TrackDataDao operations on a Room database for tracks, their parts, full and
 * abbreviated speed samples, locations, significant points with their extension rows, and the
 * preferences row. Writes go through insertion or update adapters and shared statements, each in
 * its own transaction. The asynchronous writes are wrapped in an RxJava Completable and run only
 * when it is subscribed. Reads bind their arguments into a pooled query when the method is called
 * and run it inside the returned Maybe, Single or Flowable, and each Flowable runs again whenever
 * a table or view it lists changes. Reads that load related rows make two passes: the main cursor
 * collects keys into a LongSparseArray, a private fetch helper fills one list per key with a
 * batched IN query, and only then is the result object built.
 */
package ir.galvalin.db;

import android.database.Cursor;

import androidx.arch.core.util.Function;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import ir.galvalin.db.entity.DbAbbreviatedTrackSpeed;
import ir.galvalin.db.entity.DbJump;
import ir.galvalin.db.entity.DbSignificantPointExt;
import ir.galvalin.db.entity.DbTrack;
import ir.galvalin.db.entity.DbTrackLocation;
import ir.galvalin.db.entity.DbTrackPart;
import ir.galvalin.db.entity.DbTrackPreferences;
import ir.galvalin.db.entity.DbTrackSignificantPoint;
import ir.galvalin.db.entity.DbTrackSpeed;
import ir.galvalin.db.model.AbbreviatedSpeedList;
import ir.galvalin.db.model.DbTrackPartKey;
import ir.galvalin.db.model.LocationListItem;
import ir.galvalin.db.model.LocationWithSegmentIndex;
import ir.galvalin.db.model.PartStartAndEnd;
import ir.galvalin.db.model.SegmentationPointPair;
import ir.galvalin.db.model.SignificantPointWithExt;
import ir.galvalin.db.model.SpeedListItem;
import ir.galvalin.db.model.TrackLocationList;
import ir.galvalin.db.model.TrackSpeedList;
import ir.galvalin.tracking.entity.PointReason;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract TrackDataDao on one RoomDatabase. Every adapter, shared statement and
 * converter below is created once in the constructor and reused by every call on this instance.
 */
@SuppressWarnings("unchecked")
public final class TrackDataDao_Impl extends TrackDataDao {
    /**
     * The database that every adapter, statement and query here runs on. Transactions begun on it
     * nest: a blocking helper that opens its own transaction while an outer one is open joins that
     * outer transaction, and a failure anywhere rolls back the whole.
     */
    private final RoomDatabase db;

    /**
     * Inserts DbTrack rows with OR ABORT, so a row that breaks a key or unique constraint makes
     * the insert throw instead of overwriting the stored track and its compression order.
     */
    private final EntityInsertionAdapter<DbTrack> trackInsertionAdapter;

    /**
     * Writes abbreviated speed samples with OR REPLACE: a sample that collides with an existing
     * row on a key or unique constraint replaces that row instead of failing, which makes the
     * insert act as an upsert.
     */
    private final EntityInsertionAdapter<DbAbbreviatedTrackSpeed> abbreviatedTrackSpeedInsertionAdapter;

    /**
     * Writes full-resolution speed samples of a track part with OR REPLACE, so re-sending a sample
     * with the same key overwrites its speed instead of raising a constraint error.
     */
    private final EntityInsertionAdapter<DbTrackSpeed> trackSpeedInsertionAdapter;

    /**
     * Writes the preferences row with OR REPLACE. The nullif in its query decides whether an id of
     * 0 creates a new row or an existing id is overwritten.
     */
    private final EntityInsertionAdapter<DbTrackPreferences> trackPreferencesInsertionAdapter;

    /**
     * Inserts track parts with OR IGNORE, so a part whose key is already stored is skipped with no
     * error. insertTrackPartSynchronous shows that case to its caller through the returned id.
     */
    private final EntityInsertionAdapter<DbTrackPart> trackPartInsertionAdapter;

    /**
     * Writes location samples with OR REPLACE, so a location that collides with a stored one on a
     * key replaces it.
     */
    private final EntityInsertionAdapter<DbTrackLocation> trackLocationInsertionAdapter;

    /**
     * Inserts significant points with OR IGNORE. A point that collides with a stored one leaves
     * the stored reason and segment flag unchanged. Changing them takes
     * significantPointUpdateAdapter.
     */
    private final EntityInsertionAdapter<DbTrackSignificantPoint> significantPointInsertionAdapter;

    /**
     * Writes significant point extension rows with OR REPLACE. The nullif on extDataId lets an id
     * of 0 mean a new row.
     */
    private final EntityInsertionAdapter<DbSignificantPointExt> significantPointExtInsertionAdapter;

    /**
     * Updates one stored track part matched by partStartTimestamp and trackId. Those two values
     * are also written back in the SET list from the same object, so an update never moves a part
     * to another key.
     */
    private final EntityDeletionOrUpdateAdapter<DbTrackPart> trackPartUpdateAdapter;

    /**
     * Updates one stored significant point matched by trackId and timestampNanos. The reason and
     * the isDividingSegments flag are the fields that can change, because the key columns are
     * rewritten with their own values.
     */
    private final EntityDeletionOrUpdateAdapter<DbTrackSignificantPoint> significantPointUpdateAdapter;

    /**
     * Deletes the DbTrack row with the bound trackId. The statement itself names no other table.
     */
    private final SharedSQLiteStatement deleteTrackStatement;

    /**
     * Deletes every row of DbTrack and takes no arguments.
     */
    private final SharedSQLiteStatement clearTracksStatement;

    /**
     * Deletes the full-resolution speed samples of one track part, matched by trackId and
     * partStartTimestamp together.
     */
    private final SharedSQLiteStatement clearSpeedStatement;

    /**
     * Deletes all abbreviated speed samples of one track, matched by trackId alone.
     */
    private final SharedSQLiteStatement clearAbbreviatedSpeedsStatement;

    /**
     * Overwrites orderOfSpeedGraphCompression for one track. The first parameter is the new order
     * and the second is the trackId.
     */
    private final SharedSQLiteStatement setSpeedGraphCompressionOrderStatement;

    /**
     * Deletes the extension rows of one significant point, matched by trackId and timestampNanos
     * rather than by extDataId.
     */
    private final SharedSQLiteStatement deleteSignificantPointExtStatement;

    /**
     * Deletes one significant point, matched by trackId and timestampNanos. The statement leaves
     * its extension rows alone.
     */
    private final SharedSQLiteStatement deleteSignificantPointStatement;

    /**
     * Converts PointReason to and from the string stored in pointReason. The insert and update
     * adapters use it, as do observeSignificantPoints and getSegmentMetadata when they rebuild
     * points.
     */
    private final PointReason.RoomConverters __roomConverters = new PointReason.RoomConverters();

    /**
     * Creates each adapter and shared statement once. They compile their SQL on first use and then
     * reuse it, so the constructor runs no database work. Each createQuery and bind pair must
     * agree on parameter count and order.
     */
    public TrackDataDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.trackInsertionAdapter = new EntityInsertionAdapter<DbTrack>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `DbTrack` (`trackId`,`orderOfSpeedGraphCompression`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTrack value) {
                // Both values are bound as longs. The compression order widens to long without
                // loss, and the query reads it back with getInt.
                stmt.bindLong(1, value.trackId());
                stmt.bindLong(2, value.orderOfSpeedGraphCompression());
            }
        };
        this.abbreviatedTrackSpeedInsertionAdapter = new EntityInsertionAdapter<DbAbbreviatedTrackSpeed>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes this an upsert: a sample that collides with an existing row is
                // written over it instead of failing.
                return "INSERT OR REPLACE INTO `DbAbbreviatedTrackSpeed` (`trackId`,`timestampNanos`,`speed`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbAbbreviatedTrackSpeed value) {
                stmt.bindLong(1, value.trackId());
                stmt.bindLong(2, value.timestampNanos());
                // speed is bound as a double. The readers of the abbreviated view read it back
                // with getDouble into SpeedListItem.
                stmt.bindDouble(3, value.speed());
            }
        };
        this.trackSpeedInsertionAdapter = new EntityInsertionAdapter<DbTrackSpeed>(__db) {
            @Override
            public String createQuery() {
                // A full sample carries partStartTimestamp as well as trackId, which lets
                // clearSpeed remove just one part's samples.
                return "INSERT OR REPLACE INTO `DbTrackSpeed` (`trackId`,`partStartTimestamp`,`timestampNanos`,`speed`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTrackSpeed value) {
                stmt.bindLong(1, value.trackId());
                stmt.bindLong(2, value.partStartTimestamp());
                stmt.bindLong(3, value.timestampNanos());
                stmt.bindDouble(4, value.speed());
            }
        };
        this.trackPreferencesInsertionAdapter = new EntityInsertionAdapter<DbTrackPreferences>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL so that SQLite assigns the row id,
                // while any other id replaces the row stored under that id. For example, _id 0
                // adds a row and _id 1 overwrites row 1.
                return "INSERT OR REPLACE INTO `DbTrackPreferences` (`_id`,`currentTrackId`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTrackPreferences value) {
                stmt.bindLong(1, value._id());
                // A null currentTrackId is stored as SQL NULL. getPreferences and
                // observePreferences check isNull and turn it back into a null Long instead of 0.
                if (value.currentTrackId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.currentTrackId());
                }
            }
        };
        this.trackPartInsertionAdapter = new EntityInsertionAdapter<DbTrackPart>(__db) {
            @Override
            public String createQuery() {
                // There are twenty-four columns: twelve scalar part fields, then three embedded
                // jumps of four columns each, in the order highestJump, longestJump, averageJump.
                // The bind indexes below follow this order exactly.
                return "INSERT OR IGNORE INTO `DbTrackPart` (`partStartTimestamp`,`trackId`,`partEndTimestamp`,`averageSpeed`,`maxSpeed`,`maxForwardAcceleration`,`maxBackwardAcceleration`,`leftSlope`,`rightSlope`,`turnCount`,`jumpCount`,`distanceTravelled`,`highestJump_height`,`highestJump_length`,`highestJump_duration`,`highestJump_timestampNanos`,`longestJump_height`,`longestJump_length`,`longestJump_duration`,`longestJump_timestampNanos`,`averageJump_height`,`averageJump_length`,`averageJump_duration`,`averageJump_timestampNanos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTrackPart value) {
                stmt.bindLong(1, value.partStartTimestamp());
                stmt.bindLong(2, value.trackId());
                stmt.bindLong(3, value.partEndTimestamp());
                stmt.bindDouble(4, value.averageSpeed());
                stmt.bindDouble(5, value.maxSpeed());
                stmt.bindDouble(6, value.maxForwardAcceleration());
                stmt.bindDouble(7, value.maxBackwardAcceleration());
                stmt.bindDouble(8, value.leftSlope());
                stmt.bindDouble(9, value.rightSlope());
                stmt.bindLong(10, value.turnCount());
                stmt.bindLong(11, value.jumpCount());
                stmt.bindDouble(12, value.distanceTravelled());
                // A missing highest jump is stored as four NULLs at indexes 13 to 16.
                // observePartsForTrack reads a jump as absent only when all four of its columns
                // are NULL.
                final DbJump _tmpHighestJump = value.highestJump();
                if (_tmpHighestJump != null) {
                    stmt.bindDouble(13, _tmpHighestJump.height());
                    stmt.bindDouble(14, _tmpHighestJump.length());
                    stmt.bindDouble(15, _tmpHighestJump.duration());
                    stmt.bindLong(16, _tmpHighestJump.timestampNanos());
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
                // The longest jump uses the same four-column layout at indexes 17 to 20, with four
                // NULLs when it is absent.
                final DbJump _tmpLongestJump = value.longestJump();
                if (_tmpLongestJump != null) {
                    stmt.bindDouble(17, _tmpLongestJump.height());
                    stmt.bindDouble(18, _tmpLongestJump.length());
                    stmt.bindDouble(19, _tmpLongestJump.duration());
                    stmt.bindLong(20, _tmpLongestJump.timestampNanos());
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                }
                // The average jump fills indexes 21 to 24 the same way. observePartsForTrack reads
                // these four columns without testing them for NULL.
                final DbJump _tmpAverageJump = value.averageJump();
                if (_tmpAverageJump != null) {
                    stmt.bindDouble(21, _tmpAverageJump.height());
                    stmt.bindDouble(22, _tmpAverageJump.length());
                    stmt.bindDouble(23, _tmpAverageJump.duration());
                    stmt.bindLong(24, _tmpAverageJump.timestampNanos());
                } else {
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
            }
        };
        this.trackLocationInsertionAdapter = new EntityInsertionAdapter<DbTrackLocation>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE here means a location sent again with the same key overwrites its
                // coordinates and altitude.
                return "INSERT OR REPLACE INTO `DbTrackLocation` (`trackId`,`partStartTimestamp`,`timestampNanos`,`latitude`,`longitude`,`altitude`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTrackLocation value) {
                stmt.bindLong(1, value.trackId());
                stmt.bindLong(2, value.partStartTimestamp());
                stmt.bindLong(3, value.timestampNanos());
                stmt.bindDouble(4, value.latitude());
                stmt.bindDouble(5, value.longitude());
                stmt.bindDouble(6, value.altitude());
            }
        };
        this.significantPointInsertionAdapter = new EntityInsertionAdapter<DbTrackSignificantPoint>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE: a point that matches a stored one is skipped, and
                // insertSignificantPointSynchronous then returns -1 instead of a row id.
                return "INSERT OR IGNORE INTO `DbTrackSignificantPoint` (`trackId`,`timestampNanos`,`pointReason`,`isDividingSegments`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTrackSignificantPoint value) {
                stmt.bindLong(1, value.trackId());
                stmt.bindLong(2, value.timestampNanos());
                // The converter turns the enum into its stored string. If the converter returns
                // null, NULL is bound instead of a string.
                final String _tmp = __roomConverters.toString(value.pointReason());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final int _tmp_1;
                // SQLite has no boolean column type, so the flag is stored as 1 or 0. Every reader
                // in this class treats any nonzero value as true.
                _tmp_1 = value.isDividingSegments() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
            }
        };
        this.significantPointExtInsertionAdapter = new EntityInsertionAdapter<DbSignificantPointExt>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an extDataId of 0 into NULL so that SQLite assigns a new id.
                // Any other id replaces the extension row stored under it.
                return "INSERT OR REPLACE INTO `DbSignificantPointExt` (`extDataId`,`trackId`,`timestampNanos`,`description`,`address`,`position`,`mediaIds`,`groupUris`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbSignificantPointExt value) {
                stmt.bindLong(1, value.extDataId());
                stmt.bindLong(2, value.trackId());
                stmt.bindLong(3, value.timestampNanos());
                // Each optional text, number or coordinate below binds NULL when absent.
                // fetchExtsByExtDataId checks isNull on position, latitude and longitude so that
                // they come back as null and not as 0.
                if (value.description() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.description());
                }
                if (value.address() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.address());
                }
                if (value.position() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.position());
                }
                // The list of media ids is flattened into one string by the entity's converter.
                // fetchExtsByExtDataId applies the inverse, stringToList, when reading the column
                // back.
                final String _tmp = DbSignificantPointExt.MediaListTypeConverters.listToString(value.mediaIds());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                if (value.groupUris() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.groupUris());
                }
                if (value.latitude() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, value.latitude());
                }
                if (value.longitude() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.longitude());
                }
            }
        };
        this.trackPartUpdateAdapter = new EntityDeletionOrUpdateAdapter<DbTrackPart>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 24 carry the new values in the insert's column order, and 25 and
                // 26 select the row by its key. If no row matches, nothing changes and no error is
                // raised. OR ABORT makes a constraint violation fail the statement.
                return "UPDATE OR ABORT `DbTrackPart` SET `partStartTimestamp` = ?,`trackId` = ?,`partEndTimestamp` = ?,`averageSpeed` = ?,`maxSpeed` = ?,`maxForwardAcceleration` = ?,`maxBackwardAcceleration` = ?,`leftSlope` = ?,`rightSlope` = ?,`turnCount` = ?,`jumpCount` = ?,`distanceTravelled` = ?,`highestJump_height` = ?,`highestJump_length` = ?,`highestJump_duration` = ?,`highestJump_timestampNanos` = ?,`longestJump_height` = ?,`longestJump_length` = ?,`longestJump_duration` = ?,`longestJump_timestampNanos` = ?,`averageJump_height` = ?,`averageJump_length` = ?,`averageJump_duration` = ?,`averageJump_timestampNanos` = ? WHERE `partStartTimestamp` = ? AND `trackId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTrackPart value) {
                // The same twenty-four bindings as the insert adapter. A change to DbTrackPart
                // columns has to be made in both bind methods and in both column lists.
                stmt.bindLong(1, value.partStartTimestamp());
                stmt.bindLong(2, value.trackId());
                stmt.bindLong(3, value.partEndTimestamp());
                stmt.bindDouble(4, value.averageSpeed());
                stmt.bindDouble(5, value.maxSpeed());
                stmt.bindDouble(6, value.maxForwardAcceleration());
                stmt.bindDouble(7, value.maxBackwardAcceleration());
                stmt.bindDouble(8, value.leftSlope());
                stmt.bindDouble(9, value.rightSlope());
                stmt.bindLong(10, value.turnCount());
                stmt.bindLong(11, value.jumpCount());
                stmt.bindDouble(12, value.distanceTravelled());
                final DbJump _tmpHighestJump = value.highestJump();
                if (_tmpHighestJump != null) {
                    stmt.bindDouble(13, _tmpHighestJump.height());
                    stmt.bindDouble(14, _tmpHighestJump.length());
                    stmt.bindDouble(15, _tmpHighestJump.duration());
                    stmt.bindLong(16, _tmpHighestJump.timestampNanos());
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
                final DbJump _tmpLongestJump = value.longestJump();
                if (_tmpLongestJump != null) {
                    stmt.bindDouble(17, _tmpLongestJump.height());
                    stmt.bindDouble(18, _tmpLongestJump.length());
                    stmt.bindDouble(19, _tmpLongestJump.duration());
                    stmt.bindLong(20, _tmpLongestJump.timestampNanos());
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                }
                final DbJump _tmpAverageJump = value.averageJump();
                if (_tmpAverageJump != null) {
                    stmt.bindDouble(21, _tmpAverageJump.height());
                    stmt.bindDouble(22, _tmpAverageJump.length());
                    stmt.bindDouble(23, _tmpAverageJump.duration());
                    stmt.bindLong(24, _tmpAverageJump.timestampNanos());
                } else {
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
                // The key is bound again for the WHERE clause with the same values as indexes 1
                // and 2, so the row is found and stays under its key.
                stmt.bindLong(25, value.partStartTimestamp());
                stmt.bindLong(26, value.trackId());
            }
        };
        this.significantPointUpdateAdapter = new EntityDeletionOrUpdateAdapter<DbTrackSignificantPoint>(__db) {
            @Override
            public String createQuery() {
                // The point's key appears in both the SET and the WHERE list, so in effect only
                // pointReason and isDividingSegments change.
                return "UPDATE OR ABORT `DbTrackSignificantPoint` SET `trackId` = ?,`timestampNanos` = ?,`pointReason` = ?,`isDividingSegments` = ? WHERE `trackId` = ? AND `timestampNanos` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbTrackSignificantPoint value) {
                stmt.bindLong(1, value.trackId());
                stmt.bindLong(2, value.timestampNanos());
                // Same conversion as the insert adapter, so a point written by either path stores
                // the same string for the same reason.
                final String _tmp = __roomConverters.toString(value.pointReason());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.isDividingSegments() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // Parameters 5 and 6 repeat the key for the WHERE clause.
                stmt.bindLong(5, value.trackId());
                stmt.bindLong(6, value.timestampNanos());
            }
        };
        this.deleteTrackStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // trackId is bound in deleteTrack right after the statement is acquired.
                final String _query = "DELETE FROM DbTrack WHERE trackId = ?";
                return _query;
            }
        };
        this.clearTracksStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM DbTrack";
                return _query;
            }
        };
        this.clearSpeedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both parameters are required. A part that has no samples deletes nothing, and
                // that is not an error.
                final String _query = "DELETE FROM DbTrackSpeed WHERE trackId = ? AND partStartTimestamp = ?";
                return _query;
            }
        };
        this.clearAbbreviatedSpeedsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM DbAbbreviatedTrackSpeed WHERE trackId = ?";
                return _query;
            }
        };
        this.setSpeedGraphCompressionOrderStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The order of arguments matters: setSpeedGraphCompressionOrder binds the new
                // order at index 1 and the trackId at index 2.
                final String _query = "UPDATE DbTrack SET orderOfSpeedGraphCompression = ? WHERE trackId = ?";
                return _query;
            }
        };
        this.deleteSignificantPointExtStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on the point's key columns, so every extension row of that point is
                // removed, whatever its extDataId.
                final String _query = "DELETE FROM DbSignificantPointExt WHERE trackId = ? AND timestampNanos = ?";
                return _query;
            }
        };
        this.deleteSignificantPointStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM DbTrackSignificantPoint WHERE trackId = ? AND timestampNanos = ?";
                return _query;
            }
        };
    }

    /**
     * Nothing is written until the Completable is subscribed, and each subscription inserts again.
     * Under OR ABORT a second insert of the same trackId fails, and the subscriber gets the error.
     */
    @Override
    public Completable insertTrack(final DbTrack track) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped, so endTransaction in
                // the finally block rolls the write back before the exception reaches onError.
                db.beginTransaction();
                try {
                    trackInsertionAdapter.insert(track);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    Completable upsertAbbreviatedSpeeds(final List<DbAbbreviatedTrackSpeed> speeds) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    abbreviatedTrackSpeedInsertionAdapter.insert(speeds);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable upsertSpeed(final DbTrackSpeed... trackSpeed) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    trackSpeedInsertionAdapter.insert(trackSpeed);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable setPreferences(final DbTrackPreferences preferences) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    trackPreferencesInsertionAdapter.insert(preferences);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    long insertTrackPartSynchronous(final DbTrackPart trackPart) {
        // Room's check that this blocking call is not made from inside one of its suspending
        // transactions.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // insertAndReturnId returns the row id of this insert, or -1 when OR IGNORE skipped
            // the row.
            final long _result = trackPartInsertionAdapter.insertAndReturnId(trackPart);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Completable upsertLocation(final DbTrackLocation trackLocation) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    trackLocationInsertionAdapter.insert(trackLocation);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    long insertSignificantPointSynchronous(final DbTrackSignificantPoint point) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            final long _result = significantPointInsertionAdapter.insertAndReturnId(point);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Completable upsertSignificantPointExt(final DbSignificantPointExt significantPointExt) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    significantPointExtInsertionAdapter.insert(significantPointExt);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    void updateTrackPartSynchronous(final DbTrackPart trackPart) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle runs the UPDATE built above. Its count of changed rows is not used here.
            trackPartUpdateAdapter.handle(trackPart);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    void updateSignificantPointSynchronous(final DbTrackSignificantPoint point) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            significantPointUpdateAdapter.handle(point);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void upsertTrackPartSynchronous(final DbTrackPart trackPart) {
        db.beginTransaction();
        try {
            // The inherited body does the work. This override only adds the transaction around it,
            // so a change to the upsert itself belongs in TrackDataDao.
            super.upsertTrackPartSynchronous(trackPart);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void rewriteAbbreviatedSpeedsSynchronous(final long trackId,
            final List<DbAbbreviatedTrackSpeed> speeds) {
        db.beginTransaction();
        try {
            super.rewriteAbbreviatedSpeedsSynchronous(trackId, speeds);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updatePreferences(final Function<DbTrackPreferences, DbTrackPreferences> updater) {
        db.beginTransaction();
        try {
            super.updatePreferences(updater);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void upsertSignificantPointWithExtSynchronous(final DbTrackSignificantPoint point,
            final DbSignificantPointExt extData) {
        db.beginTransaction();
        try {
            super.upsertSignificantPointWithExtSynchronous(point, extData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Completable deleteTrack(final long trackId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The id is bound before the transaction opens. The statement goes back to its
                // pool in the finally block, even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteTrackStatement.acquire();
                _stmt.bindLong(1, trackId);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    deleteTrackStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public Completable clearTracks() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = clearTracksStatement.acquire();
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    clearTracksStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public void clearSpeed(final long trackId, final long partStartTimestamp) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearSpeedStatement.acquire();
        _stmt.bindLong(1, trackId);
        _stmt.bindLong(2, partStartTimestamp);
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearSpeedStatement.release(_stmt);
        }
    }

    @Override
    Completable clearAbbreviatedSpeeds(final long trackId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = clearAbbreviatedSpeedsStatement.acquire();
                _stmt.bindLong(1, trackId);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    clearAbbreviatedSpeedsStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public Completable setSpeedGraphCompressionOrder(final long trackId, final int order) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = setSpeedGraphCompressionOrderStatement.acquire();
                // order goes to index 1 because the SET clause comes before the WHERE clause in
                // the statement's text.
                _stmt.bindLong(1, order);
                _stmt.bindLong(2, trackId);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    setSpeedGraphCompressionOrderStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    void deleteSignificantPointExtSynchronous(final long trackId, final long timestampNanos) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteSignificantPointExtStatement.acquire();
        _stmt.bindLong(1, trackId);
        _stmt.bindLong(2, timestampNanos);
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteSignificantPointExtStatement.release(_stmt);
        }
    }

    @Override
    public Completable deleteSignificantPoint(final long trackId, final long timestampNanos) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteSignificantPointStatement.acquire();
                _stmt.bindLong(1, trackId);
                _stmt.bindLong(2, timestampNanos);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    deleteSignificantPointStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public Flowable<List<DbTrackPart>> observePartsForTrack(final long trackId) {
        // The jump columns come first and have no table prefix. Every column is looked up by name
        // below, so the order of columns in this SELECT does not affect reading.
        final String _sql = "SELECT `highestJump_height`, `highestJump_length`, `highestJump_duration`, `highestJump_timestampNanos`, `longestJump_height`, `longestJump_length`, `longestJump_duration`, `longestJump_timestampNanos`, `averageJump_height`, `averageJump_length`, `averageJump_duration`, `averageJump_timestampNanos`, `DbTrackPart`.`partStartTimestamp` AS `partStartTimestamp`, `DbTrackPart`.`trackId` AS `trackId`, `DbTrackPart`.`partEndTimestamp` AS `partEndTimestamp`, `DbTrackPart`.`averageSpeed` AS `averageSpeed`, `DbTrackPart`.`maxSpeed` AS `maxSpeed`, `DbTrackPart`.`maxForwardAcceleration` AS `maxForwardAcceleration`, `DbTrackPart`.`maxBackwardAcceleration` AS `maxBackwardAcceleration`, `DbTrackPart`.`leftSlope` AS `leftSlope`, `DbTrackPart`.`rightSlope` AS `rightSlope`, `DbTrackPart`.`turnCount` AS `turnCount`, `DbTrackPart`.`jumpCount` AS `jumpCount`, `DbTrackPart`.`distanceTravelled` AS `distanceTravelled` FROM DbTrackPart WHERE trackId = ? ORDER BY partStartTimestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        // true runs each re-run on Room's transaction executor, to match the transaction the
        // callable opens. The array lists the tables whose writes start a re-run.
        return RxRoom.createFlowable(db, true, new String[]{"DbTrackPart"}, new Callable<List<DbTrackPart>>() {
            @Override
            public List<DbTrackPart> call() throws Exception {
                // The read happens inside a transaction, which it commits without having written
                // anything, so the whole cursor reflects one consistent state of the table.
                db.beginTransaction();
                try {
                    // false: the cursor is read in a single forward pass, so no copy of it is
                    // requested.
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        final int _cursorIndexOfHighestJumpHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "highestJump_height");
                        final int _cursorIndexOfHighestJumpLength = CursorUtil.getColumnIndexOrThrow(_cursor, "highestJump_length");
                        final int _cursorIndexOfHighestJumpDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "highestJump_duration");
                        final int _cursorIndexOfHighestJumpTimestampNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "highestJump_timestampNanos");
                        final int _cursorIndexOfLongestJumpHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "longestJump_height");
                        final int _cursorIndexOfLongestJumpLength = CursorUtil.getColumnIndexOrThrow(_cursor, "longestJump_length");
                        final int _cursorIndexOfLongestJumpDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "longestJump_duration");
                        final int _cursorIndexOfLongestJumpTimestampNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "longestJump_timestampNanos");
                        final int _cursorIndexOfAverageJumpHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "averageJump_height");
                        final int _cursorIndexOfAverageJumpLength = CursorUtil.getColumnIndexOrThrow(_cursor, "averageJump_length");
                        final int _cursorIndexOfAverageJumpDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "averageJump_duration");
                        final int _cursorIndexOfAverageJumpTimestampNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "averageJump_timestampNanos");
                        final int _cursorIndexOfPartStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "partStartTimestamp");
                        final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                        final int _cursorIndexOfPartEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "partEndTimestamp");
                        final int _cursorIndexOfAverageSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed");
                        final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
                        final int _cursorIndexOfMaxForwardAcceleration = CursorUtil.getColumnIndexOrThrow(_cursor, "maxForwardAcceleration");
                        final int _cursorIndexOfMaxBackwardAcceleration = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBackwardAcceleration");
                        final int _cursorIndexOfLeftSlope = CursorUtil.getColumnIndexOrThrow(_cursor, "leftSlope");
                        final int _cursorIndexOfRightSlope = CursorUtil.getColumnIndexOrThrow(_cursor, "rightSlope");
                        final int _cursorIndexOfTurnCount = CursorUtil.getColumnIndexOrThrow(_cursor, "turnCount");
                        final int _cursorIndexOfJumpCount = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpCount");
                        final int _cursorIndexOfDistanceTravelled = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceTravelled");
                        // The list is sized from the row count. A track with no parts gives an
                        // empty list, which is still emitted.
                        final List<DbTrackPart> _result = new ArrayList<DbTrackPart>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final DbTrackPart _item;
                            final long _tmpPartStartTimestamp;
                            _tmpPartStartTimestamp = _cursor.getLong(_cursorIndexOfPartStartTimestamp);
                            final long _tmpTrackId;
                            _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                            final long _tmpPartEndTimestamp;
                            _tmpPartEndTimestamp = _cursor.getLong(_cursorIndexOfPartEndTimestamp);
                            final float _tmpAverageSpeed;
                            _tmpAverageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
                            final float _tmpMaxSpeed;
                            _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
                            final float _tmpMaxForwardAcceleration;
                            _tmpMaxForwardAcceleration = _cursor.getFloat(_cursorIndexOfMaxForwardAcceleration);
                            final float _tmpMaxBackwardAcceleration;
                            _tmpMaxBackwardAcceleration = _cursor.getFloat(_cursorIndexOfMaxBackwardAcceleration);
                            final float _tmpLeftSlope;
                            _tmpLeftSlope = _cursor.getFloat(_cursorIndexOfLeftSlope);
                            final float _tmpRightSlope;
                            _tmpRightSlope = _cursor.getFloat(_cursorIndexOfRightSlope);
                            final int _tmpTurnCount;
                            _tmpTurnCount = _cursor.getInt(_cursorIndexOfTurnCount);
                            final DbJump _tmpHighestJump;
                            // A jump counts as present when any of its four columns is non-NULL.
                            // Only a group that is entirely NULL, as the adapters write for a null
                            // jump, reads back as null.
                            if (!(_cursor.isNull(_cursorIndexOfHighestJumpHeight) && _cursor.isNull(_cursorIndexOfHighestJumpLength) && _cursor.isNull(_cursorIndexOfHighestJumpDuration) && _cursor.isNull(_cursorIndexOfHighestJumpTimestampNanos))) {
                                final double _tmpHighestJump_height;
                                _tmpHighestJump_height = _cursor.getDouble(_cursorIndexOfHighestJumpHeight);
                                final double _tmpHighestJump_length;
                                _tmpHighestJump_length = _cursor.getDouble(_cursorIndexOfHighestJumpLength);
                                final double _tmpHighestJump_duration;
                                _tmpHighestJump_duration = _cursor.getDouble(_cursorIndexOfHighestJumpDuration);
                                final long _tmpHighestJump_timestampNanos;
                                _tmpHighestJump_timestampNanos = _cursor.getLong(_cursorIndexOfHighestJumpTimestampNanos);
                                _tmpHighestJump = DbJump.create(_tmpHighestJump_height,_tmpHighestJump_length,_tmpHighestJump_duration,_tmpHighestJump_timestampNanos);
                            } else {
                                _tmpHighestJump = null;
                            }
                            final DbJump _tmpLongestJump;
                            // Same rule for the longest jump: it is null only when all four of its
                            // columns are NULL.
                            if (!(_cursor.isNull(_cursorIndexOfLongestJumpHeight) && _cursor.isNull(_cursorIndexOfLongestJumpLength) && _cursor.isNull(_cursorIndexOfLongestJumpDuration) && _cursor.isNull(_cursorIndexOfLongestJumpTimestampNanos))) {
                                final double _tmpLongestJump_height;
                                _tmpLongestJump_height = _cursor.getDouble(_cursorIndexOfLongestJumpHeight);
                                final double _tmpLongestJump_length;
                                _tmpLongestJump_length = _cursor.getDouble(_cursorIndexOfLongestJumpLength);
                                final double _tmpLongestJump_duration;
                                _tmpLongestJump_duration = _cursor.getDouble(_cursorIndexOfLongestJumpDuration);
                                final long _tmpLongestJump_timestampNanos;
                                _tmpLongestJump_timestampNanos = _cursor.getLong(_cursorIndexOfLongestJumpTimestampNanos);
                                _tmpLongestJump = DbJump.create(_tmpLongestJump_height,_tmpLongestJump_length,_tmpLongestJump_duration,_tmpLongestJump_timestampNanos);
                            } else {
                                _tmpLongestJump = null;
                            }
                            // Unlike the two jumps above, averageJump is always created from its
                            // four columns, with no NULL test.
                            final DbJump _tmpAverageJump;
                            final double _tmpAverageJump_height;
                            _tmpAverageJump_height = _cursor.getDouble(_cursorIndexOfAverageJumpHeight);
                            final double _tmpAverageJump_length;
                            _tmpAverageJump_length = _cursor.getDouble(_cursorIndexOfAverageJumpLength);
                            final double _tmpAverageJump_duration;
                            _tmpAverageJump_duration = _cursor.getDouble(_cursorIndexOfAverageJumpDuration);
                            final long _tmpAverageJump_timestampNanos;
                            _tmpAverageJump_timestampNanos = _cursor.getLong(_cursorIndexOfAverageJumpTimestampNanos);
                            _tmpAverageJump = DbJump.create(_tmpAverageJump_height,_tmpAverageJump_length,_tmpAverageJump_duration,_tmpAverageJump_timestampNanos);
                            final int _tmpJumpCount;
                            _tmpJumpCount = _cursor.getInt(_cursorIndexOfJumpCount);
                            final float _tmpDistanceTravelled;
                            _tmpDistanceTravelled = _cursor.getFloat(_cursorIndexOfDistanceTravelled);
                            // The factory takes jumpCount and distanceTravelled after the three
                            // jumps, which is not the column order. Arguments are passed by
                            // position, so any change to DbTrackPart.create must be made here too.
                            _item = DbTrackPart.create(_tmpPartStartTimestamp,_tmpTrackId,_tmpPartEndTimestamp,_tmpAverageSpeed,_tmpMaxSpeed,_tmpMaxForwardAcceleration,_tmpMaxBackwardAcceleration,_tmpLeftSlope,_tmpRightSlope,_tmpTurnCount,_tmpHighestJump,_tmpLongestJump,_tmpAverageJump,_tmpJumpCount,_tmpDistanceTravelled);
                            _result.add(_item);
                        }
                        // Marking the read-only transaction successful lets endTransaction commit
                        // it instead of rolling it back.
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once the callable is garbage-collected. The Flowable
                // may run the callable again for as long as it is subscribed, so the query cannot
                // be released earlier.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<DbTrack> getTrack(final long trackId) {
        final String _sql = "SELECT `DbTrack`.`trackId` AS `trackId`, `DbTrack`.`orderOfSpeedGraphCompression` AS `orderOfSpeedGraphCompression` FROM DbTrack WHERE trackId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        return Maybe.fromCallable(new Callable<DbTrack>() {
            @Override
            public DbTrack call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                    final int _cursorIndexOfOrderOfSpeedGraphCompression = CursorUtil.getColumnIndexOrThrow(_cursor, "orderOfSpeedGraphCompression");
                    final DbTrack _result;
                    // Only the first row is read, and any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpTrackId;
                        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                        final int _tmpOrderOfSpeedGraphCompression;
                        _tmpOrderOfSpeedGraphCompression = _cursor.getInt(_cursorIndexOfOrderOfSpeedGraphCompression);
                        _result = DbTrack.create(_tmpTrackId,_tmpOrderOfSpeedGraphCompression);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releasing in finalize and not after the call keeps the bound query usable for
                // every later subscription to the same Maybe.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<TrackSpeedList> getTrackPartSpeeds(final long trackId, final long partStartTimestamp) {
        // rowid is selected under the alias trackPartRowid because the view links samples to a
        // part through that value, not through the composite key.
        final String _sql = "SELECT trackId,partStartTimestamp,rowid AS trackPartRowid FROM DbTrackPart WHERE trackId = ? AND partStartTimestamp = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, partStartTimestamp);
        return Maybe.fromCallable(new Callable<TrackSpeedList>() {
            @Override
            public TrackSpeedList call() throws Exception {
                db.beginTransaction();
                try {
                    // true lets the helper copy the cursor before reading, since this cursor is
                    // walked twice.
                    final Cursor _cursor = DBUtil.query(db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                        final int _cursorIndexOfPartStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "partStartTimestamp");
                        final int _cursorIndexOfTrackPartRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPartRowid");
                        final LongSparseArray<ArrayList<SpeedListItem>> _collectionTrackPartSpeeds = new LongSparseArray<ArrayList<SpeedListItem>>();
                        // First pass: an empty list is registered for each part rowid found. No
                        // result objects are built yet.
                        while (_cursor.moveToNext()) {
                            final long _key;
                            _key = _cursor.getLong(_cursorIndexOfTrackPartRowid);
                            ArrayList<SpeedListItem> _tmpRelation = _collectionTrackPartSpeeds.get(_key);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<SpeedListItem>();
                                _collectionTrackPartSpeeds.put(_key, _tmpRelation);
                            }
                        }
                        // Moves back before the first row so the second pass can start with
                        // moveToFirst.
                        _cursor.moveToPosition(-1);
                        // Fills every registered list in place with one IN query. The single rowid
                        // here means one query with one bound parameter.
                        fetchSpeedsByTrackPart(_collectionTrackPartSpeeds);
                        final TrackSpeedList _result;
                        // Only the first row becomes the result. No matching part gives null,
                        // which the Maybe turns into an empty completion.
                        if (_cursor.moveToFirst()) {
                            final long _tmpTrackId;
                            _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                            final long _tmpPartStartTimestamp;
                            _tmpPartStartTimestamp = _cursor.getLong(_cursorIndexOfPartStartTimestamp);
                            final long _tmpTrackPartRowid;
                            _tmpTrackPartRowid = _cursor.getLong(_cursorIndexOfTrackPartRowid);
                            ArrayList<SpeedListItem> _tmpSpeeds;
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfTrackPartRowid);
                            _tmpSpeeds = _collectionTrackPartSpeeds.get(_tmpKey);
                            // Uses an empty list if none is registered for the key, so
                            // TrackSpeedList never receives null for its speeds.
                            if (_tmpSpeeds == null) {
                                _tmpSpeeds = new ArrayList<SpeedListItem>();
                            }
                            _result = TrackSpeedList.create(_tmpTrackId,_tmpPartStartTimestamp,_tmpTrackPartRowid,_tmpSpeeds);
                        } else {
                            _result = null;
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<AbbreviatedSpeedList> observeAbbreviatedTrackSpeeds(final long trackId) {
        final String _sql = "SELECT trackId FROM DbTrack WHERE trackId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        return RxRoom.createFlowable(db, true, new String[]{"AbbreviatedSortedSpeedView","DbTrack"}, new Callable<AbbreviatedSpeedList>() {
            @Override
            public AbbreviatedSpeedList call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                        final LongSparseArray<ArrayList<SpeedListItem>> _collectionSpeeds = new LongSparseArray<ArrayList<SpeedListItem>>();
                        // At most the one track id is collected as a key, but the same two-pass
                        // pattern as getTrackPartSpeeds is used.
                        while (_cursor.moveToNext()) {
                            final long _key;
                            _key = _cursor.getLong(_cursorIndexOfTrackId);
                            ArrayList<SpeedListItem> _tmpRelation = _collectionSpeeds.get(_key);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<SpeedListItem>();
                                _collectionSpeeds.put(_key, _tmpRelation);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Loads the abbreviated samples for the collected track id into its list
                        // before the result is built.
                        fetchAbbreviatedSpeeds(_collectionSpeeds);
                        final AbbreviatedSpeedList _result;
                        if (_cursor.moveToFirst()) {
                            final long _tmpTrackId;
                            _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                            ArrayList<SpeedListItem> _tmpSpeeds;
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfTrackId);
                            _tmpSpeeds = _collectionSpeeds.get(_tmpKey);
                            if (_tmpSpeeds == null) {
                                _tmpSpeeds = new ArrayList<SpeedListItem>();
                            }
                            // Example: track 4 with two samples in the view gives
                            // AbbreviatedSpeedList(4, [s1, s2]). Track 4 with no samples gives
                            // AbbreviatedSpeedList(4, []).
                            _result = AbbreviatedSpeedList.create(_tmpTrackId,_tmpSpeeds);
                        } else {
                            _result = null;
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Long>> getTrackParts(final long trackId) {
        final String _sql = "SELECT partStartTimestamp FROM DbTrackPart WHERE trackId = ? ORDER BY partStartTimestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        return RxRoom.createSingle(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Long _item;
                            // Column 0 is the only column. A NULL start becomes a null element
                            // rather than 0.
                            if (_cursor.isNull(0)) {
                                _item = null;
                            } else {
                                _item = _cursor.getLong(0);
                            }
                            _result.add(_item);
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<PartStartAndEnd>> getTrackPartsTime(final long trackId) {
        final String _sql = "SELECT partStartTimestamp, partEndTimestamp FROM DbTrackPart WHERE trackId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        return RxRoom.createFlowable(db, false, new String[]{"DbTrackPart"}, new Callable<List<PartStartAndEnd>>() {
            @Override
            public List<PartStartAndEnd> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPartStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "partStartTimestamp");
                    final int _cursorIndexOfPartEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "partEndTimestamp");
                    final List<PartStartAndEnd> _result = new ArrayList<PartStartAndEnd>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PartStartAndEnd _item;
                        final long _tmpPartStartTimestamp;
                        _tmpPartStartTimestamp = _cursor.getLong(_cursorIndexOfPartStartTimestamp);
                        final Long _tmpPartEndTimestamp;
                        // partEndTimestamp may be NULL and is then read as a null Long. For
                        // example, a part with start 100 and no end gives PartStartAndEnd(100,
                        // null).
                        if (_cursor.isNull(_cursorIndexOfPartEndTimestamp)) {
                            _tmpPartEndTimestamp = null;
                        } else {
                            _tmpPartEndTimestamp = _cursor.getLong(_cursorIndexOfPartEndTimestamp);
                        }
                        _item = PartStartAndEnd.create(_tmpPartStartTimestamp,_tmpPartEndTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<DbTrackPartKey>> getLatestPartKey(final long trackId) {
        final String _sql = "SELECT MAX(partStartTimestamp) AS partStartTimestamp,trackId FROM DbTrackPart WHERE trackId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        return RxRoom.createFlowable(db, false, new String[]{"DbTrackPart"}, new Callable<List<DbTrackPartKey>>() {
            @Override
            public List<DbTrackPartKey> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPartStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "partStartTimestamp");
                    final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                    final List<DbTrackPartKey> _result = new ArrayList<DbTrackPartKey>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DbTrackPartKey _item;
                        final long _tmpPartStartTimestamp;
                        _tmpPartStartTimestamp = _cursor.getLong(_cursorIndexOfPartStartTimestamp);
                        final long _tmpTrackId;
                        _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                        _item = DbTrackPartKey.create(_tmpPartStartTimestamp,_tmpTrackId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    Maybe<DbTrackPreferences> getPreferences() {
        final String _sql = "SELECT `DbTrackPreferences`.`_id` AS `_id`, `DbTrackPreferences`.`currentTrackId` AS `currentTrackId` FROM DbTrackPreferences";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<DbTrackPreferences>() {
            @Override
            public DbTrackPreferences call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfCurrentTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTrackId");
                    final DbTrackPreferences _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmp_id;
                        _tmp_id = _cursor.getLong(_cursorIndexOfId);
                        final Long _tmpCurrentTrackId;
                        if (_cursor.isNull(_cursorIndexOfCurrentTrackId)) {
                            _tmpCurrentTrackId = null;
                        } else {
                            _tmpCurrentTrackId = _cursor.getLong(_cursorIndexOfCurrentTrackId);
                        }
                        // The stored _id is passed back as it is, so writing the returned object
                        // again through setPreferences replaces the same row.
                        _result = DbTrackPreferences._create(_tmp_id,_tmpCurrentTrackId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<DbTrackPreferences> observePreferences() {
        final String _sql = "SELECT `DbTrackPreferences`.`_id` AS `_id`, `DbTrackPreferences`.`currentTrackId` AS `currentTrackId` FROM DbTrackPreferences";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(db, false, new String[]{"DbTrackPreferences"}, new Callable<DbTrackPreferences>() {
            @Override
            public DbTrackPreferences call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfCurrentTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTrackId");
                    final DbTrackPreferences _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmp_id;
                        _tmp_id = _cursor.getLong(_cursorIndexOfId);
                        final Long _tmpCurrentTrackId;
                        if (_cursor.isNull(_cursorIndexOfCurrentTrackId)) {
                            _tmpCurrentTrackId = null;
                        } else {
                            _tmpCurrentTrackId = _cursor.getLong(_cursorIndexOfCurrentTrackId);
                        }
                        _result = DbTrackPreferences._create(_tmp_id,_tmpCurrentTrackId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<Float> observeDistance(final long trackId) {
        final String _sql = "SELECT SUM(distanceTravelled) FROM DbTrackPart WHERE trackId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        return RxRoom.createFlowable(db, false, new String[]{"DbTrackPart"}, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Float _result;
                    if (_cursor.moveToFirst()) {
                        final Float _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // SQLite computes the sum as a double, and getFloat narrows the total
                            // to float.
                            _tmp = _cursor.getFloat(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<TrackLocationList> observeTrackLocations(final long trackId) {
        final String _sql = "SELECT ? AS trackId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, trackId);
        // The only name listed is LocationsByTrackView, so a re-run comes from changes to the
        // tables behind that view.
        return RxRoom.createFlowable(db, true, new String[]{"LocationsByTrackView"}, new Callable<TrackLocationList>() {
            @Override
            public TrackLocationList call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, true, null);
                    try {
                        final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                        final LongSparseArray<ArrayList<LocationListItem>> _collectionLocations = new LongSparseArray<ArrayList<LocationListItem>>();
                        // The single row registers the given trackId as the only key, so the fetch
                        // below runs one IN query with one parameter.
                        while (_cursor.moveToNext()) {
                            final long _key;
                            _key = _cursor.getLong(_cursorIndexOfTrackId);
                            ArrayList<LocationListItem> _tmpRelation = _collectionLocations.get(_key);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<LocationListItem>();
                                _collectionLocations.put(_key, _tmpRelation);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // Loads the view's rows for that trackId into the registered list, in the
                        // order the view returns them.
                        fetchLocationsByTrack(_collectionLocations);
                        final TrackLocationList _result;
                        if (_cursor.moveToFirst()) {
                            final long _tmpTrackId;
                            _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                            ArrayList<LocationListItem> _tmpLocations;
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfTrackId);
                            _tmpLocations = _collectionLocations.get(_tmpKey);
                            if (_tmpLocations == null) {
                                _tmpLocations = new ArrayList<LocationListItem>();
                            }
                            _result = TrackLocationList.create(_tmpTrackId,_tmpLocations);
                        } else {
                            _result = null;
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<SignificantPointWithExt>> observeSignificantPoints(
            final SupportSQLiteQuery query) {
        // Writes to any of these three tables start a re-run. A caller whose query reads other
        // tables gets no re-run when those tables change.
        return RxRoom.createFlowable(db, true, new String[]{"DbSignificantPointExt","DbTrackLocation","DbTrackSignificantPoint"}, new Callable<List<SignificantPointWithExt>>() {
            @Override
            public List<SignificantPointWithExt> call() throws Exception {
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, query, true, null);
                    try {
                        final int _cursorIndexOfExtDataId = CursorUtil.getColumnIndex(_cursor, "extDataId");
                        final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
                        final int _cursorIndexOfTimestampNanos = CursorUtil.getColumnIndex(_cursor, "timestampNanos");
                        final int _cursorIndexOfPointReason = CursorUtil.getColumnIndex(_cursor, "pointReason");
                        final int _cursorIndexOfIsDividingSegments = CursorUtil.getColumnIndex(_cursor, "isDividingSegments");
                        final LongSparseArray<ArrayList<DbSignificantPointExt>> _collectionExts = new LongSparseArray<ArrayList<DbSignificantPointExt>>();
                        while (_cursor.moveToNext()) {
                            // Only rows with a non-NULL extDataId register a key, so points
                            // without extension data add nothing to the batch fetch.
                            if (!_cursor.isNull(_cursorIndexOfExtDataId)) {
                                final long _key;
                                _key = _cursor.getLong(_cursorIndexOfExtDataId);
                                ArrayList<DbSignificantPointExt> _tmpRelation = _collectionExts.get(_key);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<DbSignificantPointExt>();
                                    _collectionExts.put(_key, _tmpRelation);
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        // One IN query loads the extension rows for every collected extDataId,
                        // split into batches when there are more keys than the bind limit allows.
                        fetchExtsByExtDataId(_collectionExts);
                        // Second pass: one SignificantPointWithExt per cursor row, in the query's
                        // row order.
                        final List<SignificantPointWithExt> _result = new ArrayList<SignificantPointWithExt>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SignificantPointWithExt _item;
                            final Long _tmpExtDataId;
                            // extDataId is null when the query lacks the column or the row holds
                            // NULL, so a caller can tell a point without extension data.
                            if (_cursorIndexOfExtDataId == -1 || _cursor.isNull(_cursorIndexOfExtDataId)) {
                                _tmpExtDataId = null;
                            } else {
                                _tmpExtDataId = _cursor.getLong(_cursorIndexOfExtDataId);
                            }
                            final DbTrackSignificantPoint _tmpPoint;
                            final long _tmpTrackId;
                            if (_cursorIndexOfTrackId == -1) {
                                _tmpTrackId = 0;
                            } else {
                                _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                            }
                            final long _tmpTimestampNanos;
                            if (_cursorIndexOfTimestampNanos == -1) {
                                _tmpTimestampNanos = 0;
                            } else {
                                _tmpTimestampNanos = _cursor.getLong(_cursorIndexOfTimestampNanos);
                            }
                            final PointReason _tmpPointReason;
                            if (_cursorIndexOfPointReason == -1) {
                                _tmpPointReason = null;
                            } else {
                                final String _tmp = _cursor.getString(_cursorIndexOfPointReason);
                                // The stored string is turned back into the enum by the same
                                // converter the adapters use for writing.
                                _tmpPointReason = __roomConverters.fromString(_tmp);
                            }
                            final boolean _tmpIsDividingSegments;
                            final int _tmp_1;
                            if (_cursorIndexOfIsDividingSegments == -1) {
                                _tmp_1 = 0;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDividingSegments);
                            }
                            // Any nonzero value counts as true, which matches the 1 or 0 the
                            // adapters store.
                            _tmpIsDividingSegments = _tmp_1 != 0;
                            _tmpPoint = DbTrackSignificantPoint.create(_tmpTrackId,_tmpTimestampNanos,_tmpPointReason,_tmpIsDividingSegments);
                            final ArrayList<DbSignificantPointExt> _tmpExts;
                            if (!_cursor.isNull(_cursorIndexOfExtDataId)) {
                                final long _key_1;
                                _key_1 = _cursor.getLong(_cursorIndexOfExtDataId);
                                _tmpExts = _collectionExts.get(_key_1);
                            } else {
                                _tmpExts = null;
                            }
                            ArrayList<DbSignificantPointExt> _tmpExts_1;
                            // A point with no matching rows gets an empty list. For example, a row
                            // with NULL extDataId yields a null extDataId and exts [].
                            if (_tmpExts == null) {
                                _tmpExts_1 = new ArrayList<DbSignificantPointExt>();
                            } else {
                                _tmpExts_1 = _tmpExts;
                            }
                            _item = SignificantPointWithExt.create(_tmpPoint,_tmpExtDataId,_tmpExts_1);
                            _result.add(_item);
                        }
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Flowable<List<SegmentationPointPair>> getSegmentMetadata(final SupportSQLiteQuery query) {
        return RxRoom.createFlowable(db, false, new String[]{"DbTrackLocation","DbTrackSignificantPoint"}, new Callable<List<SegmentationPointPair>>() {
            @Override
            public List<SegmentationPointPair> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, query, false, null);
                try {
                    final int _cursorIndexOfSTrackId = CursorUtil.getColumnIndex(_cursor, "s_trackId");
                    final int _cursorIndexOfSTimestampNanos = CursorUtil.getColumnIndex(_cursor, "s_timestampNanos");
                    final int _cursorIndexOfSPointReason = CursorUtil.getColumnIndex(_cursor, "s_pointReason");
                    final int _cursorIndexOfSIsDividingSegments = CursorUtil.getColumnIndex(_cursor, "s_isDividingSegments");
                    final int _cursorIndexOfETrackId = CursorUtil.getColumnIndex(_cursor, "e_trackId");
                    final int _cursorIndexOfETimestampNanos = CursorUtil.getColumnIndex(_cursor, "e_timestampNanos");
                    final int _cursorIndexOfEPointReason = CursorUtil.getColumnIndex(_cursor, "e_pointReason");
                    final int _cursorIndexOfEIsDividingSegments = CursorUtil.getColumnIndex(_cursor, "e_isDividingSegments");
                    final List<SegmentationPointPair> _result = new ArrayList<SegmentationPointPair>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SegmentationPointPair _item;
                        final DbTrackSignificantPoint _tmpS;
                        final long _tmpTrackId;
                        if (_cursorIndexOfSTrackId == -1) {
                            _tmpTrackId = 0;
                        } else {
                            _tmpTrackId = _cursor.getLong(_cursorIndexOfSTrackId);
                        }
                        final long _tmpTimestampNanos;
                        if (_cursorIndexOfSTimestampNanos == -1) {
                            _tmpTimestampNanos = 0;
                        } else {
                            _tmpTimestampNanos = _cursor.getLong(_cursorIndexOfSTimestampNanos);
                        }
                        final PointReason _tmpPointReason;
                        if (_cursorIndexOfSPointReason == -1) {
                            _tmpPointReason = null;
                        } else {
                            final String _tmp = _cursor.getString(_cursorIndexOfSPointReason);
                            _tmpPointReason = __roomConverters.fromString(_tmp);
                        }
                        final boolean _tmpIsDividingSegments;
                        final int _tmp_1;
                        if (_cursorIndexOfSIsDividingSegments == -1) {
                            _tmp_1 = 0;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSIsDividingSegments);
                        }
                        _tmpIsDividingSegments = _tmp_1 != 0;
                        // The start point is complete at this point. The end point is read the
                        // same way from the e_ columns.
                        _tmpS = DbTrackSignificantPoint.create(_tmpTrackId,_tmpTimestampNanos,_tmpPointReason,_tmpIsDividingSegments);
                        final DbTrackSignificantPoint _tmpE;
                        final long _tmpTrackId_1;
                        if (_cursorIndexOfETrackId == -1) {
                            _tmpTrackId_1 = 0;
                        } else {
                            _tmpTrackId_1 = _cursor.getLong(_cursorIndexOfETrackId);
                        }
                        final long _tmpTimestampNanos_1;
                        if (_cursorIndexOfETimestampNanos == -1) {
                            _tmpTimestampNanos_1 = 0;
                        } else {
                            _tmpTimestampNanos_1 = _cursor.getLong(_cursorIndexOfETimestampNanos);
                        }
                        final PointReason _tmpPointReason_1;
                        if (_cursorIndexOfEPointReason == -1) {
                            _tmpPointReason_1 = null;
                        } else {
                            final String _tmp_2 = _cursor.getString(_cursorIndexOfEPointReason);
                            _tmpPointReason_1 = __roomConverters.fromString(_tmp_2);
                        }
                        final boolean _tmpIsDividingSegments_1;
                        final int _tmp_3;
                        if (_cursorIndexOfEIsDividingSegments == -1) {
                            _tmp_3 = 0;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfEIsDividingSegments);
                        }
                        _tmpIsDividingSegments_1 = _tmp_3 != 0;
                        _tmpE = DbTrackSignificantPoint.create(_tmpTrackId_1,_tmpTimestampNanos_1,_tmpPointReason_1,_tmpIsDividingSegments_1);
                        // Pairs keep the cursor's row order, so any ordering comes from the
                        // caller's SQL.
                        _item = SegmentationPointPair.create(_tmpS,_tmpE);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<List<LocationWithSegmentIndex>> observeLocationsWithSegmentIndices(
            final SupportSQLiteQuery query) {
        return RxRoom.createFlowable(db, false, new String[]{"DbTrackLocation"}, new Callable<List<LocationWithSegmentIndex>>() {
            @Override
            public List<LocationWithSegmentIndex> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, query, false, null);
                try {
                    final int _cursorIndexOfSegmentIndex = CursorUtil.getColumnIndex(_cursor, "segmentIndex");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
                    final int _cursorIndexOfAltitude = CursorUtil.getColumnIndex(_cursor, "altitude");
                    final int _cursorIndexOfTimestampNanos = CursorUtil.getColumnIndex(_cursor, "timestampNanos");
                    final List<LocationWithSegmentIndex> _result = new ArrayList<LocationWithSegmentIndex>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LocationWithSegmentIndex _item;
                        final LocationListItem _tmpLocation;
                        final double _tmpLatitude;
                        if (_cursorIndexOfLatitude == -1) {
                            _tmpLatitude = 0;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final double _tmpLongitude;
                        if (_cursorIndexOfLongitude == -1) {
                            _tmpLongitude = 0;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        final double _tmpAltitude;
                        if (_cursorIndexOfAltitude == -1) {
                            _tmpAltitude = 0;
                        } else {
                            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
                        }
                        final long _tmpTimestampNanos;
                        if (_cursorIndexOfTimestampNanos == -1) {
                            _tmpTimestampNanos = 0;
                        } else {
                            _tmpTimestampNanos = _cursor.getLong(_cursorIndexOfTimestampNanos);
                        }
                        // The location is built before the segment index is read. Both default to
                        // 0 when the query does not supply a column.
                        _tmpLocation = LocationListItem.create(_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpTimestampNanos);
                        final int _tmpSegmentIndex;
                        if (_cursorIndexOfSegmentIndex == -1) {
                            _tmpSegmentIndex = 0;
                        } else {
                            _tmpSegmentIndex = _cursor.getInt(_cursorIndexOfSegmentIndex);
                        }
                        _item = LocationWithSegmentIndex.create(_tmpLocation,_tmpSegmentIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Fills the lists in items, keyed by part rowid, with samples from SpeedByTrackPartView. The
     * lists are changed in place and nothing is returned. Empty input runs no query.
     */
    private void fetchSpeedsByTrackPart(final LongSparseArray<ArrayList<SpeedListItem>> items) {
        if (items.isEmpty()) {
            return;
        }
        // Split into batches that fit SQLite's bind parameter limit.
        if(items.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // With RoomDatabase.MAX_BIND_PARAMETER_CNT at 999, 2,100 keys run as batches of 999,
            // 999 and 102. Each batch map holds the caller's own list objects, so filling a batch
            // fills items.
            LongSparseArray<ArrayList<SpeedListItem>> __tmpMap = new LongSparseArray<ArrayList<SpeedListItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int __limit = items.size();
            int __fetchBatchCount = 0;
            for (int i = 0 ; i < __limit ; i++) {
                __tmpMap.put(items.keyAt(i), items.valueAt(i));
                __fetchBatchCount++;
                if(__fetchBatchCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchSpeedsByTrackPart(__tmpMap);
                    __fetchBatchCount = 0;
                    __tmpMap = new LongSparseArray<ArrayList<SpeedListItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                }
            }
            // Sends the last, partial batch, if any keys are left after the last full batch.
            if(__fetchBatchCount > 0) {
                fetchSpeedsByTrackPart(__tmpMap);
            }
            // Returning here keeps the oversized map from being queried as one statement.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN clause gets one placeholder per key. For example, three keys give IN (?,?,?) and
        // three long bindings in keyAt order.
        _stringBuilder.append("SELECT `timestampNanos`,`speed`,`trackPartRowid` FROM `SpeedByTrackPartView` WHERE `trackPartRowid` IN (");
        final int _inputSize = items.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0  + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < items.size(); i++) {
            final long _item = items.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // This opens no transaction of its own. The callers call it inside theirs, so it sees the
        // same state as the parent query.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackPartRowid");
            // With no key column, rows cannot be matched to a list, so the lists are left as they
            // are.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfTimestampNanos = CursorUtil.getColumnIndex(_cursor, "timestampNanos");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndex(_cursor, "speed");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose key is not in this map are skipped. Samples are appended in cursor
                // order.
                final ArrayList<SpeedListItem> _tmpRelation = items.get(_tmpKey);
                if (_tmpRelation != null) {
                    final SpeedListItem _item_1;
                    final long _tmpTimestampNanos;
                    if (_cursorIndexOfTimestampNanos == -1) {
                        _tmpTimestampNanos = 0;
                    } else {
                        _tmpTimestampNanos = _cursor.getLong(_cursorIndexOfTimestampNanos);
                    }
                    final double _tmpSpeed;
                    if (_cursorIndexOfSpeed == -1) {
                        _tmpSpeed = 0;
                    } else {
                        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                    }
                    _item_1 = SpeedListItem.create(_tmpTimestampNanos,_tmpSpeed);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the lists in items, keyed by trackId, with samples from AbbreviatedSortedSpeedView,
     * splitting the keys into batches the same way fetchSpeedsByTrackPart does. Empty input runs
     * no query.
     */
    private void fetchAbbreviatedSpeeds(final LongSparseArray<ArrayList<SpeedListItem>> items) {
        if (items.isEmpty()) {
            return;
        }
        // Split into batches that fit SQLite's bind parameter limit.
        if(items.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<SpeedListItem>> __tmpMap = new LongSparseArray<ArrayList<SpeedListItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int __limit = items.size();
            int __fetchBatchCount = 0;
            for (int i = 0 ; i < __limit ; i++) {
                __tmpMap.put(items.keyAt(i), items.valueAt(i));
                __fetchBatchCount++;
                if(__fetchBatchCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchAbbreviatedSpeeds(__tmpMap);
                    __fetchBatchCount = 0;
                    __tmpMap = new LongSparseArray<ArrayList<SpeedListItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                }
            }
            if(__fetchBatchCount > 0) {
                fetchAbbreviatedSpeeds(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Samples are appended in the order this query returns them, and the query has no ORDER BY
        // of its own.
        _stringBuilder.append("SELECT `timestampNanos`,`speed`,`trackId` FROM `AbbreviatedSortedSpeedView` WHERE `trackId` IN (");
        final int _inputSize = items.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0  + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < items.size(); i++) {
            final long _item = items.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfTimestampNanos = CursorUtil.getColumnIndex(_cursor, "timestampNanos");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndex(_cursor, "speed");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows for track ids outside this batch are skipped. A missing timestamp or speed
                // column reads as 0.
                final ArrayList<SpeedListItem> _tmpRelation = items.get(_tmpKey);
                if (_tmpRelation != null) {
                    final SpeedListItem _item_1;
                    final long _tmpTimestampNanos;
                    if (_cursorIndexOfTimestampNanos == -1) {
                        _tmpTimestampNanos = 0;
                    } else {
                        _tmpTimestampNanos = _cursor.getLong(_cursorIndexOfTimestampNanos);
                    }
                    final double _tmpSpeed;
                    if (_cursorIndexOfSpeed == -1) {
                        _tmpSpeed = 0;
                    } else {
                        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                    }
                    _item_1 = SpeedListItem.create(_tmpTimestampNanos,_tmpSpeed);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the lists in items, keyed by trackId, with latitude, longitude, altitude and timestamp
     * from LocationsByTrackView, using the same batching rule as the other fetch helpers.
     */
    private void fetchLocationsByTrack(final LongSparseArray<ArrayList<LocationListItem>> items) {
        if (items.isEmpty()) {
            return;
        }
        // Split into batches that fit SQLite's bind parameter limit.
        if(items.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<LocationListItem>> __tmpMap = new LongSparseArray<ArrayList<LocationListItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int __limit = items.size();
            int __fetchBatchCount = 0;
            for (int i = 0 ; i < __limit ; i++) {
                __tmpMap.put(items.keyAt(i), items.valueAt(i));
                __fetchBatchCount++;
                if(__fetchBatchCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchLocationsByTrack(__tmpMap);
                    __fetchBatchCount = 0;
                    __tmpMap = new LongSparseArray<ArrayList<LocationListItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                }
            }
            if(__fetchBatchCount > 0) {
                fetchLocationsByTrack(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // This selects the same four fields observeLocationsWithSegmentIndices reads, plus
        // trackId, which is used only to pick the target list.
        _stringBuilder.append("SELECT `latitude`,`longitude`,`altitude`,`timestampNanos`,`trackId` FROM `LocationsByTrackView` WHERE `trackId` IN (");
        final int _inputSize = items.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0  + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < items.size(); i++) {
            final long _item = items.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
            final int _cursorIndexOfAltitude = CursorUtil.getColumnIndex(_cursor, "altitude");
            final int _cursorIndexOfTimestampNanos = CursorUtil.getColumnIndex(_cursor, "timestampNanos");
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Each matching row adds one LocationListItem to its track's list, in cursor
                // order.
                final ArrayList<LocationListItem> _tmpRelation = items.get(_tmpKey);
                if (_tmpRelation != null) {
                    final LocationListItem _item_1;
                    final double _tmpLatitude;
                    if (_cursorIndexOfLatitude == -1) {
                        _tmpLatitude = 0;
                    } else {
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                    }
                    final double _tmpLongitude;
                    if (_cursorIndexOfLongitude == -1) {
                        _tmpLongitude = 0;
                    } else {
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    }
                    final double _tmpAltitude;
                    if (_cursorIndexOfAltitude == -1) {
                        _tmpAltitude = 0;
                    } else {
                        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
                    }
                    final long _tmpTimestampNanos;
                    if (_cursorIndexOfTimestampNanos == -1) {
                        _tmpTimestampNanos = 0;
                    } else {
                        _tmpTimestampNanos = _cursor.getLong(_cursorIndexOfTimestampNanos);
                    }
                    _item_1 = LocationListItem.create(_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpTimestampNanos);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the lists in items, keyed by extDataId, with full DbSignificantPointExt rows read
     * straight from that table, batched by the same bind limit. Empty input runs no query.
     */
    private void fetchExtsByExtDataId(
            final LongSparseArray<ArrayList<DbSignificantPointExt>> items) {
        if (items.isEmpty()) {
            return;
        }
        // Split into batches that fit SQLite's bind parameter limit.
        if(items.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<DbSignificantPointExt>> __tmpMap = new LongSparseArray<ArrayList<DbSignificantPointExt>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int __limit = items.size();
            int __fetchBatchCount = 0;
            for (int i = 0 ; i < __limit ; i++) {
                __tmpMap.put(items.keyAt(i), items.valueAt(i));
                __fetchBatchCount++;
                if(__fetchBatchCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fetchExtsByExtDataId(__tmpMap);
                    __fetchBatchCount = 0;
                    __tmpMap = new LongSparseArray<ArrayList<DbSignificantPointExt>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                }
            }
            if(__fetchBatchCount > 0) {
                fetchExtsByExtDataId(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT lists every column of the extension table, so each entity field has a
        // matching column to read.
        _stringBuilder.append("SELECT `extDataId`,`trackId`,`timestampNanos`,`description`,`address`,`position`,`mediaIds`,`groupUris`,`latitude`,`longitude` FROM `DbSignificantPointExt` WHERE `extDataId` IN (");
        final int _inputSize = items.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0  + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < items.size(); i++) {
            final long _item = items.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "extDataId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfExtDataId = CursorUtil.getColumnIndex(_cursor, "extDataId");
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndex(_cursor, "trackId");
            final int _cursorIndexOfTimestampNanos = CursorUtil.getColumnIndex(_cursor, "timestampNanos");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
            final int _cursorIndexOfMediaIds = CursorUtil.getColumnIndex(_cursor, "mediaIds");
            final int _cursorIndexOfGroupUris = CursorUtil.getColumnIndex(_cursor, "groupUris");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
            while (_cursor.moveToNext()) {
                // Rows with a NULL extDataId cannot belong to any key and are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<DbSignificantPointExt> _tmpRelation = items.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final DbSignificantPointExt _item_1;
                        final long _tmpExtDataId;
                        if (_cursorIndexOfExtDataId == -1) {
                            _tmpExtDataId = 0;
                        } else {
                            _tmpExtDataId = _cursor.getLong(_cursorIndexOfExtDataId);
                        }
                        final long _tmpTrackId;
                        if (_cursorIndexOfTrackId == -1) {
                            _tmpTrackId = 0;
                        } else {
                            _tmpTrackId = _cursor.getLong(_cursorIndexOfTrackId);
                        }
                        final long _tmpTimestampNanos;
                        if (_cursorIndexOfTimestampNanos == -1) {
                            _tmpTimestampNanos = 0;
                        } else {
                            _tmpTimestampNanos = _cursor.getLong(_cursorIndexOfTimestampNanos);
                        }
                        final String _tmpDescription;
                        if (_cursorIndexOfDescription == -1) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpAddress;
                        if (_cursorIndexOfAddress == -1) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final Integer _tmpPosition;
                        // position, latitude and longitude are boxed and checked for NULL, so an
                        // absent value comes back as null instead of 0.
                        if (_cursorIndexOfPosition == -1 || _cursor.isNull(_cursorIndexOfPosition)) {
                            _tmpPosition = null;
                        } else {
                            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        }
                        final List<Long> _tmpMediaIds;
                        if (_cursorIndexOfMediaIds == -1) {
                            _tmpMediaIds = null;
                        } else {
                            final String _tmp = _cursor.getString(_cursorIndexOfMediaIds);
                            // Turns the stored string back into the list of media ids, the inverse
                            // of the listToString used by the insert adapter.
                            _tmpMediaIds = DbSignificantPointExt.MediaListTypeConverters.stringToList(_tmp);
                        }
                        final String _tmpGroupUris;
                        if (_cursorIndexOfGroupUris == -1) {
                            _tmpGroupUris = null;
                        } else {
                            _tmpGroupUris = _cursor.getString(_cursorIndexOfGroupUris);
                        }
                        final Double _tmpLatitude;
                        if (_cursorIndexOfLatitude == -1 || _cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }
                        final Double _tmpLongitude;
                        if (_cursorIndexOfLongitude == -1 || _cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }
                        // Arguments are passed in the factory's order, which matches the column
                        // order of the insert. Each row adds one extension entity to its key's
                        // list.
                        _item_1 = DbSignificantPointExt.create(_tmpExtDataId,_tmpTrackId,_tmpTimestampNanos,_tmpDescription,_tmpAddress,_tmpPosition,_tmpMediaIds,_tmpGroupUris,_tmpLatitude,_tmpLongitude);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
