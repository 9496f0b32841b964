package com.calberio.android.eticketing.data;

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
import com.calberio.android.eticketing.data.dao.ContractDao;
import com.calberio.android.eticketing.data.dao.ContractDao_Impl;
import com.calberio.android.eticketing.data.dao.EticketProfileDao;
import com.calberio.android.eticketing.data.dao.EticketProfileDao_Impl;
import com.calberio.android.eticketing.data.dao.OfflineValidationDao;
import com.calberio.android.eticketing.data.dao.OfflineValidationDao_Impl;
import com.calberio.android.eticketing.data.dao.ProductFilterDao;
import com.calberio.android.eticketing.data.dao.ProductFilterDao_Impl;
import com.calberio.android.eticketing.data.dao.UserDao;
import com.calberio.android.eticketing.data.dao.UserDao_Impl;
import com.calberio.android.eticketing.data.dao.ValidationDao;
import com.calberio.android.eticketing.data.dao.ValidationDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketingDatabase_Impl extends TicketingDatabase {
  private volatile UserDao _userDao;

  private volatile ContractDao _contractDao;

  private volatile ValidationDao _validationDao;

  private volatile EticketProfileDao _eticketProfileDao;

  private volatile ProductFilterDao _productFilterDao;

  private volatile OfflineValidationDao _offlineValidationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(46) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_users` (`user_id` INTEGER NOT NULL, `defaultValidationDuration` INTEGER NOT NULL, `externalAccessToken` TEXT, PRIMARY KEY(`user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_contracts` (`creationDate` INTEGER, `freeTransferRemaining` INTEGER NOT NULL, `contract_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `profile_id` INTEGER, `onThisSupport` INTEGER NOT NULL, `remainingTickets` INTEGER NOT NULL, `remainingValidations` INTEGER, `showNotification` INTEGER NOT NULL, `startDate` INTEGER, `status` TEXT NOT NULL, `validationMethod` TEXT NOT NULL, `activeTickets` INTEGER NOT NULL, `delayBeforeChange` INTEGER, `qrCode` TEXT, `expirationDate` INTEGER, `supportId` TEXT, `caption` TEXT, `validationOptions` TEXT, `multiValidationProofs` TEXT, `product_id` TEXT NOT NULL, `maxNumberOfProduct` INTEGER NOT NULL, `minNumberOfProduct` INTEGER NOT NULL, `orderForDisplay` INTEGER NOT NULL, `description` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `label` TEXT NOT NULL, `multiValidationEnabled` INTEGER NOT NULL, `numberOfTickets` INTEGER NOT NULL, `offlineValidationEnabled` INTEGER NOT NULL, `productType` TEXT NOT NULL, `validationEnabled` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `providerId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `currency` TEXT NOT NULL, `origin` TEXT, `destination` TEXT, `cityName` TEXT, PRIMARY KEY(`contract_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_eticket_contracts_user_id` ON `eticket_contracts` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_validations` (`validation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `validationTimestamp` INTEGER NOT NULL, `qrCode` TEXT, `supportId` TEXT, `network` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `profile_id` INTEGER, `contract_id` TEXT NOT NULL, `productLabel` TEXT NOT NULL, `productDescription` TEXT NOT NULL, `contractValidationId` TEXT, `isATransfer` INTEGER NOT NULL, `remainingTime` INTEGER NOT NULL, `numberOfUnitsValidated` INTEGER NOT NULL, `endValidityDate` INTEGER NOT NULL, `transactionState` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_eticket_validations_contract_id_contractValidationId` ON `eticket_validations` (`contract_id`, `contractValidationId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_profile` (`id` INTEGER NOT NULL, `supportId` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_validations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `number_validated` INTEGER NOT NULL, `qrcode` TEXT NOT NULL, `validation_timestamp` INTEGER NOT NULL, `sync_state` TEXT NOT NULL, `validation_option_code` TEXT, `lat` REAL, `lng` REAL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b0543ba45717be3c13c55bdc0ccf8849')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `eticket_users`");
        db.execSQL("DROP TABLE IF EXISTS `eticket_contracts`");
        db.execSQL("DROP TABLE IF EXISTS `eticket_validations`");
        db.execSQL("DROP TABLE IF EXISTS `eticket_profile`");
        db.execSQL("DROP TABLE IF EXISTS `offline_validations`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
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
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsEticketUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsEticketUsers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketUsers.put("defaultValidationDuration", new TableInfo.Column("defaultValidationDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketUsers.put("externalAccessToken", new TableInfo.Column("externalAccessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEticketUsers = new TableInfo("eticket_users", _columnsEticketUsers, _foreignKeysEticketUsers, _indicesEticketUsers);
        final TableInfo _existingEticketUsers = TableInfo.read(db, "eticket_users");
        if (!_infoEticketUsers.equals(_existingEticketUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_users(com.calberio.android.eticketing.data.entity.EticketUserEntity).\n"
                  + " Expected:\n" + _infoEticketUsers + "\n"
                  + " Found:\n" + _existingEticketUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsEticketContracts = new HashMap<String, TableInfo.Column>(39);
        _columnsEticketContracts.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("freeTransferRemaining", new TableInfo.Column("freeTransferRemaining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("contract_id", new TableInfo.Column("contract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("onThisSupport", new TableInfo.Column("onThisSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("remainingTickets", new TableInfo.Column("remainingTickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("remainingValidations", new TableInfo.Column("remainingValidations", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("showNotification", new TableInfo.Column("showNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("validationMethod", new TableInfo.Column("validationMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("activeTickets", new TableInfo.Column("activeTickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("delayBeforeChange", new TableInfo.Column("delayBeforeChange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("supportId", new TableInfo.Column("supportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("validationOptions", new TableInfo.Column("validationOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("multiValidationProofs", new TableInfo.Column("multiValidationProofs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("maxNumberOfProduct", new TableInfo.Column("maxNumberOfProduct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("minNumberOfProduct", new TableInfo.Column("minNumberOfProduct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("orderForDisplay", new TableInfo.Column("orderForDisplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("multiValidationEnabled", new TableInfo.Column("multiValidationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("numberOfTickets", new TableInfo.Column("numberOfTickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("offlineValidationEnabled", new TableInfo.Column("offlineValidationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("productType", new TableInfo.Column("productType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("validationEnabled", new TableInfo.Column("validationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("providerId", new TableInfo.Column("providerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketContracts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketContracts = new HashSet<TableInfo.Index>(1);
        _indicesEticketContracts.add(new TableInfo.Index("index_eticket_contracts_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoEticketContracts = new TableInfo("eticket_contracts", _columnsEticketContracts, _foreignKeysEticketContracts, _indicesEticketContracts);
        final TableInfo _existingEticketContracts = TableInfo.read(db, "eticket_contracts");
        if (!_infoEticketContracts.equals(_existingEticketContracts)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_contracts(com.calberio.android.eticketing.data.entity.ContractEntity).\n"
                  + " Expected:\n" + _infoEticketContracts + "\n"
                  + " Found:\n" + _existingEticketContracts);
        }
        final HashMap<String, TableInfo.Column> _columnsEticketValidations = new HashMap<String, TableInfo.Column>(16);
        _columnsEticketValidations.put("validation_id", new TableInfo.Column("validation_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("validationTimestamp", new TableInfo.Column("validationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("supportId", new TableInfo.Column("supportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("contract_id", new TableInfo.Column("contract_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("productLabel", new TableInfo.Column("productLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("productDescription", new TableInfo.Column("productDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("contractValidationId", new TableInfo.Column("contractValidationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("isATransfer", new TableInfo.Column("isATransfer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("remainingTime", new TableInfo.Column("remainingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("numberOfUnitsValidated", new TableInfo.Column("numberOfUnitsValidated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("endValidityDate", new TableInfo.Column("endValidityDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("transactionState", new TableInfo.Column("transactionState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketValidations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketValidations = new HashSet<TableInfo.Index>(1);
        _indicesEticketValidations.add(new TableInfo.Index("index_eticket_validations_contract_id_contractValidationId", true, Arrays.asList("contract_id", "contractValidationId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoEticketValidations = new TableInfo("eticket_validations", _columnsEticketValidations, _foreignKeysEticketValidations, _indicesEticketValidations);
        final TableInfo _existingEticketValidations = TableInfo.read(db, "eticket_validations");
        if (!_infoEticketValidations.equals(_existingEticketValidations)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_validations(com.calberio.android.eticketing.data.entity.ValidationEntity).\n"
                  + " Expected:\n" + _infoEticketValidations + "\n"
                  + " Found:\n" + _existingEticketValidations);
        }
        final HashMap<String, TableInfo.Column> _columnsEticketProfile = new HashMap<String, TableInfo.Column>(5);
        _columnsEticketProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketProfile.put("supportId", new TableInfo.Column("supportId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEticketProfile = new TableInfo("eticket_profile", _columnsEticketProfile, _foreignKeysEticketProfile, _indicesEticketProfile);
        final TableInfo _existingEticketProfile = TableInfo.read(db, "eticket_profile");
        if (!_infoEticketProfile.equals(_existingEticketProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_profile(com.calberio.android.eticketing.data.entity.EticketProfileEntity).\n"
                  + " Expected:\n" + _infoEticketProfile + "\n"
                  + " Found:\n" + _existingEticketProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineValidations = new HashMap<String, TableInfo.Column>(10);
        _columnsOfflineValidations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("contract_id", new TableInfo.Column("contract_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("number_validated", new TableInfo.Column("number_validated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("qrcode", new TableInfo.Column("qrcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("validation_timestamp", new TableInfo.Column("validation_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("sync_state", new TableInfo.Column("sync_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("validation_option_code", new TableInfo.Column("validation_option_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineValidations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineValidations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineValidations = new TableInfo("offline_validations", _columnsOfflineValidations, _foreignKeysOfflineValidations, _indicesOfflineValidations);
        final TableInfo _existingOfflineValidations = TableInfo.read(db, "offline_validations");
        if (!_infoOfflineValidations.equals(_existingOfflineValidations)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_validations(com.calberio.android.eticketing.data.entity.OfflineValidationEntity).\n"
                  + " Expected:\n" + _infoOfflineValidations + "\n"
                  + " Found:\n" + _existingOfflineValidations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b0543ba45717be3c13c55bdc0ccf8849", "30d277978631d072c142e774c13e554a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "eticket_users","eticket_contracts","eticket_validations","eticket_profile","offline_validations");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `eticket_users`");
      _db.execSQL("DELETE FROM `eticket_contracts`");
      _db.execSQL("DELETE FROM `eticket_validations`");
      _db.execSQL("DELETE FROM `eticket_profile`");
      _db.execSQL("DELETE FROM `offline_validations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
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
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContractDao.class, ContractDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ValidationDao.class, ValidationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EticketProfileDao.class, EticketProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductFilterDao.class, ProductFilterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineValidationDao.class, OfflineValidationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public ContractDao contractDao() {
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDao_Impl(this);
        }
        return _contractDao;
      }
    }
  }

  @Override
  public ValidationDao validationDao() {
    if (_validationDao != null) {
      return _validationDao;
    } else {
      synchronized(this) {
        if(_validationDao == null) {
          _validationDao = new ValidationDao_Impl(this);
        }
        return _validationDao;
      }
    }
  }

  @Override
  public EticketProfileDao eticketProfileDao() {
    if (_eticketProfileDao != null) {
      return _eticketProfileDao;
    } else {
      synchronized(this) {
        if(_eticketProfileDao == null) {
          _eticketProfileDao = new EticketProfileDao_Impl(this);
        }
        return _eticketProfileDao;
      }
    }
  }

  @Override
  public ProductFilterDao productFilterDao() {
    if (_productFilterDao != null) {
      return _productFilterDao;
    } else {
      synchronized(this) {
        if(_productFilterDao == null) {
          _productFilterDao = new ProductFilterDao_Impl(this);
        }
        return _productFilterDao;
      }
    }
  }

  @Override
  public OfflineValidationDao offlineValidationDao() {
    if (_offlineValidationDao != null) {
      return _offlineValidationDao;
    } else {
      synchronized(this) {
        if(_offlineValidationDao == null) {
          _offlineValidationDao = new OfflineValidationDao_Impl(this);
        }
        return _offlineValidationDao;
      }
    }
  }
}
