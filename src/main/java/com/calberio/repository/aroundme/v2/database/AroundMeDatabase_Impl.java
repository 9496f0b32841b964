/*
 * Implements AroundMeDatabase on Room's runtime. The open helper creates the four tables on a new
 * file and drops them on a destructive migration. The invalidation tracker lists the same tables,
 * so DAO flows query again when these tables change. The DAO is built once, on first use. The
 * identity hash written into room_master_table must equal the one given to the open helper, which
 * compares the two when an existing file is opened.
 */
package com.calberio.repository.aroundme.v2.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's generated implementation of AroundMeDatabase (written out by hand: the build runs no annotation processor). */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AroundMeDatabase_Impl extends AroundMeDatabase {
  // volatile, so a DAO built under the lock in enabledProximityDao is fully visible to threads
  // that read the field without taking the lock.
  private volatile EnabledProximityDao _enabledProximityDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) gives the schema version the helper creates or upgrades to; a change with no
    // Migration leads, through the destructive fallback, to dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only map_filters has an integer id that SQLite assigns; nothing in its schema stops two
        // rows with the same category, type, mode, operator and poi subcategory.
        db.execSQL("CREATE TABLE IF NOT EXISTS `map_filters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `type` TEXT, `mode` TEXT, `operator` TEXT, `poi_sub_category` TEXT, `displayable` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)");
        // layer, style and operator_id are primary keys, so inserting an existing name replaces
        // that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `map_layers` (`layer` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`layer`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `map_styles` (`style` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`style`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `operator_layers` (`operator_id` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`operator_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity; INSERT OR REPLACE on a single fixed id keeps exactly one
        // row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1f0a7e2b9d4e6f8a3c1b2d4e6f8a01')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration; the callbacks then get onDestructiveMigration, and the
        // tables are created again, empty.
        db.execSQL("DROP TABLE IF EXISTS `map_filters`");
        db.execSQL("DROP TABLE IF EXISTS `map_layers`");
        db.execSQL("DROP TABLE IF EXISTS `map_styles`");
        db.execSQL("DROP TABLE IF EXISTS `operator_layers`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open database and starts invalidation tracking before any callback runs, so
        // observers that those callbacks register are notified.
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
        // Drops only the triggers Room makes for full-text tables, and none of the tables here is
        // one.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1f0a7e2b9d4e6f8a3c1b2d4e6f8a01", "5c1f0a7e2b9d4e6f8a3c1b2d4e6f8a01");
    // Passes the file name from the configuration and the callback above to the factory chosen by
    // the builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; these four names are the tables that DAO flows may
    // observe.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "map_filters", "map_layers", "map_styles", "operator_layers");
  }

  @Override
  public void clearAllTables() {
    // The deletes and the VACUUM block, so a call from the main thread is refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four tables are cleared in one transaction, so they are emptied together or not at
      // all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `map_filters`");
      _db.execSQL("DELETE FROM `map_layers`");
      _db.execSQL("DELETE FROM `map_styles`");
      _db.execSQL("DELETE FROM `operator_layers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the changes into the main
      // file. VACUUM runs only outside any transaction, since SQLite refuses it inside one.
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
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(EnabledProximityDao.class, EnabledProximityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto migrations, so a version change relies on a Migration or on the
    // destructive fallback.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public EnabledProximityDao enabledProximityDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the check
    // under the lock stops two threads from each building one.
    if (_enabledProximityDao != null) {
      return _enabledProximityDao;
    } else {
      synchronized(this) {
        if(_enabledProximityDao == null) {
          _enabledProximityDao = new EnabledProximityDao_Impl(this);
        }
        return _enabledProximityDao;
      }
    }
  }
}
