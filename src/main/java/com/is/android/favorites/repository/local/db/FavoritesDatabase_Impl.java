/*
 * Implements the favourites database on top of Room: it creates the places, lines and schedules
 * tables, checks on every open that the stored tables still have the expected columns, and lazily
 * builds one DAO per table. The open helper is built from the configuration. Its delegate creates
 * the tables, drops them on a destructive migration, and wires the invalidation tracker when the
 * database opens; that tracker is what lets observable queries re-run after writes. clearAllTables
 * empties all three tables in one transaction and then compacts the file.
 */
package com.is.android.favorites.repository.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.is.android.favorites.repository.local.db.dao.FavoriteLineDao;
import com.is.android.favorites.repository.local.db.dao.FavoriteLineDao_Impl;
import com.is.android.favorites.repository.local.db.dao.FavoritePlaceDao;
import com.is.android.favorites.repository.local.db.dao.FavoritePlaceDao_Impl;
import com.is.android.favorites.repository.local.db.dao.FavoriteScheduleDao;
import com.is.android.favorites.repository.local.db.dao.FavoriteScheduleDao_Impl;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room implementation of {@link FavoritesDatabase} (favorites.db, version 1: places, lines, schedules). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritesDatabase_Impl extends FavoritesDatabase {
  // Volatile, so a DAO stored by one thread under the lock is seen fully built by other threads
  // that read the field without the lock.
  private volatile FavoritePlaceDao _favoritePlaceDao;

  private volatile FavoriteLineDao _favoriteLineDao;

  private volatile FavoriteScheduleDao _favoriteScheduleDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version. The same hash passed below as both the identity
    // hash and the legacy hash is what Room compares with the hash stored in room_master_table to
    // decide whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // favoriteId is the primary key in every table, so an insert with REPLACE for an existing
        // id swaps out the whole row. The NOT NULL data column holds the JSON written by
        // ISPlaceTypeConverter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`type` TEXT, `picto` TEXT, `linkedPoiId` TEXT, `linkedPoiSubCategory` TEXT, `canBeDeleted` INTEGER NOT NULL, `favoriteId` TEXT NOT NULL, `localId` TEXT, `label` TEXT, `order` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`favoriteId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `lines` (`favoriteId` TEXT NOT NULL, `order` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`favoriteId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `schedules` (`favoriteId` TEXT NOT NULL, `favoriteType` TEXT, `label` TEXT, `order` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`favoriteId`))");
        // The master table row records which schema built this file, so a later open that expects
        // a different hash treats the file as a schema change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ecc0ffbaf61bc0bf036bf5f7ed20226')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when Room performs a destructive migration: all favourites are lost, and the
        // registered callbacks are told afterwards.
        db.execSQL("DROP TABLE IF EXISTS `places`");
        db.execSQL("DROP TABLE IF EXISTS `lines`");
        db.execSQL("DROP TABLE IF EXISTS `schedules`");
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
        // The database handle and the invalidation tracker are set before the user callbacks run,
        // so a callback that queries or observes tables already works.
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
        // Validation rebuilds each table's expected shape (column name, type, NOT NULL and
        // primary-key position) and compares it with what TableInfo.read finds in the file. The
        // first table that differs stops the check with a message showing both shapes. For
        // example, a places table without linkedPoiSubCategory fails here even if every other
        // column matches.
        final HashMap<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(10);
        _columnsPlaces.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("picto", new TableInfo.Column("picto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("linkedPoiId", new TableInfo.Column("linkedPoiId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("linkedPoiSubCategory", new TableInfo.Column("linkedPoiSubCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("canBeDeleted", new TableInfo.Column("canBeDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks favoriteId as the only key column; every other column uses
        // 0.
        _columnsPlaces.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPlaces = new TableInfo("places", _columnsPlaces, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPlaces = TableInfo.read(db, "places");
        if (!_infoPlaces.equals(_existingPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "places(com.is.android.favorites.repository.local.db.entity.FavoritePlace).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        final HashMap<String, TableInfo.Column> _columnsLines = new HashMap<String, TableInfo.Column>(3);
        _columnsLines.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLines.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLines = new TableInfo("lines", _columnsLines, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLines = TableInfo.read(db, "lines");
        if (!_infoLines.equals(_existingLines)) {
          return new RoomOpenHelper.ValidationResult(false, "lines(com.is.android.favorites.repository.local.db.entity.FavoriteLine).\n"
                  + " Expected:\n" + _infoLines + "\n"
                  + " Found:\n" + _existingLines);
        }
        final HashMap<String, TableInfo.Column> _columnsSchedules = new HashMap<String, TableInfo.Column>(5);
        _columnsSchedules.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("favoriteType", new TableInfo.Column("favoriteType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSchedules = new TableInfo("schedules", _columnsSchedules, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSchedules = TableInfo.read(db, "schedules");
        if (!_infoSchedules.equals(_existingSchedules)) {
          return new RoomOpenHelper.ValidationResult(false, "schedules(com.is.android.favorites.repository.local.db.entity.FavoriteSchedule).\n"
                  + " Expected:\n" + _infoSchedules + "\n"
                  + " Found:\n" + _existingSchedules);
        }
        // Reaching this point means all three tables matched, so the open goes ahead normally.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2ecc0ffbaf61bc0bf036bf5f7ed20226", "2ecc0ffbaf61bc0bf036bf5f7ed20226");
    // The file name comes from the configuration, and the factory from the same configuration
    // creates the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty and only the three
    // real tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Listing the tables here is what makes the LiveData and Flow queries on places re-run
    // whenever a write touches that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "places", "lines", "schedules");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, the checkpoint and VACUUM below all block on
    // disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `places`");
      _db.execSQL("DELETE FROM `lines`");
      _db.execSQL("DELETE FROM `schedules`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the changed pages back to the
      // main file, and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is
      // still open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs supplied. The line and schedule lists are
    // empty because those DAOs call the converters' static methods directly.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoritePlaceDao.class, FavoritePlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteLineDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavoriteScheduleDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Version 1 has no automatic migrations, so both the spec set and the migration list are
    // empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public FavoritePlaceDao favoritePlaceDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building a DAO. For example, if two threads call at
    // once and both see null, only the first one inside the lock creates the instance, and the
    // second returns it.
    if (_favoritePlaceDao != null) {
      return _favoritePlaceDao;
    } else {
      synchronized(this) {
        if(_favoritePlaceDao == null) {
          _favoritePlaceDao = new FavoritePlaceDao_Impl(this);
        }
        return _favoritePlaceDao;
      }
    }
  }

  @Override
  public FavoriteLineDao favoriteLineDao() {
    // Same lazy, single-instance pattern as favoritePlaceDao.
    if (_favoriteLineDao != null) {
      return _favoriteLineDao;
    } else {
      synchronized(this) {
        if(_favoriteLineDao == null) {
          _favoriteLineDao = new FavoriteLineDao_Impl(this);
        }
        return _favoriteLineDao;
      }
    }
  }

  @Override
  public FavoriteScheduleDao favoriteScheduleDao() {
    // Same lazy, single-instance pattern; all three getters lock on this database object.
    if (_favoriteScheduleDao != null) {
      return _favoriteScheduleDao;
    } else {
      synchronized(this) {
        if(_favoriteScheduleDao == null) {
          _favoriteScheduleDao = new FavoriteScheduleDao_Impl(this);
        }
        return _favoriteScheduleDao;
      }
    }
  }
}
