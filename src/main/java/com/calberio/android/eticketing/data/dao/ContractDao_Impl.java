package com.calberio.android.eticketing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.calberio.android.eticketing.data.StatusType;
import com.calberio.android.eticketing.data.entity.ContractEntity;
import com.calberio.android.eticketing.data.entity.ContractMultiValidationProofEntity;
import com.calberio.android.eticketing.data.entity.ContractValidationOptionEntity;
import com.calberio.android.eticketing.data.entity.ProductEntity;
import com.calberio.android.eticketing.data.entity.TicketingConverters;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractDao_Impl implements ContractDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContractEntity> __insertionAdapterOfContractEntity;

  private final TicketingConverters __ticketingConverters = new TicketingConverters();

  private final EntityDeletionOrUpdateAdapter<ContractEntity> __updateAdapterOfContractEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemainingTickets;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBut;

  public ContractDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContractEntity = new EntityInsertionAdapter<ContractEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `eticket_contracts` (`creationDate`,`freeTransferRemaining`,`contract_id`,`user_id`,`profile_id`,`onThisSupport`,`remainingTickets`,`remainingValidations`,`showNotification`,`startDate`,`status`,`validationMethod`,`activeTickets`,`delayBeforeChange`,`qrCode`,`expirationDate`,`supportId`,`caption`,`validationOptions`,`multiValidationProofs`,`product_id`,`maxNumberOfProduct`,`minNumberOfProduct`,`orderForDisplay`,`description`,`imgUrl`,`label`,`multiValidationEnabled`,`numberOfTickets`,`offlineValidationEnabled`,`productType`,`validationEnabled`,`dateCreated`,`providerId`,`amount`,`currency`,`origin`,`destination`,`cityName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContractEntity entity) {
        final Long _tmp = __ticketingConverters.fromDate(entity.getCreationDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final int _tmp_1 = entity.getFreeTransferRemaining() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        statement.bindLong(4, entity.getUser_id());
        if (entity.getProfile_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getProfile_id());
        }
        final int _tmp_2 = entity.getOnThisSupport() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.getRemainingTickets());
        if (entity.getRemainingValidations() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getRemainingValidations());
        }
        final int _tmp_3 = entity.getShowNotification() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final Long _tmp_4 = __ticketingConverters.fromDate(entity.getStartDate());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        statement.bindString(11, __StatusType_enumToString(entity.getStatus()));
        if (entity.getValidationMethod() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getValidationMethod());
        }
        statement.bindLong(13, entity.getActiveTickets());
        if (entity.getDelayBeforeChange() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDelayBeforeChange());
        }
        if (entity.getQrCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getQrCode());
        }
        final Long _tmp_5 = __ticketingConverters.fromDate(entity.getExpirationDate());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
        }
        if (entity.getSupportId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSupportId());
        }
        if (entity.getCaption() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCaption());
        }
        final String _tmp_6 = __ticketingConverters.fromValidationOptions(entity.getValidationOptions());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
        final String _tmp_7 = __ticketingConverters.fromMultiValidationProofs(entity.getMultiValidationProofs());
        if (_tmp_7 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_7);
        }
        final ProductEntity _tmpProduct = entity.getProduct();
        if (_tmpProduct.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmpProduct.getId());
        }
        statement.bindLong(22, _tmpProduct.getMaxNumberOfProduct());
        statement.bindLong(23, _tmpProduct.getMinNumberOfProduct());
        statement.bindLong(24, _tmpProduct.getOrderForDisplay());
        if (_tmpProduct.getDescription() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmpProduct.getDescription());
        }
        if (_tmpProduct.getImgUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmpProduct.getImgUrl());
        }
        if (_tmpProduct.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmpProduct.getLabel());
        }
        final int _tmp_8 = _tmpProduct.getMultiValidationEnabled() ? 1 : 0;
        statement.bindLong(28, _tmp_8);
        statement.bindLong(29, _tmpProduct.getNumberOfTickets());
        final int _tmp_9 = _tmpProduct.getOfflineValidationEnabled() ? 1 : 0;
        statement.bindLong(30, _tmp_9);
        if (_tmpProduct.getProductType() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmpProduct.getProductType());
        }
        final int _tmp_10 = _tmpProduct.getValidationEnabled() ? 1 : 0;
        statement.bindLong(32, _tmp_10);
        final Long _tmp_11 = __ticketingConverters.fromDate(_tmpProduct.getDateCreated());
        if (_tmp_11 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_11);
        }
        if (_tmpProduct.getProviderId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, _tmpProduct.getProviderId());
        }
        statement.bindLong(35, _tmpProduct.getAmount());
        if (_tmpProduct.getCurrency() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmpProduct.getCurrency());
        }
        if (_tmpProduct.getOrigin() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmpProduct.getOrigin());
        }
        if (_tmpProduct.getDestination() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmpProduct.getDestination());
        }
        if (_tmpProduct.getCityName() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmpProduct.getCityName());
        }
      }
    };
    this.__updateAdapterOfContractEntity = new EntityDeletionOrUpdateAdapter<ContractEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `eticket_contracts` SET `creationDate` = ?,`freeTransferRemaining` = ?,`contract_id` = ?,`user_id` = ?,`profile_id` = ?,`onThisSupport` = ?,`remainingTickets` = ?,`remainingValidations` = ?,`showNotification` = ?,`startDate` = ?,`status` = ?,`validationMethod` = ?,`activeTickets` = ?,`delayBeforeChange` = ?,`qrCode` = ?,`expirationDate` = ?,`supportId` = ?,`caption` = ?,`validationOptions` = ?,`multiValidationProofs` = ?,`product_id` = ?,`maxNumberOfProduct` = ?,`minNumberOfProduct` = ?,`orderForDisplay` = ?,`description` = ?,`imgUrl` = ?,`label` = ?,`multiValidationEnabled` = ?,`numberOfTickets` = ?,`offlineValidationEnabled` = ?,`productType` = ?,`validationEnabled` = ?,`dateCreated` = ?,`providerId` = ?,`amount` = ?,`currency` = ?,`origin` = ?,`destination` = ?,`cityName` = ? WHERE `contract_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContractEntity entity) {
        final Long _tmp = __ticketingConverters.fromDate(entity.getCreationDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final int _tmp_1 = entity.getFreeTransferRemaining() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        statement.bindLong(4, entity.getUser_id());
        if (entity.getProfile_id() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getProfile_id());
        }
        final int _tmp_2 = entity.getOnThisSupport() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.getRemainingTickets());
        if (entity.getRemainingValidations() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getRemainingValidations());
        }
        final int _tmp_3 = entity.getShowNotification() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
        final Long _tmp_4 = __ticketingConverters.fromDate(entity.getStartDate());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        statement.bindString(11, __StatusType_enumToString(entity.getStatus()));
        if (entity.getValidationMethod() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getValidationMethod());
        }
        statement.bindLong(13, entity.getActiveTickets());
        if (entity.getDelayBeforeChange() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDelayBeforeChange());
        }
        if (entity.getQrCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getQrCode());
        }
        final Long _tmp_5 = __ticketingConverters.fromDate(entity.getExpirationDate());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
        }
        if (entity.getSupportId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSupportId());
        }
        if (entity.getCaption() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCaption());
        }
        final String _tmp_6 = __ticketingConverters.fromValidationOptions(entity.getValidationOptions());
        if (_tmp_6 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_6);
        }
        final String _tmp_7 = __ticketingConverters.fromMultiValidationProofs(entity.getMultiValidationProofs());
        if (_tmp_7 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_7);
        }
        final ProductEntity _tmpProduct = entity.getProduct();
        if (_tmpProduct.getId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmpProduct.getId());
        }
        statement.bindLong(22, _tmpProduct.getMaxNumberOfProduct());
        statement.bindLong(23, _tmpProduct.getMinNumberOfProduct());
        statement.bindLong(24, _tmpProduct.getOrderForDisplay());
        if (_tmpProduct.getDescription() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmpProduct.getDescription());
        }
        if (_tmpProduct.getImgUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmpProduct.getImgUrl());
        }
        if (_tmpProduct.getLabel() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmpProduct.getLabel());
        }
        final int _tmp_8 = _tmpProduct.getMultiValidationEnabled() ? 1 : 0;
        statement.bindLong(28, _tmp_8);
        statement.bindLong(29, _tmpProduct.getNumberOfTickets());
        final int _tmp_9 = _tmpProduct.getOfflineValidationEnabled() ? 1 : 0;
        statement.bindLong(30, _tmp_9);
        if (_tmpProduct.getProductType() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmpProduct.getProductType());
        }
        final int _tmp_10 = _tmpProduct.getValidationEnabled() ? 1 : 0;
        statement.bindLong(32, _tmp_10);
        final Long _tmp_11 = __ticketingConverters.fromDate(_tmpProduct.getDateCreated());
        if (_tmp_11 == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, _tmp_11);
        }
        if (_tmpProduct.getProviderId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, _tmpProduct.getProviderId());
        }
        statement.bindLong(35, _tmpProduct.getAmount());
        if (_tmpProduct.getCurrency() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmpProduct.getCurrency());
        }
        if (_tmpProduct.getOrigin() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, _tmpProduct.getOrigin());
        }
        if (_tmpProduct.getDestination() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, _tmpProduct.getDestination());
        }
        if (_tmpProduct.getCityName() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, _tmpProduct.getCityName());
        }
        if (entity.getId() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateRemainingTickets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE eticket_contracts SET remainingTickets = ? WHERE contract_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM eticket_contracts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBut = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM eticket_contracts WHERE status != ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<ContractEntity> contracts,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContractEntity.insert(contracts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateAll(final List<ContractEntity> contracts,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfContractEntity.handleMultiple(contracts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateRemainingTickets(final int remainingTickets, final String contractId,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemainingTickets.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, remainingTickets);
        _argIndex = 2;
        if (contractId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, contractId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateRemainingTickets.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteAllBut(final String status, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBut.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllBut.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object findAll(final int userId, final Long profileId,
      final Continuation<? super List<ContractEntity>> arg2) {
    final String _sql = "SELECT * FROM eticket_contracts WHERE user_id = ? AND profile_id IS ? ORDER BY orderForDisplay";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContractEntity>>() {
      @Override
      @NonNull
      public List<ContractEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfFreeTransferRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTransferRemaining");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfOnThisSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "onThisSupport");
          final int _cursorIndexOfRemainingTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTickets");
          final int _cursorIndexOfRemainingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValidations");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValidationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "validationMethod");
          final int _cursorIndexOfActiveTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTickets");
          final int _cursorIndexOfDelayBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeChange");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfValidationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "validationOptions");
          final int _cursorIndexOfMultiValidationProofs = CursorUtil.getColumnIndexOrThrow(_cursor, "multiValidationProofs");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfMaxNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberOfProduct");
          final int _cursorIndexOfMinNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "minNumberOfProduct");
          final int _cursorIndexOfOrderForDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForDisplay");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfMultiValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiValidationEnabled");
          final int _cursorIndexOfNumberOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTickets");
          final int _cursorIndexOfOfflineValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineValidationEnabled");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "validationEnabled");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final List<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContractEntity _item;
            final Date _tmpCreationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __ticketingConverters.toDate(_tmp);
            final boolean _tmpFreeTransferRemaining;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTransferRemaining);
            _tmpFreeTransferRemaining = _tmp_1 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfile_id;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfile_id = null;
            } else {
              _tmpProfile_id = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final boolean _tmpOnThisSupport;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnThisSupport);
            _tmpOnThisSupport = _tmp_2 != 0;
            final int _tmpRemainingTickets;
            _tmpRemainingTickets = _cursor.getInt(_cursorIndexOfRemainingTickets);
            final Integer _tmpRemainingValidations;
            if (_cursor.isNull(_cursorIndexOfRemainingValidations)) {
              _tmpRemainingValidations = null;
            } else {
              _tmpRemainingValidations = _cursor.getInt(_cursorIndexOfRemainingValidations);
            }
            final boolean _tmpShowNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowNotification);
            _tmpShowNotification = _tmp_3 != 0;
            final Date _tmpStartDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __ticketingConverters.toDate(_tmp_4);
            final StatusType _tmpStatus;
            _tmpStatus = __StatusType_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            final String _tmpValidationMethod;
            if (_cursor.isNull(_cursorIndexOfValidationMethod)) {
              _tmpValidationMethod = null;
            } else {
              _tmpValidationMethod = _cursor.getString(_cursorIndexOfValidationMethod);
            }
            final int _tmpActiveTickets;
            _tmpActiveTickets = _cursor.getInt(_cursorIndexOfActiveTickets);
            final Integer _tmpDelayBeforeChange;
            if (_cursor.isNull(_cursorIndexOfDelayBeforeChange)) {
              _tmpDelayBeforeChange = null;
            } else {
              _tmpDelayBeforeChange = _cursor.getInt(_cursorIndexOfDelayBeforeChange);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Date _tmpExpirationDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = __ticketingConverters.toDate(_tmp_5);
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final List<ContractValidationOptionEntity> _tmpValidationOptions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationOptions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfValidationOptions);
            }
            _tmpValidationOptions = __ticketingConverters.toValidationOptions(_tmp_6);
            final List<ContractMultiValidationProofEntity> _tmpMultiValidationProofs;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMultiValidationProofs)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMultiValidationProofs);
            }
            _tmpMultiValidationProofs = __ticketingConverters.toMultiValidationProofs(_tmp_7);
            final ProductEntity _tmpProduct;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            }
            final int _tmpMaxNumberOfProduct;
            _tmpMaxNumberOfProduct = _cursor.getInt(_cursorIndexOfMaxNumberOfProduct);
            final int _tmpMinNumberOfProduct;
            _tmpMinNumberOfProduct = _cursor.getInt(_cursorIndexOfMinNumberOfProduct);
            final int _tmpOrderForDisplay;
            _tmpOrderForDisplay = _cursor.getInt(_cursorIndexOfOrderForDisplay);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpMultiValidationEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMultiValidationEnabled);
            _tmpMultiValidationEnabled = _tmp_8 != 0;
            final int _tmpNumberOfTickets;
            _tmpNumberOfTickets = _cursor.getInt(_cursorIndexOfNumberOfTickets);
            final boolean _tmpOfflineValidationEnabled;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfOfflineValidationEnabled);
            _tmpOfflineValidationEnabled = _tmp_9 != 0;
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            final boolean _tmpValidationEnabled;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfValidationEnabled);
            _tmpValidationEnabled = _tmp_10 != 0;
            final Date _tmpDateCreated;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __ticketingConverters.toDate(_tmp_11);
            final String _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
            }
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpOrigin;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmpOrigin = null;
            } else {
              _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _tmpProduct = new ProductEntity(_tmpId_1,_tmpMaxNumberOfProduct,_tmpMinNumberOfProduct,_tmpOrderForDisplay,_tmpDescription,_tmpImgUrl,_tmpLabel,_tmpMultiValidationEnabled,_tmpNumberOfTickets,_tmpOfflineValidationEnabled,_tmpProductType,_tmpValidationEnabled,_tmpDateCreated,_tmpProviderId,_tmpAmount,_tmpCurrency,_tmpOrigin,_tmpDestination,_tmpCityName);
            _item = new ContractEntity(_tmpCreationDate,_tmpFreeTransferRemaining,_tmpId,_tmpUser_id,_tmpProfile_id,_tmpOnThisSupport,_tmpProduct,_tmpRemainingTickets,_tmpRemainingValidations,_tmpShowNotification,_tmpStartDate,_tmpStatus,_tmpValidationMethod,_tmpActiveTickets,_tmpDelayBeforeChange,_tmpQrCode,_tmpExpirationDate,_tmpSupportId,_tmpCaption,_tmpValidationOptions,_tmpMultiValidationProofs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object find(final int userId, final Long profileId, final String contractId,
      final Continuation<? super ContractEntity> arg3) {
    final String _sql = "SELECT * FROM eticket_contracts WHERE user_id = ? AND profile_id IS ? AND contract_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profileId);
    }
    _argIndex = 3;
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContractEntity>() {
      @Override
      @Nullable
      public ContractEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfFreeTransferRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTransferRemaining");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfOnThisSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "onThisSupport");
          final int _cursorIndexOfRemainingTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTickets");
          final int _cursorIndexOfRemainingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValidations");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValidationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "validationMethod");
          final int _cursorIndexOfActiveTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTickets");
          final int _cursorIndexOfDelayBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeChange");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
          final int _cursorIndexOfValidationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "validationOptions");
          final int _cursorIndexOfMultiValidationProofs = CursorUtil.getColumnIndexOrThrow(_cursor, "multiValidationProofs");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfMaxNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberOfProduct");
          final int _cursorIndexOfMinNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "minNumberOfProduct");
          final int _cursorIndexOfOrderForDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForDisplay");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfMultiValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiValidationEnabled");
          final int _cursorIndexOfNumberOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTickets");
          final int _cursorIndexOfOfflineValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineValidationEnabled");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "validationEnabled");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final ContractEntity _result;
          if (_cursor.moveToFirst()) {
            final Date _tmpCreationDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = __ticketingConverters.toDate(_tmp);
            final boolean _tmpFreeTransferRemaining;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTransferRemaining);
            _tmpFreeTransferRemaining = _tmp_1 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfile_id;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfile_id = null;
            } else {
              _tmpProfile_id = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final boolean _tmpOnThisSupport;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnThisSupport);
            _tmpOnThisSupport = _tmp_2 != 0;
            final int _tmpRemainingTickets;
            _tmpRemainingTickets = _cursor.getInt(_cursorIndexOfRemainingTickets);
            final Integer _tmpRemainingValidations;
            if (_cursor.isNull(_cursorIndexOfRemainingValidations)) {
              _tmpRemainingValidations = null;
            } else {
              _tmpRemainingValidations = _cursor.getInt(_cursorIndexOfRemainingValidations);
            }
            final boolean _tmpShowNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowNotification);
            _tmpShowNotification = _tmp_3 != 0;
            final Date _tmpStartDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __ticketingConverters.toDate(_tmp_4);
            final StatusType _tmpStatus;
            _tmpStatus = __StatusType_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            final String _tmpValidationMethod;
            if (_cursor.isNull(_cursorIndexOfValidationMethod)) {
              _tmpValidationMethod = null;
            } else {
              _tmpValidationMethod = _cursor.getString(_cursorIndexOfValidationMethod);
            }
            final int _tmpActiveTickets;
            _tmpActiveTickets = _cursor.getInt(_cursorIndexOfActiveTickets);
            final Integer _tmpDelayBeforeChange;
            if (_cursor.isNull(_cursorIndexOfDelayBeforeChange)) {
              _tmpDelayBeforeChange = null;
            } else {
              _tmpDelayBeforeChange = _cursor.getInt(_cursorIndexOfDelayBeforeChange);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Date _tmpExpirationDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = __ticketingConverters.toDate(_tmp_5);
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final String _tmpCaption;
            if (_cursor.isNull(_cursorIndexOfCaption)) {
              _tmpCaption = null;
            } else {
              _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            }
            final List<ContractValidationOptionEntity> _tmpValidationOptions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationOptions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfValidationOptions);
            }
            _tmpValidationOptions = __ticketingConverters.toValidationOptions(_tmp_6);
            final List<ContractMultiValidationProofEntity> _tmpMultiValidationProofs;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMultiValidationProofs)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMultiValidationProofs);
            }
            _tmpMultiValidationProofs = __ticketingConverters.toMultiValidationProofs(_tmp_7);
            final ProductEntity _tmpProduct;
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            }
            final int _tmpMaxNumberOfProduct;
            _tmpMaxNumberOfProduct = _cursor.getInt(_cursorIndexOfMaxNumberOfProduct);
            final int _tmpMinNumberOfProduct;
            _tmpMinNumberOfProduct = _cursor.getInt(_cursorIndexOfMinNumberOfProduct);
            final int _tmpOrderForDisplay;
            _tmpOrderForDisplay = _cursor.getInt(_cursorIndexOfOrderForDisplay);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpMultiValidationEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMultiValidationEnabled);
            _tmpMultiValidationEnabled = _tmp_8 != 0;
            final int _tmpNumberOfTickets;
            _tmpNumberOfTickets = _cursor.getInt(_cursorIndexOfNumberOfTickets);
            final boolean _tmpOfflineValidationEnabled;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfOfflineValidationEnabled);
            _tmpOfflineValidationEnabled = _tmp_9 != 0;
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            final boolean _tmpValidationEnabled;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfValidationEnabled);
            _tmpValidationEnabled = _tmp_10 != 0;
            final Date _tmpDateCreated;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __ticketingConverters.toDate(_tmp_11);
            final String _tmpProviderId;
            if (_cursor.isNull(_cursorIndexOfProviderId)) {
              _tmpProviderId = null;
            } else {
              _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
            }
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpOrigin;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmpOrigin = null;
            } else {
              _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _tmpProduct = new ProductEntity(_tmpId_1,_tmpMaxNumberOfProduct,_tmpMinNumberOfProduct,_tmpOrderForDisplay,_tmpDescription,_tmpImgUrl,_tmpLabel,_tmpMultiValidationEnabled,_tmpNumberOfTickets,_tmpOfflineValidationEnabled,_tmpProductType,_tmpValidationEnabled,_tmpDateCreated,_tmpProviderId,_tmpAmount,_tmpCurrency,_tmpOrigin,_tmpDestination,_tmpCityName);
            _result = new ContractEntity(_tmpCreationDate,_tmpFreeTransferRemaining,_tmpId,_tmpUser_id,_tmpProfile_id,_tmpOnThisSupport,_tmpProduct,_tmpRemainingTickets,_tmpRemainingValidations,_tmpShowNotification,_tmpStartDate,_tmpStatus,_tmpValidationMethod,_tmpActiveTickets,_tmpDelayBeforeChange,_tmpQrCode,_tmpExpirationDate,_tmpSupportId,_tmpCaption,_tmpValidationOptions,_tmpMultiValidationProofs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __StatusType_enumToString(@NonNull final StatusType _value) {
    switch (_value) {
      case ACTIVE: return "ACTIVE";
      case INACTIVE: return "INACTIVE";
      case EXPIRED: return "EXPIRED";
      case CONSUMED: return "CONSUMED";
      case CANCELED: return "CANCELED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private StatusType __StatusType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "ACTIVE": return StatusType.ACTIVE;
      case "INACTIVE": return StatusType.INACTIVE;
      case "EXPIRED": return StatusType.EXPIRED;
      case "CONSUMED": return StatusType.CONSUMED;
      case "CANCELED": return StatusType.CANCELED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
