/*
 * Defines the concrete Room database for the track schema. It builds the SQLite open helper whose
 * callback creates, drops and validates eight tables and three views, sets up change tracking for
 * those tables, empties them all on request, and lazily hands out one TrackDataDao. Room drives
 * the callback: on a fresh file it runs createAllTables and then onCreate, on every open it runs
 * onOpen, and it uses onValidateSchema to check an existing or migrated file. The open helper, the
 * invalidation tracker and the DAO all share this database instance. Foreign-key cascades between
 * the tables only act once onOpen has enabled them on the connection.
 */
package ir.galvalin.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's concrete database for GalvalinDatabase. It creates, checks and clears the eight tables and
 * three views, and hands out a single TrackDataDao per instance.
 */
@SuppressWarnings("unchecked")
public final class GalvalinDatabase_Impl extends GalvalinDatabase {
  /**
   * Cached DAO, created on first use by trackDataDao. It is volatile so that the unlocked read
   * there sees a fully built instance published by another thread.
   */
  private volatile TrackDataDao _trackDataDao;

  /**
   * Room calls this while building the database. The returned helper opens the file named in the
   * configuration and routes its lifecycle events through the RoomOpenHelper callback built here.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Schema version 1 is passed to the delegate. The two strings after the delegate are the
    // identity hash and the legacy hash, which RoomOpenHelper compares with the row stored in
    // room_master_table when an existing file is opened; a mismatch makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only for a brand-new file. Parent tables need not exist first, because SQLite
      // resolves foreign-key targets when rows are written rather than when a table is created, so
      // DbAbbreviatedTrackSpeed can come before DbTrack.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key leads with timestampNanos, so trackId is the second key column and gets
        // position 2 in validation. The cascade from DbTrack removes these rows when their track
        // is deleted and renumbers them when its id changes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbAbbreviatedTrackSpeed` (`trackId` INTEGER NOT NULL, `timestampNanos` INTEGER NOT NULL, `speed` REAL NOT NULL, PRIMARY KEY(`timestampNanos`, `trackId`), FOREIGN KEY(`trackId`) REFERENCES `DbTrack`(`trackId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // A separate trackId index is needed because the primary key starts with timestampNanos
        // and cannot serve lookups or cascades by trackId alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbAbbreviatedTrackSpeed_trackId` ON `DbAbbreviatedTrackSpeed` (`trackId`)");
        // Root table: deleting or re-keying a row here cascades to DbAbbreviatedTrackSpeed and
        // DbTrackPart, and through DbTrackPart on to locations and speeds. DbTrackPreferences only
        // has its currentTrackId set to NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbTrack` (`trackId` INTEGER NOT NULL, `orderOfSpeedGraphCompression` INTEGER NOT NULL, PRIMARY KEY(`trackId`))");
        // Each location belongs to one track part through the composite pair (trackId,
        // partStartTimestamp). The same pair opens this table's primary key, so that key also
        // serves lookups by part.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbTrackLocation` (`trackId` INTEGER NOT NULL, `partStartTimestamp` INTEGER NOT NULL, `timestampNanos` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, PRIMARY KEY(`trackId`, `partStartTimestamp`, `timestampNanos`), FOREIGN KEY(`trackId`, `partStartTimestamp`) REFERENCES `DbTrackPart`(`trackId`, `partStartTimestamp`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Lets the timestamp ordering used by LocationsByTrackView be served by an index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbTrackLocation_timestampNanos` ON `DbTrackLocation` (`timestampNanos`)");
        // Part rows are keyed by (partStartTimestamp, trackId), so one track holds many parts told
        // apart by start time. All four highestJump_ columns and all four longestJump_ columns
        // accept NULL. Every averageJump_ column and every other statistic is NOT NULL and must be
        // supplied on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbTrackPart` (`partStartTimestamp` INTEGER NOT NULL, `trackId` INTEGER NOT NULL, `partEndTimestamp` INTEGER NOT NULL, `averageSpeed` REAL NOT NULL, `maxSpeed` REAL NOT NULL, `maxForwardAcceleration` REAL NOT NULL, `maxBackwardAcceleration` REAL NOT NULL, `leftSlope` REAL NOT NULL, `rightSlope` REAL NOT NULL, `turnCount` INTEGER NOT NULL, `jumpCount` INTEGER NOT NULL, `distanceTravelled` REAL NOT NULL, `highestJump_height` REAL, `highestJump_length` REAL, `highestJump_duration` REAL, `highestJump_timestampNanos` INTEGER, `longestJump_height` REAL, `longestJump_length` REAL, `longestJump_duration` REAL, `longestJump_timestampNanos` INTEGER, `averageJump_height` REAL NOT NULL, `averageJump_length` REAL NOT NULL, `averageJump_duration` REAL NOT NULL, `averageJump_timestampNanos` INTEGER NOT NULL, PRIMARY KEY(`partStartTimestamp`, `trackId`), FOREIGN KEY(`trackId`) REFERENCES `DbTrack`(`trackId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The key starts with partStartTimestamp, so this index is what keeps per-track queries
        // and the cascade from DbTrack from scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbTrackPart_trackId` ON `DbTrackPart` (`trackId`)");
        // Rows get an autoincrement _id. currentTrackId is nullable so that deleting the
        // referenced track clears the pointer instead of deleting the preferences row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbTrackPreferences` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentTrackId` INTEGER, FOREIGN KEY(`currentTrackId`) REFERENCES `DbTrack`(`trackId`) ON UPDATE CASCADE ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbTrackPreferences_currentTrackId` ON `DbTrackPreferences` (`currentTrackId`)");
        // Keyed by (trackId, timestampNanos) with no foreign key, so its rows are not removed when
        // a track is deleted. They stay until they are deleted directly or by clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbTrackSignificantPoint` (`trackId` INTEGER NOT NULL, `timestampNanos` INTEGER NOT NULL, `pointReason` TEXT NOT NULL, `isDividingSegments` INTEGER NOT NULL, PRIMARY KEY(`trackId`, `timestampNanos`))");
        // Same composite key and part reference as DbTrackLocation, so deleting a part cascades to
        // both its locations and its speeds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbTrackSpeed` (`trackId` INTEGER NOT NULL, `partStartTimestamp` INTEGER NOT NULL, `timestampNanos` INTEGER NOT NULL, `speed` REAL NOT NULL, PRIMARY KEY(`trackId`, `partStartTimestamp`, `timestampNanos`), FOREIGN KEY(`trackId`, `partStartTimestamp`) REFERENCES `DbTrackPart`(`trackId`, `partStartTimestamp`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Index on the timestamp used to order speeds across parts in SpeedByTrackPartView.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DbTrackSpeed_timestampNanos` ON `DbTrackSpeed` (`timestampNanos`)");
        // Extra data for a significant point, attached by the (trackId, timestampNanos) pair. The
        // parent table has no link to DbTrack, so these rows follow the significant point and not
        // the track.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbSignificantPointExt` (`extDataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackId` INTEGER NOT NULL, `timestampNanos` INTEGER NOT NULL, `description` TEXT, `address` TEXT, `position` INTEGER, `mediaIds` TEXT, `groupUris` TEXT, `latitude` REAL, `longitude` REAL, FOREIGN KEY(`trackId`, `timestampNanos`) REFERENCES `DbTrackSignificantPoint`(`trackId`, `timestampNanos`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Unique, so a significant point has at most one extension row. A second insert for the
        // same pair hits this constraint.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DbSignificantPointExt_trackId_timestampNanos` ON `DbSignificantPointExt` (`trackId`, `timestampNanos`)");
        // Views are created without IF NOT EXISTS because this method runs only on an empty file
        // or after dropAllTables has removed them.
        db.execSQL("CREATE VIEW `AbbreviatedSortedSpeedView` AS SELECT trackId,timestampNanos,speed FROM DbAbbreviatedTrackSpeed ORDER BY timestampNanos ASC");
        db.execSQL("CREATE VIEW `LocationsByTrackView` AS SELECT trackId,latitude,longitude,altitude,timestampNanos FROM DbTrackLocation ORDER BY timestampNanos ASC");
        // The LEFT JOIN keeps every speed row. While foreign keys are on, a matching part always
        // exists, so trackPartRowid carries the part's SQLite rowid in place of its composite key.
        db.execSQL("CREATE VIEW `SpeedByTrackPartView` AS SELECT DbTrackPart.rowid AS trackPartRowid,timestampNanos,speed FROM DbTrackSpeed LEFT JOIN DbTrackPart ON DbTrackPart.trackId = DbTrackSpeed.trackId AND DbTrackPart.partStartTimestamp = DbTrackSpeed.partStartTimestamp ORDER BY DbTrackSpeed.timestampNanos ASC");
        // Room's bookkeeping table. The fixed id 42 row holds the identity hash that later opens
        // compare with the expected one, and INSERT OR REPLACE keeps it to a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '667fcb6c6f7935ec456046a9f0daace8')");
      }

      // Used when Room rebuilds the schema from scratch. It removes every table and view that
      // createAllTables makes and leaves room_master_table for the next createAllTables to
      // overwrite.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DbAbbreviatedTrackSpeed`");
        db.execSQL("DROP TABLE IF EXISTS `DbTrack`");
        db.execSQL("DROP TABLE IF EXISTS `DbTrackLocation`");
        db.execSQL("DROP TABLE IF EXISTS `DbTrackPart`");
        db.execSQL("DROP TABLE IF EXISTS `DbTrackPreferences`");
        db.execSQL("DROP TABLE IF EXISTS `DbTrackSignificantPoint`");
        db.execSQL("DROP TABLE IF EXISTS `DbTrackSpeed`");
        db.execSQL("DROP TABLE IF EXISTS `DbSignificantPointExt`");
        db.execSQL("DROP VIEW IF EXISTS `AbbreviatedSortedSpeedView`");
        db.execSQL("DROP VIEW IF EXISTS `LocationsByTrackView`");
        db.execSQL("DROP VIEW IF EXISTS `SpeedByTrackPartView`");
        // Builder callbacks are told of the destructive migration only after everything has been
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and passes the fresh database to each callback
      // registered on the builder, in registration order.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the connection in the superclass first, so that the tracker setup and the
        // callbacks below can work through it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking on this connection, using the tracker built in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Drops FTS sync triggers before any migration runs. The shadow-table map in
      // createInvalidationTracker is empty, so this schema declares no FTS tables of its own.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is restored after migration, since this schema declares no FTS triggers.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each expected table and view with what TableInfo.read and ViewInfo.read find in
      // the file. It returns at the first mismatch with a message showing both, so later objects
      // go unchecked. A false result makes Room reject the database, so every change to the CREATE
      // statements above must be mirrored here.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column gives the name, SQL type, NOT NULL flag, 1-based position in the primary key
        // (0 when not in it), default value and source. Here timestampNanos is 1 and trackId is 2
        // because the key is declared as (timestampNanos, trackId).
        final HashMap<String, TableInfo.Column> _columnsDbAbbreviatedTrackSpeed = new HashMap<String, TableInfo.Column>(3);
        _columnsDbAbbreviatedTrackSpeed.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbAbbreviatedTrackSpeed.put("timestampNanos", new TableInfo.Column("timestampNanos", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbAbbreviatedTrackSpeed.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbAbbreviatedTrackSpeed = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns.
        _foreignKeysDbAbbreviatedTrackSpeed.add(new TableInfo.ForeignKey("DbTrack", "CASCADE", "CASCADE", Arrays.asList("trackId"), Arrays.asList("trackId")));
        final HashSet<TableInfo.Index> _indicesDbAbbreviatedTrackSpeed = new HashSet<TableInfo.Index>(1);
        // The false flag marks a non-unique index, which must match the CREATE INDEX above by name
        // and columns.
        _indicesDbAbbreviatedTrackSpeed.add(new TableInfo.Index("index_DbAbbreviatedTrackSpeed_trackId", false, Arrays.asList("trackId")));
        final TableInfo _infoDbAbbreviatedTrackSpeed = new TableInfo("DbAbbreviatedTrackSpeed", _columnsDbAbbreviatedTrackSpeed, _foreignKeysDbAbbreviatedTrackSpeed, _indicesDbAbbreviatedTrackSpeed);
        // Reads the live schema of the table. A missing table reads back with no columns, so it
        // fails the comparison.
        final TableInfo _existingDbAbbreviatedTrackSpeed = TableInfo.read(db, "DbAbbreviatedTrackSpeed");
        // TableInfo equality covers the name, columns, foreign keys and indices, so renaming only
        // an index is enough to fail.
        if (! _infoDbAbbreviatedTrackSpeed.equals(_existingDbAbbreviatedTrackSpeed)) {
          // The message names the table and its entity class and prints the expected and found
          // schemas.
          return new RoomOpenHelper.ValidationResult(false, "DbAbbreviatedTrackSpeed(ir.galvalin.db.entity.DbAbbreviatedTrackSpeed).\n"
                  + " Expected:\n" + _infoDbAbbreviatedTrackSpeed + "\n"
                  + " Found:\n" + _existingDbAbbreviatedTrackSpeed);
        }
        final HashMap<String, TableInfo.Column> _columnsDbTrack = new HashMap<String, TableInfo.Column>(2);
        // Single-column key, so trackId has position 1 and the other column has 0.
        _columnsDbTrack.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrack.put("orderOfSpeedGraphCompression", new TableInfo.Column("orderOfSpeedGraphCompression", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: DbTrack references nothing and has no secondary index, and what is read back
        // must be empty too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbTrack = new TableInfo("DbTrack", _columnsDbTrack, _foreignKeysDbTrack, _indicesDbTrack);
        final TableInfo _existingDbTrack = TableInfo.read(db, "DbTrack");
        if (! _infoDbTrack.equals(_existingDbTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "DbTrack(ir.galvalin.db.entity.DbTrack).\n"
                  + " Expected:\n" + _infoDbTrack + "\n"
                  + " Found:\n" + _existingDbTrack);
        }
        final HashMap<String, TableInfo.Column> _columnsDbTrackLocation = new HashMap<String, TableInfo.Column>(6);
        // Positions 1, 2 and 3 follow the declared key order trackId, partStartTimestamp,
        // timestampNanos.
        _columnsDbTrackLocation.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackLocation.put("partStartTimestamp", new TableInfo.Column("partStartTimestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackLocation.put("timestampNanos", new TableInfo.Column("timestampNanos", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackLocation.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbTrackLocation = new HashSet<TableInfo.ForeignKey>(1);
        // Both column lists use the same order, pairing trackId with trackId and
        // partStartTimestamp with partStartTimestamp in DbTrackPart.
        _foreignKeysDbTrackLocation.add(new TableInfo.ForeignKey("DbTrackPart", "CASCADE", "CASCADE", Arrays.asList("trackId", "partStartTimestamp"), Arrays.asList("trackId", "partStartTimestamp")));
        final HashSet<TableInfo.Index> _indicesDbTrackLocation = new HashSet<TableInfo.Index>(1);
        _indicesDbTrackLocation.add(new TableInfo.Index("index_DbTrackLocation_timestampNanos", false, Arrays.asList("timestampNanos")));
        final TableInfo _infoDbTrackLocation = new TableInfo("DbTrackLocation", _columnsDbTrackLocation, _foreignKeysDbTrackLocation, _indicesDbTrackLocation);
        final TableInfo _existingDbTrackLocation = TableInfo.read(db, "DbTrackLocation");
        if (! _infoDbTrackLocation.equals(_existingDbTrackLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "DbTrackLocation(ir.galvalin.db.entity.DbTrackLocation).\n"
                  + " Expected:\n" + _infoDbTrackLocation + "\n"
                  + " Found:\n" + _existingDbTrackLocation);
        }
        // The capacity of 24 equals the number of columns in DbTrackPart.
        final HashMap<String, TableInfo.Column> _columnsDbTrackPart = new HashMap<String, TableInfo.Column>(24);
        // Position 1 for partStartTimestamp and 2 for trackId, because the key is declared in that
        // order.
        _columnsDbTrackPart.put("partStartTimestamp", new TableInfo.Column("partStartTimestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("partEndTimestamp", new TableInfo.Column("partEndTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("averageSpeed", new TableInfo.Column("averageSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("maxSpeed", new TableInfo.Column("maxSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("maxForwardAcceleration", new TableInfo.Column("maxForwardAcceleration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("maxBackwardAcceleration", new TableInfo.Column("maxBackwardAcceleration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("leftSlope", new TableInfo.Column("leftSlope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("rightSlope", new TableInfo.Column("rightSlope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("turnCount", new TableInfo.Column("turnCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("jumpCount", new TableInfo.Column("jumpCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("distanceTravelled", new TableInfo.Column("distanceTravelled", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The NOT NULL flag is false for the four highestJump_ columns and the four longestJump_
        // columns, matching the nullable columns in the CREATE statement.
        _columnsDbTrackPart.put("highestJump_height", new TableInfo.Column("highestJump_height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("highestJump_length", new TableInfo.Column("highestJump_length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("highestJump_duration", new TableInfo.Column("highestJump_duration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("highestJump_timestampNanos", new TableInfo.Column("highestJump_timestampNanos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("longestJump_height", new TableInfo.Column("longestJump_height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("longestJump_length", new TableInfo.Column("longestJump_length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("longestJump_duration", new TableInfo.Column("longestJump_duration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("longestJump_timestampNanos", new TableInfo.Column("longestJump_timestampNanos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The averageJump_ columns are required, unlike the highest and longest groups above.
        _columnsDbTrackPart.put("averageJump_height", new TableInfo.Column("averageJump_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("averageJump_length", new TableInfo.Column("averageJump_length", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("averageJump_duration", new TableInfo.Column("averageJump_duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPart.put("averageJump_timestampNanos", new TableInfo.Column("averageJump_timestampNanos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbTrackPart = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDbTrackPart.add(new TableInfo.ForeignKey("DbTrack", "CASCADE", "CASCADE", Arrays.asList("trackId"), Arrays.asList("trackId")));
        final HashSet<TableInfo.Index> _indicesDbTrackPart = new HashSet<TableInfo.Index>(1);
        _indicesDbTrackPart.add(new TableInfo.Index("index_DbTrackPart_trackId", false, Arrays.asList("trackId")));
        final TableInfo _infoDbTrackPart = new TableInfo("DbTrackPart", _columnsDbTrackPart, _foreignKeysDbTrackPart, _indicesDbTrackPart);
        final TableInfo _existingDbTrackPart = TableInfo.read(db, "DbTrackPart");
        if (! _infoDbTrackPart.equals(_existingDbTrackPart)) {
          return new RoomOpenHelper.ValidationResult(false, "DbTrackPart(ir.galvalin.db.entity.DbTrackPart).\n"
                  + " Expected:\n" + _infoDbTrackPart + "\n"
                  + " Found:\n" + _existingDbTrackPart);
        }
        final HashMap<String, TableInfo.Column> _columnsDbTrackPreferences = new HashMap<String, TableInfo.Column>(2);
        // An AUTOINCREMENT INTEGER PRIMARY KEY reads back as a one-column key, so _id has position
        // 1.
        _columnsDbTrackPreferences.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackPreferences.put("currentTrackId", new TableInfo.Column("currentTrackId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbTrackPreferences = new HashSet<TableInfo.ForeignKey>(1);
        // The delete action here is SET NULL while updates still cascade, matching the
        // DbTrackPreferences CREATE statement.
        _foreignKeysDbTrackPreferences.add(new TableInfo.ForeignKey("DbTrack", "SET NULL", "CASCADE", Arrays.asList("currentTrackId"), Arrays.asList("trackId")));
        final HashSet<TableInfo.Index> _indicesDbTrackPreferences = new HashSet<TableInfo.Index>(1);
        _indicesDbTrackPreferences.add(new TableInfo.Index("index_DbTrackPreferences_currentTrackId", false, Arrays.asList("currentTrackId")));
        final TableInfo _infoDbTrackPreferences = new TableInfo("DbTrackPreferences", _columnsDbTrackPreferences, _foreignKeysDbTrackPreferences, _indicesDbTrackPreferences);
        final TableInfo _existingDbTrackPreferences = TableInfo.read(db, "DbTrackPreferences");
        if (! _infoDbTrackPreferences.equals(_existingDbTrackPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "DbTrackPreferences(ir.galvalin.db.entity.DbTrackPreferences).\n"
                  + " Expected:\n" + _infoDbTrackPreferences + "\n"
                  + " Found:\n" + _existingDbTrackPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsDbTrackSignificantPoint = new HashMap<String, TableInfo.Column>(4);
        _columnsDbTrackSignificantPoint.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackSignificantPoint.put("timestampNanos", new TableInfo.Column("timestampNanos", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackSignificantPoint.put("pointReason", new TableInfo.Column("pointReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackSignificantPoint.put("isDividingSegments", new TableInfo.Column("isDividingSegments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so any later added to the table must also be
        // added here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbTrackSignificantPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbTrackSignificantPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbTrackSignificantPoint = new TableInfo("DbTrackSignificantPoint", _columnsDbTrackSignificantPoint, _foreignKeysDbTrackSignificantPoint, _indicesDbTrackSignificantPoint);
        final TableInfo _existingDbTrackSignificantPoint = TableInfo.read(db, "DbTrackSignificantPoint");
        if (! _infoDbTrackSignificantPoint.equals(_existingDbTrackSignificantPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "DbTrackSignificantPoint(ir.galvalin.db.entity.DbTrackSignificantPoint).\n"
                  + " Expected:\n" + _infoDbTrackSignificantPoint + "\n"
                  + " Found:\n" + _existingDbTrackSignificantPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsDbTrackSpeed = new HashMap<String, TableInfo.Column>(4);
        // Positions 1, 2 and 3 follow the declared key order, the same as in DbTrackLocation.
        _columnsDbTrackSpeed.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackSpeed.put("partStartTimestamp", new TableInfo.Column("partStartTimestamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackSpeed.put("timestampNanos", new TableInfo.Column("timestampNanos", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbTrackSpeed.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbTrackSpeed = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDbTrackSpeed.add(new TableInfo.ForeignKey("DbTrackPart", "CASCADE", "CASCADE", Arrays.asList("trackId", "partStartTimestamp"), Arrays.asList("trackId", "partStartTimestamp")));
        final HashSet<TableInfo.Index> _indicesDbTrackSpeed = new HashSet<TableInfo.Index>(1);
        _indicesDbTrackSpeed.add(new TableInfo.Index("index_DbTrackSpeed_timestampNanos", false, Arrays.asList("timestampNanos")));
        final TableInfo _infoDbTrackSpeed = new TableInfo("DbTrackSpeed", _columnsDbTrackSpeed, _foreignKeysDbTrackSpeed, _indicesDbTrackSpeed);
        final TableInfo _existingDbTrackSpeed = TableInfo.read(db, "DbTrackSpeed");
        if (! _infoDbTrackSpeed.equals(_existingDbTrackSpeed)) {
          return new RoomOpenHelper.ValidationResult(false, "DbTrackSpeed(ir.galvalin.db.entity.DbTrackSpeed).\n"
                  + " Expected:\n" + _infoDbTrackSpeed + "\n"
                  + " Found:\n" + _existingDbTrackSpeed);
        }
        final HashMap<String, TableInfo.Column> _columnsDbSignificantPointExt = new HashMap<String, TableInfo.Column>(10);
        _columnsDbSignificantPointExt.put("extDataId", new TableInfo.Column("extDataId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // trackId and timestampNanos have position 0 because this table's key is extDataId alone.
        // Their pairing is enforced by the unique index instead.
        _columnsDbSignificantPointExt.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSignificantPointExt.put("timestampNanos", new TableInfo.Column("timestampNanos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSignificantPointExt.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSignificantPointExt.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSignificantPointExt.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSignificantPointExt.put("mediaIds", new TableInfo.Column("mediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSignificantPointExt.put("groupUris", new TableInfo.Column("groupUris", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSignificantPointExt.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSignificantPointExt.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSignificantPointExt = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDbSignificantPointExt.add(new TableInfo.ForeignKey("DbTrackSignificantPoint", "CASCADE", "CASCADE", Arrays.asList("trackId", "timestampNanos"), Arrays.asList("trackId", "timestampNanos")));
        final HashSet<TableInfo.Index> _indicesDbSignificantPointExt = new HashSet<TableInfo.Index>(1);
        // The true flag marks this index as unique, matching CREATE UNIQUE INDEX above.
        _indicesDbSignificantPointExt.add(new TableInfo.Index("index_DbSignificantPointExt_trackId_timestampNanos", true, Arrays.asList("trackId", "timestampNanos")));
        final TableInfo _infoDbSignificantPointExt = new TableInfo("DbSignificantPointExt", _columnsDbSignificantPointExt, _foreignKeysDbSignificantPointExt, _indicesDbSignificantPointExt);
        final TableInfo _existingDbSignificantPointExt = TableInfo.read(db, "DbSignificantPointExt");
        if (! _infoDbSignificantPointExt.equals(_existingDbSignificantPointExt)) {
          return new RoomOpenHelper.ValidationResult(false, "DbSignificantPointExt(ir.galvalin.db.entity.DbSignificantPointExt).\n"
                  + " Expected:\n" + _infoDbSignificantPointExt + "\n"
                  + " Found:\n" + _existingDbSignificantPointExt);
        }
        // Views are checked by comparing the stored CREATE VIEW text. This string must therefore
        // be identical, character for character, to the one in createAllTables.
        final ViewInfo _infoAbbreviatedSortedSpeedView = new ViewInfo("AbbreviatedSortedSpeedView", "CREATE VIEW `AbbreviatedSortedSpeedView` AS SELECT trackId,timestampNanos,speed FROM DbAbbreviatedTrackSpeed ORDER BY timestampNanos ASC");
        final ViewInfo _existingAbbreviatedSortedSpeedView = ViewInfo.read(db, "AbbreviatedSortedSpeedView");
        if (! _infoAbbreviatedSortedSpeedView.equals(_existingAbbreviatedSortedSpeedView)) {
          return new RoomOpenHelper.ValidationResult(false, "AbbreviatedSortedSpeedView(ir.galvalin.db.entity.AbbreviatedSortedSpeedView).\n"
                  + " Expected:\n" + _infoAbbreviatedSortedSpeedView + "\n"
                  + " Found:\n" + _existingAbbreviatedSortedSpeedView);
        }
        final ViewInfo _infoLocationsByTrackView = new ViewInfo("LocationsByTrackView", "CREATE VIEW `LocationsByTrackView` AS SELECT trackId,latitude,longitude,altitude,timestampNanos FROM DbTrackLocation ORDER BY timestampNanos ASC");
        final ViewInfo _existingLocationsByTrackView = ViewInfo.read(db, "LocationsByTrackView");
        if (! _infoLocationsByTrackView.equals(_existingLocationsByTrackView)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationsByTrackView(ir.galvalin.db.entity.LocationsByTrackView).\n"
                  + " Expected:\n" + _infoLocationsByTrackView + "\n"
                  + " Found:\n" + _existingLocationsByTrackView);
        }
        // The longest view statement, so it is the easiest to let drift from createAllTables. Both
        // strings must change together.
        final ViewInfo _infoSpeedByTrackPartView = new ViewInfo("SpeedByTrackPartView", "CREATE VIEW `SpeedByTrackPartView` AS SELECT DbTrackPart.rowid AS trackPartRowid,timestampNanos,speed FROM DbTrackSpeed LEFT JOIN DbTrackPart ON DbTrackPart.trackId = DbTrackSpeed.trackId AND DbTrackPart.partStartTimestamp = DbTrackSpeed.partStartTimestamp ORDER BY DbTrackSpeed.timestampNanos ASC");
        final ViewInfo _existingSpeedByTrackPartView = ViewInfo.read(db, "SpeedByTrackPartView");
        if (! _infoSpeedByTrackPartView.equals(_existingSpeedByTrackPartView)) {
          return new RoomOpenHelper.ValidationResult(false, "SpeedByTrackPartView(ir.galvalin.db.entity.SpeedByTrackPartView).\n"
                  + " Expected:\n" + _infoSpeedByTrackPartView + "\n"
                  + " Found:\n" + _existingSpeedByTrackPartView);
        }
        // Reached only when all eight tables and all three views match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "667fcb6c6f7935ec456046a9f0daace8", "7d19c636bd77c9ace0d2d8f37797744b");
    // configuration.name is the database file name. The callback built above receives the create,
    // upgrade and open events from the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper implementation comes from the factory set on the builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Maps each view, by its lower-cased name, to the tables it reads. Observers of a view are then
   * notified when any of those tables change.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty, because this schema has no FTS shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(3);
    HashSet<String> _set = new HashSet<String>(1);
    _set.add("DbAbbreviatedTrackSpeed");
    _viewTables.put("abbreviatedsortedspeedview", _set);
    _set = new HashSet<String>(1);
    _set.add("DbTrackLocation");
    _viewTables.put("locationsbytrackview", _set);
    // SpeedByTrackPartView reads two tables, so a write to either DbTrackSpeed or DbTrackPart
    // invalidates it.
    _set = new HashSet<String>(2);
    _set.add("DbTrackSpeed");
    _set.add("DbTrackPart");
    _viewTables.put("speedbytrackpartview", _set);
    // Only the eight table names listed here are tracked. A new table must be added here to
    // produce change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DbAbbreviatedTrackSpeed","DbTrack","DbTrackLocation","DbTrackPart","DbTrackPreferences","DbTrackSignificantPoint","DbTrackSpeed","DbSignificantPointExt");
  }

  /**
   * Deletes every row of all eight tables in one transaction, then reclaims file space.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign-key checks are used from API 21 (LOLLIPOP) on. Older versions switch
    // enforcement off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores a foreign_keys change made inside a transaction, so enforcement is
        // switched off before beginTransaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers constraint checks to commit, by which point every table is empty, so the order of
        // the deletes below cannot trip a foreign key.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `DbAbbreviatedTrackSpeed`");
      // With enforcement on, this delete also cascades into DbTrackPart and on to locations and
      // speeds, and sets currentTrackId to NULL. The later DELETEs on those tables then find fewer
      // or no rows.
      _db.execSQL("DELETE FROM `DbTrack`");
      _db.execSQL("DELETE FROM `DbTrackLocation`");
      _db.execSQL("DELETE FROM `DbTrackPart`");
      _db.execSQL("DELETE FROM `DbTrackPreferences`");
      _db.execSQL("DELETE FROM `DbTrackSignificantPoint`");
      _db.execSQL("DELETE FROM `DbTrackSpeed`");
      _db.execSQL("DELETE FROM `DbSignificantPointExt`");
      // Without this call endTransaction rolls back, so a failure in any DELETE leaves every table
      // unchanged.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the one DAO for this database, built on the first call.
   */
  @Override
  public TrackDataDao trackDataDao() {
    // Fast path with no lock once the DAO exists.
    if (_trackDataDao != null) {
      return _trackDataDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both pass the first check still create
        // only one TrackDataDao_Impl.
        if(_trackDataDao == null) {
          _trackDataDao = new TrackDataDao_Impl(this);
        }
        return _trackDataDao;
      }
    }
  }
}
