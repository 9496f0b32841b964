/*
 * Defines a six-table SQLite schema at version 12 and gives Room an open helper that creates,
 * drops, validates and opens that schema. When the file opens, RoomOpenHelper calls back into the
 * delegate. For a new file it creates the tables, on a destructive migration it drops them, and it
 * checks each table's shape before the database is used. The same six table names feed the
 * invalidation tracker and clearAllTables. Each DAO accessor builds its DAO once, lazily, bound to
 * this database instance.
 */
package com.calberio.repository.core.data.transport;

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

import com.calberio.repository.core.data.transport.banners.IgnoredBannerDao;
import com.calberio.repository.core.data.transport.banners.IgnoredBannerDao_Impl;
import com.calberio.repository.core.data.transport.disruptions.DisruptionDao;
import com.calberio.repository.core.data.transport.disruptions.DisruptionDao_Impl;
import com.calberio.repository.core.data.transport.home.HomeSettingsDao;
import com.calberio.repository.core.data.transport.home.HomeSettingsDao_Impl;
import com.calberio.repository.core.data.transport.networkplans.LastFetchTimestampDao;
import com.calberio.repository.core.data.transport.networkplans.LastFetchTimestampDao_Impl;
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanDao;
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanDao_Impl;
import com.calberio.repository.core.data.transport.trippreferences.TripPlannerDao;
import com.calberio.repository.core.data.transport.trippreferences.TripPlannerDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room calls these members while building and opening the database. Table names, column lists and
 * the identity hash must agree across the create, drop, validate, tracker and clear code, or
 * opening or clearing will fail.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class TransportDatabase_Impl extends TransportDatabase {
  // Each DAO field starts null and is filled at most once by its accessor. Volatile lets the
  // accessor's unlocked first read see a fully built DAO that another thread wrote.
  private volatile IgnoredBannerDao _ignoredBannerDao;

  private volatile TripPlannerDao _tripPlannerDao;

  private volatile NetworkPlanDao _networkPlanDao;

  private volatile LastFetchTimestampDao _lastFetchTimestampDao;

  private volatile DisruptionDao _disruptionDao;

  private volatile HomeSettingsDao _homeSettingsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 12 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to decide whether to create, migrate or just open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ignored_banners` (`id` TEXT NOT NULL, `updatedDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip_planner` (`database_id` INTEGER NOT NULL, `bike_profile` TEXT NOT NULL, `walk_profile` TEXT NOT NULL, `walk_more` INTEGER NOT NULL, `excluded_modes` TEXT NOT NULL, `show_accessibility` INTEGER NOT NULL, `wheelchair_accessible` INTEGER NOT NULL, PRIMARY KEY(`database_id`))");
        // The five trailing columns omit NOT NULL, so onValidateSchema must pass false for their
        // not-null flag. Changing only one side makes validation fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `network_plans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `link` TEXT NOT NULL, `lastModifiedAt` INTEGER, `sizeInMb` REAL, `source` TEXT, `categoryLabel` TEXT, `categoryCode` INTEGER, `lastSavedTimestamp` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_fetch_timestamp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `lastFetchTimestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `seen_disruptions` (`id` TEXT NOT NULL, `expires_on` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // `order` is backtick-quoted because ORDER is an SQL keyword. Without the quotes this
        // statement would not parse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_cards` (`id` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42. Its identity_hash equals the first hash
        // given to the RoomOpenHelper constructor below. On later opens Room compares the two, and
        // a mismatch means the schema changed without a version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d3ef20fe6d412607fab498a23c19c0b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room rebuilds the file from scratch. The tables are dropped before callbacks
        // hear of it, and createAllTables recreates them afterwards.
        db.execSQL("DROP TABLE IF EXISTS `ignored_banners`");
        db.execSQL("DROP TABLE IF EXISTS `trip_planner`");
        db.execSQL("DROP TABLE IF EXISTS `network_plans`");
        db.execSQL("DROP TABLE IF EXISTS `last_fetch_timestamp`");
        db.execSQL("DROP TABLE IF EXISTS `seen_disruptions`");
        db.execSQL("DROP TABLE IF EXISTS `home_cards`");
        // mCallbacks is null when no callbacks were registered, hence the check. Registered
        // callbacks run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables on a brand-new file, so callbacks can
        // write into the fresh, empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is set up and before any callback runs, so code
        // reached from onOpen already sees the open connection.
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
        // Removes Room's FTS sync triggers from the file before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each table check follows the same steps. It builds the expected TableInfo from column
        // name, SQL type, not-null flag, primary-key position (1 for the key, 0 otherwise) and
        // default value. It then compares that with what TableInfo.read finds in the file. Foreign
        // keys and indices are empty sets, to match the CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsIgnoredBanners = new HashMap<String, TableInfo.Column>(2);
        _columnsIgnoredBanners.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIgnoredBanners.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoredBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnoredBanners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnoredBanners = new TableInfo("ignored_banners", _columnsIgnoredBanners, _foreignKeysIgnoredBanners, _indicesIgnoredBanners);
        final TableInfo _existingIgnoredBanners = TableInfo.read(db, "ignored_banners");
        // The first table that differs ends validation. For example, if ignored_banners lacked
        // updatedDate, the table read back would have one column and fail equals. The method would
        // then return false with both descriptions, and RoomOpenHelper rejects the database with
        // that message.
        if (!_infoIgnoredBanners.equals(_existingIgnoredBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "ignored_banners(com.calberio.repository.core.data.transport.banners.IgnoredBanner).\n"
                  + " Expected:\n" + _infoIgnoredBanners + "\n"
                  + " Found:\n" + _existingIgnoredBanners);
        }
        // Seven columns, all NOT NULL. database_id is the only key column, so only it has position
        // 1.
        final HashMap<String, TableInfo.Column> _columnsTripPlanner = new HashMap<String, TableInfo.Column>(7);
        _columnsTripPlanner.put("database_id", new TableInfo.Column("database_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("bike_profile", new TableInfo.Column("bike_profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("walk_profile", new TableInfo.Column("walk_profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("walk_more", new TableInfo.Column("walk_more", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("excluded_modes", new TableInfo.Column("excluded_modes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("show_accessibility", new TableInfo.Column("show_accessibility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripPlanner.put("wheelchair_accessible", new TableInfo.Column("wheelchair_accessible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripPlanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripPlanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripPlanner = new TableInfo("trip_planner", _columnsTripPlanner, _foreignKeysTripPlanner, _indicesTripPlanner);
        final TableInfo _existingTripPlanner = TableInfo.read(db, "trip_planner");
        if (!_infoTripPlanner.equals(_existingTripPlanner)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_planner(com.calberio.repository.core.data.transport.trippreferences.model.TripPlannerEntity).\n"
                  + " Expected:\n" + _infoTripPlanner + "\n"
                  + " Found:\n" + _existingTripPlanner);
        }
        final HashMap<String, TableInfo.Column> _columnsNetworkPlans = new HashMap<String, TableInfo.Column>(9);
        // AUTOINCREMENT is not part of a TableInfo column, so for id only the name, type,
        // nullability and key position are compared.
        _columnsNetworkPlans.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false not-null flag on lastModifiedAt and the four columns after it mirrors the
        // nullable definitions in the network_plans CREATE statement.
        _columnsNetworkPlans.put("lastModifiedAt", new TableInfo.Column("lastModifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("sizeInMb", new TableInfo.Column("sizeInMb", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("categoryLabel", new TableInfo.Column("categoryLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("categoryCode", new TableInfo.Column("categoryCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkPlans.put("lastSavedTimestamp", new TableInfo.Column("lastSavedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkPlans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkPlans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkPlans = new TableInfo("network_plans", _columnsNetworkPlans, _foreignKeysNetworkPlans, _indicesNetworkPlans);
        final TableInfo _existingNetworkPlans = TableInfo.read(db, "network_plans");
        if (!_infoNetworkPlans.equals(_existingNetworkPlans)) {
          return new RoomOpenHelper.ValidationResult(false, "network_plans(com.calberio.repository.core.data.transport.networkplans.PlanEntity).\n"
                  + " Expected:\n" + _infoNetworkPlans + "\n"
                  + " Found:\n" + _existingNetworkPlans);
        }
        final HashMap<String, TableInfo.Column> _columnsLastFetchTimestamp = new HashMap<String, TableInfo.Column>(3);
        // Same key layout as network_plans: an INTEGER id in key position 1. The two data columns
        // are both required.
        _columnsLastFetchTimestamp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastFetchTimestamp.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastFetchTimestamp.put("lastFetchTimestamp", new TableInfo.Column("lastFetchTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastFetchTimestamp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastFetchTimestamp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastFetchTimestamp = new TableInfo("last_fetch_timestamp", _columnsLastFetchTimestamp, _foreignKeysLastFetchTimestamp, _indicesLastFetchTimestamp);
        final TableInfo _existingLastFetchTimestamp = TableInfo.read(db, "last_fetch_timestamp");
        if (!_infoLastFetchTimestamp.equals(_existingLastFetchTimestamp)) {
          return new RoomOpenHelper.ValidationResult(false, "last_fetch_timestamp(com.calberio.repository.core.data.transport.networkplans.LastFetchTimestampEntity).\n"
                  + " Expected:\n" + _infoLastFetchTimestamp + "\n"
                  + " Found:\n" + _existingLastFetchTimestamp);
        }
        final HashMap<String, TableInfo.Column> _columnsSeenDisruptions = new HashMap<String, TableInfo.Column>(2);
        // The key is TEXT here, so rows are keyed by a caller-supplied string rather than a
        // generated number.
        _columnsSeenDisruptions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeenDisruptions.put("expires_on", new TableInfo.Column("expires_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeenDisruptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeenDisruptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeenDisruptions = new TableInfo("seen_disruptions", _columnsSeenDisruptions, _foreignKeysSeenDisruptions, _indicesSeenDisruptions);
        final TableInfo _existingSeenDisruptions = TableInfo.read(db, "seen_disruptions");
        if (!_infoSeenDisruptions.equals(_existingSeenDisruptions)) {
          return new RoomOpenHelper.ValidationResult(false, "seen_disruptions(com.calberio.repository.core.data.transport.disruptions.SeenDisruption).\n"
                  + " Expected:\n" + _infoSeenDisruptions + "\n"
                  + " Found:\n" + _existingSeenDisruptions);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeCards = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeCards.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCards.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name compared here is plain order; the backticks matter only inside SQL text.
        _columnsHomeCards.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeCards = new TableInfo("home_cards", _columnsHomeCards, _foreignKeysHomeCards, _indicesHomeCards);
        final TableInfo _existingHomeCards = TableInfo.read(db, "home_cards");
        if (!_infoHomeCards.equals(_existingHomeCards)) {
          return new RoomOpenHelper.ValidationResult(false, "home_cards(com.calberio.repository.core.data.transport.home.HomeCard).\n"
                  + " Expected:\n" + _infoHomeCards + "\n"
                  + " Found:\n" + _existingHomeCards);
        }
        // Reached only when all six tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d3ef20fe6d412607fab498a23c19c0b", "5a8dc718ce446f05aeabeaf1a247bd23");
    // The callback wrapping the delegate goes into a configuration named after config.name. The
    // factory supplied through the builder then creates the real helper, which opens the file only
    // when a connection is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Change
    // tracking covers only the six table names passed as varargs.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ignored_banners", "trip_planner", "network_plans", "last_fetch_timestamp", "seen_disruptions", "home_cards");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure partway rolls every table back.
      // setTransactionSuccessful is reached only when all six succeed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ignored_banners`");
      _db.execSQL("DELETE FROM `trip_planner`");
      _db.execSQL("DELETE FROM `network_plans`");
      _db.execSQL("DELETE FROM `last_fetch_timestamp`");
      _db.execSQL("DELETE FROM `seen_disruptions`");
      _db.execSQL("DELETE FROM `home_cards`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failed delete, committing or rolling back. The checkpoint
      // and VACUUM then run in both cases.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file before VACUUM rebuilds
      // it. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller still has an outer transaction
      // open on this connection, the step is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires. Room checks
    // this map against the converters supplied to the builder when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IgnoredBannerDao.class, IgnoredBannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripPlannerDao.class, TripPlannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NetworkPlanDao.class, NetworkPlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastFetchTimestampDao.class, LastFetchTimestampDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DisruptionDao.class, DisruptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeSettingsDao.class, HomeSettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automigration specs are required, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automigrations are declared here, so the list is empty.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public IgnoredBannerDao ignoredBannersDao() {
    // Double-checked locking. Once the DAO exists, the fast path skips the lock. The second null
    // test inside the lock stops two threads that both saw null from building two instances.
    if (_ignoredBannerDao != null) {
      return _ignoredBannerDao;
    } else {
      synchronized(this) {
        if(_ignoredBannerDao == null) {
          _ignoredBannerDao = new IgnoredBannerDao_Impl(this);
        }
        return _ignoredBannerDao;
      }
    }
  }

  @Override
  public TripPlannerDao tripPlannerDao() {
    // Same once-only lazy construction as ignoredBannersDao, locking on this database object.
    if (_tripPlannerDao != null) {
      return _tripPlannerDao;
    } else {
      synchronized(this) {
        if(_tripPlannerDao == null) {
          _tripPlannerDao = new TripPlannerDao_Impl(this);
        }
        return _tripPlannerDao;
      }
    }
  }

  @Override
  public NetworkPlanDao networkPlanDao() {
    // Same pattern again. All accessors share the one monitor, so first calls to different
    // accessors wait on each other only briefly.
    if (_networkPlanDao != null) {
      return _networkPlanDao;
    } else {
      synchronized(this) {
        if(_networkPlanDao == null) {
          _networkPlanDao = new NetworkPlanDao_Impl(this);
        }
        return _networkPlanDao;
      }
    }
  }

  @Override
  public LastFetchTimestampDao lastFetchTimestampDao() {
    // Lazy, once-only construction. The returned DAO is tied to this database instance and reused
    // on every later call.
    if (_lastFetchTimestampDao != null) {
      return _lastFetchTimestampDao;
    } else {
      synchronized(this) {
        if(_lastFetchTimestampDao == null) {
          _lastFetchTimestampDao = new LastFetchTimestampDao_Impl(this);
        }
        return _lastFetchTimestampDao;
      }
    }
  }

  @Override
  public DisruptionDao disruptionDao() {
    // Same double-checked pattern. The volatile field makes the unlocked fast path see a fully
    // constructed DAO.
    if (_disruptionDao != null) {
      return _disruptionDao;
    } else {
      synchronized(this) {
        if(_disruptionDao == null) {
          _disruptionDao = new DisruptionDao_Impl(this);
        }
        return _disruptionDao;
      }
    }
  }

  @Override
  public HomeSettingsDao homeSettingsDao() {
    // Last accessor with the same pattern. A new DAO added to the schema would need a field, an
    // accessor like this one and an entry in getRequiredTypeConverters.
    if (_homeSettingsDao != null) {
      return _homeSettingsDao;
    } else {
      synchronized(this) {
        if(_homeSettingsDao == null) {
          _homeSettingsDao = new HomeSettingsDao_Impl(this);
        }
        return _homeSettingsDao;
      }
    }
  }
}
