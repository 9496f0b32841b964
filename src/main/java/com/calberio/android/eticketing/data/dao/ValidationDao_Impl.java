package com.calberio.android.eticketing.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.calberio.android.eticketing.data.TransactionState;
import com.calberio.android.eticketing.data.entity.TicketingConverters;
import com.calberio.android.eticketing.data.entity.ValidationEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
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
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ValidationDao_Impl implements ValidationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ValidationEntity> __insertionAdapterOfValidationEntity;

  private final TicketingConverters __ticketingConverters = new TicketingConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ValidationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfValidationEntity = new EntityInsertionAdapter<ValidationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `eticket_validations` (`validation_id`,`validationTimestamp`,`qrCode`,`supportId`,`network`,`user_id`,`profile_id`,`contract_id`,`productLabel`,`productDescription`,`contractValidationId`,`isATransfer`,`remainingTime`,`numberOfUnitsValidated`,`endValidityDate`,`transactionState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ValidationEntity entity) {
        statement.bindLong(1, entity.getId());
        final Long _tmp = __ticketingConverters.fromDate(entity.getValidationTimestamp());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getQrCodeTagId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQrCodeTagId());
        }
        if (entity.getValidatorId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValidatorId());
        }
        if (entity.getSubNetworkId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSubNetworkId());
        }
        statement.bindLong(6, entity.getUserId());
        if (entity.getProfileId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getProfileId());
        }
        if (entity.getContractId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getContractId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLabel());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDescription());
        }
        if (entity.getLocalValidationId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLocalValidationId());
        }
        final int _tmp_1 = entity.isTransfer() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        statement.bindLong(13, entity.getRemainingTime());
        statement.bindLong(14, entity.getValidationsByRangeUsed());
        final Long _tmp_2 = __ticketingConverters.fromDate(entity.getExpirationTimestamp());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_2);
        }
        statement.bindString(16, __TransactionState_enumToString(entity.getTransactionState()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM eticket_validations";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ValidationEntity validation, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfValidationEntity.insert(validation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<ValidationEntity> validations,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfValidationEntity.insert(validations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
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
  public Object latestOf(final String contractId,
      final Continuation<? super ValidationEntity> arg1) {
    final String _sql = "SELECT * FROM eticket_validations WHERE contract_id = ? ORDER BY validationTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ValidationEntity>() {
      @Override
      @Nullable
      public ValidationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
          final int _cursorIndexOfQrCodeTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfValidatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfSubNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfLocalValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
          final int _cursorIndexOfIsTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
          final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
          final int _cursorIndexOfValidationsByRangeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
          final int _cursorIndexOfExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
          final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
          final ValidationEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpValidationTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __ticketingConverters.toDate(_tmp);
            final String _tmpQrCodeTagId;
            if (_cursor.isNull(_cursorIndexOfQrCodeTagId)) {
              _tmpQrCodeTagId = null;
            } else {
              _tmpQrCodeTagId = _cursor.getString(_cursorIndexOfQrCodeTagId);
            }
            final String _tmpValidatorId;
            if (_cursor.isNull(_cursorIndexOfValidatorId)) {
              _tmpValidatorId = null;
            } else {
              _tmpValidatorId = _cursor.getString(_cursorIndexOfValidatorId);
            }
            final String _tmpSubNetworkId;
            if (_cursor.isNull(_cursorIndexOfSubNetworkId)) {
              _tmpSubNetworkId = null;
            } else {
              _tmpSubNetworkId = _cursor.getString(_cursorIndexOfSubNetworkId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLocalValidationId;
            if (_cursor.isNull(_cursorIndexOfLocalValidationId)) {
              _tmpLocalValidationId = null;
            } else {
              _tmpLocalValidationId = _cursor.getString(_cursorIndexOfLocalValidationId);
            }
            final boolean _tmpIsTransfer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTransfer);
            _tmpIsTransfer = _tmp_1 != 0;
            final int _tmpRemainingTime;
            _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
            final int _tmpValidationsByRangeUsed;
            _tmpValidationsByRangeUsed = _cursor.getInt(_cursorIndexOfValidationsByRangeUsed);
            final Date _tmpExpirationTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationTimestamp);
            }
            _tmpExpirationTimestamp = __ticketingConverters.toDate(_tmp_2);
            final TransactionState _tmpTransactionState;
            _tmpTransactionState = __TransactionState_stringToEnum(_cursor.getString(_cursorIndexOfTransactionState));
            _result = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCodeTagId,_tmpValidatorId,_tmpSubNetworkId,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpLabel,_tmpDescription,_tmpLocalValidationId,_tmpIsTransfer,_tmpRemainingTime,_tmpValidationsByRangeUsed,_tmpExpirationTimestamp,_tmpTransactionState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object latestOf(final String contractId, final String validatorId,
      final boolean withTransfers, final Continuation<? super ValidationEntity> arg3) {
    final String _sql = "SELECT * FROM eticket_validations WHERE contract_id = ? AND supportId = ? AND (? OR isATransfer = 0) ORDER BY validationTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    _argIndex = 2;
    if (validatorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, validatorId);
    }
    _argIndex = 3;
    final int _tmp = withTransfers ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ValidationEntity>() {
      @Override
      @Nullable
      public ValidationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
          final int _cursorIndexOfQrCodeTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfValidatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfSubNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfLocalValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
          final int _cursorIndexOfIsTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
          final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
          final int _cursorIndexOfValidationsByRangeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
          final int _cursorIndexOfExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
          final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
          final ValidationEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpValidationTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __ticketingConverters.toDate(_tmp_1);
            final String _tmpQrCodeTagId;
            if (_cursor.isNull(_cursorIndexOfQrCodeTagId)) {
              _tmpQrCodeTagId = null;
            } else {
              _tmpQrCodeTagId = _cursor.getString(_cursorIndexOfQrCodeTagId);
            }
            final String _tmpValidatorId;
            if (_cursor.isNull(_cursorIndexOfValidatorId)) {
              _tmpValidatorId = null;
            } else {
              _tmpValidatorId = _cursor.getString(_cursorIndexOfValidatorId);
            }
            final String _tmpSubNetworkId;
            if (_cursor.isNull(_cursorIndexOfSubNetworkId)) {
              _tmpSubNetworkId = null;
            } else {
              _tmpSubNetworkId = _cursor.getString(_cursorIndexOfSubNetworkId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLocalValidationId;
            if (_cursor.isNull(_cursorIndexOfLocalValidationId)) {
              _tmpLocalValidationId = null;
            } else {
              _tmpLocalValidationId = _cursor.getString(_cursorIndexOfLocalValidationId);
            }
            final boolean _tmpIsTransfer;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTransfer);
            _tmpIsTransfer = _tmp_2 != 0;
            final int _tmpRemainingTime;
            _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
            final int _tmpValidationsByRangeUsed;
            _tmpValidationsByRangeUsed = _cursor.getInt(_cursorIndexOfValidationsByRangeUsed);
            final Date _tmpExpirationTimestamp;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpirationTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfExpirationTimestamp);
            }
            _tmpExpirationTimestamp = __ticketingConverters.toDate(_tmp_3);
            final TransactionState _tmpTransactionState;
            _tmpTransactionState = __TransactionState_stringToEnum(_cursor.getString(_cursorIndexOfTransactionState));
            _result = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCodeTagId,_tmpValidatorId,_tmpSubNetworkId,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpLabel,_tmpDescription,_tmpLocalValidationId,_tmpIsTransfer,_tmpRemainingTime,_tmpValidationsByRangeUsed,_tmpExpirationTimestamp,_tmpTransactionState);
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

  @Override
  public Object allOf(final String contractId,
      final Continuation<? super List<ValidationEntity>> arg1) {
    final String _sql = "SELECT * FROM eticket_validations WHERE contract_id = ? ORDER BY validationTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ValidationEntity>>() {
      @Override
      @NonNull
      public List<ValidationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
          final int _cursorIndexOfQrCodeTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfValidatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfSubNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfLocalValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
          final int _cursorIndexOfIsTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
          final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
          final int _cursorIndexOfValidationsByRangeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
          final int _cursorIndexOfExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
          final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
          final List<ValidationEntity> _result = new ArrayList<ValidationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ValidationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpValidationTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __ticketingConverters.toDate(_tmp);
            final String _tmpQrCodeTagId;
            if (_cursor.isNull(_cursorIndexOfQrCodeTagId)) {
              _tmpQrCodeTagId = null;
            } else {
              _tmpQrCodeTagId = _cursor.getString(_cursorIndexOfQrCodeTagId);
            }
            final String _tmpValidatorId;
            if (_cursor.isNull(_cursorIndexOfValidatorId)) {
              _tmpValidatorId = null;
            } else {
              _tmpValidatorId = _cursor.getString(_cursorIndexOfValidatorId);
            }
            final String _tmpSubNetworkId;
            if (_cursor.isNull(_cursorIndexOfSubNetworkId)) {
              _tmpSubNetworkId = null;
            } else {
              _tmpSubNetworkId = _cursor.getString(_cursorIndexOfSubNetworkId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLocalValidationId;
            if (_cursor.isNull(_cursorIndexOfLocalValidationId)) {
              _tmpLocalValidationId = null;
            } else {
              _tmpLocalValidationId = _cursor.getString(_cursorIndexOfLocalValidationId);
            }
            final boolean _tmpIsTransfer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTransfer);
            _tmpIsTransfer = _tmp_1 != 0;
            final int _tmpRemainingTime;
            _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
            final int _tmpValidationsByRangeUsed;
            _tmpValidationsByRangeUsed = _cursor.getInt(_cursorIndexOfValidationsByRangeUsed);
            final Date _tmpExpirationTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationTimestamp);
            }
            _tmpExpirationTimestamp = __ticketingConverters.toDate(_tmp_2);
            final TransactionState _tmpTransactionState;
            _tmpTransactionState = __TransactionState_stringToEnum(_cursor.getString(_cursorIndexOfTransactionState));
            _item = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCodeTagId,_tmpValidatorId,_tmpSubNetworkId,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpLabel,_tmpDescription,_tmpLocalValidationId,_tmpIsTransfer,_tmpRemainingTime,_tmpValidationsByRangeUsed,_tmpExpirationTimestamp,_tmpTransactionState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Flow<List<ValidationEntity>> allAsFlow(final int userId, final Long profileId) {
    final String _sql = "SELECT * FROM eticket_validations WHERE user_id = ? AND profile_id IS ? ORDER BY validationTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profileId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"eticket_validations"}, new Callable<List<ValidationEntity>>() {
      @Override
      @NonNull
      public List<ValidationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
          final int _cursorIndexOfQrCodeTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfValidatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfSubNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfLocalValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
          final int _cursorIndexOfIsTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
          final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
          final int _cursorIndexOfValidationsByRangeUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
          final int _cursorIndexOfExpirationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
          final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
          final List<ValidationEntity> _result = new ArrayList<ValidationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ValidationEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpValidationTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __ticketingConverters.toDate(_tmp);
            final String _tmpQrCodeTagId;
            if (_cursor.isNull(_cursorIndexOfQrCodeTagId)) {
              _tmpQrCodeTagId = null;
            } else {
              _tmpQrCodeTagId = _cursor.getString(_cursorIndexOfQrCodeTagId);
            }
            final String _tmpValidatorId;
            if (_cursor.isNull(_cursorIndexOfValidatorId)) {
              _tmpValidatorId = null;
            } else {
              _tmpValidatorId = _cursor.getString(_cursorIndexOfValidatorId);
            }
            final String _tmpSubNetworkId;
            if (_cursor.isNull(_cursorIndexOfSubNetworkId)) {
              _tmpSubNetworkId = null;
            } else {
              _tmpSubNetworkId = _cursor.getString(_cursorIndexOfSubNetworkId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLocalValidationId;
            if (_cursor.isNull(_cursorIndexOfLocalValidationId)) {
              _tmpLocalValidationId = null;
            } else {
              _tmpLocalValidationId = _cursor.getString(_cursorIndexOfLocalValidationId);
            }
            final boolean _tmpIsTransfer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTransfer);
            _tmpIsTransfer = _tmp_1 != 0;
            final int _tmpRemainingTime;
            _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
            final int _tmpValidationsByRangeUsed;
            _tmpValidationsByRangeUsed = _cursor.getInt(_cursorIndexOfValidationsByRangeUsed);
            final Date _tmpExpirationTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationTimestamp);
            }
            _tmpExpirationTimestamp = __ticketingConverters.toDate(_tmp_2);
            final TransactionState _tmpTransactionState;
            _tmpTransactionState = __TransactionState_stringToEnum(_cursor.getString(_cursorIndexOfTransactionState));
            _item = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCodeTagId,_tmpValidatorId,_tmpSubNetworkId,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpLabel,_tmpDescription,_tmpLocalValidationId,_tmpIsTransfer,_tmpRemainingTime,_tmpValidationsByRangeUsed,_tmpExpirationTimestamp,_tmpTransactionState);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __TransactionState_enumToString(@NonNull final TransactionState _value) {
    switch (_value) {
      case ACCEPTED: return "ACCEPTED";
      case REFUSED: return "REFUSED";
      case UNKNOWN: return "UNKNOWN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TransactionState __TransactionState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "ACCEPTED": return TransactionState.ACCEPTED;
      case "REFUSED": return TransactionState.REFUSED;
      case "UNKNOWN": return TransactionState.UNKNOWN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
