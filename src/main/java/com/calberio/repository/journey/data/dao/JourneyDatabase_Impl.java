/*
 * Builds the SQLite open helper for JourneyDatabase. On first open, its callback creates both
 * tables and records the schema identity hash; on every open, it checks the live tables against
 * the entity columns before use. It also sets up the invalidation tracker that Flow queries rely
 * on, hands out one DAO instance per database through double-checked locking, and clears both
 * tables in a single transaction.
 */
package com.calberio.repository.journey.data.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of {@link JourneyDatabase}, written the way Room's annotation processor
 * writes it (the build runs no annotation processor).
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class JourneyDatabase_Impl extends JourneyDatabase {
  // volatile, so a DAO stored under the lock in favoriteJourneyDao is seen by threads that read
  // the field without locking; the same holds for _recentJourneyDao.
  private volatile FavoriteJourneyDao _favoriteJourneyDao;

  private volatile RecentJourneyDao _recentJourneyDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version and must match version = 1 on JourneyDatabase. The same identity
    // hash is passed twice at the end, as the current and the legacy hash that RoomOpenHelper
    // compares.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These columns must match FavoriteJourneyDb and the TableInfo built in onValidateSchema,
        // or the next open fails validation. order is quoted because it is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteJourney` (`uuid` TEXT NOT NULL, `journey` TEXT, `fromPoi` TEXT, `toPoi` TEXT, `departureDate` TEXT, `arrivalDate` TEXT, `journeyType` INTEGER, `order` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Same columns as FavoriteJourney except savedAt, the NOT NULL time that
        // RecentJourneyDao_Impl sorts and trims by.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentJourney` (`uuid` TEXT NOT NULL, `journey` TEXT, `fromPoi` TEXT, `toPoi` TEXT, `departureDate` TEXT, `arrivalDate` TEXT, `journeyType` INTEGER, `savedAt` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, whose hash RoomOpenHelper checks on later opens to
        // notice a schema that no longer matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0c1d1e6b9a4c2f8e7d3a9b0c4e1f27')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this on a destructive migration: both tables are dropped, then every
        // registered callback is told.
        db.execSQL("DROP TABLE IF EXISTS `FavoriteJourney`");
        db.execSQL("DROP TABLE IF EXISTS `RecentJourney`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Room calls onCreate only after createAllTables has built a new file, so these callbacks
        // run once per fresh database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database and the tracker are set before user callbacks run, so a callback that
        // queries or observes sees a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column holds the name, type affinity, NOT NULL flag, position in the primary key (1
        // for uuid, 0 elsewhere) and default value, so the map describes FavoriteJourneyDb
        // exactly.
        final HashMap<String, TableInfo.Column> _columnsFavoriteJourney = new HashMap<String, TableInfo.Column>(8);
        _columnsFavoriteJourney.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteJourney.put("journey", new TableInfo.Column("journey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteJourney.put("fromPoi", new TableInfo.Column("fromPoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteJourney.put("toPoi", new TableInfo.Column("toPoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteJourney.put("departureDate", new TableInfo.Column("departureDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteJourney.put("arrivalDate", new TableInfo.Column("arrivalDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteJourney.put("journeyType", new TableInfo.Column("journeyType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteJourney.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFavoriteJourney = new TableInfo("FavoriteJourney", _columnsFavoriteJourney, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read gets the live table, and equals compares columns, foreign keys and
        // indices. If, for example, order were nullable on disk, the result carries the Expected
        // and Found text and the open fails.
        final TableInfo _existingFavoriteJourney = TableInfo.read(db, "FavoriteJourney");
        if (!_infoFavoriteJourney.equals(_existingFavoriteJourney)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteJourney(com.calberio.repository.journey.data.dao.FavoriteJourneyDb).\n"
                  + " Expected:\n" + _infoFavoriteJourney + "\n"
                  + " Found:\n" + _existingFavoriteJourney);
        }
        // The same check for RecentJourney, where savedAt must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRecentJourney = new HashMap<String, TableInfo.Column>(8);
        _columnsRecentJourney.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentJourney.put("journey", new TableInfo.Column("journey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentJourney.put("fromPoi", new TableInfo.Column("fromPoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentJourney.put("toPoi", new TableInfo.Column("toPoi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentJourney.put("departureDate", new TableInfo.Column("departureDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentJourney.put("arrivalDate", new TableInfo.Column("arrivalDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentJourney.put("journeyType", new TableInfo.Column("journeyType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentJourney.put("savedAt", new TableInfo.Column("savedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRecentJourney = new TableInfo("RecentJourney", _columnsRecentJourney, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRecentJourney = TableInfo.read(db, "RecentJourney");
        if (!_infoRecentJourney.equals(_existingRecentJourney)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentJourney(com.calberio.repository.journey.data.dao.RecentJourneyDb).\n"
                  + " Expected:\n" + _infoRecentJourney + "\n"
                  + " Found:\n" + _existingRecentJourney);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f0c1d1e6b9a4c2f8e7d3a9b0c4e1f27", "5f0c1d1e6b9a4c2f8e7d3a9b0c4e1f27");
    // A null config.name gives an in-memory database; otherwise the factory opens the named file
    // with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only the two named
    // tables. These are the names that Flow queries such as RecentJourneyDao_Impl.selectAllAsFlow
    // register.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteJourney", "RecentJourney");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `FavoriteJourney`");
      _db.execSQL("DELETE FROM `RecentJourney`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, the WAL is checkpointed into the main file. VACUUM runs only
      // outside a transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoriteJourneyDao.class, FavoriteJourneyDao_Impl.getRequiredConverters());
    // RecentJourneyDao_Impl returns an empty list, so that DAO needs no type converters.
    _typeConvertersMap.put(RecentJourneyDao.class, RecentJourneyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations exist, as the schema has only version 1.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public FavoriteJourneyDao favoriteJourneyDao() {
    // Fast path without the lock. On first use, the lock is taken and the field checked again, so
    // concurrent callers still get one shared FavoriteJourneyDao_Impl.
    if (_favoriteJourneyDao != null) {
      return _favoriteJourneyDao;
    } else {
      synchronized(this) {
        if(_favoriteJourneyDao == null) {
          _favoriteJourneyDao = new FavoriteJourneyDao_Impl(this);
        }
        return _favoriteJourneyDao;
      }
    }
  }

  @Override
  public RecentJourneyDao recentJourneyDao() {
    // Same double-checked creation for the single RecentJourneyDao_Impl.
    if (_recentJourneyDao != null) {
      return _recentJourneyDao;
    } else {
      synchronized(this) {
        if(_recentJourneyDao == null) {
          _recentJourneyDao = new RecentJourneyDao_Impl(this);
        }
        return _recentJourneyDao;
      }
    }
  }
}
